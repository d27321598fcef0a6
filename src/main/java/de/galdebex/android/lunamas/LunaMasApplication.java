package de.galdebex.android.lunamas;

import android.app.Application;

/**
 * Application base that holds the LunaMAS context through which requests, files and properties of
 * the current app go.
 */
public class LunaMasApplication extends Application {

    /**
     * Null until setAppContext runs.
     */
    private LunaMasAppContext appContext;

    public LunaMasAppContext getAppContext() {
        return appContext;
    }

    /**
     * Replaces the context, for example with the one of a preview app.
     */
    public void setAppContext(LunaMasAppContext appContext) {
        this.appContext = appContext;
    }
}

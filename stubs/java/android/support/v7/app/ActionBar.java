// Stands in for the support library's ActionBar (android.support.v7.app): hands on to the activity's framework action bar over the Toolbar.
package android.support.v7.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import java.util.function.Consumer;

public class ActionBar {
    private final Activity activity;

    ActionBar(Activity activity) {
        this.activity = activity;
    }

    /**
     * With no framework action bar, changes are dropped here; AppCompat instead returns null from
     * getSupportActionBar, so callers there must check.
     */
    private void bar(Consumer<android.app.ActionBar> change) {
        android.app.ActionBar bar = activity.getActionBar();
        if (bar != null) {
            change.accept(bar);
        }
    }

    public void setTitle(CharSequence title) {
        if (activity.getActionBar() == null) {
            activity.setTitle(title);
        }
        bar(x -> x.setTitle(title));
    }

    public void setBackgroundDrawable(Drawable background) {
        bar(x -> x.setBackgroundDrawable(background));
    }

    public void setDisplayShowHomeEnabled(boolean showHome) {
        bar(x -> x.setDisplayShowHomeEnabled(showHome));
    }

    public void setIcon(int iconRes) {
        bar(x -> x.setIcon(iconRes));
    }

    public void setDisplayHomeAsUpEnabled(boolean homeAsUp) {
        bar(x -> x.setDisplayHomeAsUpEnabled(homeAsUp));
    }

    public void setDisplayShowTitleEnabled(boolean showTitle) {
        bar(x -> x.setDisplayShowTitleEnabled(showTitle));
    }

    public void setHomeButtonEnabled(boolean homeEnabled) {
        bar(x -> x.setHomeButtonEnabled(homeEnabled));
    }

    public void show() {
        bar(android.app.ActionBar::show);
    }

    public void hide() {
        bar(android.app.ActionBar::hide);
    }

    public boolean isShowing() {
        android.app.ActionBar bar = activity.getActionBar();
        return bar != null && bar.isShowing();
    }
}

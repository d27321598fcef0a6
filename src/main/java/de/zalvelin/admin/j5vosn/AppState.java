package de.zalvelin.admin.j5vosn;

/**
 * Flags of the current app run; they start false with every process.
 */
public class AppState {

    private boolean configInitialized;
    private boolean sessionActive;
    private boolean modulesLoaded;
    private boolean shakeHintShown;
    private boolean backgrounded;
    private boolean userExited;

    /**
     * True once a valid config has been applied and its modules loaded in the active session; a
     * push naming a module or leaving the app (ending the session) or the preview (unloading the
     * modules) has the config applied again on the next resume.
     */
    public boolean isConfigInitialized() {
        // All three flags must hold. Clearing modulesLoaded or sessionActive makes this false
        // while configInitialized stays set.
        return configInitialized && modulesLoaded && sessionActive;
    }

    public void setConfigInitialized(boolean configInitialized) {
        this.configInitialized = configInitialized;
    }

    public boolean isSessionActive() {
        return sessionActive;
    }

    public void setSessionActive(boolean sessionActive) {
        this.sessionActive = sessionActive;
    }

    public boolean isModulesLoaded() {
        return modulesLoaded;
    }

    public void setModulesLoaded(boolean modulesLoaded) {
        this.modulesLoaded = modulesLoaded;
    }

    public boolean isShakeHintShown() {
        return shakeHintShown;
    }

    public void setShakeHintShown(boolean shakeHintShown) {
        this.shakeHintShown = shakeHintShown;
    }

    public void setBackgrounded(boolean backgrounded) {
        this.backgrounded = backgrounded;
    }

    public void setUserExited(boolean userExited) {
        this.userExited = userExited;
    }
}

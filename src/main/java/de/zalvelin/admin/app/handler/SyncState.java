/*
 * Holds mutable flags for one sync cycle (loading, ready, enabled, paused, stopped, from cache)
 * and the last update time that isExpired compares against the clock. AppConfig reads the stopped
 * flag to decide whether to read the cached config.
 */
package de.zalvelin.admin.app.handler;

public class SyncState {

    private boolean fromCache = false;

    private boolean loading = false;

    /**
     * No initialiser, so ready starts false like any boolean field.
     */
    private boolean ready;

    private boolean enabled = true;

    private boolean paused = false;

    private boolean stopped = false;

    /**
     * Milliseconds since the epoch, matching System.currentTimeMillis; 0 means no update has been
     * recorded yet.
     */
    private long lastUpdateTime = 0;

    public boolean isExpired(){
        // Expired once more than 15 minutes (900,000 ms) have passed: a check 900,001 ms after the
        // last update gives true, one at exactly 900,000 gives false, and with the time still 0
        // the result is always true.
        if((System.currentTimeMillis() - this.lastUpdateTime) > 1000*60*15){
            return true;
        } else {
            return false;
        }
    }

    public boolean isLoading() {
        return this.loading;
    }
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setFromCache(boolean val) {
        this.fromCache = val;
    }

    public void setEnabled(boolean val) {
        this.enabled = val;
    }

    public boolean isPaused() {
        return this.paused;
    }

    public void setPaused(boolean val) {
        this.paused = val;
    }

    public boolean isStopped() {
        return this.stopped;
    }

    public void setStopped(boolean val) {
        this.stopped = val;
    }

    public void setLastUpdateTime(long time) {
        this.lastUpdateTime = time;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}

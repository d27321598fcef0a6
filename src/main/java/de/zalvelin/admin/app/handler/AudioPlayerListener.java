/*
 * Callbacks that AudioPlayer uses to report playback start, error and end.
 */
package de.zalvelin.admin.app.handler;

public interface AudioPlayerListener {
    void onStarted();
    void onFailed();
    void onFinished();
}

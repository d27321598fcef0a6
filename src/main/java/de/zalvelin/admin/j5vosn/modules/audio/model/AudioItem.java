package de.zalvelin.admin.j5vosn.modules.audio.model;

import org.json.JSONObject;

/**
 * One audio row: track url and title, its image file, and whether the shared player plays it. An
 * id of -1 marks the placeholder row.
 */
public class AudioItem {
    private int id;
    private JSONObject file;
    private String url;
    private String title;
    private boolean playing;

    public AudioItem(int id, JSONObject file, String url, String title, boolean playing, boolean placeholder) {
        // For a placeholder, the given id is dropped. A real item with id -1 cannot be told apart
        // from a placeholder.
        this.id = placeholder ? -1 : id;
        this.file = file;
        this.url = url;
        this.title = title;
        this.playing = playing;
    }

    public int getId() {
        return id;
    }

    public JSONObject getFile() {
        return file;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        // This only sets the flag. Starting or stopping playback is left to the player.
        this.playing = playing;
    }
}

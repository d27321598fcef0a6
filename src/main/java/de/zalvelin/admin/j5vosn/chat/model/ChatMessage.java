/*
 * Wraps one chat message JSON object and reads its fields each time a getter is called instead of
 * copying them. Later changes to the stored object therefore show up in later calls.
 */
package de.zalvelin.admin.j5vosn.chat.model;

import de.zalvelin.admin.j5vosn.ApptitanApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * Model class for the chat messages.
 */
public class ChatMessage {

    private JSONObject json;

    public ChatMessage(JSONObject jsonObject) {
        this.json = jsonObject;
    }

    public JSONObject getJson() {
        return json;
    }

    public String getText() {
        // Returns null, not an empty string, when "text" is absent.
        return json.optString("text", null);
    }

    public String getFilePath() {
        String result = null;
        JSONObject file = json.optJSONObject("file");

        if (file != null) {
            String path = file.optString("src", null);

            // The path is kept only when the application's isNotEmpty check accepts it; otherwise
            // the result stays null.
            if (ApptitanApplication.getInstance().isNotEmpty(path)) {

                result = path;
            }
        }

        return result;
    }

    public String getCreatedAt() {

        String result = null;
        Date dateValue = null;
        JSONObject created_at = json.optJSONObject("created_at");

        if (created_at != null) {

            // Without a "date" key this is an empty string, so parse fails, the stack trace is
            // printed and the method returns null.
            String createdAtDate = created_at.optString("date");

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                dateValue = dateFormat.parse(createdAtDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (dateValue != null) {
                // Reorders the parsed time from year-month-day to day.month.year and keeps hours,
                // minutes and seconds.
                String europeanDate = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(dateValue);

                result = europeanDate;
            }
        }

        return result;
    }
    public boolean isReplyFromModerator(){
       // False when the key is missing or not a boolean.
       return json.optBoolean("is_reply_from_moderator");

    }
}

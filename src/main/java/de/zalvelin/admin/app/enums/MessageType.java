/*
 * Names three message kinds, each paired with a lowercase string, and turns text into a kind,
 * returning null when no constant name matches.
 */
package de.zalvelin.admin.app.enums;

import java.util.Locale;

public enum MessageType {
    REQUEST("request"),
    PUSH_TAGS_REGISTER("push_tags_register"),
    PUSH_TAGS_UNREGISTER("push_tags_unregister");

    private String value;

    private MessageType(String value) {
        this.value = value;
    }

    public static MessageType fromString(String value) {
        // valueOf matches constant names, so "request" becomes REQUEST here; English locale rules
        // keep case mapping stable, and a null value throws NullPointerException.
        value = value.toUpperCase(Locale.ENGLISH);
        MessageType m = null;
        try {
            m = MessageType.valueOf(MessageType.class, value);
        } catch(IllegalArgumentException ex) {
            // Invalid value ignore
        }
        return m;
    }
}

/*
 * Names five widget kinds, each paired with a lowercase string.
 */
package de.zalvelin.admin.app.enums;

import java.util.Locale;

public enum WidgetType {

    LIST("list"),
    SEPARATOR("separator"),
    LABEL("label"),
    IMAGE("image"),
    BUTTON("button");

    private String value;

    private WidgetType(String value) {
        this.value = value;
    }

    public static WidgetType fromString(String value) {
        // Upper-casing with English rules lets "button" match BUTTON by constant name; an unknown
        // name makes valueOf throw, which is caught, so null comes back.
        value = value.toUpperCase(Locale.ENGLISH);
        WidgetType w = null;
        try {
            w = WidgetType.valueOf(WidgetType.class, value);
        } catch(IllegalArgumentException ex) {
            // Invalid value ignore
        }
        return w;
    }
}

/*
 * Names the module kinds the app can show. Each is paired with a lowercase key that equals its
 * constant name, so FragmentFactory's upper-casing parse turns a key such as "contact_ext" back
 * into CONTACT_EXT. FragmentFactory also chooses a screen per kind.
 */
package de.zalvelin.admin.app.enums;

public enum ModuleType {
    POI("poi"),
    GALLERY("gallery"),
    WEB("web"),
    REMOTE_UI("remote_ui"),
    MENU("menu"),
    NEWS("news"),
    CONTACT("contact"),
    EVENT("event"),
    FORM("form"),
    TWITTER("twitter"),
    HTML_VIEW("html_view"),
    CHAT("chat"),
    PDF("pdf"),
    ROUTE("route"),
    WEATHER("weather"),
    LEGAL("legal"),
    FAQ("faq"),
    CUSTOM("custom"),
    CONTACT_EXT("contact_ext"),
    QRCODE("qrcode"),
    AUDIO("audio"),
    YOUTUBE("youtube"),
    VOUCHER("voucher"),
    GARBAGE("garbage");

    private String value;

    ModuleType(String value) {
        this.value = value;
    }
}

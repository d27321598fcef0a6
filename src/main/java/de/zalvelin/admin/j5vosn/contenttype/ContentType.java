package de.zalvelin.admin.j5vosn.contenttype;

/**
 * Enumeration of available content data types.
 */
enum ContentType {
    /**
     * The constants are plain tags with no fields; their declaration order fixes their ordinal
     * values.
     */
    WEB, TEXT, EMAIL, VCARD, PHONE;
}

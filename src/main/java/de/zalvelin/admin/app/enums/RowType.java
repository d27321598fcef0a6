/*
 * Names seven list row kinds, from headers to chat rows.
 */
package de.zalvelin.admin.app.enums;

public enum RowType {
    TYPE_HEADER,
    TYPE_ITEM,
    TYPE_SECTION,
    TYPE_CATEGORY,
    TYPE_EMPTY,
    TYPE_CHAT_USER,
    TYPE_CHAT_MODERATOR
}

/*
 * Names four fragment transactions: add or replace, each optionally onto the back stack.
 */
package de.zalvelin.admin.app.enums;

public enum TransactionType {
    ADD,
    ADD_WITH_BACKSTACK,
    REPLACE,
    REPLACE_WITH_BACKSTACK
}

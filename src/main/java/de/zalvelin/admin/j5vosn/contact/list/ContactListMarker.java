/*
 * Declares an empty package-private class with no fields or methods.
 */
package de.zalvelin.admin.j5vosn.contact.list;

class ContactListMarker {
}

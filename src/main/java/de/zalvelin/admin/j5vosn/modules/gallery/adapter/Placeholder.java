/*
 * Declares an empty class with no fields, methods or constructor of its own.
 */
package de.zalvelin.admin.j5vosn.modules.gallery.adapter;

class Placeholder {
}

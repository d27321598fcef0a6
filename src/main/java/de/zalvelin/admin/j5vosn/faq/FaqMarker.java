/*
 * An empty package-private class with no fields or methods.
 */
package de.zalvelin.admin.j5vosn.faq;

class FaqMarker {
}

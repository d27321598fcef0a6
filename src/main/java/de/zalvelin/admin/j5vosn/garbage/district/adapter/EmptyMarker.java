/*
 * Declares an empty package-private class with no fields or methods.
 */
package de.zalvelin.admin.j5vosn.garbage.district.adapter;

class EmptyMarker
{

}

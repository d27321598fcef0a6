package de.zalvelin.admin.j5vosn.modules.services.garbage.street.adapter;

/**
 * Empty package-private class with no fields, methods or constructors.
 */
class EmptyMarker {
}

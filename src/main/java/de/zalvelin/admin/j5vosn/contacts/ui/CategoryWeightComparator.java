/*
 * Orders contact entries by ascending category weight for Java sorting; compare casts both raw
 * arguments to ContactEntry, so anything else fails the cast, and passes them to compareWeight.
 */
package de.zalvelin.admin.j5vosn.contacts.ui;

import de.zalvelin.admin.j5vosn.modules.contacts.model.ContactEntry;

import java.util.Comparator;

class CategoryWeightComparator implements Comparator {
    // comparator for weighted categories

    final ContactListFragment fragment;

    CategoryWeightComparator(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object x, Object y) {
        ContactEntry itemX = ((ContactEntry) x);
        ContactEntry itemY = ((ContactEntry) y);
        return this.compareWeight(itemX, itemY);
    }

    /**
     * Returns the difference of the weights, so weights 1 and 3 give -2 and the first entry sorts
     * earlier; an entry without a category counts as weight 0.
     */
    public int compareWeight(ContactEntry x, ContactEntry y) {
        return x.getCategoryWeight() - y.getCategoryWeight();
    }
}

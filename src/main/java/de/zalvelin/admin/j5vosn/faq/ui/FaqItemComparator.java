/*
 * Sorts FAQ Articles by title regardless of case, and FaqListFragment uses it on both its item
 * list and its category list; for example "apple" comes before "Banana", and "Apple" and "apple"
 * compare equal.
 */
package de.zalvelin.admin.j5vosn.faq.ui;

import java.util.Comparator;

import de.zalvelin.admin.j5vosn.news.Article;

class FaqItemComparator implements Comparator {
    final FaqListFragment fragment;

    FaqItemComparator(FaqListFragment faqListFragment) {
        fragment = faqListFragment;
    }

    @Override
    public int compare(Object leftObject, Object rightObject) {
        return compareItems((Article) leftObject, (Article) rightObject);
    }

    public int compareItems(Article left, Article right) {
        return String.CASE_INSENSITIVE_ORDER.compare(left.getTitle().toString(), right.getTitle().toString());
    }
}

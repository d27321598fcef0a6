/*
 * Scrolls to the first content row once a new adapter has been laid out, skipping row 0 when it
 * holds the header image.
 */
package de.zalvelin.admin.j5vosn.faq.ui;

class FaqListPostRunnable implements Runnable {
    final FaqListFragment fragment;

    FaqListPostRunnable(FaqListFragment faqListFragment) {
        fragment = faqListFragment;
    }

    @Override
    public void run() {
        if (fragment.layoutManager != null) {
            int position = fragment.hasHeaderImage ? 1 : 0;
            fragment.layoutManager.scrollToPosition(position);
        }
    }
}

/*
 * Scrolls the list back to its first content row after a configuration change: row 1 when a header
 * image takes row 0, otherwise row 0.
 */
package de.zalvelin.admin.j5vosn.faq.ui;

class FaqListLayoutRunnable implements Runnable {
    final FaqListHandler handler;

    FaqListLayoutRunnable(FaqListHandler faqListHandler) {
        handler = faqListHandler;
    }

    @Override
    public void run() {
        if (handler.listFragment.layoutManager != null) {
            int position = handler.listFragment.hasHeaderImage ? 1 : 0;
            handler.listFragment.layoutManager.scrollToPosition(position);
        }
    }
}

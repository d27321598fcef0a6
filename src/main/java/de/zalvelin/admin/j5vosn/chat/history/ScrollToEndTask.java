package de.zalvelin.admin.j5vosn.chat.history;

/**
 * Scrolls to the last row; this assumes the adapter is set.
 */
class ScrollToEndTask implements Runnable {

    final ChatHistoryHandler handler;

    ScrollToEndTask(ChatHistoryHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {

        if (this.handler.fragment.layoutManager != null) {
            int count = this.handler.fragment.recyclerView.getAdapter().getItemCount();
            this.handler.fragment.layoutManager.scrollToPosition(count - 1);
        }

    }

}

/*
 * Scrolls the list to its last row and shows the new message button. showMessages posts it after
 * setting the adapter. Nothing happens while no adapter is set; with one row it scrolls to
 * position 0.
 */
package de.zalvelin.admin.j5vosn.chat.history;

class ScrollToLastTask implements Runnable {

    final ChatHistoryFragment fragment;

    ScrollToLastTask(ChatHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.recyclerView.getAdapter() != null) {
            this.fragment.layoutManager.scrollToPosition(this.fragment.recyclerView.getAdapter().getItemCount() - 1);
            this.fragment.newMessageButton.show();
        }
    }
}

package de.zalvelin.admin.j5vosn.chat.history;

import android.view.View;

import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.app.enums.TransactionType;

/**
 * Opens NewMessageFragment with the same title and item JSON as the history, replacing it on the
 * back stack so that Back returns to the history.
 */
class NewMessageClickListener implements View.OnClickListener {

    final ChatHistoryFragment fragment;

    NewMessageClickListener(ChatHistoryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The cast requires the host activity to be a MainActivity.
     */
    @Override
    public void onClick(View v) {
        ((MainActivity) this.fragment.getActivity()).switchFragment(
                NewMessageFragment.newInstance(this.fragment.fragmentTitle, this.fragment.itemJson),
                TransactionType.REPLACE_WITH_BACKSTACK);
    }


}

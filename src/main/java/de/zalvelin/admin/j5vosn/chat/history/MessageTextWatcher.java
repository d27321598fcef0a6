package de.zalvelin.admin.j5vosn.chat.history;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the fragment's message text in step with the field, so the send button sends what was typed.
 */
class MessageTextWatcher implements TextWatcher {
    final NewMessageFragment fragment;

    MessageTextWatcher(NewMessageFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only afterTextChanged is needed.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // This runs after every edit, so defaultText always holds the whole current text. Clearing
        // the field gives "".
        fragment.defaultText = editable.toString();
    }
}

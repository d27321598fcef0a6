/*
 * Writes the text of a single-line form field into its holder's item after each edit, so the item
 * always holds the current input.
 */
package de.zalvelin.admin.j5vosn.form.holder;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies typed text into the field bound to its single-line holder.
 */
class SingleLineTextWatcher implements TextWatcher {
    final SingleLineTextHolder holder;

    SingleLineTextWatcher(SingleLineTextHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after every change, including a programmatic setText, and stores the whole text
        // rather than the changed part.
        this.holder.item.setValue(editable.toString());
    }
}

package de.zalvelin.admin.j5vosn.form.holder;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies typed text into the field bound to its holder.
 */
class TextChangeWatcher implements TextWatcher {
    final TextHolder holder;

    TextChangeWatcher(TextHolder holder) {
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
        // An empty edit is written too, so clearing the box clears the field.
        String value = editable.toString();
        this.holder.item.setValue(value);
    }
}

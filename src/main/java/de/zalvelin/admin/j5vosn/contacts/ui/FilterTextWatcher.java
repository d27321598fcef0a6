/*
 * Watches the search box text: after each edit it saves the text in the fragment's arguments under
 * "filter_string" and passes it to the adapter's filter, while the other two callbacks do nothing.
 */
package de.zalvelin.admin.j5vosn.contacts.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Filterable;

class FilterTextWatcher implements TextWatcher {
    // Filter sequence of contact entries

    final ContactListFragment fragment;

    FilterTextWatcher(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!s.equals("")) {
            // Keeps the latest query in the arguments bundle, under the same key that
            // ClearFilterClickListener resets to an empty string.
            fragment.getArguments().putString("filter_string", s.toString());

            ((Filterable) fragment.recyclerView.getAdapter()).getFilter().filter(s);
        }
    }
}

/*
 * Filters the FAQ list as the user types. After each change it saves the text under filter_string
 * in the fragment's arguments, so updateAdapter can apply it again to a rebuilt adapter, and then
 * passes the text to the current adapter's filter. The two other TextWatcher callbacks do nothing.
 */
package de.zalvelin.admin.j5vosn.faq.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Filterable;

class FaqSearchWatcher implements TextWatcher {
    final FaqListFragment fragment;

    FaqSearchWatcher(FaqListFragment faqListFragment) {
        fragment = faqListFragment;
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
            fragment.getArguments().putString("filter_string", s.toString());
            ((Filterable) fragment.listView.getAdapter()).getFilter().filter(s);
        }
    }
}

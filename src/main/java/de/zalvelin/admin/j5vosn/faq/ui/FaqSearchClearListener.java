/*
 * Clears the search when the button is tapped: it resets the adapter's filter, blanks the saved
 * filter_string so a rebuilt view starts unfiltered, then empties the text field.
 */
package de.zalvelin.admin.j5vosn.faq.ui;

import android.view.View;
import android.widget.Filterable;

class FaqSearchClearListener implements View.OnClickListener {
    final FaqListFragment fragment;

    FaqSearchClearListener(FaqListFragment faqListFragment) {
        fragment = faqListFragment;
    }

    @Override
    public void onClick(View v) {
        ((Filterable) fragment.listView.getAdapter()).getFilter().filter("");
        fragment.getArguments().putString("filter_string", "");
        fragment.searchEdit.setText("");
    }
}

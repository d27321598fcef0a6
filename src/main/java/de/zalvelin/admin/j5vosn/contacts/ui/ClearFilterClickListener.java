/*
 * Click handler that empties the contact list filter: it filters the fragment's adapter with an
 * empty string, erases the saved "filter_string" argument and the search box, then asks the
 * adapter to redraw.
 */
package de.zalvelin.admin.j5vosn.contacts.ui;

import android.view.View;
import android.widget.Filterable;

class ClearFilterClickListener implements View.OnClickListener {
    // Clears the filter of the contact entries

    final ContactListFragment fragment;

    ClearFilterClickListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The RecyclerView's adapter must implement Filterable, or the cast fails.
     */
    @Override
    public void onClick(View v) {
        ((Filterable) fragment.recyclerView.getAdapter()).getFilter().filter("");

        fragment.getArguments().putString("filter_string", "");
        fragment.searchEditText.setText("");
        fragment.recyclerView.getAdapter().notifyDataSetChanged();
    }
}

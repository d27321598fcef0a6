/*
 * Connects the search field to the street list: typing filters the current adapter, and submitting
 * collapses the search view.
 */
package de.zalvelin.admin.j5vosn.features.modules.garbage.street.ui;

import android.support.v7.widget.SearchView;
import android.widget.Filterable;

import de.zalvelin.admin.j5vosn.R;

class StreetQueryListener implements SearchView.OnQueryTextListener {

    final GarbageStreetFragment fragment;

    StreetQueryListener(GarbageStreetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Collapse the search action view
        fragment.menu.findItem(R.id.action_menu_search).collapseActionView();

        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        ((Filterable) fragment.recyclerView.getAdapter()).getFilter().filter(query);
        return true;
    }
}

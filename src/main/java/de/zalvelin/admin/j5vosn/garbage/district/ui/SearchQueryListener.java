/*
 * Connects the district list's search view to the adapter's filter. Each text change starts a
 * filter pass, and a submit collapses the search item.
 */
package de.zalvelin.admin.j5vosn.garbage.district.ui;

import android.support.v7.widget.SearchView;
import android.widget.Filterable;

import de.zalvelin.admin.j5vosn.R;

class SearchQueryListener implements SearchView.OnQueryTextListener
{
    final GarbageDistrictListFragment fragment;

    SearchQueryListener(GarbageDistrictListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query)
    {
        fragment.menu.findItem(R.id.action_menu_search).collapseActionView();
        // Returning false leaves the submit to the SearchView's default handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query)
    {
        ((Filterable) fragment.recyclerView.getAdapter()).getFilter().filter(query);
        // Returning true marks the change as handled here.
        return true;
    }

}

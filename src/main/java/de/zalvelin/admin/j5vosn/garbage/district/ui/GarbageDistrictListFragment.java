/*
 * Shows the districts of one module in a searchable list. At view creation it parses a cached
 * districts array if one exists, or otherwise shows a loading indicator. It then calls
 * loadDistricts, which queues a request when online or renders the current list when offline.
 * Parsed results arrive in onDistrictsLoaded, which rebuilds the adapter through showDistricts.
 * Text typed in the search view drives the adapter's filter, and the first visible row is saved
 * into the arguments bundle on pause and restored after each rebuild.
 */
package de.zalvelin.admin.j5vosn.garbage.district.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.garbage.district.adapter.GarbageDistrictAdapter;
import de.zalvelin.admin.j5vosn.modules.services.garbage.district.model.District;
import de.zalvelin.admin.j5vosn.modules.services.garbage.district.tasks.DistrictListListener;
import de.zalvelin.admin.j5vosn.modules.services.garbage.district.tasks.DistrictParseTask;
import de.zalvelin.admin.app.handler.JsonFileReader;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;
import de.galdebex.android.lunamas.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class GarbageDistrictListFragment extends Fragment implements DistrictListListener
{
    /**
     * Kept so SearchQueryListener can collapse the search item.
     */
    Menu menu;

    ApptitanApplication app;

    private LinearLayout rootLayout;
    /**
     * Package-visible so SearchQueryListener can reach the adapter's filter.
     */
    RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private SearchView searchView;

    private List districts;
    String moduleId;

    /**
     * True between onResume and onPause. The load callbacks check it.
     */
    boolean visible;

    /**
     * DistrictLoadCallback uses the same prefix when it saves, so both sides build the same name.
     */
    static String CACHE_PREFIX = "garbage_districts";

    public static GarbageDistrictListFragment newInstance(String moduleId)
    {
        GarbageDistrictListFragment f = new GarbageDistrictListFragment();
        Bundle args = new Bundle();
        args.putString("module_id", moduleId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            moduleId = getArguments().getString("module_id");
        }
        // The instance is retained, so fields such as districts survive configuration changes.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState)
    {
        rootLayout = (LinearLayout) inflater.inflate(
                R.layout.fragment_garbage_district_list, container, false);
        app = ApptitanApplication.getInstance();
        setHasOptionsMenu(true);

        setUpRecyclerView();

        return rootLayout;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        visible = true;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (getArguments() != null && layoutManager != null)
        {
            // Saved into the arguments bundle so restoreScrollPosition can return to this row
            // after the list is rebuilt.
            int pos = layoutManager.findFirstVisibleItemPosition();
            getArguments().putInt("last_position", pos);
        }
        LoadingIndicator.hide();
        visible = false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.search, menu);
        this.menu = menu;

        // Get search view
        MenuItem searchItem = this.menu.findItem(R.id.action_menu_search);
        // searchView stays null until this method runs. showDistricts checks for that before
        // attaching the query listener.
        searchView = (SearchView) searchItem.getActionView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.action_menu_search:
                // Consumed here with no further action.
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setUpRecyclerView()
    {
        recyclerView = (RecyclerView) rootLayout
                .findViewById(R.id.fragment_garbage_district_list);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        JsonFileReader reader = new JsonFileReader();
        JSONArray json = reader.readArray(CACHE_PREFIX + "_" + moduleId);

        if (json != null && json.length() > 0)
        {
            // With a cached list, the loading indicator is skipped and the cached rows show first.
            parseDistricts(json);
        }
        else
        {
            LoadingIndicator.show(app.getMainActivity());
        }
        // Runs whether or not a cache was found.
        loadDistricts();
    }

    final void showDistricts()
    {
        if (districts == null)
        {
            districts = new ArrayList<District>();
        }
        if (districts.size() == 0)
        {
            District district = new District();
            // visible=true makes the adapter draw this entry with the empty view.
            district.setVisible(true);
            district.setName(getString(R.string.apptitan_empty_list_title));
            districts.add(district);
        }
        // A new adapter is built each time, so its unfiltered copy comes from the current
        // districts and any earlier filter result is discarded.
        GarbageDistrictAdapter adapter = new GarbageDistrictAdapter(
                districts);
        recyclerView.setAdapter(adapter);
        if (this.searchView != null)
        {
            // If the options menu has not been created yet, no query listener is attached in this
            // call.
            this.searchView.setQueryHint(getResources().getString(
                    R.string.search_hint));
            this.searchView
                    .setOnQueryTextListener(new SearchQueryListener(GarbageDistrictListFragment.this));
        }
        restoreScrollPosition();
        LoadingIndicator.hide();
    }

    private void restoreScrollPosition()
    {
        Bundle args = getArguments();
        if (args != null)
        {
            int last = args.getInt("last_position", 0);
            // Scrolls only when the saved position fits in the list. Example: with 5 districts, a
            // saved 7 gives no scroll and a saved 3 scrolls to row 3.
            if (last <= districts.size() - 1)
            {
                layoutManager.scrollToPosition(last);
            }
        }
    }

    void parseDistricts(JSONArray json)
    {
        // Reset before the async parse. The results come back through onDistrictsLoaded.
        districts = new ArrayList();
        DistrictParseTask task = new DistrictParseTask(json, moduleId);
        task.listener = this;
        task.execute("");
    }

    private void loadDistricts()
    {
        // Offline, the list renders at once from whatever is held, which may be the placeholder.
        if (!NetworkUtil.isNetworkAvailable(app))
        {
            Toast.makeText(app.getMainActivity(),
                    app.getMainActivity().getResources().
                            getString(R.string.network_unavailable_short), Toast.LENGTH_SHORT).show();
            showDistricts();
        } else
        {
            DistrictLoadCallback request = new DistrictLoadCallback(this, this.app, this.moduleId);
            app.getAppContext().getDispatcher().add(request);
        }
    }

    @Override
    public void onDistrictsLoaded(List result)
    {
        // Dropped while paused or hidden, which leaves the previous list in place.
        if (!app.getMainActivity().isPaused() && visible)
        {
            this.districts = result;
            showDistricts();
        }
    }

}

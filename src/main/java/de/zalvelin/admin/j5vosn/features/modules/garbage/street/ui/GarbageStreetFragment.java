/*
 * Shows a searchable, fast-scrolling list of streets for one module. On view creation it parses
 * any cached street JSON and also requests fresh data; both paths end in onStreetsLoaded, which
 * replaces the list and calls showStreets to install a new adapter. The active flag and
 * listMissingAtPause, set in onResume and onPause, decide whether late results are shown or the
 * fetch is repeated, and the first visible row is kept in the arguments bundle across pauses.
 */
package de.zalvelin.admin.j5vosn.features.modules.garbage.street.ui;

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
import android.widget.RelativeLayout;
import android.widget.Toast;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.modules.services.garbage.street.adapter.StreetAdapter;
import de.zalvelin.admin.j5vosn.features.modules.garbage.street.model.StreetItem;
import de.zalvelin.admin.j5vosn.features.modules.garbage.street.parser.StreetListener;
import de.zalvelin.admin.j5vosn.features.modules.garbage.street.parser.StreetParseTask;
import de.zalvelin.admin.app.handler.JsonFileReader;
import de.zalvelin.admin.j5vosn.uielements.fastScroller.FastScroller;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;
import de.galdebex.android.lunamas.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class GarbageStreetFragment extends Fragment implements StreetListener{


    private LinearLayoutManager layoutManager;
    RecyclerView recyclerView;
    private FastScroller scroller;
    private List streets;
    String moduleId;
    private RelativeLayout rootView;
    ApptitanApplication application;
    boolean active;
    private boolean listMissingAtPause;
    private SearchView searchView;
    Menu menu;
    /**
     * Cache files are named with this prefix plus "_" and the module id, e.g. garbage_streets_42;
     * StreetRequestCallback writes them and setupViews reads them.
     */
    static String streetCachePrefix = "garbage_streets";

    /**
     * Passes the module id through the arguments bundle, which onCreate reads back and which
     * onPause also reuses to store the scroll position.
     */
    public static GarbageStreetFragment newInstance(String moduleId){
        GarbageStreetFragment fragment = new GarbageStreetFragment();
        Bundle args = new Bundle();
        args.putString("module_id", moduleId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Get module id from arguments
        if(getArguments()!=null){
            this.moduleId = getArguments().getString("module_id");
        }
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //Inflate layout
        rootView = (RelativeLayout)inflater.inflate(R.layout.fragment_garbage_street_list, container, false);
        application = ApptitanApplication.getInstance();

        setHasOptionsMenu(true);

        //Setup UI
        setupViews();
        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Results that arrive while this flag is false are dropped, both by onStreetsLoaded and by
        // StreetRequestCallback, so a list still missing since the pause is fetched again.
        active = true;
        if(listMissingAtPause && recyclerView.getAdapter()==null){
            fetchStreets();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        //Save last scroll position
        if(getArguments()!=null&&layoutManager!=null){
            // The first visible row is stored for restoreScrollPosition, which applies it the next
            // time showStreets runs.
            int position = layoutManager.findFirstVisibleItemPosition();
            getArguments().putInt("last_position", position);
        }

        //Remove loading indicator
        LoadingIndicator.hide();

        active = false;
        listMissingAtPause = recyclerView.getAdapter()==null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.search, menu);

        this.menu=menu;

        searchView = (SearchView) this.menu.findItem(R.id.action_menu_search).getActionView();
        if (searchView != null) {
            searchView.setQueryHint(getResources().getString(R.string.search_hint));
            searchView.setOnQueryTextListener(new StreetQueryListener(this)
            );
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.action_menu_search:
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    private void setupViews(){

        //Setup recyclerview, scroller, layoutManager
        scroller = rootView.findViewById(R.id.fragment_garbage_street_scroll_container);
        recyclerView = rootView.findViewById(R.id.fragment_garbage_street_list);
        scroller.setRecyclerView(recyclerView);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        //Get cached entries
        JsonFileReader fileReader = new JsonFileReader();
        // Cached JSON is parsed first so earlier results can show while the network request runs;
        // an absent or empty cache skips parsing.
        JSONArray array = fileReader.readArray(streetCachePrefix+"_"+moduleId);
        if (array!=null&&array.length()>0){
            //Pass streets JSON for parsing
            loadStreets(array);
        }

        //Show loading indicator
        LoadingIndicator.show(application.getMainActivity());

        //Fetch streets from network
        fetchStreets();



    }
    /**
     * Show the streets.
     */
    final void showStreets(){

        //Show streets
        if(streets==null){
            streets = new ArrayList<>();
        }

        // An empty result becomes one placeholder item flagged empty and titled with the
        // empty-list string; because it is added to streets itself, a later call sees size 1 and
        // adds no second placeholder.
        if(streets.size()==0){
            StreetItem empty = new StreetItem();
            empty.setEmpty(true);
            empty.setTitle(getString(R.string.apptitan_empty_list_title));
            streets.add(empty);
        }

        // A new adapter is set on every call, so the cached list and then the network list each
        // replace what was shown.
        final StreetAdapter adapter = new StreetAdapter(streets);
        recyclerView.setAdapter(adapter);

        //Try to restore scroll position
        restoreScrollPosition();

        //Remove loading indicator
        LoadingIndicator.hide();

    }

    /**
     * Scrolls to the stored position only if it still exists: with last_position 12 and 10
     * streets, 12 <= 9 fails and no scroll happens; a missing key defaults to 0.
     */
    private void restoreScrollPosition(){

        Bundle bundle = getArguments();
        if(bundle!=null){
            int last_position = bundle.getInt("last_position",0);
            if(last_position<=streets.size()-1){
                layoutManager.scrollToPosition(last_position);
            }

        }
    }

    /**
     * Starts a fresh parse of the given array; streets is cleared first, so a showStreets call
     * before the parse finishes sees an empty list. The result comes back on the main thread
     * through onStreetsLoaded.
     */
    void loadStreets(JSONArray array){
        //Parse JSON
        streets = new ArrayList<>();
        StreetParseTask parse = new StreetParseTask(array,moduleId);
        parse.listener = this;
        parse.execute(new String[]{""});
    }
    /**
     * Offline, a short toast is shown and showStreets runs at once with whatever streets holds;
     * while a cached list is still being parsed that is the empty list from loadStreets, so the
     * placeholder appears until the parse delivers. Online, a StreetRequestCallback is queued on
     * the application dispatcher.
     */
    private void fetchStreets(){
        if(!NetworkUtil.isNetworkAvailable(application)){
            Toast.makeText(application.getMainActivity(),application.getMainActivity().getResources().getString(R.string.network_unavailable_short),Toast.LENGTH_SHORT).show();
            //Show list
            showStreets();
        }else{
            //Request streets
            StreetRequestCallback request = new StreetRequestCallback(this,application,moduleId);
            application.getAppContext().getDispatcher().add(request);
        }
    }

    /**
     * Drops the list when the main activity is paused or this fragment is inactive; otherwise
     * adopts it, the parse task's own list, and shows it.
     */
    @Override
    public void onStreetsLoaded(java.util.List streets) {
        if(!application.getMainActivity().isPaused()&&active){
            this.streets = streets;
            //Show streets
            showStreets();
        }
    }

}

/*
 * Shows one submenu as a RecyclerView of ModuleItems built from a menu JSON object, or of the
 * application's overflow items when used as the More tab. newInstance stores the title, JSON text
 * and tab flag as arguments, and onCreate reads them back. onCreateView then decides whether a
 * header image exists, fills the items and calls setupAdapter. After the adapter is set, and again
 * after onConfigurationChanged via SubmenuScrollHandler, the list scrolls to position 1 when there
 * is a header and to 0 otherwise.
 */
package de.zalvelin.admin.j5vosn.navigation.submenu;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.app.enums.ModuleType;
import de.zalvelin.admin.app.handler.FragmentFactory;
import de.zalvelin.admin.j5vosn.navigation.adapter.NavigationAdapter;
import de.zalvelin.admin.app.model.ModuleItem;
import de.zalvelin.admin.j5vosn.uielements.ListDividerDecoration;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An implementation of Fragment that displays ModuleItems.
 */
public class SubmenuFragment extends Fragment {


    /**
     * Holds either the list built from the menu JSON or the application's overflow list.
     */
    private List items;
    RecyclerView recyclerView;
    private JSONObject menuJson;
    private boolean isMoreTab;
    private String title;
    private Handler handler;
    private ApptitanApplication app;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Set in onCreateView before any adapter exists, then read by NavigationAdapter's constructor
     * and by both scroll runnables to pick the start position.
     */
    boolean hasHeaderImage;


    public SubmenuFragment() {

    }

    /*
    * @param menuJson json object for the selected module menu.
    * */
    public static SubmenuFragment newInstance(String title, JSONObject menuJson, boolean isMoreTab) {
        SubmenuFragment submenu = new SubmenuFragment();
        Bundle args = new Bundle();
        args.putString("fragTitle", title);
        // menuJson must not be null here; it travels as a string because a Bundle cannot hold a
        // JSONObject directly.
        args.putString("itemJsonObject", menuJson.toString());
        args.putBoolean("isMoreTab", isMoreTab);
        submenu.setArguments(args);
        return submenu;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Message 1 makes SubmenuScrollHandler post a HandlerScrollRunnable after 100 ms; handler
        // is set only once onCreateView has run.
        this.handler.sendEmptyMessageDelayed(1, 100);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            String menuJsonString = getArguments().getString("itemJsonObject");
            try {
                this.menuJson = new JSONObject(menuJsonString);
            } catch (JSONException e) {
                // If parsing fails, the error is only printed and menuJson stays null.
                e.printStackTrace();
            }

            this.isMoreTab = getArguments().getBoolean("isMoreTab");
            this.title = getArguments().getString("fragTitle");

            if (this.isMoreTab) {
                // For the More tab, the passed title is replaced by the tab_more_title string
                // resource.
                title = getActivity().getResources().getString(R.string.tab_more_title);
            }
        }
        // Retaining the instance keeps its fields across activity recreation, and onCreate is not
        // run again for it.
        this.setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fragment_module_submenu, container, false);
        app = ApptitanApplication.getInstance();
        // Shown here and hidden at the end of setupAdapter, which both branches below reach.
        LoadingIndicator.show(app.getMainActivity());

        this.handler = new SubmenuScrollHandler(this);

        this.recyclerView = layout.findViewById(R.id.sub_module_list_view);
        this.layoutManager = new LinearLayoutManager(getActivity());
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setHasFixedSize(true);

        ListDividerDecoration decoration = new ListDividerDecoration(getActivity());
        this.recyclerView.addItemDecoration(decoration);

        // hasHeaderImage must be set before setupAdapter, because the adapter and the scroll
        // runnables read it. Since optString never returns null, any "header_image" object counts
        // as a header.
        JSONObject meta = this.menuJson.optJSONObject("meta");
        if (meta != null) {
            if (meta.optJSONObject("header_image") != null) {
                if (meta.optJSONObject("header_image").optString("src") != null) {
                    this.hasHeaderImage = true;
                } else this.hasHeaderImage = false;
            } else this.hasHeaderImage = false;
        } else this.hasHeaderImage = false;
        if (this.isMoreTab) {
            // The More tab ignores the menu's children and lists the application's overflow items
            // instead.
            items = this.app.getOverflowItems();
            setupAdapter();
        } else {
            this.loadItemsFromJson();
        }
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) this.getActivity()).getSupportActionBar().setTitle(this.title);
    }

    // Builds ModuleItems from the menuJson.
    private void loadItemsFromJson() {
        this.items = new ArrayList<>();
        FragmentFactory factory = ((ApptitanApplication) this.getActivity().getApplication()).getFragmentFactory();

        JSONArray array = this.menuJson.optJSONArray("children");
        JSONObject meta = this.menuJson.optJSONObject("meta");


        if (meta != null) {
            if (meta.optJSONObject("header_image") != null) {
                // Repeats the header test from onCreateView with the same result; meta becomes the
                // header item's JSON, from which NavigationAdapter reads header_image.src.
                if (meta.optJSONObject("header_image").optString("src") != null) {

                    this.hasHeaderImage = true;
                    // the header image is added as the first item so the adapter can show it as a row
                    this.items.add(new ModuleItem(meta, ModuleType.AUDIO, false));
                } else this.hasHeaderImage = false;
            } else this.hasHeaderImage = false;
        } else this.hasHeaderImage = false;


        if (array != null) {
            // Children keep their array order after the header row, if one was added; for example,
            // a header and two children give three items with the header at index 0.
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                this.items.add(new ModuleItem(obj, factory.parseModuleType(obj.optString("type")), false));
            }
        }

        // not even header image is defined, lets add something
        if (this.items.size() == 0) {
            // The placeholder has null JSON, so as the only item NavigationAdapter shows it as the
            // empty row.
            this.items.add(new ModuleItem(null, ModuleType.AUDIO, false));
        }
        setupAdapter();
    }


    //Sets up this Submenu  with an appropriate NavigationAdapter.
    private void setupAdapter() {
        // getOverflowItems may return null; this falls back to the same placeholder used for an
        // empty menu.
        if (this.items == null) {
            items = new ArrayList<>();
            items.add(new ModuleItem(null, ModuleType.AUDIO, false));
        }
        // Passing hasHeaderImage as showHeader makes position 0 a header row.
        NavigationAdapter adapter = new NavigationAdapter(this.app, R.layout.item_navigation_list, items, hasHeaderImage);
        this.recyclerView.setAdapter(adapter);
        // Posting the scroll makes it run later on the main thread, after the adapter has been
        // attached.
        this.recyclerView.post(new ScrollRunnable(this));
        LoadingIndicator.hide();
    }
}

/*
 * Shows the audio entries of one content item and drives playback through the application's shared
 * AudioPlayer. onCreate reads the entry's uuid and parameter from the arguments, and the view
 * first shows any cached JSON array for that uuid. onResume then starts a network fetch, and its
 * result (or the cache again when it yields nothing) rebuilds the item list and a new adapter. The
 * fragment registers as the player's listener, clears every row's playing flag when playback
 * finishes or fails, and stops the player when destroyed. Pull-to-refresh forces a new fetch, and
 * a configuration change schedules a scroll back to the first regular row.
 */
package de.zalvelin.admin.j5vosn.audio.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.app.handler.AudioPlayer;
import de.zalvelin.admin.app.handler.AudioPlayerListener;
import de.zalvelin.admin.app.handler.JsonFileReader;
import de.zalvelin.admin.j5vosn.audio.adapter.AudioListAdapter;
import de.zalvelin.admin.j5vosn.modules.audio.model.AudioItem;
import de.zalvelin.admin.j5vosn.uielements.ListDividerDecoration;
import de.zalvelin.admin.j5vosn.utils.DataCallback;
import de.zalvelin.admin.j5vosn.utils.JsonFetchTask;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudioListFragment
        extends Fragment
        implements AudioPlayerListener, DataCallback {
    /**
     * Raw list of AudioItem objects shared by reference with each adapter built from it. When
     * items exist, position 0 is the header entry.
     */
    private List items;
    private String title;
    private String uuid;
    private JSONObject template;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    private ImageLoader imageLoader;
    private ApptitanApplication app;
    private AudioPlayer player;
    private Handler handler;
    private SwipeRefreshLayout refreshLayout;
    private String parameter;
    private AudioListAdapter adapter;
    /**
     * Set true when a fetch starts and reset only in onCreate, so onResume fetches once per
     * instance and pull-to-refresh is how later fetches happen.
     */
    private boolean loading;
    /**
     * Passed to the adapter as its header switch, and used by both scroll runnables to choose
     * position 1 instead of 0.
     */
    boolean autoScroll = true;

    static final int SCROLL = 1;

    /**
     * The JSON goes into the Bundle as a string, and onCreate parses it back.
     */
    public static AudioListFragment newInstance(String title, JSONObject itemJsonObject) {
        AudioListFragment ret = new AudioListFragment();
        Bundle args = new Bundle();
        args.putString("fragTitle", title);
        args.putString("itemJsonObject", itemJsonObject.toString());
        ret.setArguments(args);
        return ret;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the scroll position 100 ms after the change, via ScrollHandler and then
        // ScrollRunnable.
        handler.sendEmptyMessageDelayed(SCROLL, 100);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String itemJsonObject = getArguments().getString("itemJsonObject");
            // A malformed argument string is only logged, leaving uuid and parameter null for the
            // cache read and the fetch.
            try {
                JSONObject json = new JSONObject(itemJsonObject);
                uuid = json.optString("uuid");
                parameter = json.optString("parameter");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            imageLoader = ImageLoader.getInstance();
            title = getArguments().getString("fragTitle");
        }
        app = ApptitanApplication.getInstance();
        player = app.getAudioPlayer();
        // Replaces whatever listener the shared player had, so player events reach this fragment.
        player.listener = this;
        items = new ArrayList();
        loading = false;
        // Retained across configuration changes, so the fields and the items list survive
        // recreation of the activity.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout v = (LinearLayout) inflater.inflate(R.layout.fragment_module_audio, container, false);
        recyclerView = v.findViewById(R.id.audio_module_list_view);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        ListDividerDecoration itemDecoration = new ListDividerDecoration(getActivity());
        recyclerView.addItemDecoration(itemDecoration);
        handler = new ScrollHandler(this);
        // Shown before the cached data, whose binding hides it again; the network fetch starts
        // later, in onResume().
        LoadingIndicator.show(app.getCurrentActivity());
        // Runs before refreshLayout is assigned below, which is why setupAdapter checks
        // refreshLayout for null.
        loadCachedItems();
        refreshLayout = v.findViewById(R.id.ptr_layout);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(title);
        // While audio plays, or once a fetch has started, no fetch runs and the current list stays
        // as it is.
        if (!player.isPlaying() && !loading) {
            fetchItems(false);
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        player.stop();
    }

    private void loadCachedItems() {
        JsonFileReader jsonFileReader = new JsonFileReader();
        JSONArray json = jsonFileReader.readArray(uuid);
        if (json != null) {
            populateItems(json);
        } else {
            // With no cache and a fetch already started, populateItems(null) keeps the current
            // items, adds the placeholder if the list is empty, and rebuilds the adapter. Before
            // any fetch, nothing is built here.
            if (loading) {
                populateItems(null);
            }
        }
    }

    private void populateItems(JSONArray json) {
        if (json != null) {
            items = new ArrayList();
            AudioItem playing = null;
            for (int i = 0; i < json.length(); ++i) {
                JSONObject content = json.optJSONObject(i);
                // Entries without an id get -1, the value the adapter treats as the empty
                // placeholder.
                int id = content.optInt("id", -1);
                JSONObject file = content.optJSONObject("file");
                String audioUrl = content.optString("url", null);
                // A missing title becomes the fallback string plus the entry's index; index 2, for
                // example, gives the fallback followed by " 2".
                String audioTitle = content.optString("title", app.getResources().getString(R.string.audio_module_item_fallback_title) + " " + i);
                // Entries without a url are skipped, so the indexes in fallback titles can skip
                // numbers relative to list positions.
                if (audioUrl != null) {
                    // The entry the player is already playing gets its flag set, and a second,
                    // separate object is kept for the header.
                    if (player.isPlaying() && audioUrl.equals(player.getCurrentUrl())) {
                        items.add(new AudioItem(id, file, audioUrl, audioTitle, true, false));
                        playing = new AudioItem(id, file, audioUrl, audioTitle, true, false);
                    } else {
                        items.add(new AudioItem(id, file, audioUrl, audioTitle, false, false));
                    }
                }
            }
            // The first entry is the header row: the playing item, or else the first item
            if (playing != null) {
                items.add(0, playing);
            } else if (!items.isEmpty()) {
                // With nothing playing, the first item object itself is inserted again, so
                // positions 0 and 1 share one instance. For example, urls A, B, C give [A, A, B,
                // C], while B playing gives [copy of B, A, B, C].
                items.add(0, (AudioItem) items.get(0));
            }
        }
        // Also reached with a null array, so an empty list, whether new or left over, gets the id
        // -1 placeholder that the adapter shows as the empty row.
        if (items.size() == 0) {
            items.add(new AudioItem(-1, null, null, null, false, true));
        }
        setupAdapter();
    }

    /**
     * force is true from pull-to-refresh and false from onResume. It and the uuid go to
     * JsonFetchTask, and parameter is the execute argument.
     */
    void fetchItems(boolean force) {
        refreshLayout.setRefreshing(true);
        JsonFetchTask jsonFetchTask = new JsonFetchTask(app, uuid, force);
        jsonFetchTask.callback = this;
        jsonFetchTask.execute(parameter);
        loading = true;
    }

    private void setupAdapter() {
        if (template != null) {
            template.optString("template");
        }

        // A new adapter is built on every populate over the same items list. The list is scrolled
        // once it has laid out, then the spinner and the loading indicator are dismissed.
        adapter = new AudioListAdapter(app, player, items, R.layout.item_module_audio_list, autoScroll);

        recyclerView.setAdapter(adapter);
        recyclerView.post(new InitialScrollRunnable(this));
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        LoadingIndicator.hide();
    }

    @Override
    public void onArrayReceived(JSONArray json) {
        // Results that arrive after the fragment is detached are dropped.
        if (isAdded()) {
            if (json != null) {
                populateItems(json);
            } else {
                // A null array means the fetch gave nothing, so the spinner is stopped and the
                // cached copy, if any, is shown instead.
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                loadCachedItems();
            }
        }
    }

    @Override public void onObjectReceived(JSONObject json) {
    }

    @Override public void onStarted() {
        LoadingIndicator.hide();
    }

    @Override public void onFailed() {
        // Playback failed: every row goes back to the play icon, and the loading indicator that
        // ItemClickListener shows before playing is hidden.
        for (AudioItem x : (List<AudioItem>) items) {
            x.setPlaying(false);
        }
        adapter.notifyDataSetChanged();
        LoadingIndicator.hide();
    }

    @Override
    public void onFinished() {
        // When playback finishes, every row returns to the play icon. The adapter is notified
        // because the flags live in the shared items.
        for (AudioItem x : (List<AudioItem>) items) {
            x.setPlaying(false);
        }
        adapter.notifyDataSetChanged();
    }
}

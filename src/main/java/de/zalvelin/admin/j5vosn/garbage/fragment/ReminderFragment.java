/*
 * Shows a module's garbage reminders. It first parses any cached district JSON, then always
 * requests fresh data. Raw JSON from either source goes through ReminderParseTask, and the result
 * comes back in onRemindersLoaded. showReminders then adds the placeholder and header rows and
 * sets up a new ReminderAdapter. ReminderRequest calls parseReminders and showReminders and reads
 * moduleId, application and visible. Results that arrive while the activity is paused or the
 * fragment is not visible are dropped.
 */
package de.zalvelin.admin.j5vosn.garbage.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.j5vosn.garbage.adapter.ReminderAdapter;
import de.zalvelin.admin.j5vosn.garbage.reminder.model.ReminderItem;
import de.zalvelin.admin.j5vosn.garbage.task.ReminderParseTask;
import de.zalvelin.admin.j5vosn.garbage.task.RemindersLoadedListener;
import de.zalvelin.admin.app.handler.JsonFileReader;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;
import de.galdebex.android.lunamas.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ReminderFragment extends Fragment implements RemindersLoadedListener {

    /**
     * Package-visible so that ReminderRequest saves the cache under the same name this fragment
     * reads in onCreateView.
     */
    static String CACHE_PREFIX = "garbage_reminder";
    private static String DISTRICT_CACHE_PREFIX = "garbage_district_reminder";

    String moduleId;

    ApptitanApplication application;
    private List reminders;
    private RecyclerView recyclerView;
    private MainActivity mainActivity;
    /**
     * Set in onResume and cleared in onPause. Every callback checks it before touching the list or
     * the views.
     */
    boolean visible;
    private LinearLayout rootLayout;
    private SwipeRefreshLayout refreshLayout;

    public static ReminderFragment newInstance(String moduleId) {
        ReminderFragment reminderFragment = new ReminderFragment();
        Bundle args = new Bundle();
        args.putString("module_id", moduleId);
        reminderFragment.setArguments(args);
        return reminderFragment;
    }

    public ReminderFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            moduleId = getArguments().getString("module_id");
        }

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (LinearLayout) inflater.inflate(R.layout.fragment_garbage_reminder, container, false);
        application = ApptitanApplication.getInstance();
        mainActivity = application.getMainActivity();

        refreshLayout = rootLayout.findViewById(R.id.ptr_layout);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        setupRecyclerView();

        // Cache name for this module. For example, a moduleId of "12" gives "garbage_reminder_12".
        String filePrefix = CACHE_PREFIX + "_" + moduleId;

        JsonFileReader jsonFileReader = new JsonFileReader();
        JSONArray json = jsonFileReader.readArray(filePrefix);

        if (json != null && json.length() > 0) {
            // With cached data, the swipe spinner shows while the cache is parsed. The network
            // load below still starts, and its result replaces the cached rows.
            refreshLayout.setRefreshing(true);
            //first parse cached data, then initiate loading
            parseReminders(json);
        } else {
            //if not cached data, show loading indicator
            LoadingIndicator.show(application.getMainActivity());
        }

        // Runs in both cases, so opening the screen always asks the server, whether or not a cache
        // exists.
        loadReminders();
        return rootLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.visible = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both indicators are cleared here. Callbacks that come while the fragment is hidden skip
        // showReminders, which is where they would otherwise be hidden.
        LoadingIndicator.hide();
        refreshLayout.setRefreshing(false);
        this.visible = false;
    }

    private void setupRecyclerView() {
        recyclerView = rootLayout.findViewById(R.id.fragment_garbage_reminder_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
    }

    /**
     * Ensures a list exists. An empty list gets an active row, which renders as the empty message.
     * The list then gets a deleted row at index 0, which renders as the header. Because only index
     * 0 is checked, repeated calls on the same list add one header at most. A new adapter is made
     * each time, and it shares this list.
     */
    final void showReminders() {
        if (reminders == null) {
            reminders = new ArrayList<ReminderItem>();
        }
        if (reminders.size() == 0) {
            ReminderItem reminderItem = new ReminderItem();
            reminderItem.setActive(true);
            reminderItem.setLabel(getString(R.string.apptitan_empty_list_title));
            reminders.add(reminderItem);
        }

        if (!((ReminderItem) reminders.get(0)).isDeleted()) {
            ReminderItem deleted = new ReminderItem();
            deleted.setDeleted(true);
            reminders.add(0, deleted);
        }

        ReminderAdapter adapter = new ReminderAdapter(reminders);
        recyclerView.setAdapter(adapter);
        LoadingIndicator.hide();
        refreshLayout.setRefreshing(false);
    }

    final void loadReminders() {

        // When offline, a toast is shown and whatever list is held is displayed. That may be
        // earlier rows, or just the placeholder and header if nothing has loaded.
        if (!NetworkUtil.isNetworkAvailable(application)) {
            Toast.makeText(application.getMainActivity(), application.getMainActivity().getResources().getString(R.string.network_unavailable_short),
                    Toast.LENGTH_SHORT).show();
            showReminders();
        } else {
            //initiate loading
            ReminderRequest reminderRequest = new ReminderRequest(this, application, moduleId);
            application.getAppContext().getDispatcher().add(reminderRequest);

        }
    }

    void parseReminders(JSONArray json) {
        ReminderParseTask reminderParseTask = new ReminderParseTask(json, moduleId);
        reminderParseTask.listener = this;
        // Parsing runs off the main thread, and the string argument is not read by the task. Its
        // result comes back through onRemindersLoaded.
        reminderParseTask.execute("");
    }

    @Override
    public void onRemindersLoaded(List reminders) {
        // Stores and shows the parsed rows only while the activity is not paused and this fragment
        // is visible.
        if (!application.getMainActivity().isPaused() && visible) {
            this.reminders = reminders;
            showReminders();
        }
    }
}

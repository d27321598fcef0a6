/*
 * Shows one district's collection schedule and lets the user choose waste variants to be reminded
 * about. On view creation it loads the cached detail and reminder JSON plus the module's variant
 * titles, starts an async parse of any cached dates, and then calls requestDetails. requestDetails
 * queues a network request when online, or renders at once when offline. Parse results arrive in
 * onCollectionDatesLoaded, which rebuilds the list through showDetails. Reminder selections are
 * held as variant ids, and prepareSelection turns them into dialog row positions; it and
 * showVariantDialog walk variantTitles in the same order.
 */
package de.zalvelin.admin.j5vosn.garbage.district.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.j5vosn.modules.garbage.cache.GarbageVariantCache;
import de.zalvelin.admin.j5vosn.garbage.district.adapter.GarbageScheduleAdapter;
import de.zalvelin.admin.j5vosn.modules.services.garbage.district.model.Schedule;
import de.zalvelin.admin.j5vosn.modules.services.garbage.district.tasks.CollectionDatesListener;
import de.zalvelin.admin.j5vosn.modules.services.garbage.district.tasks.CollectionDatesParseTask;
import de.zalvelin.admin.app.handler.JsonFileReader;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;
import de.galdebex.android.lunamas.util.NetworkUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GarbageDistrictDetailFragment extends Fragment implements CollectionDatesListener
{
    ApptitanApplication app;
    private MainActivity mainActivity;

    private LinearLayout rootLayout;
    private ApptitanTextView titleView, descriptionView, reminderButton;
    private RecyclerView scheduleList;

    private String title;
    private List schedules;

    /**
     * Argument keys shared between newInstance and onCreate.
     */
    public static String ARG_DISTRICT_ID = "district_id";
    public static String ARG_TITLE = "frag_title";
    public static String ARG_MODULE_ID = "module_id";
    int districtId;
    String districtName;

    String moduleId;

    /**
     * True only between onResume and onPause. The async callbacks check it before touching views.
     */
    boolean visible;

    /**
     * Dialog row positions to preselect in the multi-choice list. prepareSelection rebuilds them
     * from selectedVariantIds before each dialog.
     */
    private Integer[] selectedIndices;
    /**
     * Variant ids, which are keys of variantTitles, that already have reminders.
     */
    List selectedVariantIds;
    /**
     * Maps variant id to display title, loaded per module from GarbageVariantCache.
     */
    Map<Integer, String> variantTitles;
    private JSONArray reminders;

    static String TAG = "GarbageDistrictDetail";
    /**
     * Cache names are these keys followed by _moduleId_districtId, so each module and district
     * pair has its own entries.
     */
    static String DETAIL_CACHE_KEY = "garbage_district_detail";
    static String REMINDER_CACHE_KEY = "garbage_district_reminder";

    public static GarbageDistrictDetailFragment newInstance(String title, int districtId, String moduleId)
    {
        GarbageDistrictDetailFragment f = new GarbageDistrictDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putInt(ARG_DISTRICT_ID, districtId);
        args.putString(ARG_MODULE_ID, moduleId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            title = getArguments().getString(ARG_TITLE);
            districtId = getArguments().getInt(ARG_DISTRICT_ID);
            moduleId = getArguments().getString(ARG_MODULE_ID);
        }
        // The instance is retained across configuration changes, so fields such as schedules and
        // the selections survive activity recreation.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState)
    {
        rootLayout = (LinearLayout) inflater.inflate(
                R.layout.fragment_garbage_district_detail, container, false);
        app = ApptitanApplication.getInstance();
        mainActivity = app.getMainActivity();

        // Hidden again in showDetails or onPause.
        LoadingIndicator.show(app.getMainActivity());

        setUpViews();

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
        visible = false;
        LoadingIndicator.hide();
    }

    private void setUpViews()
    {
        titleView = (ApptitanTextView) rootLayout
                .findViewById(R.id.fragment_garbage_district_detail_title_textview);
        descriptionView = (ApptitanTextView) rootLayout
                .findViewById(R.id.fragment_garbage_district_detail_description_textview);
        reminderButton = (ApptitanTextView) rootLayout
                .findViewById(R.id.fragment_garbage_district_detail_reminder_button);
        scheduleList = (RecyclerView) rootLayout
                .findViewById(R.id.fragment_garbage_district_detail_list);
        LinearLayoutManager layoutManager;

        layoutManager = new LinearLayoutManager(getActivity());
        scheduleList.setLayoutManager(layoutManager);
        scheduleList.setHasFixedSize(true);

        JsonFileReader reader = new JsonFileReader();
        // The cached copies let the screen fill in before the network answers. Either read may
        // return null when nothing was stored.
        JSONObject json = reader.readObject(DETAIL_CACHE_KEY + "_" + moduleId + "_" + districtId);
        reminders = reader.readArray(REMINDER_CACHE_KEY + "_" + moduleId + "_" + districtId);
        GarbageVariantCache cache = new GarbageVariantCache();
        // Must be loaded before selectVariants runs, because selectVariants iterates this map.
        variantTitles = cache.loadVariants(moduleId);

        if (reminders != null)
        {
            selectVariants(reminders);
        }

        if (json != null)
        {
            try
            {
                JSONObject object = json.getJSONObject("district");
                districtName = object.getString("title");
                // districtName is read before parsing because the parse task receives it as an
                // argument.
                parseSchedule(json.getJSONArray("collectionDates"));
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        // Runs whether or not cached data was found.
        requestDetails();
    }

    final void showDetails()
    {
        // The button gets its listener only here, so it does nothing until details have been shown
        // once; by then variantTitles has been loaded.
        reminderButton.setOnClickListener(new OnReminderClickListener(this));

        if (schedules == null)
        {
            schedules = new ArrayList();
        }
        if (schedules.size() == 0)
        {
            // GarbageScheduleAdapter draws a recurring schedule with the empty view, so an empty
            // result still shows one explanatory row.
            Schedule event = new Schedule();
            event.setRecurring(true);
            event.setDate(getString(R.string.apptitan_empty_list_title));
            schedules.add(event);
        }
        // Each call creates a new adapter, which replaces any earlier list.
        GarbageScheduleAdapter adapter = new GarbageScheduleAdapter(schedules);
        scheduleList.setAdapter(adapter);
        titleView.setString(app.getResources().getString(
                R.string.service_garbage_district) + " " + districtName);
        LoadingIndicator.hide();
    }

    void parseSchedule(JSONArray json)
    {
        // Cleared at once. Until the task calls back, a showDetails call would find an empty list
        // and show the placeholder.
        schedules = new ArrayList();
        CollectionDatesParseTask task = new CollectionDatesParseTask(json, districtId, districtName, moduleId);
        // The task reports back through onCollectionDatesLoaded.
        task.listener = this;
        task.execute("");
    }

    void selectVariants(JSONArray reminders)
    {
        if (reminders != null)
        {
            selectedVariantIds = new ArrayList();
            for (int a = 0; a < reminders.length(); a++)
            {
                try
                {
                    // Matches by title, not by id. Every variant whose title equals the reminder's
                    // title is selected, so two variants with the same title are both selected. A
                    // malformed reminder entry is skipped by the catch and the loop goes on.
                    // Example: titles {3: Paper, 7: Glass} and one reminder for Glass give
                    // selectedVariantIds [7].
                    String variantTitle = reminders.getJSONObject(a).getJSONObject("variant").getString("title");
                    Iterator it = variantTitles.entrySet().iterator();
                    while (it.hasNext())
                    {
                        Map.Entry pairs = (Map.Entry) it.next();
                        if (((String) pairs.getValue()).equals(variantTitle))
                        {
                            selectedVariantIds.add(pairs.getKey());
                        }
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    private void requestDetails()
    {
        // Offline, the screen renders at once with whatever schedule is held, which may be the
        // placeholder.
        if (!NetworkUtil.isNetworkAvailable(app))
        {
            Toast.makeText(app.getMainActivity(),
                    app.getMainActivity().getResources().
                            getString(R.string.network_unavailable_short), Toast.LENGTH_SHORT).show();
            showDetails();
        } else
        {
            DistrictScheduleHandler request = new DistrictScheduleHandler(this, app, districtId, moduleId);
            app.getAppContext().getDispatcher().add(request);
        }
    }


    /**
     * Queues an add request for the given variant ids. ReminderAddHandler handles the response,
     * not this fragment.
     */
    void addReminders(List variantIds)
    {
        ReminderAddHandler request = new ReminderAddHandler(this, app, districtId, variantIds, moduleId);
        app.getAppContext().getDispatcher().add(request);
    }


    void removeReminders(List variantIds)
    {
        ReminderRemoveHandler request = new ReminderRemoveHandler(this, app, districtId, variantIds, moduleId);
        app.getAppContext().getDispatcher().add(request);
    }

    @Override
    public void onCollectionDatesLoaded(List result)
    {
        // Results that arrive while paused are discarded, and the list keeps its previous content.
        if (!app.getMainActivity().isPaused() && visible)
        {
            this.schedules = result;
            showDetails();
        }
    }

    final void showVariantDialog()
    {
        if (variantTitles.size() == 0)
        {
            Toast.makeText(app.getMainActivity(),
                    "Aktuell sind keine Müllarten verfügbar. Versuchen Sie es später erneut.",
                    Toast.LENGTH_SHORT).show();
        }
        else
        {
            prepareSelection();
            // Titles are copied in the map's iteration order. prepareSelection walks the same
            // order, which keeps row positions and preselected indices aligned.
            String[] items = new String[variantTitles.size()];
            int a = 0;
            Iterator it = variantTitles.entrySet().iterator();
            while (it.hasNext())
            {
                Map.Entry pairs = (Map.Entry) it.next();
                items[a] = (String) pairs.getValue();
                a++;
            }

            new MaterialDialog.Builder(app.getMainActivity())
                    .title(R.string.service_garbage_reminder_title)
                    .content(R.string.service_garbage_district_detail_dialog_description)
                    .cancelable(true)
                    .dismissListener(new ReminderDialogDismissListener(this))
                    .items(items)
                    .itemsCallbackMultiChoice(selectedIndices,
                            new DistrictSelectionCallback(this)).build().show();
        }
    }


    final void prepareSelection()
    {
        if (selectedVariantIds == null)
        {
            selectedVariantIds = new ArrayList();
        }
        // Each selected id becomes the position of its key in the map's iteration order. Example:
        // order {3: Paper, 7: Glass} with selected [7] gives [1]. An id that is not in the map
        // leaves its slot null.
        selectedIndices = new Integer[selectedVariantIds.size()];
        for (int a = 0; a < selectedVariantIds.size(); a++)
        {
            int b = 0;
            Iterator it = variantTitles.entrySet().iterator();
            while (it.hasNext())
            {
                Map.Entry pairs = (Map.Entry) it.next();
                Integer key = (Integer) pairs.getKey();
                if (key.equals(selectedVariantIds.get(a)))
                {
                    selectedIndices[a] = b;
                }
                b++;
            }
        }
    }

}

/*
 * Lists a module's events in one of two modes. In calendar mode it shows the events dated in one
 * selected month; in list mode it shows upcoming events, with a header row added whenever the
 * month changes. The mode is chosen in onCreateView from meta.template in the item JSON, stored in
 * layoutId, and later steps branch on it. Data comes first from a cache read by JsonFileReader
 * under the module uuid, then from a JsonFetchTask started on every onResume or pull-to-refresh,
 * which answers through the DataCallback methods. processEvents turns the array into Appointments
 * and updateAdapter installs a fresh adapter; the helper classes in this package reach the
 * package-private fields to change month, refresh and scroll.
 */
package de.zalvelin.admin.j5vosn.event.fragment;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.LayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.j5vosn.modules.event.adapter.EventListAdapter;
import de.zalvelin.admin.j5vosn.appointment.Appointment;
import de.zalvelin.admin.app.handler.JsonFileReader;
import de.zalvelin.admin.j5vosn.uielements.ApptitanButton;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;
import de.zalvelin.admin.j5vosn.uielements.ListDividerDecoration;
import de.zalvelin.admin.j5vosn.utils.DataCallback;
import de.zalvelin.admin.j5vosn.utils.JsonFetchTask;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventModuleFragment extends Fragment implements DataCallback
{
	private ApptitanApplication app;
	/**
	 * Serves as the mode flag: it is compared against the calendar and list layout ids throughout
	 * the class.
	 */
	private int layoutId;
	private SimpleDateFormat dateFormat;
	private JSONObject itemJson;
	ApptitanTextView monthTitleView;
	/**
	 * Month is 0-based as in Calendar.MONTH (0 is January, 11 is December); the month listeners
	 * also write both values into the arguments so onCreateView restores the selected month.
	 */
	int currentYear;
	int currentMonth;
	/**
	 * Set to this in onCreateView; the month listeners go through it to reach the fragment
	 * arguments.
	 */
	EventModuleFragment fragment;
	LayoutManager layoutManager;
	RecyclerView recyclerView;
	private Handler scrollHandler;
	private String lastListTitle;
	private String uuid, parameter;
	/**
	 * Becomes true once a fetch has answered, which lets loadCachedEvents show the empty
	 * placeholder when neither the network nor the cache gave events.
	 */
	private boolean dataLoaded;
	boolean hasHeaderImage;

	private String fragmentTitle;
	/**
	 * displayedItems is what the adapter shows; allItems holds every parsed event in calendar
	 * mode, so month changes can refilter without refetching.
	 */
	private List displayedItems;
	private List allItems;
	private SwipeRefreshLayout refreshLayout;


	public static EventModuleFragment newInstance(String fragmentTitle, JSONObject itemJson)
	{
		EventModuleFragment fragment = new EventModuleFragment();
		Bundle args = new Bundle();
		args.putString("fragTitle", fragmentTitle);
		args.putString("itemJsonObject", itemJson.toString());
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (getArguments() != null)
		{
			String jsonAsString = getArguments().getString("itemJsonObject");
			try
			{
				this.itemJson = new JSONObject(jsonAsString);
				uuid = itemJson.optString("uuid");
				parameter = itemJson.optString("parameter");
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}

			fragmentTitle = getArguments().getString("fragTitle");
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Waits 100 ms after a configuration change, then scrolls to the end of the list via
		// ScrollHandler.
		scrollHandler.sendEmptyMessageDelayed(1, 100);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Without meta or a template, or with template "default", the calendar layout is used; any
		// other template value selects the list layout.
		JSONObject meta = itemJson.optJSONObject("meta");
		fragment = this;
		// getInt returns 0 for a missing key, so on first show both values are 0, which
		// formatMonthTitle(true) treats as "start at today's month".
		currentMonth = getArguments().getInt("current_month");
		currentYear = getArguments().getInt("current_year");
		this.app = ApptitanApplication.getInstance();
		scrollHandler = new ScrollHandler(this);
		layoutId = R.layout.fragment_module_event_calendar;
		if (meta != null && meta.opt("template") != null)
		{
			if (meta.optString("template").equals("default"))
			{
				layoutId = R.layout.fragment_module_event_calendar;
			}
			else
			{
				layoutId = R.layout.fragment_module_event_list;
			}
		}

		LinearLayout rootView = (LinearLayout) inflater.inflate(layoutId, container, false);
		if (layoutId == R.layout.fragment_module_event_calendar)
		{
			String eventCurrentMonth = formatMonthTitle(true);

			monthTitleView = rootView.findViewById(R.id.event_calendar_current_month);
			monthTitleView.setBackgroundColor(app.getStyleHandler().getHighlightColor());
			monthTitleView.setTextColor(Color.WHITE);
			monthTitleView.setString(eventCurrentMonth);

			ApptitanButton previousMonth = rootView.findViewById(R.id.event_calendar_previous);
			previousMonth.setTitleText("<<");
			previousMonth.setOnClickListener(new PreviousMonthListener(this));

			ApptitanButton nextMonth = rootView.findViewById(R.id.event_calendar_next);
			nextMonth.setTitleText(">>");
			nextMonth.setOnClickListener(new NextMonthListener(this));

			dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		}

		// recycler
		recyclerView = rootView.findViewById(R.id.event_module_list_view);

		layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setHasFixedSize(true);
		ListDividerDecoration listDivider = new ListDividerDecoration(getActivity());
		recyclerView.addItemDecoration(listDivider);

		// Any header_image object sets hasHeaderImage, because optString returns an empty string,
		// never null, for a missing src; ScrollToHeaderRunnable then scrolls to position 1.
		String headerUrl = null;
		if (meta != null && meta.optJSONObject("header_image") != null)
		{
			headerUrl = meta.optJSONObject("header_image").optString("src");
			hasHeaderImage = headerUrl != null;
		}
		else
		{
			hasHeaderImage = false;
		}


		refreshLayout = rootView.findViewById(R.id.ptr_layout);
		refreshLayout.setOnRefreshListener(new RefreshListener(this));

		// The indicator is hidden in updateAdapter. If the cache is empty and no fetch has
		// answered yet, loadCachedEvents does nothing and the indicator stays until
		// onArrayReceived.
		LoadingIndicator.show(app.getMainActivity());

		loadCachedEvents();

		return rootView;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		((MainActivity) getActivity()).getSupportActionBar().setTitle(fragmentTitle);
		// A normal fetch (forceReload false) on every resume; only pull-to-refresh forces a
		// reload.
		fetchEvents(false);
	}


	private void processEvents(JSONArray eventsJsonArray)
	{
		// The lists and lastListTitle are reset, so header detection starts fresh on each call,
		// whether the data came from the cache or from a fetch.
		displayedItems = new ArrayList();
		allItems = new ArrayList();
		lastListTitle = "";

		if (eventsJsonArray != null)
		{
			JSONObject json;
			Appointment item;
			Date startDate, endDate;
			Date currentDate = Calendar.getInstance().getTime();

			for (int i = 0; i < eventsJsonArray.length(); i++)
			{
				json = eventsJsonArray.optJSONObject(i);
				if (json != null)
				{
					item = new Appointment(getActivity(), json, false, false);
					startDate = item.getStartDate();
					endDate = item.getEndDate();

					// Calendar mode keeps every event and filters by month later. List mode keeps
					// events starting now or later, or still running: one that started yesterday
					// and ends tomorrow stays, one that ended an hour ago is dropped.
					if (layoutId == R.layout.fragment_module_event_calendar)
					{
						allItems.add(item);
					}
					else if ((startDate != null && (startDate.after(currentDate) || startDate.equals(currentDate)))
							|| (endDate != null && endDate.after(currentDate)))
					{
						addListHeader(item);
						displayedItems.add(item);
					}
				}
			}

			if (layoutId == R.layout.fragment_module_event_calendar)
			{
				rebuildMonthItems();
			}
		}

		updateAdapter();
	}

	/**
	 * When the cache has no array, the empty placeholder appears only if a fetch already answered;
	 * before that nothing is drawn.
	 */
	private void loadCachedEvents()
	{
		// try the locally stored events first
		JSONArray events = new JsonFileReader().readArray(uuid);
		if (events != null)
		{
			processEvents(events);
		}
		else if (dataLoaded)
		{
			processEvents(null);
		}
	}

	/**
	 * The refresh spinner is switched on here, and the result comes back through the callback
	 * field to onArrayReceived; the module parameter is the task's only argument.
	 */
	void fetchEvents(boolean forceReload)
	{
		if (refreshLayout != null)
		{
			refreshLayout.setRefreshing(true);
		}
		JsonFetchTask jsonFetchTask = new JsonFetchTask(app, uuid, forceReload);
		jsonFetchTask.callback = this;
		jsonFetchTask.execute(parameter);
	}

	private void updateAdapter()
	{
		// The placeholder is built with null JSON and the last flag true, so the list always has
		// one row to render the empty state.
		if (displayedItems.size() == 0)
		{
			// add an "empty" placeholder item
			displayedItems.add(new Appointment(getActivity(), null, false, true));
		}

		EventListAdapter adapter = new EventListAdapter(app, R.layout.item_module_event_list, displayedItems);
		recyclerView.setAdapter(adapter);

		// Posting runs the scroll after the RecyclerView has taken the new adapter, starting at
		// position 1 instead of 0 when there is a header image.
		recyclerView.post(new ScrollToHeaderRunnable(this));

		if (refreshLayout != null)
		{
			refreshLayout.setRefreshing(false);
		}

		LoadingIndicator.hide();
	}

	final void rebuildMonthItems()
	{
		// Each call builds fresh Appointment copies from the stored JSON and sets the stored dates
		// on them again, keeping allItems untouched.
		displayedItems = new ArrayList<Appointment>();

		for (Appointment item : (List<Appointment>) allItems)
		{
			addEventForMonth(item.getJsonObject(), item.getStartDate(), item.getEndDate());
		}

		updateAdapter();
	}

	/**
	 * Uses the full German month name and four-digit year. With isInit and both fields still 0, it
	 * also sets currentMonth and currentYear from today; otherwise it formats the stored month.
	 */
	String formatMonthTitle(boolean isInit)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("MMMM yyyy", Locale.GERMAN);
		Calendar calendar = Calendar.getInstance();
		Date now = calendar.getTime();
		String format;

		if (!isInit)
		{
			// From the first of the month, so that the 31st does not roll over into the month after.
			calendar.set(Calendar.DAY_OF_MONTH, 1);
			calendar.set(Calendar.MONTH, currentMonth);
			calendar.set(Calendar.YEAR, currentYear);
			format = sdf.format(calendar.getTime());
		}
		else
		{
			if (currentMonth == 0 && currentYear == 0)
			{
				currentMonth = calendar.get(Calendar.MONTH);
				currentYear = calendar.get(Calendar.YEAR);
				format = sdf.format(now);
			}
			else
			{
				format = formatMonthTitle(false);
			}
		}

		return format;
	}

	private void addEventForMonth(JSONObject json, Date startDate, Date endDate)
	{
		if (json != null)
		{
			Calendar calendar = Calendar.getInstance();
			// The sentinel marks "no date", so an event with neither a start nor an end date never
			// matches a month.
			int month = -99999999;
			int year = -99999999;
			if (startDate != null)
			{
				calendar.setTime(startDate);
				month = calendar.get(Calendar.MONTH);
				year = calendar.get(Calendar.YEAR);
			}
			else if (endDate != null)
			{
				Log.d("EventModuleFragment", "END DATE MUSS GENUTZT WERDEN!!!");

				calendar.setTime(endDate);
				month = calendar.get(Calendar.MONTH);
				year = calendar.get(Calendar.YEAR);
			}

			// Only the month and year of that one date are compared, so an event is listed only in
			// the month of its start date, or of its end date when it has no start.
			if (month != -99999999 && year != -99999999 && currentMonth == month && currentYear == year)
			{
				Appointment item = new Appointment(getActivity(), json, false, false);
				item.setStartDate(startDate);
				item.setEndDate(endDate);
				displayedItems.add(item);
			}
		}
	}

	private void addListHeader(Appointment item)
	{
		// A header item is added whenever the month changes between consecutive events, so events
		// must arrive sorted by date for one header per month. An event without a start month gets
		// a header without a title.
		if (!TextUtils.equals(item.getMonthYear(), lastListTitle) && layoutId == R.layout.fragment_module_event_list)
		{
			JSONObject titleJson = new JSONObject();
			try
			{
				titleJson.put("title", item.getMonthYear());
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			// The third flag true marks this Appointment as a month header carrying only a title.
			Appointment headerItem = new Appointment(getActivity(), titleJson, true, false);
			displayedItems.add(headerItem);
			lastListTitle = item.getMonthYear();
		}
	}

	@Override
	public void onArrayReceived(JSONArray events)
	{
		// Set before branching, so the cache fallback below can show the placeholder when the
		// cache is empty too.
		dataLoaded = true;
		if (events != null)
		{
			processEvents(events);
		}
		else
		{
			// fall back to the locally stored events:
			if (refreshLayout != null)
			{
				// Stopped here because loadCachedEvents does not reach updateAdapter when the
				// cache is empty and nothing is drawn.
				refreshLayout.setRefreshing(false);
			}
			loadCachedEvents();
		}
	}

	@Override
	public void onObjectReceived(JSONObject eventJson)
	{
		// unused method
	}
}

/*
 * Shows the details of one event in a scrolling layout. newInstance packs the event as JSON text,
 * plus its start and end dates, into the fragment arguments. onCreate rebuilds an Appointment from
 * them. onCreateView inflates the layout, looks up the views and fills them in bindData. The
 * eventItem and app fields are package-visible so that LinkClickListener can read them when the
 * link button is tapped, and onResume puts the title given to newInstance into the action bar.
 */
package de.zalvelin.admin.j5vosn.event.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.app.enums.ImageScaleMode;
import de.zalvelin.admin.j5vosn.appointment.Appointment;
import de.zalvelin.admin.j5vosn.uielements.ApptitanButtonFlat;
import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class EventDetailFragment extends Fragment
{
	private ApptitanImageView imageView;
	private ImageLoader imageLoader;
	private ApptitanTextView startDateView, endDateView, titleView, descriptionView, locationView;
	Appointment eventItem;
	ApptitanApplication app;
	private String fragmentTitle;
	private ApptitanButtonFlat linkButton;

	/**
	 * The dates travel as separate Serializable values and are set back onto the rebuilt
	 * Appointment in onCreate, so the detail carries the caller's Date objects rather than only
	 * what the Appointment constructor reads from the JSON.
	 */
	public static EventDetailFragment newInstance(String fragTitle, Appointment listItem)
	{
		EventDetailFragment fragment = new EventDetailFragment();

		Bundle args = new Bundle();
		args.putString("fragTitle", fragTitle);
		args.putString("eventlistitem", listItem.getJsonObject().toString());
		args.putSerializable("eventlistitemstartdate", listItem.getStartDate());
		args.putSerializable("eventlistitemenddate", listItem.getEndDate());
		fragment.setArguments(args);

		return fragment;
	}


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (getArguments() != null)
		{
			String eventSerialized = getArguments().getString("eventlistitem");
			try
			{
				// Both flags are false, as for the regular event rows built in
				// EventModuleFragment, unlike its month header (true, false) and empty placeholder
				// (false, true).
				this.eventItem = new Appointment(getActivity(), new JSONObject(eventSerialized), false, false);
				eventItem.setEndDate((Date) getArguments().getSerializable("eventlistitemenddate"));
				eventItem.setStartDate((Date) getArguments().getSerializable("eventlistitemstartdate"));
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			fragmentTitle = getArguments().getString("fragTitle");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflate the layout for this fragment
		ScrollView view = (ScrollView) inflater.inflate(R.layout.fragment_module_event_detail, container, false);

		// app and imageLoader must be set, and findViews must have run, before bindData, because
		// bindData uses both fields and writes into the looked-up views.
		app = ApptitanApplication.getInstance();
		imageLoader = ImageLoader.getInstance();
		findViews(view);
		bindData();

		return view;
	}

	private void findViews(ScrollView container)
	{
		imageView = container.findViewById(R.id.event_detail_image_view);
		descriptionView = container.findViewById(R.id.event_detail_description);
		titleView = (ApptitanTextView) container.findViewById(R.id.event_detail_title);
		startDateView = (ApptitanTextView) container.findViewById(R.id.event_detail_date_start);
		endDateView = (ApptitanTextView) container.findViewById(R.id.event_detail_date_end);
		locationView = (ApptitanTextView) container.findViewById(R.id.event_detail_location);
		linkButton = container.findViewById(R.id.event_detail_link_button);
	}

	private void bindData()
	{
		// The image is loaded only when the event has a non-empty file string id; otherwise GONE
		// removes the image view from the layout so it takes no space.
		String filestringId = eventItem.getFileStringId();
		if (app.isNotEmpty(filestringId))
		{
			imageView.setVisibility(View.VISIBLE);
			imageView.loadImage(imageLoader, filestringId, ImageScaleMode.SCALE_TO_WIDTH);
		}
		else
		{
			imageView.setVisibility(View.GONE);
		}

		String dateFromString = app.getResources().getString(R.string.event_detail_date_from);
		String dateToString = app.getResources().getString(R.string.event_detail_date_to);
		// With both dates present, each row is the localized from/to label, a space, then the
		// Appointment's own start or end text. For full-day events that text is replaced by
		// app.formatDate with true.
		if (eventItem.getStartDate() != null && eventItem.getEndDate() != null)
		{
			String start, end;
			start = eventItem.getStartText();
			end = eventItem.getEndText();
			if (eventItem.isFullTime())
			{
				start = app.formatDate(eventItem.getStartDate(), true);
				end = app.formatDate(eventItem.getEndDate(), true);
			}
			startDateView.setText(dateFromString + " " + start);
			endDateView.setText(dateToString + " " + end);
			endDateView.setVisibility(View.VISIBLE);
		}
		else
		{
			// Without both dates the start row has no label, and the end row is shown only for
			// full-day events, holding the localized full-day text instead of an end date.
			String start = eventItem.getStartText();
			if (eventItem.isFullTime())
			{
				start = app.formatDate(eventItem.getStartDate(), true);
				endDateView.setText(getString(R.string.event_detail_full_day));
				endDateView.setVisibility(View.VISIBLE);
			}
			startDateView.setText(start);
		}


		// The title is tinted with the style handler's highlight color; with no title, the title
		// view keeps its layout defaults.
		if (eventItem.getTitle() != null)
		{
			int accentColorARGB = app.getStyleHandler().getHighlightColor();
			titleView.setTextColor(accentColorARGB);
			String titleText = eventItem.getTitle();
			titleView.setText(titleText);
		}

		String descText = eventItem.getDescription();
		if (descText != null)
		{
			descriptionView.setText(descText);
			descriptionView.setVisibility(View.VISIBLE);
		}
		else
		{
			descriptionView.setVisibility(View.GONE);
		}

		// The address is built one line per part, each ending in CRLF, and trim drops the final
		// break. For example, location "Hall A", zip "12345" and city "Town" give "Hall A\r\n12345
		// Town".
		String location = "";
		if (eventItem.getLocation() != null)
		{
			location += eventItem.getLocation() + "\r\n";
		}
		if (eventItem.getStreet() != null)
		{
			location += eventItem.getStreet() + "\r\n";
		}
		if (eventItem.getZipCode() != null || eventItem.getCity() != null)
		{
			location += eventItem.getZipCode() + " ";
			location += eventItem.getCity();
			location += "\r\n";
		}
		if (eventItem.getCountry() != null)
		{
			location += eventItem.getCountry() + "\r\n";
		}
		// The location view is only ever made visible here; when nothing was collected, it keeps
		// the visibility set in the layout.
		if (app.isNotEmpty(location))
		{
			locationView.setText(location.trim());
			locationView.setVisibility(View.VISIBLE);
		}

		// The button shows the raw link text, and LinkClickListener opens it on tap.
		if (eventItem.getLink() != null)
		{
			linkButton.setVisibility(View.VISIBLE);
			linkButton.setText(eventItem.getLink());
			linkButton.setOnClickListener(new LinkClickListener(this));
		}
	}

	/**
	 * This runs each time the fragment resumes, so the action bar shows this fragment's title
	 * again on return; the cast requires the host activity to be MainActivity.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		((MainActivity) getActivity()).getSupportActionBar().setTitle(fragmentTitle);
	}
}

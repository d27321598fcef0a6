/*
 * Shows the full record of one point of interest as a scrolling page of cards. newInstance stores
 * the item as a JSON string in the arguments, onCreate rebuilds a PoiItem from it, and
 * onCreateView binds every view and then fills them from that item, hiding cards and buttons whose
 * data is missing. Taps on the navigation button, contact rows and web links all arrive at the
 * single onClick, which either opens a confirmation dialog served by NavigateClickListener and
 * CancelClickListener or hands the value to LinkOpener. Those listeners read the package-visible
 * poi field directly, so it has to be set before any dialog button is pressed.
 */
package de.zalvelin.admin.j5vosn.poi;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.melnykov.fab.FloatingActionButton;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.app.enums.ImageScaleMode;
import de.zalvelin.admin.j5vosn.model.poi.PoiItem;
import de.zalvelin.admin.j5vosn.uielements.ApptitanButtonFlat;
import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;
import de.zalvelin.admin.j5vosn.utils.LinkOpener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail screen for one point of interest. The item travels as JSON in the arguments and is
 * rebuilt in onCreate(), so every view is filled from that copy.
 */
public class PoiDetailFragment extends Fragment implements View.OnClickListener {

    //Parameters
    private String fragTitle;
    /**
     * Package-visible so the dialog listeners can read coordinates and title; assigned only in
     * onCreate from the arguments.
     */
    PoiItem poi;

    private ApptitanApplication application;
    private MainActivity mainActivity;
    private LinkOpener contactActions;
    private ImageLoader imageLoader;

    //Views
    private CardView generalCard;
    private CardView addressCard;
    private CardView contactCard;
    private CardView weblinksCard;
    private ApptitanImageView headerImage;
    private ApptitanTextView companyTitle;
    private WebView descriptionWebView;
    private ApptitanImageView mapImage;
    private ApptitanTextView addressText;
    private FloatingActionButton navigationButton;
    private LinearLayout telephoneContainer;
    private ApptitanTextView telephoneText;
    private LinearLayout mobileContainer;
    private ApptitanTextView mobileText;
    private LinearLayout telefaxContainer;
    private ApptitanTextView telefaxText;
    private LinearLayout mailContainer;
    private ApptitanTextView mailText;
    private LinearLayout websiteContainer;
    private ApptitanTextView websiteText;
    private LinearLayout weblinksLink1Container;
    private LinearLayout weblinksLink2Container;
    private LinearLayout weblinkLink3Container;
    private ApptitanButtonFlat weblinkLink1Button;
    private ApptitanButtonFlat weblinkLink2Button;
    private ApptitanButtonFlat weblinkLink3Button;

    /**
     * Only the title and the item's JSON text go into the Bundle, so the fragment can be rebuilt
     * from its arguments alone; the JSON is taken at this call, and later changes to the passed
     * item are not seen.
     */
    public static PoiDetailFragment newInstance(final String fragTitle, final PoiItem item) {
        PoiDetailFragment fragment = new PoiDetailFragment();
        Bundle args = new Bundle();
        args.putString("fragTitle", fragTitle);
        args.putString("poiListItem", item.getJson().toString());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            final String poiListItemJsonString = getArguments().getString("poiListItem");
            try {
                final JSONObject poiListItemJsonObject = new JSONObject(poiListItemJsonString);
                // If the JSON cannot be parsed the exception is only printed and poi stays unset.
                poi = new PoiItem(poiListItemJsonObject, -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            fragTitle = getArguments().getString("fragTitle");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The layout root is cast to ScrollView, so the layout's top element must be one;
        // bindViews takes that type.
        final ScrollView rootView = (ScrollView) inflater.inflate(R.layout.fragment_module_poi_detail, container, false);
        // These fields are set before bindViews and populateViews run, because populateViews needs
        // application and imageLoader, and onClick later uses mainActivity and contactActions.
        application = ApptitanApplication.getInstance();
        mainActivity = (MainActivity) getActivity();
        contactActions = new LinkOpener();
        imageLoader = ImageLoader.getInstance();

        bindViews(rootView);
        populateViews();

        return rootView;
    }

    /**
     * Looks up each view once by id and keeps it in a field; populateViews and onClick rely on
     * these, so a layout id that is renamed must be changed here as well or the field ends up
     * null.
     */
    private void bindViews(final ScrollView rootView) {
        generalCard = rootView.findViewById(R.id.poi_card_general);
        addressCard = rootView.findViewById(R.id.poi_card_address);
        contactCard = rootView.findViewById(R.id.poi_card_contact);
        weblinksCard = rootView.findViewById(R.id.poi_card_weblinks);
        headerImage = rootView.findViewById(R.id.poi_detail_header_image);
        companyTitle = rootView.findViewById(R.id.poi_detail_company_title);
        descriptionWebView = rootView.findViewById(R.id.poi_detail_company_description_webview);
        mapImage = rootView.findViewById(R.id.poi_map_image);
        addressText = rootView.findViewById(R.id.poi_detail_address);
        navigationButton = rootView.findViewById(R.id.poi_detail_navigation_button);
        telephoneContainer = rootView.findViewById(R.id.poi_detail_telefone_container);
        telephoneText = rootView.findViewById(R.id.poi_detail_telephone);
        mobileContainer = rootView.findViewById(R.id.poi_detail_mobile_container);
        mobileText = rootView.findViewById(R.id.poi_detail_mobile);
        telefaxContainer = rootView.findViewById(R.id.poi_detail_telefax_container);
        telefaxText = rootView.findViewById(R.id.poi_detail_telefax);
        mailContainer = rootView.findViewById(R.id.poi_detail_mail_container);
        mailText = rootView.findViewById(R.id.poi_detail_mail);
        websiteContainer = rootView.findViewById(R.id.poi_detail_website_container);
        websiteText = rootView.findViewById(R.id.poi_detail_website);
        weblinksLink1Container = rootView.findViewById(R.id.poi_detail_weblinks_link1_container);
        weblinksLink2Container = rootView.findViewById(R.id.poi_detail_weblinks_link2_container);
        weblinkLink3Container = rootView.findViewById(R.id.poi_detail_weblinks_link3_container);
        weblinkLink1Button = rootView.findViewById(R.id.poi_detail_weblinks_link1);
        weblinkLink2Button = rootView.findViewById(R.id.poi_detail_weblinks_link2);
        weblinkLink3Button = rootView.findViewById(R.id.poi_detail_weblinks_link3);
    }

    /**
     * Fills the sections from poi in page order. Rows are made visible only when their value is
     * non-null, whole cards are set to GONE when none of their rows had data, and the navigation
     * button is hidden at the end when coordinates are missing.
     */
    private void populateViews() {
        //Header Image
        final int themeColor = ApptitanApplication.getInstance().getStyleHandler().getHighlightColor();
        final String headerImageSrc = poi.getFileSrc();
        // The header image is loaded only when isValidString accepts the source; otherwise the
        // view keeps its layout state.
        if (application.isValidString(headerImageSrc)) {
            headerImage.loadImage(imageLoader, headerImageSrc, ImageScaleMode.SCALE_TO_WIDTH);
        }

        //Company Title
        companyTitle.setText(poi.getTitle());

        //Description as html
        final String description = poi.getDescription();
        // The literal text "null" is treated like an empty description, so it never appears as a
        // word on the page.
        if (description != null && !description.equals("") && !description.equals("null")) {
            // The stored HTML fragment is wrapped in a minimal document before the WebView renders
            // it.
            String htmlString = "<html><body>" + description + "</body></html>";
            // Loaded as UTF-8 text, so umlauts, '#' and '%' in the description show as written.
            descriptionWebView.loadDataWithBaseURL(null, htmlString, "text/html", "UTF-8", null);
            // A transparent background lets the card show behind the text instead of the WebView's
            // own fill.
            descriptionWebView.setBackgroundColor(Color.TRANSPARENT);
        }

        //Map Image
        final Double latitude = poi.getLat();
        final Double longitude = poi.getLng();
        // -1 in either coordinate means no location; the map is then skipped, e.g. lat 52.52 with
        // lng -1 loads no image.
        if ((latitude != -1) && (longitude != -1)) {
            // Static map request centred on the point, zoom 15, 512x300 at scale 2, with a red
            // marker on the same spot; for 52.52 and 13.405 it contains center=52.52,13.405 and
            // markers=color:red|52.52,13.405.
            final String mapImageUrl = "http://maps.google.com/maps/api/staticmap?center=" +
                    latitude + "," + longitude + "&zoom=15&size=512x300&scale=2&sensor=false%22&markers=color:red|" +
                    latitude + "," + longitude;
            mapImage.loadImage(imageLoader, mapImageUrl, ImageScaleMode.EXTERNAL);
            mapImage.setOnClickListener(this);
            mapImage.setVisibility(View.VISIBLE);

            //Setup map navigation button
            navigationButton.setColorNormal(themeColor);
            navigationButton.setOnClickListener(this);
        }

        //Address
        String addressString = "";
        final String street = poi.getStreet();
        final String zipCode = poi.getZipCode();
        final String city = poi.getCity();
        final String country = poi.getCountry();
        if (street != null) {
            addressString += street + "\r\n";
        }
        if (zipCode != null && city != null) {
            addressString += zipCode + " " + city + "\r\n";
        } else if (zipCode != null) {
            addressString += zipCode + "\r\n";
        } else if (city != null) {
            addressString += city + "\r\n";
        }
        if (country != null) {
            addressString += country;
        }
        // With all four parts null the text view keeps whatever the layout gave it.
        if (!addressString.equals("")) {
            addressText.setText(addressString.trim());
        }

        //Contacts Section
        boolean hasContacts = false;
        final String contactTelephone = poi.getTelephone();
        final String contactMobile = poi.getMobile();
        final String telefax = poi.getTelefax();
        final String contactMail = poi.getEmail();
        final String contactWebsite = poi.getLink();
        if (contactTelephone != null) {
            hasContacts = true;
            telephoneText.setText(contactTelephone);
            telephoneText.setOnClickListener(this);
            telephoneText.setTextColor(themeColor);
            telephoneContainer.setVisibility(View.VISIBLE);
        }
        if (contactMobile != null) {
            hasContacts = true;
            mobileText.setText(contactMobile);
            mobileText.setOnClickListener(this);
            mobileText.setTextColor(themeColor);
            mobileContainer.setVisibility(View.VISIBLE);
        }
        // The fax row shows text only: it gets no click listener and no theme color, and onClick
        // has no case for it.
        if (telefax != null) {
            hasContacts = true;
            telefaxText.setText(telefax);
            telefaxContainer.setVisibility(View.VISIBLE);
        }
        if (contactMail != null) {
            hasContacts = true;
            mailText.setText(contactMail);
            mailText.setOnClickListener(this);
            mailText.setTextColor(themeColor);
            mailContainer.setVisibility(View.VISIBLE);
        }
        if (contactWebsite != null) {
            hasContacts = true;
            websiteText.setText(contactWebsite);
            websiteText.setOnClickListener(this);
            websiteText.setTextColor(themeColor);
            websiteContainer.setVisibility(View.VISIBLE);
        }
        //Remove from layout if there are no contacts
        if (!hasContacts) {
            contactCard.setVisibility(View.GONE);
        }

        //Weblinks
        boolean hasWeblinks = false;
        final String link1Description = poi.getLinkFirstDescription();
        final String link2Description = poi.getLinkSecondDescription();
        final String link3Description = poi.getLinkThirdDescription();

        // Link 1 shows whenever its description is non-null, while links 2 and 3 also need it to
        // be neither "" nor "null". In each case the description is the URL opened on click and
        // the title is the label, falling back to the description when there is no title.
        if (link1Description != null) {
            hasWeblinks = true;
            String link1Title = poi.getLinkFirstTitle();
            link1Title = link1Title == null ? link1Description : link1Title;
            weblinkLink1Button.setText(link1Title);
            // The listener sits on the container, not the button, so onClick matches the container
            // ids.
            weblinksLink1Container.setOnClickListener(this);
            weblinksLink1Container.setVisibility(View.VISIBLE);
        }
        if (link2Description != null && !link2Description.equals("") && !link2Description.equals("null")) {
            hasWeblinks = true;
            String link2Title = poi.getLinkSecondTitle();
            link2Title = link2Title == null ? link2Description : link2Title;
            weblinkLink2Button.setText(link2Title);
            weblinksLink2Container.setOnClickListener(this);
            weblinksLink2Container.setVisibility(View.VISIBLE);
        }
        if (link3Description != null && !link3Description.equals("") && !link3Description.equals("null")) {
            hasWeblinks = true;
            String link3Title = poi.getLinkThirdTitle();
            link3Title = link3Title == null ? link3Description : link3Title;
            weblinkLink3Button.setText(link3Title);
            weblinkLink3Container.setOnClickListener(this);
            weblinkLink3Container.setVisibility(View.VISIBLE);
        }
        if (!hasWeblinks) {
            weblinksCard.setVisibility(View.GONE);
        }

        // Checked apart from the map block so the button is hidden whenever a coordinate is -1;
        // otherwise it keeps its layout visibility.
        if (latitude == -1 || longitude == -1) {
            navigationButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each case maps one view id to one action; a view whose id has no case does nothing here.
        switch (v.getId()) {
            // The prompt cannot be dismissed by back press or an outside tap, so one of the two
            // buttons must be chosen; both listeners get this fragment.
            case R.id.poi_detail_navigation_button:         //Map
                //Show alert for opening external navigation
                new AlertDialog.Builder(getActivity())
                        .setMessage(R.string.poimodule_map_intent_alert_message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.poimodule_map_intent_alert_yes, new NavigateClickListener(this))
                        .setNegativeButton(R.string.poimodule_map_intent_alert_no, new CancelClickListener(this))
                        .create().show();
                break;
            case R.id.poi_detail_telephone:                 //Phone call
                // Values are read from poi again at click time, not taken from the text views.
                contactActions.callNumber(mainActivity, poi.getTelephone());
                break;
            case R.id.poi_detail_mobile:                    //Phone call
                contactActions.callNumber(mainActivity, poi.getMobile());
                break;
            case R.id.poi_detail_mail:                      //E-Mail
                contactActions.sendMail(mainActivity, "", poi.getEmail(), null, null);
                break;
            case R.id.poi_detail_website:
                contactActions.openUrl(mainActivity, poi.getLink());
                break;
            // Web link containers open the link's description value, not its displayed title.
            case R.id.poi_detail_weblinks_link1_container:
                contactActions.openUrl(mainActivity, poi.getLinkFirstDescription());
                break;
            case R.id.poi_detail_weblinks_link2_container:
                contactActions.openUrl(mainActivity, poi.getLinkSecondDescription());
                break;
            case R.id.poi_detail_weblinks_link3_container:
                contactActions.openUrl(mainActivity, poi.getLinkThirdDescription());
                break;
        }
    }

    @Override
    public void onResume() {
        // The action bar belongs to the activity, so the title is set on every resume in case
        // another fragment changed it; this assumes the host is a MainActivity.
        super.onResume();
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(fragTitle);
    }
}

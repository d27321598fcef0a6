/*
 * Shows one contact entry, rebuilt in onCreate from the JSON string that newInstance stored in the
 * arguments. onCreateView must run after onCreate: it sets up the shared helpers, then bindViews
 * looks up every view before populateViews fills them and hides the parts that have no data.
 * Clicks on single fields come back to onClick. The icon bar and the save button use separate
 * listener classes that read this fragment's package-private fields. addToContacts reuses the
 * strings that populateViews built, so it depends on populateViews having run first.
 */
package de.zalvelin.admin.j5vosn.contacts.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.app.enums.ImageScaleMode;
import de.zalvelin.admin.j5vosn.modules.contacts.model.ContactEntry;
import de.zalvelin.admin.j5vosn.uielements.ApptitanButtonFlat;
import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;
import de.zalvelin.admin.j5vosn.utils.LinkOpener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link ContactDetailFragment}
 * <p/>
 * creates a detail view of one contact entry showing an image, name and contact
 * data as well as a description. Phone numbers, mail address and website can be clicked,
 * and an icon bar offers call, mail and web actions if such data exists.
 */
public class ContactDetailFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onCreateView, and read together with intentHelper by the listener classes when they
     * start a call, mail or web intent.
     */
    MainActivity activity;

    LinkOpener intentHelper;

    private ApptitanApplication app;

    /**
     * address, fullName and companyInfo are built by populateViews and read again, unchanged, by
     * addToContacts.
     */
    private String address;
    private String fullName;
    private String companyInfo;

    private String title;
    /**
     * Package-private so TelephoneClickListener and PhoneDialogListener can read them; null means
     * the contact has no such number.
     */
    String telephone;
    String mobile;
    private String mail;
    private String website;

    /**
     * Stays null when there are no arguments or when their JSON fails to parse in onCreate.
     */
    ContactEntry contact;
    private ImageLoader imageLoader;

    private ApptitanImageView personImage;

    private ApptitanTextView fullNameView;
    private ApptitanTextView companyInfoView;
    private ApptitanTextView addressView;
    private ApptitanTextView descriptionView;

    private LinearLayout telephoneContainer;
    private ApptitanTextView telephoneView;
    private LinearLayout mobileContainer;
    private ApptitanTextView mobileView;
    private LinearLayout telefaxContainer;
    private ApptitanTextView telefaxView;
    private LinearLayout mailContainer;
    private ApptitanTextView mailView;
    private LinearLayout websiteContainer;
    private ApptitanTextView websiteView;

    private LinearLayout iconBar;
    private LinearLayout dataContainer;
    private LinearLayout callContainer;
    private LinearLayout mailActionContainer;
    private LinearLayout webActionContainer;
    private LinearLayout iconSeparatorContainer;
    private LinearLayout dataSeparatorContainer;

    private ApptitanButtonFlat addToContactsButton;

    /**
     * The entry travels as its JSON text in the arguments bundle, so the fragment can be rebuilt
     * from the arguments alone; onCreate parses it back.
     */
    public static ContactDetailFragment newInstance(String title, ContactEntry itemJson) {
        ContactDetailFragment f = new ContactDetailFragment();
        Bundle fragArgs = new Bundle();

        fragArgs.putString("fragTitle", title);
        fragArgs.putString("contactListItem", itemJson.getJson().toString());
        f.setArguments(fragArgs);

        return f;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        if (getArguments() != null) {
            String contactListItem = getArguments().getString("contactListItem");

            try {
                // A JSONException is only printed, which leaves contact unset.
                this.contact = new ContactEntry(new JSONObject(contactListItem), -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            this.title = getArguments().getString("fragTitle");
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
     * android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstance) {

        // The root is cast to ScrollView because bindViews takes one.
        ScrollView layout = (ScrollView) inflater.inflate(
                R.layout.fragment_module_contact_detail, container, false);

        // These are needed by populateViews and by the click handlers, so they are set before the
        // views are filled.
        app = ApptitanApplication.getInstance();
        activity = (MainActivity) getActivity();
        intentHelper = new LinkOpener();
        imageLoader = ImageLoader.getInstance();

        // bindViews must run before populateViews, or every view field populateViews touches would
        // still be null.
        bindViews(layout);
        populateViews();

        return layout;
    }

    /**
     * Finds and saves views to call reference
     */
    private void bindViews(ScrollView layout) {
        personImage = layout.findViewById(R.id.contact_detail_person_image_view);

        fullNameView = layout.findViewById(R.id.contact_fullname);
        companyInfoView = layout.findViewById(R.id.contact_company_info);
        addressView = layout.findViewById(R.id.contact_address);
        descriptionView = layout.findViewById(R.id.contact_description);

        telephoneContainer = layout.findViewById(R.id.contact_detail_telefone_container);
        telephoneView = layout.findViewById(R.id.contact_detail_telephone);
        mobileContainer = layout.findViewById(R.id.contact_detail_mobile_container);
        mobileView = layout.findViewById(R.id.contact_detail_mobile);
        telefaxContainer = layout.findViewById(R.id.contact_detail_telefax_container);
        telefaxView = layout.findViewById(R.id.contact_detail_telefax);
        mailContainer = layout.findViewById(R.id.contact_detail_mail_container);
        mailView = layout.findViewById(R.id.contact_detail_mail);
        websiteContainer = layout.findViewById(R.id.contact_detail_website_container);
        websiteView = layout.findViewById(R.id.contact_detail_website);

        iconBar = layout.findViewById(R.id.iconbar);
        dataContainer = layout.findViewById(R.id.data_container);
        callContainer = layout.findViewById(R.id.action_call_container);
        mailActionContainer = layout.findViewById(R.id.action_mail_container);
        webActionContainer = layout.findViewById(R.id.action_web_container);
        iconSeparatorContainer = layout.findViewById(R.id.seperator_icon_container);
        dataSeparatorContainer = layout.findViewById(R.id.seperator_data_container);

        addToContactsButton = layout.findViewById(R.id.contacts_add_to_contacts_button);
    }

    /**
     * Reads and populates data on the views
     */
    private void populateViews() {
        // Colour used for the clickable phone, mobile, mail and website texts.
        int highlightColor = app.getStyleHandler().getParsedHighlight();

        // init image
        String personImagePath = contact.getFileSource();
        if (app.isNotEmpty(personImagePath)) {
            personImage.setVisibility(View.VISIBLE);
            personImage.loadImageScaled(imageLoader, personImagePath,
                    ImageScaleMode.THUMBNAIL, 100);
        } else {
            personImage.loadImageScaled(imageLoader, "drawable://" + R.drawable.noimage,
                    ImageScaleMode.EXTERNAL, 50);
        }

        // init full name
        fullName = "";
        // Parts are joined with trailing spaces. For example, salutation "Dr.", first name "Anna"
        // and no last name give "Dr. Anna ". isNotEmpty then decides whether the view is hidden.
        if (contact.getTitle() != null)
            fullName += contact.getTitle() + " ";
        if (contact.getFirstName() != null)
            fullName += contact.getFirstName() + " ";
        if (contact.getLastName() != null)
            fullName += contact.getLastName();
        if (!this.app.isNotEmpty(fullName)) {
            fullNameView.setVisibility(View.GONE);
        } else {
            fullNameView.setString(fullName);
        }

        // init company information
        companyInfo = "";
        // Company and department are joined with CRLF, and the shown text is trimmed; for example,
        // a company "C" with no department gives "C\r\n", which is shown as "C". The untrimmed
        // string stays in companyInfo.
        if (contact.getCompany() != null)
            companyInfo += contact.getCompany() + "\r\n";
        if (contact.getDepartment() != null)
            companyInfo += contact.getDepartment();
        if (!this.app.isNotEmpty(companyInfo)) {
            companyInfoView.setVisibility(View.GONE);
        } else {
            companyInfoView.setText(companyInfo.trim());
        }

        // init address info
        address = "";
        // Zip code and city share one line when both exist. For example, street "Main St 1", zip
        // "10115", city "Berlin" and no country give "Main St 1\r\n10115 Berlin\r\n", which is
        // shown untrimmed.
        if (contact.getStreet() != null)
            address += contact.getStreet() + "\r\n";
        if (contact.getZipCode() != null && contact.getCity() != null) {
            address += contact.getZipCode() + " " + contact.getCity() + "\r\n";
        } else if (contact.getZipCode() != null) {
            address += contact.getZipCode() + "\r\n";
        } else if (contact.getCity() != null) {
            address += contact.getCity() + "\r\n";
        }
        if (contact.getCountry() != null)
            address += contact.getCountry();
        if (!this.app.isNotEmpty(address)) {
            addressView.setVisibility(View.GONE);
        } else {
            addressView.setText(address);
        }

        // init description
        if (contact.getDescription() != null) {
            // The description is trimmed for display only; without one the view is hidden.
            descriptionView.setText(contact.getDescription().trim());
        } else {
            descriptionView.setVisibility(View.GONE);
        }

        // init further details:
        // init data
        telephone = contact.getTelephone();
        mobile = contact.getMobile();
        // The fax is only displayed: it gets no click listener and is used neither by the icon bar
        // nor by addToContacts.
        String fax = contact.getFax();
        mail = contact.getMail();
        website = contact.getUrl();

        // init phone view
        if (telephone != null) {
            // Each clickable value gets this fragment as listener, so onClick dispatches on the
            // view id. Containers are only made visible here; a null value leaves the container
            // with whatever visibility the layout gives it.
            telephoneView.setText(telephone);
            telephoneView.setOnClickListener(this);
            telephoneView.setTextColor(highlightColor);
            telephoneContainer.setVisibility(View.VISIBLE);
        }
        if (mobile != null) {
            mobileView.setText(mobile);
            mobileView.setOnClickListener(this);
            mobileView.setTextColor(highlightColor);
            mobileContainer.setVisibility(View.VISIBLE);
        }
        if (fax != null) {
            telefaxView.setText(fax);
            telefaxContainer.setVisibility(View.VISIBLE);
        }
        if (mail != null) {
            mailView.setText(mail);
            mailView.setOnClickListener(this);
            mailView.setTextColor(highlightColor);
            mailContainer.setVisibility(View.VISIBLE);
        }
        if (website != null) {
            websiteView.setText(website);
            websiteView.setOnClickListener(this);
            websiteView.setTextColor(highlightColor);
            websiteContainer.setVisibility(View.VISIBLE);
        }

        // set colors of separator containers
        int theme_highlight = app.getStyleHandler().getParsedHighlight();
        // Same highlight colour as highlightColor, applied as background of both separators.
        iconSeparatorContainer.setBackgroundColor(theme_highlight);
        dataSeparatorContainer.setBackgroundColor(theme_highlight);

        // add action list:
        if (telephone == null && mobile == null && mail == null && website == null) {
            // The bar is hidden only when there is no call, mail or web target; a fax number alone
            // does not count.
            iconBar.setVisibility(View.GONE);
        } else {
            if (telephone != null || mobile != null) {
                // One call action covers both numbers, and TelephoneClickListener chooses between
                // dialling directly and showPhoneDialog.
                callContainer.setOnClickListener(new TelephoneClickListener(this));
            } else {
                callContainer.setVisibility(View.GONE);
            }
            if (mail != null) {
                mailActionContainer.setOnClickListener(new MailClickListener(this));
            } else {
                mailActionContainer.setVisibility(View.GONE);
            }
            if (website != null) {
                webActionContainer.setOnClickListener(new WebsiteClickListener(this));
            } else {
                webActionContainer.setVisibility(View.GONE);
            }
        }

        // save to contacts button
        addToContactsButton.setOnClickListener(new SaveContactClickListener(this));
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.Fragment#onResume()
     */
    @Override
    public void onResume() {
        // The title from the arguments is set again on every resume, so returning to this fragment
        // restores the action bar title.
        super.onResume();
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(title);

    }

    /**
     * Displays a dialog providing the choice on which number to call
     */
    public void showPhoneDialog() {
        // Entries are added telephone first, then mobile. PhoneDialogListener maps index 0 to
        // telephone and 1 to mobile, which lines up when both numbers exist, the only case in
        // which TelephoneClickListener opens this dialog.
        List<CharSequence> entries = new ArrayList<>();
        if (telephone != null)
            entries.add(getString(R.string.contact_telephone_title) + " " + telephone);
        if (mobile != null)
            entries.add(getString(R.string.contact_mobile_title) + " " + mobile);

        CharSequence[] entryList = entries.toArray(new CharSequence[entries.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(entryList,
                new PhoneDialogListener(this))
                .setNegativeButton(R.string.contact_phone_dialig_abort,
                        new DialogDismissListener(this));

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // The four ids are the views that populateViews gave this fragment as listener. The values
        // are read again from contact, not from the cached fields.
        switch (v.getId()) {
            case R.id.contact_detail_telephone:
                intentHelper.callNumber(activity, contact.getTelephone());
                break;

            case R.id.contact_detail_mobile:
                intentHelper.callNumber(activity, contact.getMobile());
                break;

            case R.id.contact_detail_mail:
                intentHelper.sendMail(activity, "", contact.getMail(), null, null);
                break;

            case R.id.contact_detail_website:
                intentHelper.openUrl(activity, contact.getUrl());
                break;

            default:
                break;
        }
    }

    /**
     * Collects the contact data and sends it to contacts app.
     */
    public void addToContacts() {
        // Empty strings from populateViews and null fields are left out of the map. fullName keeps
        // its trailing space and companyInfo its CRLF here, and the website goes under the "notes"
        // key.
        Map<String, String> contactData = new HashMap<>();

        if (!fullName.equals(""))
            contactData.put("name", fullName);

        if (!companyInfo.equals(""))
            contactData.put("company", companyInfo);

        if (!address.equals(""))
            contactData.put("postal", address);

        if (telephone != null)
            contactData.put("phone", telephone);

        if (mobile != null)
            contactData.put("secondary_phone", mobile);

        if (mail != null)
            contactData.put("email", mail);

        if (website != null)
            contactData.put("notes", website);

        // The collected map is handed to LinkOpener together with the activity.
        intentHelper.addContact(activity, contactData);
    }
}

/*
 * Shows the legal contact page with a device info block. It is backed by a JSON object cached
 * under uuid and refreshed remotely on each resume and on pull-to-refresh. The cache read and a
 * successful fetch both go through bindLegalData. That method looks up the views and calls
 * fillContent, which builds the address text and toggles the contact buttons, description and
 * reseller section. fillContent also writes device info and stops both spinners. The
 * package-private fields are shared with the listener classes in the package, which read
 * legalData, resellerData and linkHelper at the moment a button is tapped.
 */
package de.zalvelin.admin.j5vosn.legal;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.app.handler.JsonFileReader;
import de.zalvelin.admin.app.enums.ImageScaleMode;
import de.zalvelin.admin.j5vosn.uielements.ApptitanButton;
import de.zalvelin.admin.j5vosn.uielements.ApptitanButtonFlat;
import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;
import de.zalvelin.admin.j5vosn.utils.DataCallback;
import de.zalvelin.admin.j5vosn.utils.JsonFetchTask;
import de.zalvelin.admin.j5vosn.utils.LinkOpener;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;
import de.galdebex.android.lunamas.util.DeviceGuid;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LegalFragment extends Fragment implements DataCallback {
    private LinearLayout rootView;
    private SwipeRefreshLayout refreshLayout;

    private LinearLayout infoContainer;
    private ApptitanTextView informationText;

    private LinearLayout descriptionContainer;
    private ApptitanTextView descriptionText;

    private LinearLayout resellerContainer;
    private ApptitanTextView resellerName;
    private ApptitanTextView resellerSlogan;
    private ApptitanImageView resellerImage;
    private ApptitanButton resellerWebButton;

    private LinearLayout buttonSeparator;
    private ApptitanButtonFlat phoneButton;
    private ApptitanButtonFlat mailButton;
    private ApptitanButtonFlat webButton;

    private String uuid;
    private String parameter;
    private String title;
    /* package */ ApptitanApplication application;
    /* package */ JSONObject legalData;
    /* package */ JSONObject resellerData;
    /* package */ LinkOpener linkHelper;


    public static LegalFragment newInstance(String title, JSONObject itemJsonObject) {
        LegalFragment f = new LegalFragment();
        Bundle args = new Bundle();
        args.putString("fragTitle", title);
        args.putString("itemJsonObject", itemJsonObject.toString());

        f.setArguments(args);
        // Retaining the instance keeps this object and its fields across activity recreation.
        // onCreateView still runs again and re-reads the cache.
        f.setRetainInstance(true);
        return f;
    }

    public LegalFragment() {
        //Nothing to do here
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String jsonData = getArguments().getString("itemJsonObject");
            try {
                // Malformed JSON is only logged, which leaves uuid and parameter null.
                JSONObject itemJsonObject = new JSONObject(jsonData);
                uuid = itemJsonObject.optString("uuid");
                parameter = itemJsonObject.optString("parameter");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            title = getArguments().getString("fragTitle");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (LinearLayout) inflater.inflate(R.layout.fragment_module_legal, container, false);
        application = ApptitanApplication.getInstance();


        linkHelper = new LinkOpener();

        // Runs before refreshLayout is assigned, so a cache bind here skips setRefreshing through
        // the null check in fillContent.
        loadLocalData();
        refreshLayout = rootView.findViewById(R.id.ptr_layout);
        refreshLayout.setOnRefreshListener(new LegalRefreshListener(this));

        LoadingIndicator.show(application.getMainActivity());

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        ((MainActivity) getActivity()).getSupportActionBar().setTitle(title);

        // Each resume fetches with ignoreTimestamp false, while the pull-to-refresh listener
        // passes true.
        loadRemote(false);
    }


    private void bindLegalData(JSONObject legalJsonObject) {
        // Views are looked up again on every bind, but only when data is present.
        legalData = legalJsonObject;
        infoContainer = rootView.findViewById(R.id.info_container);
        if (legalData != null) {

            ApptitanTextView informationTitle = rootView.findViewById(R.id.legal_responsibilty_title_text_view);
            informationText = rootView.findViewById(R.id.legal_informations);

            buttonSeparator = rootView.findViewById(R.id.legal_button_seperator);

            phoneButton = rootView.findViewById(R.id.legal_phone_button);
            mailButton = rootView.findViewById(R.id.legal_mail_button);
            webButton = rootView.findViewById(R.id.legal_web_button);

            descriptionContainer = rootView.findViewById(R.id.legal_description_container);
            descriptionText = rootView.findViewById(R.id.legal_description);

            //reseller
            resellerContainer = rootView.findViewById(R.id.reseller_container);
            resellerName = rootView.findViewById(R.id.legal_reseller_name);
            resellerSlogan = rootView.findViewById(R.id.legal_reseller_slogan);
            resellerImage = rootView.findViewById(R.id.legal_reseller_imageview);

            resellerWebButton = rootView.findViewById(R.id.legal_reseller_web_button);

            fillContent(legalData);
            setupButtons();

        } else {
            // With no data, fillContent(null) hides the reseller and info containers and still
            // fills the device info.
            infoContainer.setVisibility(View.GONE);
            fillContent(null);
        }

    }

    private void fillContent(JSONObject contactDataJSON) {

        if (contactDataJSON != null) {
            // Joins the non-empty fields in a fixed order, each followed by a newline. For
            // example, line1 "Town hall", line2 "" and phone "123" give "Town hall\n123\n".
            String information = "";
            if(application.isNotEmpty(contactDataJSON.optString("line1"))) {
                information += contactDataJSON.optString("line1") +"\n";
            }
            if(application.isNotEmpty(contactDataJSON.optString("line2"))) {
                information += contactDataJSON.optString("line2") +"\n";
            }

            if(application.isNotEmpty(contactDataJSON.optString("line3"))) {
                information += contactDataJSON.optString("line3") +"\n";
            }

            if(application.isNotEmpty(contactDataJSON.optString("line4"))) {
                information += contactDataJSON.optString("line4") +"\n";
            }

            if(application.isNotEmpty(contactDataJSON.optString("line5"))) {
                information += contactDataJSON.optString("line5") +"\n";
            }

            if(application.isNotEmpty(contactDataJSON.optString("phone"))) {
                information += contactDataJSON.optString("phone")+"\n";
            }

            if(application.isNotEmpty(contactDataJSON.optString("mail"))) {
                information += contactDataJSON.optString("mail")+"\n";
            }

            if(application.isNotEmpty(contactDataJSON.optString("web"))) {
                information += contactDataJSON.optString("web")+"\n";
            }

            informationText.setText(information);
            // An empty text field hides the whole description container, not just the text.
            if(application.isNotEmpty(contactDataJSON.optString("text"))){
                descriptionText.setText(contactDataJSON.optString("text"));
            }else{
                descriptionContainer.setVisibility(View.GONE);
            }

            // The separator stays only if at least one of phone, mail or web is present. Each
            // missing field hides its own button.
            boolean isBtnSeparatorVisible = false;
            if(!application.isNotEmpty(contactDataJSON.optString("phone"))){
                phoneButton.setVisibility(View.GONE);
            }else{
                isBtnSeparatorVisible = true;
            }

            if(!application.isNotEmpty(contactDataJSON.optString("mail"))){
                mailButton.setVisibility(View.GONE);
            }else{
                isBtnSeparatorVisible = true;
            }
            if(!application.isNotEmpty(contactDataJSON.optString("web"))) {
                webButton.setVisibility(View.GONE);
            }else {
                isBtnSeparatorVisible = true;
            }

            if(!isBtnSeparatorVisible)
                buttonSeparator.setVisibility(View.GONE);

            // Replaced on each fill; the reseller click listener reads it at tap time. A missing
            // reseller object hides the whole reseller container.
            resellerData = contactDataJSON.optJSONObject("reseller");

            if (resellerData != null) {
                // The name line is the fixed German prefix "Erstellt mit " followed by the
                // reseller name.
                String resellerString = "Erstellt mit " + resellerData.optString("name");
                resellerName.setString(resellerString);

                String slogan = resellerData.optString("slogan");
                // optString yields an empty slogan when the key is absent.
                resellerSlogan.setString(slogan);

                // The host becomes the button's title, but the button is hidden immediately after.
                resellerWebButton.setTitleText(resellerData.optString("host"));
                resellerWebButton.setVisibility(View.GONE);

                if(application.isNotEmpty(resellerData.optString("logo")) && application.isNotEmpty(resellerData.optString("host"))) {
                    String logoFileName = resellerData.optString("logo");
                    String resellerLogoURL = "http://" + resellerData.optString("host")+"/"+logoFileName;
                    resellerImage.setVisibility(View.VISIBLE);
                    resellerImage.loadImage(ImageLoader.getInstance(), resellerLogoURL, ImageScaleMode.EXTERNAL);
                }else{
                    resellerImage.setVisibility(View.GONE);
                }
            } else {
                resellerContainer.setVisibility(View.GONE);
            }
        }else{
            resellerContainer.setVisibility(View.GONE);
            infoContainer.setVisibility(View.GONE);
        }

        // Device info is written on every fill, whether or not legal data exists.
        showDeviceInfo();

        // refreshLayout is still null during the first cache bind from onCreateView.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        // Every fill ends both spinners, so a successful fetch needs no extra cleanup in
        // onObjectReceived.
        LoadingIndicator.hide();
    }

    private void showDeviceInfo() {
        ApptitanTextView deviceInfo = rootView.findViewById(R.id.devinfo);

        PackageInfo pi = null;
        // Looks up this app's own package through the main activity to read its version name.
        try {
            pi = application.getMainActivity().getPackageManager().getPackageInfo(application.getMainActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the lookup failed, the exception was only logged and the version line stays empty.
        String versionName = pi!=null ? pi.versionName : "";

        String deviceId =  DeviceGuid.getDeviceGuid(application.getAppContext());
        // Builds five lines: device model, Android release with API level, app version, a fixed
        // core version and the device GUID.
        String debugInfoString = "Gerät: " + Build.MODEL +"\n";
        debugInfoString +=  "Android-Version " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")\n";
        debugInfoString +=  "App-Version: "+versionName+"\n";
        debugInfoString +=  "Core-Version: 2.1.3\n";
        debugInfoString +=  "ID: "+deviceId+"\n";

        deviceInfo.setText(debugInfoString);
    }

    private void setupButtons(){
        // Each listener holds the fragment and reads its data when tapped, so a rebind that
        // replaces legalData or resellerData is picked up without re-registering.
        phoneButton.setOnClickListener(new PhoneClickListener(this));
        mailButton.setOnClickListener(new MailClickListener(this));
        webButton.setOnClickListener(new WebClickListener(this));
        resellerWebButton.setOnClickListener(new ResellerClickListener(this));
    }

    private void loadLocalData(){
        JsonFileReader reader = new JsonFileReader();

        // With no cached object nothing is bound, and the layout stays as inflated until the fetch
        // answers.
        JSONObject dataContent = reader.readObject(uuid);
        if(dataContent != null){
            bindLegalData(dataContent);
        }
    }

    /* package */ void loadRemote(boolean ignoreTimestamp) {
        // Package-private so LegalRefreshListener can call it; the result comes back to
        // onObjectReceived.
        JsonFetchTask fetchTask = new JsonFetchTask(application, uuid, ignoreTimestamp);
        fetchTask.callback = this;
        fetchTask.execute(parameter);
    }

    //DataCallback methods
    @Override
    public void onArrayReceived(JSONArray jsonArray) {

    }

    @Override
    public void onObjectReceived(JSONObject jsonObject) {
        // On a failed fetch, stops the pull spinner and the loading indicator and falls back to
        // the cache.
        if(jsonObject != null) {
            bindLegalData(jsonObject);
        }else{
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            LoadingIndicator.hide();
            loadLocalData();
        }
    }
}

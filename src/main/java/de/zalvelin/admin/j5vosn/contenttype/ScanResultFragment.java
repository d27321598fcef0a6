/*
 * Classifies a scanned string as web address, mail, phone, vCard or plain text. From that it sets
 * the action button's label and the cleaned value shown on screen. The button press is handled by
 * ResultActionClickListener, which reads the package-private fields resultType, actionValue,
 * scanResult and shareHelper. A storage permission result with code 7 retries saving the vCard
 * through the shareHelper that the click listener assigned.
 */
package de.zalvelin.admin.j5vosn.contenttype;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.j5vosn.uielements.ApptitanButtonFlat;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;
import de.zalvelin.admin.j5vosn.utils.LinkOpener;

/**
 * Fragment to show the result of the scanning process, whichever of the following data the QR-code contains. Includes
 * <p/>
 * <ul>
 * <li>Text</li>
 * <li>Email</li>
 * <li>Phone number</li>
 * <li>vCard</li>
 * <li>Web URL</li>
 * </ul>
 */
public class ScanResultFragment extends Fragment {
    private LinearLayout layout;

    private ApptitanButtonFlat actionButton;
    private ApptitanTextView resultText;
    private String title;
    /**
     * Raw scanned text, package-private so ResultActionClickListener can pass it unchanged to
     * saveVCard.
     */
    String scanResult;
    private String trimmedResult;
    /**
     * Set by setupResult and read by ResultActionClickListener to choose the action the button
     * runs.
     */
    ContentType resultType;

    /**
     * Assigned by ResultActionClickListener on every button press; onRequestPermissionsResult
     * relies on that earlier assignment.
     */
    LinkOpener shareHelper;
    /**
     * Text shown on screen and handed to the action, with mailto:, tel: or vCard markers stripped.
     */
    String actionValue;

    /**
     * Default constructor, sets resultType to {@link ContentType#TEXT}.
     */
    public ScanResultFragment() {
        resultType = ContentType.TEXT;
    }

    /**
     * Creator for the fragment with {@link String} parameters.
     *
     * @param title      Title of the fragment to show in the action bar.
     * @param scanResult Content of the scan.
     */
    public static ScanResultFragment newInstance(String title, String scanResult) {
        ScanResultFragment fragment = new ScanResultFragment();

        Bundle args = new Bundle();
        args.putString("fragTitle", title);
        // onCreate reads this key back as scanResult, which must be non-null because setupResult
        // calls replaceAll on it.
        args.putString("scanresult", scanResult);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            scanResult = getArguments().getString("scanresult");
            title = getArguments().getString("fragTitle");
        }

        // Keeps this instance and its parsed fields across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = (LinearLayout) inflater.inflate(R.layout.fragment_module_qrcodescanner_result, container, false);

        // Views must be bound before setupResult writes the label and the text.
        bindViews();

        setupResult();

        setupListeners();

        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();

        ((MainActivity) getActivity()).getSupportActionBar().setTitle(title);
    }


    private void bindViews() {
        resultText = layout.findViewById(R.id.qrcode_scanner_result);
        actionButton = layout.findViewById(R.id.qrcode_scanner_result_button);
    }

    private void setupResult() {
        // Only line feeds are removed, and only for classification; actionValue below starts again
        // from the original text, so its line breaks stay visible.
        trimmedResult = scanResult.replaceAll("\\n", "");
        String buttonTitle = null;
        // Checks run in this order and the first match wins, so a vCard that contains mailto: or
        // tel: is classed as EMAIL or PHONE. The three patterns must match the whole trimmed
        // string, while the contains checks accept a marker anywhere.
        if (Patterns.WEB_URL.matcher(trimmedResult).matches()) {
            resultType = ContentType.WEB;
            buttonTitle = getString(R.string.qrcode_module_scan_result_button_title_web);
        } else if (Patterns.EMAIL_ADDRESS.matcher(trimmedResult).matches() || trimmedResult.contains("mailto:")) {
            resultType = ContentType.EMAIL;
            buttonTitle = getString(R.string.qrcode_module_scan_result_button_title_mail);
        } else if (Patterns.PHONE.matcher(trimmedResult).matches() || trimmedResult.contains("tel:")) {
            resultType = ContentType.PHONE;
            buttonTitle = getString(R.string.qrcode_module_scan_result_button_title_phone);
        } else if (trimmedResult.contains("BEGIN:VCARD") && trimmedResult.contains("END:VCARD")) {
            resultType = ContentType.VCARD;
            buttonTitle = getString(R.string.qrcode_module_scan_result_button_title_vcard);
        } else {
            resultType = ContentType.TEXT;
            buttonTitle = getString(R.string.qrcode_module_scan_result_button_title_text);
        }

        actionButton.setCapsText(buttonTitle);
        actionValue = scanResult;
        switch (resultType) {
            case EMAIL:
                // String.replace removes every occurrence, not only a leading one.
                actionValue = actionValue.replace("mailto:", "");
                break;
            case PHONE:
                actionValue = actionValue.replace("tel:", "");
                break;
            case VCARD:
                // Both markers are removed and each semicolon becomes a line break; for example,
                // a;b;c between the markers is shown as three lines a, b and c.
                actionValue = actionValue.replace("BEGIN:VCARD", "");
                actionValue = actionValue.replace("END:VCARD", "");
                actionValue = actionValue.replaceAll(";", "\n");
                break;
            default:
                break;
        }

        resultText.setString(actionValue);
    }

    private void setupListeners() {
        actionButton.setOnClickListener(new ResultActionClickListener(this));
    }

    /**
     * Handles all required permissions by starting other functions if the necessary permission is granted, shows a {@link Toast} if not.
     * @param requestCode {@code 7} for the storage permission needed to save a vCard.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        switch (requestCode) {
            case 7:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Retries saving the vCard with the original scanned text once permission is
                    // granted.
                    shareHelper.saveVCard((MainActivity) getActivity(), scanResult);
                } else {
                    Toast.makeText(ApptitanApplication.getInstance().getMainActivity(), ApptitanApplication.getInstance().getString(R.string.apptitan_no_permission), Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            default:
                break;
        }
    }
}

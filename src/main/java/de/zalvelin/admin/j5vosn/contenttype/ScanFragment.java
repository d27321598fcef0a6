/*
 * Shows a header with a scan button and two filter buttons above a list of QR scans stored in the
 * database. It launches the barcode scanner, saves each result and opens the result screen.
 * onCreate parses the arguments, and onCreateView binds the views, builds the list and then
 * attaches listeners. filterScans reloads scans from the DAO and refills the adapter; activeList
 * remembers the filter so that delete, toggle and clear re-run it. List-view positions count the
 * header as row 0, so openScanResult and deleteScan subtract one, while toggleFavorite gets
 * adapter indices.
 */
package de.zalvelin.admin.j5vosn.contenttype;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.melnykov.fab.FloatingActionButton;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.j5vosn.qrscan.adapter.ScanListAdapter;
import de.zalvelin.admin.app.database.dao.QrCodeScan;
import de.zalvelin.admin.app.database.dao.QrCodeScanDao;
import de.zalvelin.admin.app.enums.ImageScaleMode;
import de.zalvelin.admin.app.enums.TransactionType;
import de.zalvelin.admin.j5vosn.uielements.ApptitanButtonFlat;
import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;
import de.zalvelin.admin.j5vosn.uielements.ApptitanListView;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;
import de.zalvelin.admin.j5vosn.utils.DataCallback;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment to show the QrCodeScanner.
 */
public class ScanFragment extends Fragment implements DataCallback {

    private LinearLayout listLayout;
    private View headerView;
    private ApptitanImageView headerImage;
    /**
     * Package-private so ScrollToHeaderRunnable can scroll it after layout.
     */
    ApptitanListView listView;
    private ApptitanTextView infoText;
    private FloatingActionButton newScanButton;
    private ApptitanButtonFlat allScansButton;
    private ApptitanButtonFlat favoriteScansButton;
    private LinearLayout buttonRow;
    private LinearLayout headerSeparator;
    private String title;
    private JSONObject itemJson;
    /**
     * Current filter: 0 shows every scan and 1 only favorites. filterScans sets it, and it is
     * reused after each change so the same view is rebuilt.
     */
    private int activeList;
    private String uuid;
    private String parameter;
    private ApptitanApplication app;
    private QrCodeScanDao scanDao;
    /**
     * Scans of the current filter, ordered by ascending scan date, without the header row or the
     * empty-favorites placeholder. Each filterScans call replaces it.
     */
    private List scans;
    private ScanListAdapter scanAdapter;
    private String selectedValue;

    /**
     * Empty public constructor.
     */
    public ScanFragment() {

    }

    /**
     * Creator for the fragment with {@link String} and {@link JSONObject} parameter.
     *
     * @param title    Title of the item to show in the action bar.
     * @param itemJson Content of the item.
     */
    public static ScanFragment newInstance(String title, JSONObject itemJson) {
        // itemJson must be non-null because it is serialized to a string. onCreate reads these
        // three keys back, and the list always starts on the all-scans filter.
        ScanFragment scanFragment = new ScanFragment();

        Bundle args = new Bundle();
        args.putString("fragTitle", title);
        args.putString("itemJsonObject", itemJson.toString());
        args.putInt("activeScanList", 0);
        scanFragment.setArguments(args);

        return scanFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            String itemJsonString = getArguments().getString("itemJsonObject");
            try {
                // Rebuilt from its string form; optString yields an empty string rather than null
                // when uuid or parameter is missing.
                itemJson = new JSONObject(itemJsonString);
                uuid = itemJson.optString("uuid");
                parameter = itemJson.optString("parameter");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            title = getArguments().getString("fragTitle");
            activeList = getArguments().getInt("activeScanList");
        }
        // Keeps this instance, and with it fields such as activeList, across configuration changes
        // instead of re-creating it.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listLayout = (LinearLayout) inflater.inflate(R.layout.fragment_module_qrcodescanner, container, false);
        // Inflated without a parent so it can later be handed to addHeaderView.
        headerView = View.inflate(getActivity(), R.layout.fragment_module_qrcodescanner_headerview, null);
        app = ApptitanApplication.getInstance();
        // Get the QrCodeScanDao
        scanDao = app.getDaoSession().getQrCodeScanDao();
        // Shown here and hidden at the end of setupContent, so the indicator covers the whole
        // database load.
        LoadingIndicator.show(app.getMainActivity());
        // bindViews must run first, because setupContent and setupListeners use the views it looks
        // up.
        bindViews();
        setupContent();
        setupListeners();
        return listLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(title);
    }

    /**
     * Only the list view lives in listLayout; every other control is looked up in the separate
     * header layout.
     */
    private void bindViews() {
        listView = listLayout.findViewById(R.id.qrcodescanner_listview);
        headerImage = headerView.findViewById(R.id.qrcodescanner_apptitan_image);
        infoText = headerView.findViewById(R.id.qrcodescanner_info_textview);
        newScanButton = headerView.findViewById(R.id.qrcodescanner_new_scan_button);
        buttonRow = headerView.findViewById(R.id.qrcode_scan_buttonrow);
        allScansButton = headerView.findViewById(R.id.qrcodescanner_all_scans_button);
        favoriteScansButton = headerView.findViewById(R.id.qrcodescanner_favorite_scans_button);
        headerSeparator = headerView.findViewById(R.id.header_bottom_seperator);
    }

    // Setup the listview, header contents, etc.
    private void setupContent() {
        // The highlight color tints both the scan button and the separator line under the header.
        int color = app.getStyleHandler().getHighlightColor();
        newScanButton.setColorNormal(color);
        headerSeparator.setBackgroundColor(color);

        // A src under meta.header_image is loaded scaled to width. Without meta, or with a
        // header_image that has no src, a bundled drawable is used. With meta but no header_image
        // object, no image is loaded.
        JSONObject meta = itemJson.optJSONObject("meta");
        if (meta != null) {
            JSONObject headerImageObject = meta.optJSONObject("header_image");
            if (headerImageObject != null) {
                String src = headerImageObject.optString("src", null);
                if (src != null) {
                    headerImage.loadImage(ImageLoader.getInstance(), src, ImageScaleMode.SCALE_TO_WIDTH);
                } else {
                    headerImage.loadImage(ImageLoader.getInstance(), "drawable://2130837641", ImageScaleMode.EXTERNAL);
                }
            }
        } else {
            headerImage.loadImage(ImageLoader.getInstance(), "drawable://2130837641", ImageScaleMode.EXTERNAL);
        }

        // The text under parameter becomes the intro text, or an empty string if it is absent; a
        // missing parameter object hides the view instead.
        JSONObject parameterObject = itemJson.optJSONObject("parameter");
        if (parameterObject != null) {
            String text = parameterObject.optString("text");
            infoText.setString(text);
        } else {
            infoText.setVisibility(View.GONE);
        }

        // Get all scans from database
        scans = scanDao.queryBuilder().orderAsc(QrCodeScanDao.Properties.ScanDate).build().list();
        // While the database has no scans, the separator and button row stay invisible but still
        // take up space.
        if (scans.isEmpty()) {
            headerSeparator.setVisibility(View.INVISIBLE);
            buttonRow.setVisibility(View.INVISIBLE);
        } else {
            headerSeparator.setVisibility(View.VISIBLE);
            buttonRow.setVisibility(View.VISIBLE);
        }
        // The adapter gets the scans list object itself, which ArrayAdapter uses as its backing
        // list, so later clear and add calls act on that object.
        scanAdapter = new ScanListAdapter(app, this, R.layout.item_module_qrcodescanner_scanlist, scans);
        // Added before setAdapter and marked not selectable; it takes list position 0, which is
        // why the row handlers subtract one.
        listView.addHeaderView(headerView, null, false);
        listView.setAdapter(scanAdapter);
        // Posted so it runs after the first layout pass, when scrolling past the header can take
        // effect.
        listView.post(new ScrollToHeaderRunnable(this));

        // Reapplies the stored filter; on first creation this is 0, the all-scans view.
        filterScans(activeList);

        LoadingIndicator.hide();
    }

    @Override
    public void onObjectReceived(JSONObject itemJson) {
    }

    @Override
    public void onArrayReceived(JSONArray images) {
        // Any non-null array rebuilds the header and the list, an empty one included.
        if (images != null) {
            setupContent();
        }
    }

    void startScan() {
        // IntentIntegrator starts the barcode scanner through an intent tied to this fragment, so
        // the outcome returns through onActivityResult; the extra blanks the scanner's prompt
        // text.
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.addExtra("PROMPT_MESSAGE", "");
        integrator.initiateScan();
    }

    /**
     * Receives the result of the scan and saves it to the database. Replaces the current fragment with {@link ScanResultFragment}
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for request codes that are not the scanner's, so those
        // results are ignored; a non-null result with null contents means the scanner closed
        // without a code.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        MainActivity mainActivity = app.getMainActivity();
        mainActivity.setPaused(false);
        if (scanResult != null) {
            if (scanResult.getContents() == null) {
                Toast.makeText(getActivity(), R.string.previewscanner_scan_aborted_manually, Toast.LENGTH_SHORT).show();
            } else {

                // Each scan is stored as a new non-favorite row stamped with the current time in
                // milliseconds, before the result screen opens.
                QrCodeScan scan = new QrCodeScan();
                scan.setScanValue(scanResult.getContents());
                scan.setScanDate(System.currentTimeMillis());
                scan.setIsFavorite(false);
                scanDao.insertOrReplaceInTx(scan);

                // Replacing with the back stack lets Back return to this list.
                mainActivity.switchFragment(ScanResultFragment.newInstance("Scan Ergebnis", scanResult.getContents()), TransactionType.REPLACE_WITH_BACKSTACK);
            }
        }
    }

    /**
     * Filters all scans from db.
     * @param whichFilter If {@code 0} it gets all existing ones.
     *                    If {@code 1} it gets the favorites in the db.
     */
    void filterScans(int whichFilter) {
        // Any value other than 0 selects the favorites filter, so activeList only ever becomes 0
        // or 1; the selected state of the two buttons mirrors the choice.
        if (whichFilter == 0) {

            scans = scanDao.queryBuilder().orderAsc(QrCodeScanDao.Properties.ScanDate).build().list();
            favoriteScansButton.setSelected(false);
            allScansButton.setSelected(true);
            activeList = 0;
        } else {

            scans = scanDao.queryBuilder().where(QrCodeScanDao.Properties.IsFavorite.eq(true)).orderAsc(QrCodeScanDao.Properties.ScanDate).build().list();
            allScansButton.setSelected(false);
            favoriteScansButton.setSelected(true);
            activeList = 1;
        }
        // clear empties the adapter's backing list, and then the new query results are copied in
        // one by one.
        scanAdapter.clear();
        for (QrCodeScan scan : (List<QrCodeScan>) scans) {
            scanAdapter.add(scan);
            scanAdapter.notifyDataSetInvalidated();
        }
        // Example: the favorites filter with no favorites leaves the adapter empty, so one
        // placeholder with id -1 is added. The adapter draws it as the empty view, both click
        // listeners ignore it, and the header controls keep their current visibility.
        if (activeList == 1 && scanAdapter.getCount() == 0) {
            QrCodeScan emptyItem = new QrCodeScan();
            emptyItem.setId(-1L);
            scanAdapter.add(emptyItem);
            scanAdapter.notifyDataSetInvalidated();
        } else if (activeList == 0 && scans.isEmpty()){
            headerSeparator.setVisibility(View.INVISIBLE);
            buttonRow.setVisibility(View.INVISIBLE);
        } else {
            headerSeparator.setVisibility(View.VISIBLE);
            buttonRow.setVisibility(View.VISIBLE);
        }
    }

    private void setupListeners() {

        newScanButton.setOnClickListener(new ScanButtonClickListener(this));

        allScansButton.setOnClickListener(new AllScansClickListener(this));

        favoriteScansButton.setOnClickListener(new FavoriteScansClickListener(this));

        listView.setOnItemClickListener(new ItemClickListener(this));

        listView.setOnItemLongClickListener(new ItemLongClickListener(this));
    }

    public void openScanResult(int position) {
        // The position comes from the list view, where 0 is the header, so position 3 opens
        // scans.get(2). The scanned value itself is passed on to the result fragment.
        if (position > 0) {
            selectedValue = ((QrCodeScan) scans.get(position - 1)).getScanValue();
            app.getMainActivity().switchFragment(ScanResultFragment.newInstance("Scan Ergebnis", selectedValue), TransactionType.REPLACE_WITH_BACKSTACK);
        }
    }

    public void toggleFavorite(int position) {
        // Here the position is the adapter index from FavoriteClickListener, with no header
        // offset, so it indexes scans directly. The flipped flag is written back and the filter
        // re-run, which drops an unfavorited row from the favorites view.
        QrCodeScan scan = (QrCodeScan) scans.get(position);
        scan.setIsFavorite(!scan.getIsFavorite());
        scanDao.insertOrReplace(scan);

        filterScans(activeList);
    }

    public void deleteScan(int position) {
        // The position counts the header row, as in openScanResult; position 0 does nothing.
        if (position > 0) {
            QrCodeScan selectedScan = (QrCodeScan) scans.get(position - 1);
            scanDao.delete(selectedScan);

            filterScans(activeList);
        }
    }

    public void clearHistory() {
        // Removes every stored scan, favorites included; refiltering then shows the empty state of
        // the current filter.
        scanDao.deleteAll();
        filterScans(activeList);
    }

    /**
     * Handles all required permissions by starting other functions if the necessary permission is granted, shows a {@link Toast} if not.
     * @param requestCode {@code 1} for the camera permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        switch (requestCode) {
            case 1:
                // Request code 1 matches the camera request made by ScanButtonClickListener. An
                // empty grantResults array, as when the request is interrupted, is treated like a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startScan();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.apptitan_no_permission), Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            default:
                break;
        }
    }
}

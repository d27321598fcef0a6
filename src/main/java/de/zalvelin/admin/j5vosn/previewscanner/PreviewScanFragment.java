/*
 * Shows stored scans in a list under a header that holds a new-scan button and all/favorites
 * filter buttons, and hands scanned or chosen text to the application's preview handler. Small
 * listener classes call back into filterScans, openScan, deleteScan, clearScans and startScan, and
 * each database change is followed by filterScans, which requeries the DAO and refills the
 * adapter. scanList and activeScanList are shared state: filterScans replaces both, and the
 * position-based methods index into the latest scanList. onCreateView must look up the views
 * before setupList and setupListeners use them.
 */
package de.zalvelin.admin.j5vosn.previewscanner;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.melnykov.fab.FloatingActionButton;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.app.database.dao.PreviewScan;
import de.zalvelin.admin.app.database.dao.PreviewScanDao;
import de.zalvelin.admin.j5vosn.ui.scanlist.ScanListAdapter;
import de.zalvelin.admin.j5vosn.uielements.ApptitanButtonFlat;
import de.zalvelin.admin.j5vosn.uielements.ApptitanListView;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;

import java.util.List;

public class PreviewScanFragment extends Fragment {

    private String fragTitle;

    private ApptitanApplication application;
    private PreviewScanDao previewScanDao;
    /**
     * Holds PreviewScan rows from the latest query; list position p, counted after the header,
     * maps to index p - 1 here.
     */
    private List scanList;

    /**
     * 0 shows all scans, 1 only favorites; filterScans keeps it in step with the selected button
     * so later refreshes keep the current view.
     */
    private int activeScanList;

    /**
     * Package-private because ScanHandler and ScrollPastHeaderRunnable read it directly.
     */
    ApptitanListView listView;
    private LinearLayout contentLayout;
    /**
     * Inflated on its own and added as the list's header, so it scrolls with the rows and takes
     * list position 0.
     */
    private View headerView;

    private FloatingActionButton newScanButton;
    private ApptitanButtonFlat allScansButton;
    private ApptitanButtonFlat favoriteScansButton;

    private ScanListAdapter scanAdapter;
    private String selectedScanText;
    private LinearLayout scanButtonRow;
    private LinearLayout headerBottomSeparator;

    private Handler handler;

    /**
     * Use this factory method to create a new instance of this fragment
     *
     * @param fragTitle title of the fragment
     * @return A new instance of fragment PreviewScanFragment.
     */
    public static PreviewScanFragment newInstance(String fragTitle) {
        PreviewScanFragment fragment = new PreviewScanFragment();
        Bundle args = new Bundle();
        args.putString("fragTitle", fragTitle);
        args.putInt("activeScanList", 0);    // 0 = all scans, 1 = favorite scans
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After 100 ms, message 1 makes ScanHandler scroll the list so the header sits just out of
        // view.
        handler.sendEmptyMessageDelayed(1, 100);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            activeScanList = getArguments().getInt("activeScanList");
            fragTitle = getArguments().getString("fragTitle");
        }
        // The instance survives activity recreation, so fields such as activeScanList and scanList
        // persist; onCreate runs once, while onCreateView runs for each new view.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        contentLayout = (LinearLayout) inflater.inflate(R.layout.fragment_module_previewscanner, container, false);
        headerView = View.inflate(getActivity(), R.layout.fragment_module_previewscanner_headerview, null);

        application = ApptitanApplication.getInstance();
        previewScanDao = application.getDaoSession().getPreviewScanDao();

        // Hidden again at the end of setupList.
        LoadingIndicator.show(application.getCurrentActivity());
        handler = new ScanHandler(this);

        // Order matters: setupList and setupListeners use the views that findViews looks up.
        findViews();
        setupList();
        setupListeners();

        return contentLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(fragTitle);
    }

    private void findViews() {
        listView = contentLayout.findViewById(R.id.previewscanner_listview);
        newScanButton = headerView.findViewById(R.id.scanner_new_scan_button);
        allScansButton = headerView.findViewById(R.id.previewscanner_all_scans_button);
        favoriteScansButton = headerView.findViewById(R.id.previewscanner_favorite_scans_button);
        scanButtonRow = headerView.findViewById(R.id.scan_buttonrow);
        headerBottomSeparator = headerView.findViewById(R.id.header_bottom_seperator);
    }

    /**
     * Create List with previous scans and style the header
     */
    private void setupList() {
        // Oldest scan first; this first result only seeds the adapter and the header visibility,
        // since filterScans below requeries with the saved filter.
        scanList = previewScanDao.queryBuilder().orderAsc(PreviewScanDao.Properties.ScanDate).build().list();
        scanAdapter = new ScanListAdapter(application, this, R.layout.item_module_previewscanner_scanlist, scanList);

        // Header is added before setAdapter, which older Android versions require; isSelectable
        // false keeps it from being clicked.
        listView.addHeaderView(headerView, null, false);
        listView.setAdapter(scanAdapter);

        int defaultAccentColor = application.getStyleHandler().getHighlightColor();

        newScanButton.setColorNormal(defaultAccentColor);
        headerBottomSeparator.setBackgroundColor(defaultAccentColor);

        // INVISIBLE hides the filter row and separator but keeps their space, so the header keeps
        // its height when there are no scans.
        if (scanList.isEmpty()) {
            headerBottomSeparator.setVisibility(View.INVISIBLE);
            scanButtonRow.setVisibility(View.INVISIBLE);
        } else {
            headerBottomSeparator.setVisibility(View.VISIBLE);
            scanButtonRow.setVisibility(View.VISIBLE);
        }

        // Applies the saved filter, replacing the adapter's rows and the button selection.
        filterScans(activeScanList);
        LoadingIndicator.hide();
    }

    private void setupListeners() {
        newScanButton.setOnClickListener(new NewScanClickListener(this));
        allScansButton.setOnClickListener(new AllScansClickListener(this));
        favoriteScansButton.setOnClickListener(new FavoriteScansClickListener(this));
        listView.setOnItemClickListener(new ScanItemClickListener(this));
        listView.setOnItemLongClickListener(new ScanItemLongClickListener(this));
    }

    /**
     * opens previous scan
     *
     * @param position position in listView
     */
    public void openScan(int position) {
        if (position > 0) {               // position 0 is the header view
            // Example: the first scan row has list position 1 and reads scanList index 0.
            PreviewScan previewScan = (PreviewScan) scanList.get(position - 1);
            // Tells the preview handler this is not a new scan before start is called.
            application.getPreviewHandler().setNewScan(false);
            selectedScanText = previewScan.getScanValue();
            LoadingIndicator.show(getActivity());
            application.getPreviewHandler().start(getActivity(), selectedScanText);
        }
    }

    /**
     * toggle, if scan is a favorite or not
     *
     * @param position row on listView
     */
    public void toggleFavorite(int position) {
        // Uses position as given, with no header offset, unlike openScan and deleteScan.
        PreviewScan previewScan = (PreviewScan) scanList.get(position);
        previewScan.setIsFavorite(!previewScan.getIsFavorite());
        // insertOrReplace writes the row under its id, updating the stored scan.
        previewScanDao.insertOrReplace(previewScan);
        // Refreshing with the current filter removes an un-favorited scan from the favorites view
        // at once.
        filterScans(activeScanList);
    }

    /**
     * deletes previous scan
     *
     * @param position position in listView
     */
    public void deleteScan(int position) {
        if (position > 0) {               // position 0 is the header view
            // Reads from the current scanList, so in the favorites view only favorites can be
            // chosen.
            PreviewScan previewScan = (PreviewScan) scanList.get(position - 1);
            previewScanDao.delete(previewScan);
            filterScans(activeScanList);
        }
    }

    /**
     * delete all previous scans
     */
    public void clearScans() {
        // Removes every stored scan, not only those in the current filter.
        previewScanDao.deleteAll();
        filterScans(activeScanList);
    }

    /**
     * Repopulates the list-view with the desired items. Does not delete scans
     *
     * @param whichList select, which scans to show:
     *                  <br/><b>0 - all scans
     *                  <br/>1 - favorite scans only</b>
     */
    void filterScans(int whichList) {
        // Any value other than 0 selects favorites and sets activeScanList to 1.
        if (whichList == 0) {
            scanList = previewScanDao.queryBuilder().orderAsc(PreviewScanDao.Properties.ScanDate).build().list();
            favoriteScansButton.setSelected(false);
            allScansButton.setSelected(true);
            activeScanList = 0;
        } else {
            scanList = previewScanDao.queryBuilder().where(PreviewScanDao.Properties.IsFavorite.eq(true)).orderAsc(PreviewScanDao.Properties.ScanDate).build().list();
            allScansButton.setSelected(false);
            favoriteScansButton.setSelected(true);
            activeScanList = 1;
        }

        // Cleared first so the adapter holds only the new query's rows.
        scanAdapter.clear();

        for (Object aScanList : scanList) {
            PreviewScan previewScan = (PreviewScan) aScanList;
            scanAdapter.add(previewScan);
            scanAdapter.notifyDataSetInvalidated();
        }

        // An empty favorites view gets one PreviewScan with id -1; both item listeners skip that
        // id, and it is never added to scanList.
        if (activeScanList == 1 && scanAdapter.getCount() == 0) {
            PreviewScan blankScan = new PreviewScan();
            blankScan.setId(-1L);
            scanAdapter.add(blankScan);
            scanAdapter.notifyDataSetInvalidated();
        } else {
            // The header row is hidden only when the all view is empty; an empty favorites view
            // takes the branch above and leaves visibility unchanged, so the filter buttons stay
            // reachable.
            if (activeScanList == 0 && scanList.isEmpty()) {
                headerBottomSeparator.setVisibility(View.INVISIBLE);
                scanButtonRow.setVisibility(View.INVISIBLE);
            } else {
                headerBottomSeparator.setVisibility(View.VISIBLE);
                scanButtonRow.setVisibility(View.VISIBLE);
            }
        }
    }

    void startScan() {
        // Hidden in onActivityResult if the scan ends without a result.
        LoadingIndicator.show(getActivity());
        // Built from the fragment, so the scan result comes back to this fragment's
        // onActivityResult.
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.addExtra("PROMPT_MESSAGE", "");
        integrator.initiateScan();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null for request codes other than the scanner's, so other
        // results fall through untouched.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        if (scanningResult != null) {
            // Null contents means the scan ended without a result.
            if (scanningResult.getContents() == null) {
                LoadingIndicator.hide();
                Toast.makeText(getActivity(), R.string.previewscanner_scan_aborted_manually, Toast.LENGTH_SHORT).show();
            } else {
                selectedScanText = scanningResult.getContents();
                // The loading indicator from startScan is left showing while the preview handler
                // runs.
                application.getPreviewHandler().start(getActivity(), selectedScanText);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 2 is the request code NewScanClickListener passes to requestPermissions.
            case 2: {
                // An empty grantResults array, as from an interrupted request, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startScan();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.apptitan_no_permission), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

}

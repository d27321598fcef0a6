/*
 * Shows one gallery's images as a thumbnail grid with an optional description header, and reloads
 * them on pull to refresh. newInstance stores the gallery JSON object as text, together with its
 * title, its position, the file id and the source URL, and onCreate parses them back. onCreateView
 * builds items from the object's images array. setupGrid then attaches a GalleryAdapter, keeps or
 * removes the header and stops the refresh and loading indicators. A refresh runs JsonFetchTask,
 * and its array result arrives in onArrayReceived, which picks this gallery by clickedPosition and
 * rebuilds the grid from its images.
 */
package de.zalvelin.admin.j5vosn.gallery.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.j5vosn.modules.gallery.adapter.GalleryAdapter;
import de.zalvelin.admin.j5vosn.gallery.model.GalleryImage;
import de.zalvelin.admin.j5vosn.uielements.ApptitanHeaderGridView;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;
import de.zalvelin.admin.j5vosn.utils.DataCallback;
import de.zalvelin.admin.j5vosn.utils.JsonFetchTask;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GridFragment extends Fragment implements DataCallback{

    String title;
    private String headerImageSrc;
    private String fileUuid;
    private String sourceUrl;
    ApptitanHeaderGridView gridView;
    private List items;
    /**
     * Holds the images array currently shown; each refresh that succeeds replaces it.
     */
    JSONArray images;
    private JSONObject itemJson;
    private boolean sharingAllowed;
    private SwipeRefreshLayout refreshLayout;
    private ApptitanTextView headerText;
    private CardView headerCard;
    private ApptitanApplication app;
    /**
     * Index of this gallery in the array that the refresh fetch returns; onArrayReceived uses it
     * to pick this gallery again.
     */
    private int clickedPosition;
    Context context;

    public static GridFragment newInstance(final String fileUuid, final String sourceUrl, int position, String fragTitle, JSONObject itemJson, String headerImageSrc, final boolean sharingAllowed){
        GridFragment fragment = new GridFragment();

        Bundle arg = new Bundle();
        arg.putString("fragTitle", fragTitle);
        arg.putString("itemJsonObject", itemJson.toString());
        arg.putString("headerimagesrc", headerImageSrc);
        arg.putString("fileUuid", fileUuid);
        arg.putString("sourceUrl", sourceUrl);
        arg.putInt("clickedItemPosition", position);
        arg.putBoolean("sharingallowed", sharingAllowed);
        fragment.setArguments(arg);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        String objectAsString;
        if(getArguments() != null){
            objectAsString = getArguments().getString("itemJsonObject");
            try {
                // If parsing fails, itemJson stays null and onCreateView(...) throws on optJSONArray.
                this.itemJson = new JSONObject(objectAsString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            clickedPosition = getArguments().getInt("clickedItemPosition");
            fileUuid = getArguments().getString("fileUuid");
            sourceUrl = getArguments().getString("sourceUrl");
            title = getArguments().getString("fragTitle");
            headerImageSrc = getArguments().getString("headerimagesrc");
            sharingAllowed = getArguments().getBoolean("sharingallowed");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.fragment_module_gallery_grid, container, false);
        app = ApptitanApplication.getInstance();
        // The header card is inflated on its own and added before setupGrid sets the adapter.
        // setupGrid removes it again when there is no description.
        headerCard = (CardView) inflater.inflate(R.layout.apptitan_header_gridview_header, container, false);
        headerText = headerCard.findViewById(R.id.header_text_view);
        // This is only the activity at the time the view is created. onResume() casts it to MainActivity.
        context = getActivity();


        gridView = layout.findViewById( R.id.module_gallery_gridview );
        gridView.addHeaderView(headerCard, null, false);

        // If "images" is missing this gives null, and loadItems then shows no images.
        images = this.itemJson.optJSONArray("images");

        // Shown here and hidden at the end of setupGrid, which loadItems calls synchronously.
        LoadingIndicator.show(app.getMainActivity());
        loadItems(images);

        refreshLayout = layout.findViewById(R.id.ptr_layout);
        // A pull gesture always forces a reload by passing true to fetchData.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){

            @Override
            public void onRefresh() {
                fetchData(true);
            }
        });
        return layout;
    }

    @Override
    public void onResume(){
        super.onResume();

        ((MainActivity)context).getSupportActionBar().show();
        ((MainActivity)context).getSupportActionBar().setTitle(title);
    }

    private void loadItems(JSONArray jsonArray){
        items = new ArrayList();
        // A null array gives an empty list, because the null check is part of the loop condition.
        // Each entry becomes a GalleryImage with the same sharing flag.
        for( int i = 0; jsonArray != null && i < jsonArray.length(); i++ ) {
            JSONObject obj = jsonArray.optJSONObject(i);
            GalleryImage item = new GalleryImage(obj, sharingAllowed);
            items.add(item);
        }
        setupGrid();
    }

    private void setupGrid() {
        // A new adapter is built on every call, so a refresh replaces the whole contents of the
        // grid.
        GalleryAdapter adapter = new GalleryAdapter(context, R.layout.item_module_gallery_gridview, items);

        gridView.setAdapter(adapter);

        String description = itemJson.optString("description");
        // When app.isNotEmpty rejects the gallery's description, the header card is removed;
        // otherwise the description text goes into the card.
        if( app.isNotEmpty(description) ) {
            headerText.setText(description);
        }else{
            gridView.removeHeaderView(headerCard);
        }



        gridView.setOnItemClickListener(new GalleryGridItemClickListener(this));

        // refreshLayout is still null during the first call from onCreateView, because it is
        // looked up only after loadItems has run.
        if( refreshLayout != null ) { refreshLayout.setRefreshing(false); }

        LoadingIndicator.hide();

        Log.d("GalleryGrid","---- Gallery Data ----");
        Log.d("GalleryGrid","itemList.size(): "+items.size());
        Log.d("GalleryGrid","gridView.getCount(): "+gridView.getCount());
        Log.d("GalleryGrid", "gridView.getChildCount()"+gridView.getChildCount());
        Log.d("GalleryGrid", "gridView.getHeaderViewCount()"+gridView.getHeaderViewCount());

    }

    /**
     * reload is handed to JsonFetchTask, and the result comes back through onArrayReceived.
     */
    private void fetchData(final boolean reload){
        // The spinner is switched on here and off again in setupGrid, or directly in
        // onArrayReceived when the fetch returns null.
        refreshLayout.setRefreshing(true);
        JsonFetchTask task = new JsonFetchTask(app, fileUuid, reload);
        task.callback = this;
        task.execute(sourceUrl);
    }

    @Override
    public void onObjectReceived(JSONObject json) {

    }

    @Override
    public void onArrayReceived(JSONArray json) {

        // With a result, the gallery at clickedPosition is read and its images are reloaded into a
        // new grid. A JSONException, such as one from an index past the end of the array, is
        // printed and the grid is left as it was.
        if( json != null ){
            try {
                JSONObject gallery_obj = json.getJSONObject(clickedPosition);
                images = gallery_obj.getJSONArray("images");
                loadItems(images);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            if( refreshLayout != null ) { refreshLayout.setRefreshing(false); }

            // With no data, the grid is rebuilt from the current items, which also hides the
            // loading indicator.
            setupGrid();
        }
    }
}

/*
 * Shows a swipeable pager of full-size gallery images that opens on the image the user tapped.
 * newInstance stores the gallery's JSON array as text, together with the title, the tapped source
 * and the sharing flag, and onCreate parses them back. onCreateView builds the GalleryImage list,
 * sets up the GalleryPagerAdapter and moves the pager to the tapped image's index. setupPager also
 * starts loading the tapped image, and ImageLoadListener writes the result into the bitmap field.
 * onResume shows the action bar with the gallery title.
 */
package de.zalvelin.admin.j5vosn.gallery.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.j5vosn.modules.gallery.adapter.GalleryPagerAdapter;
import de.zalvelin.admin.j5vosn.gallery.model.GalleryImage;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;
import de.galdebex.android.lunamas.util.FileProxyUrls;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryDetailFragment extends Fragment{

    private ViewPager viewPager;

    private List items;
    private GalleryPagerAdapter pagerAdapter;
    /**
     * Set asynchronously by ImageLoadListener to the tapped image, and null until that load
     * completes.
     */
    Bitmap bitmap;

    private JSONArray itemsJson;
    private String title;
    private String clickedImageSrc;
    private boolean sharingAllowed;

    public static GalleryDetailFragment newInstance(String fragTitle, JSONArray itemsJson, final String clickedImageSrc, final boolean sharingAllowed){
        GalleryDetailFragment fragment = new GalleryDetailFragment();

        Bundle arg = new Bundle();
        arg.putString("fragTitle", fragTitle);
        // The array is stored as JSON text because a Bundle cannot hold a JSONArray directly.
        arg.putString("itemJsonArray", itemsJson.toString());
        arg.putString("clickeditemimagesrc", clickedImageSrc);
        arg.putBoolean("sharingallowed", sharingAllowed);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        String jsonArrayAsString;
        // If the JSON text fails to parse, itemsJson stays null and loadItems throws later in
        // onCreateView(...).
        if(getArguments() != null){
            jsonArrayAsString = getArguments().getString("itemJsonArray");
            try {
                this.itemsJson = new JSONArray(jsonArrayAsString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            title = getArguments().getString("fragTitle");
            clickedImageSrc = getArguments().getString("clickeditemimagesrc");
            sharingAllowed = getArguments().getBoolean("sharingallowed");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.fragment_module_gallery_detail, container, false);
        // app must be set before loadItems runs, because loadItems uses it for the empty check and
        // setupPager uses it for the config behind the proxy URL.
        app = ApptitanApplication.getInstance();
        setHasOptionsMenu(true);
        viewPager = layout.findViewById(R.id.gallery_module_detail_view_pager);
        loadItems(itemsJson);

        // indexOfSrc returns 0 when no item has the tapped source, so the pager then opens on the
        // first page.
        int index = pagerAdapter.indexOfSrc(clickedImageSrc);
        viewPager.setCurrentItem(index);

        return layout;
    }


    @Override
    public void onResume(){
        super.onResume();

        ((MainActivity)getActivity()).getSupportActionBar().show();
        ((MainActivity)getActivity()).getSupportActionBar().setTitle(title);
    }

    private void loadItems(JSONArray jsonArray){
        LoadingIndicator.show(getActivity());

        // Entries with an empty src are skipped, so pager positions can differ from positions in
        // the JSON array.
        items = new ArrayList();
        for( int i = 0; i < jsonArray.length(); i++ ) {
            JSONObject obj = jsonArray.optJSONObject(i);
            String imagesrc = obj.optString("src");
            if( app.isNotEmpty(imagesrc) ) {
                items.add(new GalleryImage(obj, sharingAllowed));
            }
        }
        setupPager();
    }

    private void setupPager(){
        // The tapped source becomes a full URL through the app config before it is handed to the
        // image loader.
        String fullImageUrlToSave = FileProxyUrls.buildUrl(app.getAppContext().getConfig(), clickedImageSrc);

        ImageLoader.getInstance().loadImage(fullImageUrlToSave, new ImageLoadListener(this));
        pagerAdapter = new GalleryPagerAdapter(((FragmentActivity) getActivity()).getSupportFragmentManager(), items);
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();

        // This hides the indicator shown in loadItems once the adapter is attached, while the
        // image load may still be running.
        LoadingIndicator.hide();
    }

    private ApptitanApplication app;
}

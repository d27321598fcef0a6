/*
 * Builds and shows the views of a remote module from the owner fragment's moduleJson. In the
 * background it reads the title, turns the "items" array into views through the owner's parseItems
 * and runs any "actions" through handleActions. On the UI thread it puts list views into
 * listLayout and every other view into scrollableLayout, starting image loads for image views. The
 * owner's moduleJson must be set before execute, and its layouts must be bound before the result
 * arrives.
 */
package de.zalvelin.admin.j5vosn.modules.remote.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.zalvelin.admin.app.enums.ImageScaleMode;
import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;
import de.zalvelin.admin.j5vosn.uielements.ApptitanListView;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class LoadItemsTask extends AsyncTask {

    final RemoteUiFragment owner;

    LoadItemsTask(RemoteUiFragment owner) {
        this.owner = owner;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadItems((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showItems((ArrayList) result);
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        updateProgress((Void[]) values);
    }

    protected ArrayList loadItems(String... url) {
        owner.title = owner.moduleJson.optString("title");

        // Stays empty when "items" is missing, so showItems then only clears both layouts.
        ArrayList items = new ArrayList();
        JSONObject cacheJson = owner.moduleJson.optJSONObject("cache");
        if (cacheJson != null) {
            // The cache settings are read but not applied.
            boolean cacheEnabled = cacheJson.optBoolean("enabled", true);
            long cacheDuration = cacheJson.optLong("duration", 0);
        }

        JSONArray jsonItems = owner.moduleJson.optJSONArray("items");
        if (jsonItems != null) {
            items = owner.parseItems(jsonItems);
        }

        JSONArray actions = owner.moduleJson.optJSONArray("actions");

        if (actions != null) {
            owner.handleActions(actions);
        }
        LoadingIndicator.hide();
        return items;
    }

    protected void showItems(ArrayList result) {
        // Clearing first makes a repeated run replace the shown views instead of appending to
        // them.
        owner.listLayout.removeAllViews();
        owner.scrollableLayout.removeAllViews();

        for (View v : (ArrayList<View>) result) {
        	// Compares the exact class, so a subclass of ApptitanListView would go to the
        	// scrollable layout.
        	if(v.getClass() == ApptitanListView.class){
        		owner.listLayout.addView(v);
        	}else{
	            owner.scrollableLayout.addView(v);
	            if (v.getClass() == ApptitanImageView.class) {
	                ApptitanImageView imageView = (ApptitanImageView) v;
	                // The image load starts only after the view is added, and again only for the
	                // exact ApptitanImageView class.
	                imageView.loadImage(ImageLoader.getInstance(), imageView.getImageSrc(), ImageScaleMode.EXTERNAL);
	            }
        	}
        }
        
        LoadingIndicator.hide();
    }

    @Override
    protected void onPreExecute() {
    }

    protected void updateProgress(Void... values) {
    }
}

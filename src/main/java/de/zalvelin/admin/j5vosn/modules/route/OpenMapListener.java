/*
 * Positive-button handler for the open-map dialog. It builds a geo link from the fragment's
 * coordinates and asks the system to view it.
 */
package de.zalvelin.admin.j5vosn.modules.route;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenMapListener implements DialogInterface.OnClickListener {

    final MapClickListener owner;

    OpenMapListener(MapClickListener mapClickListener) {
        owner = mapClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String q = "geo:" + owner.fragment.lat + "," + owner.fragment.lng;
        // The query repeats the point with its comma encoded, and sets zoom 16. For example, lat
        // 52.5 and lng 13.4 give "geo:52.5,13.4?q=52.5%2C13.4&z=16".
        Uri uriMap = Uri.parse(q + "?q=" + Uri.encode(owner.fragment.lat + "," + owner.fragment.lng) + "&z=16");
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uriMap);
        try {
            owner.fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no app on the device handles geo links
        }
    }
}

/*
 * Positive button of the detail screen's navigation prompt: it reads the point's coordinates and
 * title from the fragment and asks the system to show them in a map app through a geo URI.
 */
package de.zalvelin.admin.j5vosn.poi;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class NavigateClickListener implements DialogInterface.OnClickListener {
  final PoiDetailFragment fragment;
  
  NavigateClickListener(final PoiDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int id) {
    //Open intent with geo point
    final Double latitude = fragment.poi.getLat();
    final Double longitude = fragment.poi.getLng();
    final String pointTitle = fragment.poi.getTitle();
    final String uri = "geo:" + latitude + "," + longitude;
    // Uri.encode escapes the comma and spaces but keeps parentheses, so lat 48.1, lng 11.5 and
    // title "Cafe" give geo:48.1,11.5?q=48.1%2C11.5(Cafe)&z=16.
    final Uri geoLocation = Uri.parse(uri + "?q=" + Uri.encode(latitude + "," + longitude + "(" + pointTitle + ")") + "&z=16");
    final Intent mapIntent = new Intent(Intent.ACTION_VIEW, geoLocation);
    try {
      fragment.startActivity(mapIntent);
    } catch (ActivityNotFoundException e) {
      // no app on the device handles geo links
    }
  }
}

/*
 * Used as the negative button of the detail screen's navigation prompt; pressing it just cancels
 * the dialog.
 */
package de.zalvelin.admin.j5vosn.poi;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
  final PoiDetailFragment fragment;
  
  CancelClickListener(final PoiDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}

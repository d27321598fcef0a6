/*
 * Negative-button listener for the unsubscribe dialog: it cancels the dialog and leaves the
 * reminder, the list and the server untouched.
 */
package de.zalvelin.admin.j5vosn.garbage.reminder.ui;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
  final DistrictUnsubscribeHolder holder;

  CancelClickListener(DistrictUnsubscribeHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.cancel();
  }
}

/*
 * Positive-button handler that removes the holder's reminder from the list at once, then
 * dispatches a removal request that can restore it.
 */
package de.zalvelin.admin.j5vosn.garbage.reminder.ui;

import android.content.DialogInterface;

import de.zalvelin.admin.j5vosn.garbage.reminder.request.RemoveReminderRequest;

class ConfirmClickListener implements DialogInterface.OnClickListener {
  final DistrictUnsubscribeHolder holder;

  ConfirmClickListener(DistrictUnsubscribeHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    RemoveReminderRequest request =
      new UnsubscribeReminderRequest(this, holder.app,
        holder.reminder,
        holder.controller.indexOfItem(holder.reminder));

    // This is read before removeItem runs, so it still sees the list as it was; for example, index
    // 4 reads the item at 3.
    request.setPreviousReminder(holder.controller.getItem(request.getIndex() - 1));

    boolean confirmed =
      holder.controller.removeItem(holder.reminder);

    request.setConfirmed(confirmed);
    holder.app.getAppContext().getDispatcher().add(request);
  }
}

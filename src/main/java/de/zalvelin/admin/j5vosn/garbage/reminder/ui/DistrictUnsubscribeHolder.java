/*
 * Row holder for a subscribed reminder. bind stores the item and the adapter and shows the title,
 * and tapping the row opens a non-cancelable confirmation dialog. The dialog's two listeners
 * receive this holder and read its package-visible app, reminder and controller fields, so bind
 * must have run before the row is tapped.
 */
package de.zalvelin.admin.j5vosn.garbage.reminder.ui;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.garbage.adapter.ReminderAdapter;
import de.zalvelin.admin.j5vosn.garbage.reminder.model.ReminderItem;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

public class DistrictUnsubscribeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

  ApptitanApplication app = ApptitanApplication.getInstance();
  /**
   * Shared prefix for file-cache keys; the unsubscribe request appends the reminder id and
   * district id, so id abc in district 7 gives garbage_district_reminder_abc_7.
   */
  static String cacheKeyPrefix = "garbage_district_reminder";
  ReminderItem reminder;
  ReminderAdapter controller;
  private ApptitanTextView titleView;

  public DistrictUnsubscribeHolder(LinearLayout view) {
    super(view);
    titleView = view.findViewById(R.id.item_garbage_reminder_waste_title);

    view.setOnClickListener(this);
  }

  public void bind(ReminderItem reminder, ReminderAdapter controller) {
    this.reminder = reminder;
    this.controller = controller;

    titleView.setString(reminder.getTitle());
  }

  @Override
  public void onClick(View view) {
    new AlertDialog.Builder(this.app.getCurrentActivity())
      .setTitle(R.string.service_garbage_district_schedule_confirm_unsubscribe_dialog_title)
      .setMessage(R.string.service_garbage_district_schedule_confirm_unsubscribe_dialog_message)
      .setCancelable(false)
      .setPositiveButton(R.string.service_garbage_district_schedule_confirm_unsubscribe_dialog_positiv_btn, new ConfirmClickListener(this))
      .setNegativeButton(R.string.alert_abort, new CancelClickListener(this))

      .show();
  }
}

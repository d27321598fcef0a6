/*
 * Removal request that reaches the list and the app through the confirm listener's holder. On
 * success it caches the reminder array returned by the server under a key built from the
 * reminder's id and district id, then shows a toast. On fail or error it inserts the reminder
 * back, plus the item before it when the removal was confirmed, and shows an error toast. Each
 * callback does nothing while the current activity is paused, so a result that arrives then is
 * neither cached nor undone.
 */
package de.zalvelin.admin.j5vosn.garbage.reminder.ui;

import android.widget.Toast;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.garbage.reminder.model.ReminderItem;
import de.zalvelin.admin.j5vosn.garbage.reminder.request.RemoveReminderRequest;
import de.galdebex.android.lunamas.response.FailResult;
import de.galdebex.android.lunamas.response.NetworkErrorResult;
import de.galdebex.android.lunamas.response.SuccessResult;
import de.galdebex.android.lunamas.util.FileCache;

import org.json.JSONArray;
import org.json.JSONException;

class UnsubscribeReminderRequest extends RemoveReminderRequest {
  final ConfirmClickListener confirmListener;

  UnsubscribeReminderRequest(ConfirmClickListener confirmClickListener,
                             ApptitanApplication app,
                             ReminderItem reminderItem,
                             int indexOfItem) {
    super(app, reminderItem, indexOfItem);
    confirmListener = confirmClickListener;
  }

  @Override
  public void onSuccess(SuccessResult result) {
    if (confirmListener.holder.app.getCurrentActivity().isPaused()) {
      // nothing to report to an inactive activity
    } else {
      try {
        // Expects a response shaped as {"data": {"reminder": [...]}}; a missing key throws
        // JSONException, which is caught below, so neither the cache write nor the toast happens.
        JSONArray activeReminderIdsJsonArray =
          result.getJson().getJSONObject("data").getJSONArray("reminder");
        // The array is saved as its JSON text in bytes; getBytes() uses the platform default
        // charset, which is UTF-8 on Android.
        FileCache.getInstance(confirmListener.holder.app, confirmListener.holder.app)
          .save(
            DistrictUnsubscribeHolder.cacheKeyPrefix + "_" +
              confirmListener.holder.reminder.getId() + "_" +
              confirmListener.holder.reminder.getDistrictId(),
            "json", activeReminderIdsJsonArray.toString().getBytes());

        Toast.makeText(confirmListener.holder.app,
          confirmListener.holder.app.getString(
            R.string.service_garbage_district_schedule_success_unsubscribed_toast_title),
          Toast.LENGTH_SHORT).show();
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onFail(FailResult result) {
    if (confirmListener.holder.app.getCurrentActivity().isPaused()) {
      // nothing to report to an inactive activity
    } else {

      // restore the header removed with the reminder, as onError does, then the reminder itself
      if (isConfirmed()) {
        // The previous item goes back first at index - 1, so the reminder then lands at index
        // right after it; for example, index 4 restores the earlier item at 3 and the reminder at
        // 4.
        confirmListener.holder.controller.insertItem(
          getPreviousReminder(), getIndex() -1);
      }

      // re-add the reminder
      confirmListener.holder.controller.insertItem(
        confirmListener.holder.reminder, getIndex());

      Toast.makeText(confirmListener.holder.app,
        confirmListener.holder.app.getString(
          R.string.general_error) +
          " " +
          confirmListener.holder.app.getString(
            R.string.general_error_try_later), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onError(NetworkErrorResult result) {
    if (confirmListener.holder.app.getCurrentActivity().isPaused()) {
      // nothing to report to an inactive activity
    } else {
      // restore the previous item if the removal was confirmed, then the reminder itself
      if (isConfirmed()) {
        confirmListener.holder.controller.insertItem(
          getPreviousReminder(), getIndex() -1);
      }
      confirmListener.holder.controller.insertItem(
        getReminder(), getIndex());

      Toast.makeText(confirmListener.holder.app,
        confirmListener.holder.app.getString(
          R.string.general_error) +
          " " +
          confirmListener.holder.app.getString(
            R.string.general_error_try_later), Toast.LENGTH_SHORT).show();
    }
  }
}

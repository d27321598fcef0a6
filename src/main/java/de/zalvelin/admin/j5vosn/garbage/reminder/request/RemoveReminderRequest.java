/*
 * Describes removing a single reminder. The payload copies the item's district id, variant id and
 * id. The request also carries the item, its list position, and two values the caller sets later:
 * whether the local removal was confirmed, and the item that sat just before it. A subclass uses
 * these extra fields to put the list back when the server call does not succeed; here the
 * callbacks only log.
 */
package de.zalvelin.admin.j5vosn.garbage.reminder.request;

import android.util.Log;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.garbage.reminder.model.ReminderItem;
import de.galdebex.android.lunamas.response.FailResult;
import de.galdebex.android.lunamas.response.NetworkErrorResult;
import de.galdebex.android.lunamas.response.SuccessResult;
import de.galdebex.android.lunamas.request.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoveReminderRequest extends BaseRequest {
  private static String logTag = "GarbageReminderAdd";
  private String endpointPath = "/api/v1.0/mobile/appadmin/garbage/RemoveReminder.json";
  private ApptitanApplication app;
  private ReminderItem reminder;
  private JSONObject payload;
  private int index;
  private boolean confirmed;
  private ReminderItem previousReminder;

  /**
   * reminder must not be null, since its getters are read right away; index is stored as given and
   * not checked against any list.
   */
  public RemoveReminderRequest(final ApptitanApplication app, ReminderItem reminder,
                               int index) {
    super();
    this.app = app;
    this.reminder = reminder;
    this.index = index;

    payload = new JSONObject();
    try {
      payload.put("district_id", reminder.getDistrictId());
      payload.put("variant_id", reminder.getVariantId());
      payload.put("id", reminder.getId());
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public String getEndpoint() {
    return endpointPath;
  }

  @Override
  public String getRequestName() {
    return logTag;
  }

  @Override
  public JSONObject getPayload() {
    return payload;
  }

  @Override
  public void onSuccess(SuccessResult result) {
    Log.d(logTag, "");
  }

  @Override
  public void onFail(FailResult result) {
    Log.d(logTag, "");
  }

  @Override
  public void onError(NetworkErrorResult result) {
    Log.d(logTag, "");
  }

  public ReminderItem getReminder() {
    return reminder;
  }

  public int getIndex() {
    return index;
  }

  public boolean isConfirmed() {
    return confirmed;
  }

  /**
   * setConfirmed and setPreviousReminder should both be called before the request is dispatched,
   * so the result callbacks read their final values.
   */
  public void setConfirmed(boolean confirmed) {
    this.confirmed = confirmed;
  }

  public ReminderItem getPreviousReminder() {
    return previousReminder;
  }

  public void setPreviousReminder(ReminderItem previousReminder) {
    this.previousReminder = previousReminder;
  }
}

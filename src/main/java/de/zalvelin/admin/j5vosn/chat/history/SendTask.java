package de.zalvelin.admin.j5vosn.chat.history;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.chat.request.SendReplyRequest;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;
import de.galdebex.android.lunamas.response.FailResult;
import de.galdebex.android.lunamas.response.NetworkErrorResult;
import de.galdebex.android.lunamas.response.SuccessResult;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request that sends the form and handles its result
 */
class SendTask extends SendReplyRequest {

    final SendButtonListener outer;
    /**
     * constructor initializes the send task
     */
    SendTask(final SendButtonListener outer, Context context, String uuid, String message, File mediaFile, boolean compress){
        super(context, uuid, message, mediaFile, compress);
        this.outer = outer;
    }
    /**
     * called if the request was successful
     * @param success the result object of that request
     */
    @Override
    public void onSuccess(SuccessResult success) {
        Toast.makeText(outer.fragment.getActivity(),outer.fragment.app.getResources().getString(R.string.form_module_request_success), Toast.LENGTH_SHORT).show();
        LoadingIndicator.hide();
        // On success the activity's fragment manager pops its back stack at once.
        ((FragmentActivity) outer.fragment.getActivity()).getSupportFragmentManager().popBackStackImmediate();

    }

    @Override
    public void onFail(FailResult fail) {
        // The indicator is hidden before any retry is queued, so it does not stay visible during
        // the retry.
        super.onFail(fail);
        // handle an invalid device response and try to perform a config request and resend the reply
        JSONObject json = fail.getJson();
        LoadingIndicator.hide();
        try {
            String failMessage = json.getString("message");
            // Only this exact server message starts a configuration request followed by a resend.
            if(failMessage.equals("invalid device")) {
                outer.fragment.app.getAppContext().getDispatcher().add(new InvalidDeviceRetryHandler(this, outer.fragment.app));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onError(NetworkErrorResult networkErrorResult) {
        super.onError(networkErrorResult);
        LoadingIndicator.hide();
    }
}

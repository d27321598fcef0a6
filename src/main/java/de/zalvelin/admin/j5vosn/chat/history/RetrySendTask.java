/*
 * Resends a chat reply after InvalidDeviceRetryHandler refreshed the config; on success it shows a
 * toast, hides the loading indicator and pops the back stack at once. Only onSuccess is
 * overridden, so fail and error results fall to SendReplyRequest and start no further retry.
 */
package de.zalvelin.admin.j5vosn.chat.history;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.chat.request.SendReplyRequest;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;
import de.galdebex.android.lunamas.response.SuccessResult;

import java.io.File;

class RetrySendTask extends SendReplyRequest {
    final InvalidDeviceRetryHandler outer;
    RetrySendTask(final InvalidDeviceRetryHandler outer, Context context, String uuid, String message, File mediaFile, boolean compress){
        super(context, uuid, message, mediaFile, compress);
        this.outer = outer;
    }

    @Override
    public void onSuccess(SuccessResult success) {
        // The toast uses the application context, reached through three outer links back to the
        // fragment.
        Toast.makeText(outer.outer.outer.fragment.app.getAppContext(),outer.outer.outer.fragment.app.getResources().getString(R.string.form_module_request_success), Toast.LENGTH_SHORT).show();
        LoadingIndicator.hide();
        ((FragmentActivity) outer.outer.outer.fragment.getActivity()).getSupportFragmentManager().popBackStackImmediate();
    }
}

/*
 * Requests the config again after SendTask got an invalid device failure, then on success queues a
 * RetrySendTask with the fragment's data on the app dispatcher. A failed or errored config request
 * ends the chain by hiding the loading indicator.
 */
package de.zalvelin.admin.j5vosn.chat.history;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.request.ConfigRequest;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;
import de.galdebex.android.lunamas.response.FailResult;
import de.galdebex.android.lunamas.response.NetworkErrorResult;
import de.galdebex.android.lunamas.response.SuccessResult;

class InvalidDeviceRetryHandler extends ConfigRequest {
    final SendTask outer;
    InvalidDeviceRetryHandler(final SendTask outer, ApptitanApplication app){
        super(app);
        this.outer = outer;
    }

    @Override
    public void onSuccess(SuccessResult success) {
        super.onSuccess(success);
        // Uuid, text and media file are read from the fragment at this point, not copied from the
        // failed SendTask.
        RetrySendTask retrySendTask = new RetrySendTask(this, outer.outer.fragment.app, outer.outer.fragment.uuid, outer.outer.fragment.defaultText, outer.outer.fragment.mediaFile, false);
        outer.outer.fragment.app.getAppContext().getDispatcher().add(retrySendTask);
    }

    @Override
    public void onFail(FailResult failResult) {
        super.onFail(failResult);
        LoadingIndicator.hide();
    }

    @Override
    public void onError(NetworkErrorResult networkError) {
        super.onError(networkError);
        LoadingIndicator.hide();
    }
}

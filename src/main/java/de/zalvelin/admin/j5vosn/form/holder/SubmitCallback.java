/*
 * Receives the result of a form submit request built from the given items, reports it with a
 * toast, and closes the loading indicator on each outcome. On success it empties the static cache
 * of form items and has the host fragment rebuild the form from its parameter. On failure or
 * network error it runs the base class handling first.
 */
package de.zalvelin.admin.j5vosn.form.holder;

import android.content.Context;
import android.widget.Toast;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.form.field.FormField;
import de.zalvelin.admin.j5vosn.form.fragment.FormFragment;
import de.zalvelin.admin.j5vosn.form.request.FormSubmitRequest;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;
import de.galdebex.android.lunamas.response.FailResult;
import de.galdebex.android.lunamas.response.NetworkErrorResult;
import de.galdebex.android.lunamas.response.SuccessResult;

import java.util.ArrayList;

class SubmitCallback extends FormSubmitRequest {
    final SubmitHolder owner;

    SubmitCallback(SubmitHolder owner, ArrayList<FormField> items, Context context, String parameterUuid, boolean compression) {
        super(items, context, parameterUuid, compression);
        this.owner = owner;
    }

    @Override
    public void onSuccess(SuccessResult success) {
        Toast.makeText(owner.app.getCurrentActivity(), R.string.form_module_request_success, Toast.LENGTH_SHORT).show();
        // The cache is set to null before populateForm, so the rebuild runs while no cached items
        // are held.
        FormFragment.cachedItems = null;
        owner.host.populateForm(owner.host.parameter);
        LoadingIndicator.dismiss();

    }

    @Override
    public void onFail(FailResult fail) {
        // The base handling runs first; the indicator is then dismissed, and only then is the
        // toast shown.
        super.onFail(fail);
        LoadingIndicator.dismiss();
        Toast.makeText(owner.app.getCurrentActivity(), R.string.form_module_request_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(NetworkErrorResult error) {
        super.onError(error);
        LoadingIndicator.dismiss();
        Toast.makeText(owner.app.getCurrentActivity(), R.string.form_module_request_error, Toast.LENGTH_SHORT).show();
    }
}

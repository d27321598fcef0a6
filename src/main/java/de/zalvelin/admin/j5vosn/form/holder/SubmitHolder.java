/*
 * Shows the form's submit button. When its row is clicked, it checks the form in the host
 * fragment, then network availability, and only then queues a submit request whose callback
 * reports the outcome. In preview mode nothing is sent.
 */
package de.zalvelin.admin.j5vosn.form.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.form.field.FormField;
import de.zalvelin.admin.j5vosn.form.fragment.FormFragment;
import de.zalvelin.admin.j5vosn.uielements.ApptitanButton;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;
import de.galdebex.android.lunamas.util.NetworkUtil;

public class SubmitHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ApptitanButton submitButton;
    private FormField item;
    FormFragment host;
    ApptitanApplication app = ApptitanApplication.getInstance();

    public SubmitHolder(LinearLayout view) {
        super(view);
        submitButton = view.findViewById(R.id.module_form_submit_button);
        // The listener sits on the whole row view, so a tap anywhere in the row submits. bind must
        // have run first, because onClick reads host.
        view.setOnClickListener(this);
    }

    public void bind(FormField formField, FormFragment f) {
        item = formField;
        host = f;
        submitButton.setTitleText(item.getLabel());
    }

    private void submitRequest() {
        LoadingIndicator.showProgress(ApptitanApplication.getInstance().getCurrentActivity(), null, app.getCurrentActivity().getString(R.string.progress_dialog_load_data_message));
        // The callback carries the host's items and uuid with compression on. It is built even in
        // preview mode, where it is never queued.
        SubmitCallback lc = new SubmitCallback(this, host.items, app.getCurrentActivity(), host.parameterUuid, true);
        // in preview mode the form is not sent
        if (app.getPreviewHandler().isConnected()) {
            // The progress indicator shown above is dismissed at once, and only the preview toast
            // remains.
            LoadingIndicator.dismiss();
            Toast.makeText(app.getCurrentActivity(), R.string.form_module_request_preview, Toast.LENGTH_SHORT).show();

        } else {
            app.getAppContext().getDispatcher().add(lc);
        }
    }

    @Override
    public void onClick(View view) {

        // Validity is checked before the network, so an invalid form on a device that is offline
        // shows only the required-fields message.
        if (!host.isFormValid()) {
            Toast.makeText(app.getCurrentActivity(), app.getResources().getString(R.string.form_module_required_fields_empty), Toast.LENGTH_SHORT).show();

        } else if (!NetworkUtil.isNetworkAvailable(app.getCurrentActivity())) {
            Toast.makeText(app.getCurrentActivity(), app.getResources().getString(R.string.network_unavailable_long), Toast.LENGTH_SHORT).show();

        } else {
            submitRequest();
        }

    }
}

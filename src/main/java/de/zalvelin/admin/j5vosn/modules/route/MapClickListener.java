package de.zalvelin.admin.j5vosn.modules.route;

import android.app.AlertDialog;
import android.view.View;

import de.zalvelin.admin.j5vosn.R;

/**
 * Asks for confirmation before leaving the app for an external maps app; the dialog cannot be
 * dismissed by tapping outside it.
 */
class MapClickListener implements View.OnClickListener {

    final RouteFragment fragment;

    @Override
    public void onClick(View v) {
        // Uses the fragment's getActivity() as dialog context, so the fragment must still be attached when
        // the button is clicked.
        AlertDialog.Builder builder = new android.app.AlertDialog.Builder(fragment.getActivity());
        builder.setMessage(R.string.poimodule_map_intent_alert_message)
                .setCancelable(false)
                .setPositiveButton(R.string.poimodule_map_intent_alert_yes, new OpenMapListener(this))
                .setNegativeButton(R.string.poimodule_map_intent_alert_no, new CancelClickListener(this));

        AlertDialog alert = builder.create();
        alert.show();
    }

    MapClickListener(RouteFragment fragment) {
        this.fragment = fragment;
    }
}

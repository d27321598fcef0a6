/*
 * On tap, hands the phone field of the fragment's current legalData to LinkOpener's callNumber
 * along with the main activity.
 */
package de.zalvelin.admin.j5vosn.legal;

import android.view.View;

class PhoneClickListener implements View.OnClickListener {

    final LegalFragment fragment;

    PhoneClickListener(LegalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.linkHelper.callNumber(fragment.application.getMainActivity(), fragment.legalData.optString("phone"));
    }
}

/*
 * On tap, passes the mail field of the fragment's legalData to LinkOpener's sendMail, together
 * with a fixed string and two null arguments.
 */
package de.zalvelin.admin.j5vosn.legal;

import android.view.View;

class MailClickListener implements View.OnClickListener {

    final LegalFragment fragment;

    MailClickListener(LegalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.linkHelper.sendMail(fragment.application.getMainActivity(), "Buildwise", fragment.legalData.optString("mail"), null, null);
    }
}

/*
 * On tap, passes the web field of the fragment's legalData, unchanged and read at click time, to
 * LinkOpener's openUrl.
 */
package de.zalvelin.admin.j5vosn.legal;

import android.view.View;

class WebClickListener implements View.OnClickListener {

    final LegalFragment fragment;

    WebClickListener(LegalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.linkHelper.openUrl(fragment.application.getMainActivity(), fragment.legalData.optString("web"));
    }
}

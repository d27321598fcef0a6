package de.zalvelin.admin.j5vosn.legal;

import android.view.View;

class ResellerClickListener implements View.OnClickListener {

    final LegalFragment fragment;

    ResellerClickListener(LegalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.linkHelper.openUrl(fragment.application.getMainActivity(), "http://" + fragment.resellerData.optString("host"));
    }
}

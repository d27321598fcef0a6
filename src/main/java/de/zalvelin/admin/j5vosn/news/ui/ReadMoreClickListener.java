/*
 * Opens the detail fragment's link through its LinkOpener and the main activity, reading both
 * fields when the button is tapped.
 */
package de.zalvelin.admin.j5vosn.news.ui;

import android.view.View;

class ReadMoreClickListener implements View.OnClickListener {

    final NewsDetailFragment fragment;

    ReadMoreClickListener(NewsDetailFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.linkOpener.openUrl(fragment.app.getMainActivity(), fragment.link);
    }
}

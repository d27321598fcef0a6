/*
 * Runs the action that matches the content type the result fragment detected: opening a web
 * address, writing a mail, calling a number, saving a vCard or sharing text. A new LinkOpener is
 * stored on the fragment first, so the fragment's permission callback can reuse it later.
 */
package de.zalvelin.admin.j5vosn.contenttype;

import android.view.View;

import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.j5vosn.utils.LinkOpener;

class ResultActionClickListener implements View.OnClickListener {

    final ScanResultFragment fragment;

    ResultActionClickListener(ScanResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.shareHelper = new LinkOpener();
        switch (fragment.resultType) {
            case WEB:
                fragment.shareHelper.openUrl((MainActivity) fragment.getActivity(), fragment.actionValue);
                break;
            case EMAIL:
                // The stripped address goes in the third argument; the other arguments are left
                // empty or null.
                fragment.shareHelper.sendMail((MainActivity) fragment.getActivity(), "", fragment.actionValue, "", null);
                break;
            case PHONE:
                fragment.shareHelper.callNumber((MainActivity) fragment.getActivity(), fragment.actionValue);
                break;
            case VCARD:
                // vCard saving gets the raw scanResult rather than the line-split actionValue
                // shown on screen.
                fragment.shareHelper.saveVCard((MainActivity) fragment.getActivity(), fragment.scanResult);
                break;
            case TEXT:
                fragment.shareHelper.shareText((MainActivity) fragment.getActivity(), null, null, fragment.actionValue);
                break;
            default:
                break;
        }
    }
}

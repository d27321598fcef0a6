/*
 * Multi-choice callback for a MaterialDialog that keeps a fragment reference; onSelection returns
 * true, so the dialog accepts every check and uncheck as made.
 */
package de.zalvelin.admin.j5vosn.garbage.district.ui;

import com.afollestad.materialdialogs.MaterialDialog;

class DistrictSelectionCallback implements MaterialDialog.ListCallbackMultiChoice {

    final GarbageDistrictDetailFragment fragment;

    DistrictSelectionCallback(
            GarbageDistrictDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
        return true;
    }

}

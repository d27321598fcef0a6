/*
 * Only works while a network is available. It reads the dialog's checked indices and turns each
 * into a variant id by matching the list item's text against fragment.variantTitles. On entry,
 * fragment.selectedVariantIds holds the previously selected ids, and each checked id is removed
 * from it. Whatever is left was selected before and is now unchecked.
 */
package de.zalvelin.admin.j5vosn.garbage.district.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

import de.zalvelin.admin.j5vosn.R;
import de.galdebex.android.lunamas.util.NetworkUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * When the reminder dialog closes, splits the variants into those to subscribe through addReminders
 * and those to unsubscribe through removeReminders.
 */
class ReminderDialogDismissListener implements
        DialogInterface.OnDismissListener {

    final GarbageDistrictDetailFragment fragment;

    ReminderDialogDismissListener(GarbageDistrictDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface di) {
        // Without a network nothing is sent, and selectedVariantIds keeps its old contents.
        if (!NetworkUtil.isNetworkAvailable(fragment.app)) {
            Toast.makeText(fragment.app.getCurrentActivity(), fragment.app.getCurrentActivity().getResources().getString(R.string.network_unavailable_short), Toast.LENGTH_SHORT).show();
            return;
        }

        MaterialDialog dialog = (MaterialDialog) di;

        Integer[] whichInt = dialog.getSelectedIndices();
        List<Integer> which = new ArrayList<Integer>();

        // When nothing is checked the list stays empty, so every previously selected id is sent
        // for removal.
        if (whichInt != null){
            Collections.addAll(which, whichInt);
        }

        List<Integer> reminderOld = new ArrayList<Integer>();


        Integer entryId = -1;
        for (Integer w : which) {
            String entry = dialog.getListView().getAdapter().getItem(w).toString();
            // Titles are compared by exact string equality. If two variants share a title, the id
            // of the last match in the map's iteration order wins.
            for(Map.Entry<Integer, String> variantTitle : fragment.variantTitles.entrySet()) {
                if (variantTitle.getValue().equals(entry))
                    entryId = variantTitle.getKey();
            }

            if (entryId != -1) {
                // still checked: to be subscribed
                fragment.selectedVariantIds.remove(entryId);
                reminderOld.add(entryId);
            }

        }

        if (reminderOld.size() > 0) {
            fragment.addReminders(reminderOld);
        }
        // Example: if ids 3 and 5 were selected before and 5 and 8 are checked now, the add
        // request gets [5, 8] and the remove request gets [3]. Ids that are still checked are sent
        // to the add request again.
        if (fragment.selectedVariantIds.size() > 0) {
            fragment.removeReminders(fragment.selectedVariantIds);
        }

        String toastText = fragment.getString(R.string.service_garbage_district_detail_reminder_dialog_toast_message);

        Toast.makeText(fragment.app.getCurrentActivity(), toastText, Toast.LENGTH_SHORT).show();

        // The checked ids become the new selection at once, before either request answers.
        fragment.selectedVariantIds = reminderOld;
        fragment.prepareSelection();


    }
}

/*
 * Keeps the set of voucher uuids marked as stored in a private shared preferences file under one
 * string-set key. Each method reads the set again and copies it into a new HashSet before working
 * on it, so the set returned by getStringSet is not modified. Writes replace the whole set and use
 * the synchronous commit.
 */
package de.zalvelin.admin.j5vosn.modules.voucher.storage;

import android.content.Context;
import android.content.SharedPreferences;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.modules.voucher.model.Voucher;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VoucherStore {

    private static final String PREFS_FILENAME = "voucher_prefs";
    private static final String PREFS_UUID_SET_KEY = "voucher_uuid_set";


    public static boolean isVoucherStored(String voucherUuid) {

        SharedPreferences sharedPrefs = ApptitanApplication.getInstance().getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE);
        Set<String> voucherUuids = new HashSet<String>(sharedPrefs.getStringSet(PREFS_UUID_SET_KEY, new HashSet<String>()));

        return voucherUuids.contains(voucherUuid);

    }


    public static void storeVoucher(String voucherUuid) {

        SharedPreferences sharedPrefs = ApptitanApplication.getInstance().getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEds = sharedPrefs.edit();

        Set<String> voucherUuids = new HashSet<String>(sharedPrefs.getStringSet(PREFS_UUID_SET_KEY, new HashSet<String>()));

        // Adding a uuid that is already present leaves the set unchanged, so storing the same
        // voucher twice has no further effect.
        voucherUuids.add(voucherUuid);

        prefsEds.putStringSet(PREFS_UUID_SET_KEY, voucherUuids);
        prefsEds.commit();

    }


    /**
     * Removes every stored uuid that does not belong to one of the given vouchers.
     */
    public static void removeStaleVouchers(List<Voucher> currentVouchers) {

        SharedPreferences sharedPrefs = ApptitanApplication.getInstance().getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEds = sharedPrefs.edit();

        Set<String> idsToDelete = new HashSet<>();

        Set<String> voucherUuids = new HashSet<String>(sharedPrefs.getStringSet(PREFS_UUID_SET_KEY, new HashSet<String>()));


        // Each stored uuid is compared against every current voucher. A uuid with no match is
        // collected and removed after the loop, because removing from the set while iterating over
        // it would throw. With an empty list, every stored uuid is removed.
        for (String uuid : voucherUuids) {

            boolean isStale = true;
            for (Voucher v : currentVouchers) {
                if (uuid.equals(v.getUuid())) {
                    isStale = false;
                }
            }
            if (isStale) {
                idsToDelete.add(uuid);
            }

        }

        voucherUuids.removeAll(idsToDelete);

        prefsEds.putStringSet(PREFS_UUID_SET_KEY, voucherUuids);
        prefsEds.commit();

    }
}

/*
 * Returns a device identifier, checking in order a stored app property, then two legacy
 * SharedPreferences entries, and finally deriving a GUID-shaped string from the Android ID. A
 * value found in a legacy entry is copied into the property so later calls find it first; a
 * derived value is returned without being stored. The method is synchronized on the class, so
 * concurrent callers resolve one at a time.
 */
package de.galdebex.android.lunamas.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import de.galdebex.android.lunamas.LunaMasAppContext;

public class DeviceGuid {

    public static synchronized String getDeviceGuid(LunaMasAppContext context) {
        String guid = context.getProperty("lunamas.device.guid");
        if (guid == null) {
                // guid in titanium shortcut?
            SharedPreferences pref = context.getApplication().getSharedPreferences("titanium", Context.MODE_PRIVATE);
            guid = pref.getString("nswoco.lunasdk.guid", null);
            if (guid != null) {
                // copy to new property
                context.setProperty("lunamas.device.guid", guid);
            } else {
                // guid in partyrent shortcut?
                pref = context.getApplication().getSharedPreferences("de.galdebex.app.android.partyrent", Context.MODE_PRIVATE);
                guid = pref.getString("payrent.appid", null);
                if (guid != null) {
                    // copy to new property
                    context.setProperty("lunamas.device.guid", guid);
                } else {
                    // The Android ID is upper-cased before slicing.
                    String androiddeviceid = Settings.Secure.getString(context.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID).toUpperCase();
                    // For this one package name the GUID takes fixed slices of the ID and ends in
                    // zero groups; the ID needs at least 15 characters.
                    if (context.getApplication().getPackageName().equals("de.galdebex.app.agravis.iqplant")) {
                        guid = androiddeviceid.substring(0, 7) + "-" + androiddeviceid.substring(8, 11) + "-" + androiddeviceid.substring(12, 15) + "-0000-000000000000";
                    } else {
                        String uuid = androiddeviceid;
                        // Right-pads with zeros to 32 characters, then splits 8-4-4-4-12; e.g.
                        // 0123456789ABCDEF becomes 01234567-89AB-CDEF-0000-000000000000.
                        // Characters past the 32nd are dropped by the substrings.
                        int append_l = 32 - uuid.length();
                        for (int i = 0; i < append_l; i++) {
                            uuid += "0";

                        }
                        guid = uuid.substring(0, 8) + "-" + uuid.substring(8, 12) + "-" + uuid.substring(12, 16) + "-" + uuid.substring(16, 20) + "-" + uuid.substring(20, 32);
                    }
                }
            }
        }

        return guid;
    }
}

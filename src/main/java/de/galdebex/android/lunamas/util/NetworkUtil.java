/*
 * Reports whether the device has usable connectivity: an active network must be connected or
 * connecting, and additionally a Wi-Fi or mobile network must be.
 */
package de.galdebex.android.lunamas.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        NetworkInfo infoWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo infoMobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // Any other transport alone, such as Ethernet, yields false, because only Wi-Fi and mobile
        // are checked after this test.
        if ((activeNetwork == null) || !activeNetwork.isConnectedOrConnecting())
            return false;
        if ((infoWifi != null) && infoWifi.isConnectedOrConnecting())
            return true;
        if ((infoMobile != null) && infoMobile.isConnectedOrConnecting())
            return true;
        return false;
    }

}

/*
 * Reports whether the device has a network connection right now, by asking the connectivity
 * service for its active network.
 */
package com.norlera.tamilcomedy.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionUtils {

    // True when the device has a connected network (needs ACCESS_NETWORK_STATE).
    public static boolean isConnectedNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // When there is no active network, the info is null and the result is false rather than an
        // exception.
        return networkInfo != null && networkInfo.isConnected();
    }
}

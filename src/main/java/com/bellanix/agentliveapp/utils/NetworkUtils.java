/*
 * Reports connectivity from the system's active network: whether it is connected, and whether that
 * connection is Wi-Fi.
 */
package com.bellanix.agentliveapp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    private static NetworkInfo getActiveInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the absence of an active network both yield null,
        // which the callers below read as offline.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * 是否有可用网络
     */
    public static boolean isNetworkAvalible(Context context) {
        NetworkInfo info = getActiveInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 当前是否通过wifi联网
     */
    public static boolean isWifiEnabled(Context context) {
        NetworkInfo info = getActiveInfo(context);
        // Checks the type of the current connection, so this is false when Wi-Fi is switched on
        // but another network is active.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}

/*
 * Answers two connectivity questions from the system ConnectivityManager's active network: whether
 * any network is connected, and whether that connection is Wi-Fi. Both share one lookup helper
 * that yields null when the service or an active network is absent, which each check treats as
 * false.
 */
package bravizo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtils {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * 是否有可用网络
     */
    public static boolean isNetworkAvalible(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * 当前是否连接的是wifi
     */
    public static boolean isWifiEnabled(Context context) {
        NetworkInfo info = activeNetwork(context);
        // The TYPE_WIFI test runs only after isConnected, so a Wi-Fi network that is still
        // connecting reports false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}

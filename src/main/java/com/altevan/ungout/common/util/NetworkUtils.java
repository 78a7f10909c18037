/*
 * Reports connectivity from the system ConnectivityManager's active network.
 */
package com.altevan.ungout.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具类
 */
public class NetworkUtils {

    private NetworkUtils() {
    }

    /** 当前有可用的网络连接 */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both lead to false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // The network must be connected, not only present or connecting.
        return info != null && info.isConnected();
    }
}

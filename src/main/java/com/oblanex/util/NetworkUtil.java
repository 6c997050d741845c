/*
 * Reports the active connection as 1 for wifi, 0 for any other connected type, or -1 when there is
 * no active or connected network.
 */
package com.oblanex.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtil {

    /**
     * @return 1 wifi，0 移动网络，-1 无网络
     */
    public static int getNetWorkStates(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        // Any connected non-wifi type, such as mobile or ethernet, returns 0.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 0;
    }
}

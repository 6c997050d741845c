/*
 * Turns connectivity-change broadcasts into one of three network states and hands that state to a
 * single NetEvent listener; other actions, or a missing listener, are ignored.
 */
package com.module.commonview.chatnet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络变化的广播：把当前网络（NETWORK_NONE 无网、NETWORK_MOBILE 移动网络、NETWORK_WIFI）交给 NetEvent
 */
public class NetBroadCastReceiver extends BroadcastReceiver {
    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;

    /**
     * Only one listener is kept; a later setNetEvent replaces the earlier one.
     */
    private NetEvent mNetEvent;

    public void setNetEvent(NetEvent netEvent) {
        this.mNetEvent = netEvent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mNetEvent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            mNetEvent.onNetChange(getNetWorkState(context));
        }
    }

    /**
     * Only an active, connected network counts. Wi-Fi maps to NETWORK_WIFI, and every other
     * connected type, Ethernet included, maps to NETWORK_MOBILE.
     */
    private static int getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }
}

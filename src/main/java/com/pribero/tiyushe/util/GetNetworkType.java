/*
 * Maps the active connection to three integer codes, and IsNetWorkEnable reduces these to
 * connected or not.
 */
package com.pribero.tiyushe.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 当前网络类型：0 无网络，1 移动网络，2 WiFi（及以太网）。
 */
public class GetNetworkType {

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_MOBILE = 1;
    public static final int NETWORK_WIFI = 2;

    public static int getCurrentNetworkTypeInt(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return NETWORK_NONE;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one that exists but is not connected yet, both count as
        // NETWORK_NONE.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        int type = info.getType();
        if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET) {
            return NETWORK_WIFI;
        }
        // Any connected type other than Wi-Fi or Ethernet is reported as mobile.
        return NETWORK_MOBILE;
    }

    public static boolean IsNetWorkEnable(Context context) {
        return getCurrentNetworkTypeInt(context) != NETWORK_NONE;
    }
}

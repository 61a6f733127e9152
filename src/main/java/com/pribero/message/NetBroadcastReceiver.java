/*
 * Relays connectivity broadcasts to every handler in the shared static mListeners list, computing
 * the network type once per broadcast and passing that same value to each handler's onNetChange.
 */
package com.pribero.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.pribero.tiyushe.util.GetNetworkType;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络变化广播：把当前网络类型（0 无网络，1 移动，2 WiFi）通知给所有登记的页面。
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    /** 接收网络变化的页面（BaseActivity 在 onCreate 加入、onDestroy 移除） */
    public static final List<netEventHandler> mListeners = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null intents and any other action are ignored.
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        int netType = GetNetworkType.getCurrentNetworkTypeInt(context);
        // Iterating a copy lets a handler add or remove itself from mListeners during its callback
        // without breaking the loop.
        for (netEventHandler handler : new ArrayList<>(mListeners)) {
            handler.onNetChange(netType);
        }
    }

    /** 网络变化回调 */
    public interface netEventHandler {
        void onNetChange(int netMobile);
    }
}

/*
 * Connects TysApplication to activity lifecycle and network events in a single init call. The flag
 * and the synchronized init make repeat calls do nothing, so the page list gets no double entries
 * and no second receiver is registered.
 */
package com.pribero.tiyushe.application;

import android.app.Activity;
import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.pribero.message.NetBroadcastReceiver;

/**
 * 监视应用：把每个创建的 Activity 登记到 TysApplication 的页面列表、销毁时移除，
 * 并注册网络变化广播（NetBroadcastReceiver），让打开的页面收到网络状态。
 */
public class AppWatcher {

    public static final AppWatcher INSTANCE = new AppWatcher();

    private boolean initialized;

    private AppWatcher() {
    }

    public synchronized void init(final TysApplication app) {
        if (initialized) {
            return;
        }
        initialized = true;
        // Only creation and destruction are used, so the page list holds each activity from
        // creation until destruction, whether or not it is visible.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                app.addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                app.removeActivity(activity);
            }
        });
        // A failure to register is printed and ignored; the lifecycle callbacks are already in
        // place, so page tracking still works without network events.
        try {
            app.registerReceiver(new NetBroadcastReceiver(),
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

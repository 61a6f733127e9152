// Stand-in for Tencent X5 (TBS) SDK's QbSdk (not served): there is no X5 core here, so nothing is
// downloaded and initX5Environment reports onCoreInitFinished() then onViewInitFinished(false): the app
// keeps the system WebView.
package com.tencent.smtt.sdk;

import android.content.Context;

/** X5 browser core setup. */
public class QbSdk {
    private static boolean downloadWithoutWifi;
    private static TbsListener tbsListener;

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void setDownloadWithoutWifi(boolean enabled) {
        downloadWithoutWifi = enabled;
    }

    public static void setTbsListener(TbsListener listener) {
        // Never called here, unlike the real SDK's download.
        tbsListener = listener;
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}

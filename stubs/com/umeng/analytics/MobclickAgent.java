// Stand-in for the Umeng analytics SDK (not served): records nothing, lets the app's calls run.
package com.umeng.analytics;

import android.content.Context;

/** Page and session statistics (no-op). */
public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void openActivityDurationTrack(boolean enabled) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}

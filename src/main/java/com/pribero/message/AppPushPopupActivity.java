/*
 * Opens when the user taps a system push notification. It hands the notification's extra map to
 * PushHandler, which navigates and then closes this activity.
 */
package com.pribero.message;

import android.util.Log;

import com.alibaba.sdk.android.push.AndroidPopupActivity;

import java.util.Map;

/**
 * 阿里推送弹窗 Activity
 */
public class AppPushPopupActivity extends AndroidPopupActivity {

    private static final String TAG = "推送辅助弹窗";


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onSysNoticeOpened(String s, String s1, Map<String, String> map) {
        Log.d("xxx","Receive notification, title: " + s + ", content: " + s1 + ", extraMap: " + map);
        // Passing this activity as the context lets PushHandler finish it, both after navigating
        // and when the data is invalid.
        PushHandler.onOpenPush(this,map);
    }
}

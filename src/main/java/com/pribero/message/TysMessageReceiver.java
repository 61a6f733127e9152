/*
 * Receives push SDK callbacks and acts on only two of them. A shown notification calls
 * PushHandler's new-push hook. An opened notification passes its extra JSON string to PushHandler
 * so the target page opens. Custom messages, clicks with no action, removals and in-app receipts
 * only write a debug log.
 */
package com.pribero.message;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

/**
 * 阿里云推送消息回调类
 */
public class TysMessageReceiver extends MessageReceiver {

    private static final String TAG = "TysMessageReceiver";

    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        Log.d(TAG, "onNotification: ");
        PushHandler.onReceiveNewPush();
    }

    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        Log.d(TAG, "onMessage: ");
    }

    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Log.d(TAG, "onNotificationOpened: ");
        // Here the extras arrive as a JSON string, so the string overload parses out the title,
        // body and url before navigating.
        PushHandler.onOpenPush(context,extraMap);
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Log.d(TAG, "onNotificationClickedWithNoAction: ");
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        Log.d(TAG, "onNotificationRemoved: ");
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        Log.d(TAG, "onNotificationReceivedInApp: ");
    }
}

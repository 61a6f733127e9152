// Stand-in for Aliyun push SDK's MessageReceiver (not served). No push server sends anything here; a
// broadcast (any action) is dispatched from its extras:
//   "push_event": "notification" | "message" | "opened" | "clicked_no_action" | "removed" | "in_app"
//   "title", "summary", "content" (message text), "message_id",
//   "extras": a JSON object string (given as a Map to onNotification/onNotificationReceivedInApp,
//             as the string to onNotificationOpened/onNotificationClickedWithNoAction),
//   "open_type" (int), "open_activity", "open_url" (in_app only).
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Receives push broadcasts and calls the matching callback. */
public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String EXTRA_EVENT = "push_event";

    @Override
    public void onReceive(Context context, Intent intent) {
        String event = intent.getStringExtra(EXTRA_EVENT);
        if (event == null) return;
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        String extras = intent.getStringExtra("extras");
        switch (event) {
            case "notification":
                onNotification(context, title, summary, toMap(extras));
                break;
            case "message":
                onMessage(context, new CPushMessage(intent.getStringExtra("message_id"), title,
                        intent.getStringExtra("content")));
                break;
            case "opened":
                onNotificationOpened(context, title, summary, extras);
                break;
            case "clicked_no_action":
                onNotificationClickedWithNoAction(context, title, summary, extras);
                break;
            case "removed":
                onNotificationRemoved(context, intent.getStringExtra("message_id"));
                break;
            case "in_app":
                onNotificationReceivedInApp(context, title, summary, toMap(extras), intent.getIntExtra("open_type", 0),
                        intent.getStringExtra("open_activity"), intent.getStringExtra("open_url"));
                break;
            default:
                break;
        }
    }

    /** A JSON object string as a map of strings (empty when absent or not an object). */
    public static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<>();
        if (json == null) return map;
        try {
            JSONObject obj = new JSONObject(json);
            for (Iterator<String> it = obj.keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, obj.optString(key));
            }
        } catch (JSONException ignored) {
        }
        return map;
    }

    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    protected void onMessage(Context context, CPushMessage message) {
    }

    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationRemoved(Context context, String messageId) {
    }

    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                               int openType, String openActivity, String openUrl) {
    }
}

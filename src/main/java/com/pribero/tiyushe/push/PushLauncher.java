/*
 * Sets up push notifications in two steps. initChannel creates the notification channel that
 * notifications are posted to, and init registers the device with the Alibaba Cloud push service.
 * After a successful registration, init turns the push channel on or off from the saved setting
 * and stores the device id under "pushRegid" in shared preferences.
 */
package com.pribero.tiyushe.push;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.SharedPreUtil;

/**
 * 推送初始化：启动时建好通知渠道；同意协议后连接推送服务，按“消息推送”设置开关推送通道，
 * 并保存设备推送 id（pushRegid），登录时用来绑定账号。
 */
public class PushLauncher {

    public static final String CHANNEL_ID = "tys_push";
    private static final String CHANNEL_NAME = "消息推送";

    /** Android 8.0 起通知需要渠道 */
    public static void initChannel(Context context) {
        // Notification channels only exist from API 26; on older systems nothing is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating the channel only when it is missing keeps repeated start-up calls harmless
            // and leaves the user's changes to it alone.
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription("赛事、资讯和消息提醒");
                manager.createNotificationChannel(channel);
            }
        }
    }

    public static void init(final Application app) {
        // init must run before getCloudPushService, or the service is not ready to register.
        PushServiceFactory.init(app);
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(app, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                // The setting is read again on every successful registration, so a change made by
                // the user takes effect at the next start.
                if (SharedPreUtil.getPushMsgSetting(app, "msg_setting")) {
                    pushService.turnOnPushChannel(null);
                } else {
                    pushService.turnOffPushChannel(null);
                }
                String deviceId = pushService.getDeviceId();
                // AppUtil.isEmpty also treats the text "null" as empty, so that value never
                // overwrites a saved id.
                if (!AppUtil.isEmpty(deviceId)) {
                    SharedPreUtil.saveString(app, "pushRegid", deviceId);
                }
            }

            // A failed registration is ignored, and any previously saved pushRegid stays as it
            // was.
            @Override
            public void onFailed(String errorCode, String errorMessage) {
            }
        });
    }
}

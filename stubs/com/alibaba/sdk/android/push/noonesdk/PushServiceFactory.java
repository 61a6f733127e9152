// Stand-in for Aliyun push SDK's PushServiceFactory (not served): gives the local CloudPushService.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

/** Gives the process-wide push service. */
public class PushServiceFactory {
    /**
     * None
     */
    private static final LocalPushService SERVICE = new LocalPushService();

    /** Readies the SDK; the stand-in has nothing to set up. */
    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    private static class LocalPushService implements CloudPushService {
        /**
         * Random per process here; the SDK's id comes from the push service and persists.
         */
        private final String deviceId = UUID.randomUUID().toString().replace("-", "");
        private boolean channelOn = true;

        @Override
        public String getDeviceId() {
            return deviceId;
        }

        @Override
        public void register(Context context, CommonCallback callback) {
            // Succeeds at once; the SDK registers with its server.
            if (callback != null) callback.onSuccess("registered");
        }

        @Override
        public void turnOnPushChannel(CommonCallback callback) {
            channelOn = true;
            if (callback != null) callback.onSuccess("on");
        }

        @Override
        public void turnOffPushChannel(CommonCallback callback) {
            channelOn = false;
            if (callback != null) callback.onSuccess("off");
        }
    }
}

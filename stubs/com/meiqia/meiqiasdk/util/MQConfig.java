// Stand-in for the Meiqia customer-service SDK's MQConfig (not served): there is no chat service here;
// init answers onSuccess with a local client id on the main thread, and MQConversationActivity is a
// plain screen saying the chat is unavailable.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meiqia.core.callback.OnInitCallback;

import java.util.UUID;

/** Meiqia setup. */
public class MQConfig {
    private static String clientId;

    /**
     * Always succeeds, with a random id made on the device; the SDK itself asks Meiqia's service
     * and can fail.
     */
    public static void init(Context context, String appKey, final OnInitCallback callback) {
        if (clientId == null) clientId = UUID.randomUUID().toString();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(clientId);
            }
        });
    }
}

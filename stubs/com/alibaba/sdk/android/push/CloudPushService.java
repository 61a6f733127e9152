// Stand-in for Aliyun push SDK's CloudPushService (not served): no push server here; it keeps a local
// device id and the channel on/off switch, and answers callbacks at once.
package com.alibaba.sdk.android.push;

import android.content.Context;

/** Push service handle. */
public interface CloudPushService {
    /** Device id of this install (stand-in: a random id fixed for the process). */
    String getDeviceId();

    /** Connects this install to the push server (stand-in: answers success at once). */
    void register(Context context, CommonCallback callback);

    void turnOnPushChannel(CommonCallback callback);

    void turnOffPushChannel(CommonCallback callback);
}

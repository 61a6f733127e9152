// Stand-in for Aliyun push SDK's CommonCallback (not served).
package com.alibaba.sdk.android.push;

/** Result of a push service call. */
public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}

// Stand-in for the Meiqia customer-service SDK's OnInitCallback (not served).
package com.meiqia.core.callback;

/** Result of MQConfig.init. */
public interface OnInitCallback {
    void onSuccess(String clientId);

    void onFailure(int code, String message);
}

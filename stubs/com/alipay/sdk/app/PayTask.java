// Stand-in for the Alipay SDK's PayTask (not served): no payment can be made here, so payV2 answers at
// once with the "user cancelled" result (resultStatus 6001); nothing is paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Alipay payment call. */
public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Result map with resultStatus "6001" (cancelled), an empty result and a memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // orderInfo and showPayLoading are ignored here; Alipay's SDK submits orderInfo for
        // payment.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}

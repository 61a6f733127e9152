package com.pribero.tiyushe.pay;

import java.util.Map;

/**
 * Result of an Alipay payment, read from the result map that the pay SDK returns
 * (keys "resultStatus", "result", "memo"). resultStatus "9000" means paid, "8000" still confirming.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null, so callers must handle a null status.
        if (rawResult == null) {
            return;
        }
        // Other keys are ignored. Matching is exact and case-sensitive.
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            String key = entry.getKey();
            if ("resultStatus".equals(key)) {
                resultStatus = entry.getValue();
            } else if ("result".equals(key)) {
                result = entry.getValue();
            } else if ("memo".equals(key)) {
                memo = entry.getValue();
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // memo has no getter and is only visible through this text.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}

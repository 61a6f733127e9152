/*
 * Receives the outcome of one request from HttpUtil: the reply's "msg" text on success, with and
 * without the raw Response, or the request code, error code and message on failure, plus progress.
 * OkHttpRequestUtil forwards only the two-argument success and the failure.
 */
package com.pribero.tiyushe.net.okhttp.callback;

import okhttp3.Response;

public interface OkHttpCallBackListener {
    public void onSuccess(int code, String result);

    public void onSuccess(int requestCode, String json, Response response);

    public void onFail(int code, String code1, String result);

    public void onBefore(int requestCode);

    public void onProgress(int code, long bytesWritten, long totalSize, float progress, long networkSpeed);
}

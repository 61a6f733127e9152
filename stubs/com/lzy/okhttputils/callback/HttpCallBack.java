// Replacement for com.lzy.okhttputils (a modified okhttputils 1.x, not served), written from the app's calls.
package com.lzy.okhttputils.callback;

import com.lzy.okhttputils.request.BaseRequest;

import okhttp3.Response;

/**
 * Callback of the modified library that reports by request code. onBefore runs on the calling
 * thread before the request is built (so it may still add parameters); the others run on the main
 * thread. onSuccess gets every 2xx response with its body already read into memory; onFail gets
 * the HTTP status as errorCode for other statuses, or "600" with a null response when the request
 * could not be sent or read (no network, no server).
 */
public interface HttpCallBack {
    void onBefore(BaseRequest request);

    void onSuccess(int requestCode, Response response);

    void onFail(int requestCode, String errorCode, String errorMsg, Response response);

    /** Upload progress of a request with files. */
    void onProgress(int requestCode, long bytesWritten, long totalSize, float progress, long networkSpeed);
}

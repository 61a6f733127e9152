/*
 * Starts GET or POST requests through the OkHttp wrapper and passes their results to an
 * HttpCallBackListener. Each httpstart call builds a new OkHttpRequestUtil, sets its listener and
 * runs the request with its HttpUtil, which reports back into that object's onSuccess or onFail. A
 * non-null form map selects POST and null selects GET. The progress, onBefore and raw-Response
 * callbacks are not forwarded.
 */
package com.pribero.tiyushe.net.okhttp.callback;

import android.content.Context;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpHeaders;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.PostRequest;
import com.pribero.tiyushe.net.HttpCallBackListener;

import java.util.Map;

import okhttp3.Response;

/**
 * Adapts OkHttpCallBackListener results to the app's HttpCallBackListener. Each request started
 * through this instance gets its own HttpUtil and listener.
 */
public class OkHttpRequestUtil implements OkHttpCallBackListener {

    /**
     * Built in the constructor and wired back to this object, so its callbacks land in this
     * instance's listener.
     */
    public HttpUtil mHttpUtil;
    /**
     * The listener of the one request that this instance's HttpUtil serves. httpstart gives each
     * request its own instance, so a pending request's result reaches its own listener.
     */
    private HttpCallBackListener listener;
    private Context context;

    public OkHttpRequestUtil(Context context) {
        this.context = context;
        mHttpUtil = new HttpUtil(context, this);
    }
    
    public void httpstart(Context context, int requestCode, String url, Map<String, String> params, HttpCallBackListener listener2) {
        // The context argument is not used; the per-request object takes this instance's context.
        OkHttpRequestUtil call = new OkHttpRequestUtil(this.context);
        call.listener = listener2;
        // A non-null map makes this a form POST; null sends a plain GET of the URL.
        if (params != null) {
            ((PostRequest) OkHttpUtils.post(url).setRequestCode(requestCode)).params(params).execute(call.mHttpUtil);
        }else {
            OkHttpUtils.get(url).setRequestCode(requestCode).execute(call.mHttpUtil);
        }
    }

    public void httpstart(int requestCode, String url, HttpParams params, HttpCallBackListener listener2) {
        OkHttpRequestUtil call = new OkHttpRequestUtil(this.context);
        call.listener = listener2;
        if (params != null) {
            // Same choice between POST and GET, but with the wrapper's HttpParams, so no cast is
            // needed.
            OkHttpUtils.post(url).setRequestCode(requestCode).params(params).execute(call.mHttpUtil);
        }else {
            OkHttpUtils.get(url).setRequestCode(requestCode).execute(call.mHttpUtil);
        }
    }

    /**
     * REQUEST_CODE_SIX is only the request code. The headers are attached whether the call is a
     * POST or a GET.
     */
    public void httpstart(Context context, int REQUEST_CODE_SIX, String url, Map<String, String> params, HttpHeaders headers, HttpCallBackListener listener) {
        OkHttpRequestUtil call = new OkHttpRequestUtil(this.context);
        call.listener = listener;
        if (params != null) {
            ((PostRequest) OkHttpUtils.post(url).setRequestCode(REQUEST_CODE_SIX)).params(params).headers(headers).execute(call.mHttpUtil);
        }else {
            OkHttpUtils.get(url).setRequestCode(REQUEST_CODE_SIX).headers(headers).execute(call.mHttpUtil);
        }
    }

    @Override
    public void onSuccess(int code, String result) {
        // listener is null on an instance not made by httpstart, and then the result is dropped.
        if (listener != null)
            listener.success(code, result);
    }

    @Override
    public void onSuccess(int requestCode, String json, Response response) {

    }

    @Override
    public void onFail(int code1, String code, String result) {
        if (listener != null)
            listener.fail(code1, code, result);
    }

    @Override
    public void onBefore(int requestCode) {

    }

    @Override
    public void onProgress(int code, long bytesWritten, long totalSize, float progress, long networkSpeed) {

    }
}

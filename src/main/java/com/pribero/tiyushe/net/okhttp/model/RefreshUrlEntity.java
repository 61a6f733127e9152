/*
 * Serializable holder for the parts of one HTTP call: a URL string, two HttpParams sets, a method
 * string, an int code and an OkHttpCallBackListener. Each field has a plain getter and setter with
 * no checks, so any field may be null until it is set.
 */
package com.pribero.tiyushe.net.okhttp.model;

import com.lzy.okhttputils.model.HttpParams;
import com.pribero.tiyushe.net.okhttp.callback.OkHttpCallBackListener;

import java.io.Serializable;

public class RefreshUrlEntity implements Serializable {
    private String apiUrl;

    private HttpParams mParams;

    /**
     * Starts at 0 until setHttpCode is called, so a stored 0 cannot be told apart from a value
     * that was never set.
     */
    private int httpCode;

    private OkHttpCallBackListener listener;

    private String method;

    private HttpParams urlParams;

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public HttpParams getmParams() {
        return mParams;
    }

    public void setmParams(HttpParams mParams) {
        this.mParams = mParams;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public OkHttpCallBackListener getListener() {
        return listener;
    }

    public void setListener(OkHttpCallBackListener listener) {
        this.listener = listener;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public HttpParams getUrlParams() {
        return urlParams;
    }

    public void setUrlParams(HttpParams urlParams) {
        this.urlParams = urlParams;
    }
}

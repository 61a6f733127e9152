// Replacement for com.lzy.okhttputils (a modified okhttputils 1.x, not served), written from the app's calls.
package com.lzy.okhttputils.request;

import com.lzy.okhttputils.model.HttpParams;

import okhttp3.RequestBody;

/**
 * A GET: all parameters (common, own and URL parameters) go in the query string; files are not sent.
 */
public class GetRequest extends BaseRequest {

    public GetRequest(String url) {
        super(url, "GET");
    }

    @Override
    protected RequestBody buildBody(HttpParams allParams) {
        return null;
    }
}

// Replacement for com.lzy.okhttputils (a modified okhttputils 1.x, not served), written from the app's calls.
package com.lzy.okhttputils.request;

import android.os.Handler;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.callback.HttpCallBack;
import com.lzy.okhttputils.model.HttpHeaders;
import com.lzy.okhttputils.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * One request being built: URL, parameters (body parameters; for a GET they go in the query),
 * URL parameters (always in the query; both are added after the URL's own query, which stays as
 * written), headers, the app's request code and whether the call
 * needs the logged-in user (login, default true: HttpUtil then adds uid and ssotoken in onBefore).
 * The OkHttpUtils common parameters and headers are added when the request is sent.
 * execute() calls onBefore on the calling thread, sends the request on okhttp's threads and
 * delivers the result on the main thread.
 */
public abstract class BaseRequest {
    /** errorCode given to HttpCallBack.onFail when nothing could be sent or read. */
    public static final String NET_ERROR_CODE = "600";
    private static final String NET_ERROR_MSG = "网络连接失败，请检查网络";
    private static final long PROGRESS_INTERVAL_MS = 200;

    protected final String url;
    protected final String method;
    protected final HttpParams params = new HttpParams();
    protected final HttpParams urlParams = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();
    protected int requestCode;
    protected boolean login = true;

    protected BaseRequest(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public BaseRequest setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public BaseRequest setUrlParam(String key, String value) {
        urlParams.put(key, value);
        return this;
    }

    public BaseRequest setUrlParam(HttpParams params) {
        urlParams.put(params);
        return this;
    }

    /** The parameters that always go in the query string (e.g. uid and ssotoken). */
    public HttpParams getUrlParam() {
        return urlParams;
    }

    public BaseRequest setLogin(boolean login) {
        this.login = login;
        return this;
    }

    public boolean isLogin() {
        return login;
    }

    public BaseRequest params(HttpParams params) {
        this.params.put(params);
        return this;
    }

    public BaseRequest params(Map<String, String> params) {
        this.params.put(params);
        return this;
    }

    public BaseRequest params(String key, String value) {
        params.put(key, value);
        return this;
    }

    /** A file parameter; a POST with files is sent as multipart. */
    public BaseRequest params(String key, File file) {
        params.put(key, file);
        return this;
    }

    public BaseRequest headers(HttpHeaders headers) {
        this.headers.put(headers);
        return this;
    }

    /** The URL as given, without the added parameters. */
    public String getBaseUrl() {
        return url;
    }

    /** "GET" or "POST". */
    public String getMethod() {
        return method;
    }

    /** The request's own parameters (without the common ones). */
    public HttpParams getParams() {
        return params;
    }

    /** The body for this method, built from common + own parameters; null for a GET. */
    protected abstract RequestBody buildBody(HttpParams allParams);

    /** Builds the okhttp request; upload progress goes to {@code progress} when not null. */
    protected Request buildRequest(final HttpCallBack progress) throws IOException {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            throw new IOException("bad url: " + url);
        }
        OkHttpUtils utils = OkHttpUtils.getInstance();
        HttpParams all = new HttpParams();
        all.put(utils.getCommonParams());
        all.put(params);

        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        RequestBody body = buildBody(all);
        if (body == null) {
            for (Map.Entry<String, String> e : all.urlParamsMap.entrySet()) {
                urlBuilder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        for (Map.Entry<String, String> e : urlParams.urlParamsMap.entrySet()) {
            urlBuilder.addQueryParameter(e.getKey(), e.getValue());
        }
        HttpUrl target = urlBuilder.build();

        Request.Builder builder = new Request.Builder();
        HttpHeaders allHeaders = new HttpHeaders();
        allHeaders.put(utils.getCommonHeaders());
        allHeaders.put(headers);
        for (Map.Entry<String, String> e : allHeaders.headersMap.entrySet()) {
            try {
                builder.header(e.getKey(), e.getValue());
            } catch (IllegalArgumentException badHeader) {
                // okhttp refuses names/values with control or non-ASCII characters: leave them out.
                utils.log("header left out: " + e.getKey());
            }
        }
        if (body != null && progress != null && all.hasFiles()) {
            body = new ProgressBody(body, progress, requestCode);
        }
        return builder.url(target).method(method, body).build();
    }

    /** Sends the request; results are reported to {@code callBack} by request code. */
    public void execute(final HttpCallBack callBack) {
        if (callBack != null) {
            callBack.onBefore(this);
        }
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        final Handler main = utils.getDelivery();
        Request request;
        try {
            request = buildRequest(callBack);
        } catch (final IOException e) {
            failNet(callBack, main, e);
            return;
        }
        utils.log(method + " " + request.url() + " " + params);
        final String shownUrl = request.url().toString();
        utils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                utils.logError(method + " " + shownUrl + " failed: " + e);
                failNet(callBack, main, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final Response buffered;
                try {
                    buffered = buffer(response);
                } catch (IOException e) {
                    utils.logError(method + " " + shownUrl + " read failed: " + e);
                    failNet(callBack, main, e);
                    return;
                }
                utils.log(method + " " + shownUrl + " -> " + buffered.code());
                if (callBack == null) {
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (buffered.isSuccessful()) {
                            callBack.onSuccess(requestCode, buffered);
                        } else {
                            callBack.onFail(requestCode, String.valueOf(buffered.code()),
                                    buffered.message(), buffered);
                        }
                    }
                });
            }
        });
    }

    private void failNet(final HttpCallBack callBack, Handler main, final IOException e) {
        if (callBack == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFail(requestCode, NET_ERROR_CODE, NET_ERROR_MSG, null);
            }
        });
    }

    /** Reads the whole body so the callback (on the main thread) does no network I/O. */
    private static Response buffer(Response response) throws IOException {
        ResponseBody body = response.body();
        if (body == null) {
            return response;
        }
        try {
            byte[] bytes = body.bytes();
            return response.newBuilder().body(ResponseBody.create(body.contentType(), bytes)).build();
        } finally {
            body.close();
        }
    }

    /** Sends the request; the response is converted by {@code callback} and delivered to it. */
    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        final Handler main = utils.getDelivery();
        Request request;
        try {
            request = buildRequest(null);
        } catch (final IOException e) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, null, e);
                }
            });
            return;
        }
        utils.log(method + " " + request.url());
        final String shownUrl = request.url().toString();
        utils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                utils.logError(method + " " + shownUrl + " failed: " + e);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                Exception error = null;
                T result = null;
                try {
                    if (!response.isSuccessful()) {
                        error = new IOException("HTTP " + response.code() + " " + response.message());
                    } else {
                        result = callback.convertSuccess(response);
                    }
                } catch (Exception e) {
                    error = e;
                } finally {
                    response.close();
                }
                utils.log(method + " " + shownUrl + " -> " + response.code());
                final T t = result;
                final Exception err = error;
                if (err != null) {
                    utils.logError(method + " " + shownUrl + " failed: " + err);
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (err == null) {
                            callback.onSuccess(t, call, response);
                        } else {
                            callback.onError(call, response, err);
                        }
                    }
                });
            }
        });
    }

    /** Wraps an upload body to report its progress (on the main thread, at most every 200 ms). */
    private static final class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final HttpCallBack callBack;
        private final int requestCode;

        ProgressBody(RequestBody delegate, HttpCallBack callBack, int requestCode) {
            this.delegate = delegate;
            this.callBack = callBack;
            this.requestCode = requestCode;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            final long start = System.nanoTime() / 1_000_000;
            final Handler main = OkHttpUtils.getInstance().getDelivery();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;
                long lastReport = start - PROGRESS_INTERVAL_MS;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    long now = System.nanoTime() / 1_000_000;
                    if (now - lastReport >= PROGRESS_INTERVAL_MS || written == total) {
                        lastReport = now;
                        final long current = written;
                        final float progress = total > 0 ? current * 1f / total : 0f;
                        final long speed = current * 1000 / Math.max(1, now - start);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onProgress(requestCode, current, total, progress, speed);
                            }
                        });
                    }
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}

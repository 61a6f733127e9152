// Replacement for com.lzy.okhttputils (a modified okhttputils 1.x, not served), written from the app's calls.
package com.lzy.okhttputils;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.model.HttpHeaders;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.lzy.okhttputils.utils.LogSaveUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Entry point of the HTTP library, on okhttp3: global settings (timeouts in ms, debug log, cache
 * mode, common URL parameters and headers) and the get/post request builders.
 * <p>
 * Setting: when the system property {@code tys.server} (e.g. {@code http://127.0.0.1:8089}) is
 * set, each request for a host ending in {@code .example} is sent to that server instead (scheme,
 * host and port replaced; path and query kept) with the original host in the {@code Host} header.
 * The clients apply it, reading the property for every request: getOkHttpClient's (the get/post
 * requests and any call made on it) and socket.io's (see init).
 */
public class OkHttpUtils {
    /** System property naming the server that stands in for the app's {@code .example} hosts. */
    public static final String SERVER_PROPERTY = "tys.server";

    private static final long DEFAULT_TIMEOUT_MS = 60_000;
    /** Applies the tys.server setting to each request of a client. */
    private static final Interceptor SERVER = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            return chain.proceed(builder.url(redirect(chain.request().url(), builder)).build());
        }
    };
    private static final OkHttpClient SOCKET_CLIENT = new OkHttpClient.Builder().addInterceptor(SERVER).build();
    private static OkHttpUtils instance;
    private static Application context;

    private OkHttpClient client;
    private long connectTimeout = DEFAULT_TIMEOUT_MS;
    private long readTimeout = DEFAULT_TIMEOUT_MS;
    private long writeTimeout = DEFAULT_TIMEOUT_MS;
    private final HttpParams commonParams = new HttpParams();
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private String debugTag = "OkHttpUtils";
    private boolean debug;

    private OkHttpUtils() {
    }

    public static void init(Application app) {
        context = app;
        // socket.io's engine (the live room's chat) keeps its own client, but its requests take the
        // tys.server setting as the app's own requests do.
        io.socket.engineio.client.Socket.setDefaultOkHttpCallFactory(SOCKET_CLIENT);
    }

    private static HttpUrl redirect(HttpUrl url, Request.Builder builder) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().isEmpty() || !url.host().endsWith(".example")) {
            return url;
        }
        HttpUrl to = HttpUrl.parse(server.trim());
        if (to == null) {
            return url;
        }
        String host = url.host();
        // A non-default port stays in the Host header, e.g. "api.example:8443"; a default port is
        // left out.
        if (url.port() != HttpUrl.defaultPort(url.scheme())) {
            host = host + ":" + url.port();
        }
        builder.header("Host", host);
        return url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
    }

    public static Context getContext() {
        return context;
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** A handler on the main thread, where callbacks are delivered. */
    public Handler getDelivery() {
        return new Handler(Looper.getMainLooper());
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .addInterceptor(SERVER)
                    .build();
        }
        return client;
    }

    public OkHttpUtils debug(String tag, boolean isDebug) {
        this.debugTag = tag;
        this.debug = isDebug;
        return this;
    }

    public synchronized OkHttpUtils setConnectTimeout(long ms) {
        connectTimeout = ms;
        client = null;
        return this;
    }

    public synchronized OkHttpUtils setReadTimeOut(long ms) {
        readTimeout = ms;
        client = null;
        return this;
    }

    public synchronized OkHttpUtils setWriteTimeOut(long ms) {
        writeTimeout = ms;
        client = null;
        return this;
    }

    /**
     * The mode is ignored and not kept, unlike okhttputils, which stores it as the default cache
     * mode for requests.
     */
    public OkHttpUtils setCacheMode(CacheMode mode) {
        return this;
    }

    /**
     * Ignored here as well; okhttputils keeps it as the default cache time.
     */
    public OkHttpUtils setCacheTime(long time) {
        return this;
    }

    /** Parameters added to every request: to the query of a GET, to the body of a POST. */
    public OkHttpUtils addUrlParams(HttpParams params) {
        commonParams.put(params);
        return this;
    }

    public HttpParams getCommonParams() {
        return commonParams;
    }

    /** Headers added to every request (a request's own header of the same name wins). */
    public OkHttpUtils addCommonHeaders(HttpHeaders headers) {
        commonHeaders.put(headers);
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    /** Debug log line (logcat only). */
    public void log(String msg) {
        if (debug) {
            Log.d(debugTag, msg);
        }
    }

    /** Logs a failure to logcat and to the LogSaveUtil file, when debug is on. */
    public void logError(String msg) {
        if (debug) {
            Log.e(debugTag, msg);
            LogSaveUtil.save(context, msg);
        }
    }
}

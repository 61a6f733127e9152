// Stand-in for the old Aliyun player SDK's HttpClientUtil (not served): a real GET with okhttp3. Like the
// app's okhttputils replacement, a request to a ".example" host goes to the system property tys.server
// when it is set, keeping the original host in the Host header.
package com.aliyun.vodplayer.utils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Blocking HTTP GET (call it off the main thread). */
public class HttpClientUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Body of the answer, or null when the request fails. */
    public static String doGet(String url) {
        try {
            HttpUrl httpUrl = HttpUrl.get(url);
            Request.Builder builder = new Request.Builder();
            String server = System.getProperty("tys.server");
            if (server != null && !server.isEmpty() && httpUrl.host().endsWith(".example")) {
                HttpUrl target = HttpUrl.get(server);
                builder.header("Host", httpUrl.host());
                httpUrl = httpUrl.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
            }
            try (Response response = CLIENT.newCall(builder.url(httpUrl).build()).execute()) {
                return response.body() == null ? null : response.body().string();
            }
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}

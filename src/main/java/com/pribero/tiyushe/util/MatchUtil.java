/*
 * Static helpers for the match web pages. getIdToken builds a login query suffix from
 * SharedPreUtil. getPersonalWebResourceResp appends that suffix to a URL, fetches it with its own
 * OkHttpClient and the app's user agent, and wraps the body for the WebView. praseUrl splits a
 * query string into a map.
 */
package com.pribero.tiyushe.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.pribero.tiyushe.model.club.CityEntity;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 比赛模块网页的辅助方法：刷新广播、登录参数、城市保存、带登录信息的请求拦截和出错页。
 */
public class MatchUtil {

    /**
     * One client serves every intercepted request, so its connections are pooled; it is a separate
     * instance from the OkHttpUtils client, so that client's settings do not apply here.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** 发送刷新比赛列表的广播 */
    public static void refreshGameList(Context context, String action) {
        Intent intent = new Intent(action);
        // setPackage limits delivery to receivers inside this app.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /** 已登录时返回 "&uid=..&ssotoken=.."，未登录返回空串 */
    public static String getIdToken(Context context) {
        String uid = SharedPreUtil.getUid(context);
        String token = SharedPreUtil.getToken(context);
        if (AppUtil.isEmpty(uid) || AppUtil.isEmpty(token)) {
            return "";
        }
        // The suffix starts with "&", so the caller's URL must already carry a "?" query; for
        // example, uid 7 and token ab give "&uid=7&ssotoken=ab".
        return "&uid=" + uid + "&ssotoken=" + token;
    }

    /** 保存比赛列表用的城市与坐标（myCity / myLongitude / myLatitude） */
    public static void saveMatchCity(Context context, CityEntity city) {
        if (city == null) {
            return;
        }
        SharedPreUtil.saveString(context, "myCity", city.getCity() == null ? "" : city.getCity());
        SharedPreUtil.saveString(context, "myLongitude", city.getLng() == null ? "" : city.getLng());
        SharedPreUtil.saveString(context, "myLatitude", city.getLat() == null ? "" : city.getLat());
    }

    /**
     * 带上登录参数、应用 UA 重新请求该网址，作为 WebView 的响应返回；
     * 请求失败返回 null（由 WebView 自己加载）。在 WebView 的后台线程调用。
     */
    public static WebResourceResponse getPersonalWebResourceResp(Context context, String url) {
        try {
            Request request = new Request.Builder()
                    .url(url + getIdToken(context))
                    .header("User-Agent", System.getProperty("http.agent") + Constants.WEB_USER_AGENT)
                    .build();
            Response response = CLIENT.newCall(request).execute();
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                response.close();
                return null;
            }
            MediaType type = body.contentType();
            // Without a Content-Type header the body is served as UTF-8 HTML; "application/json;
            // charset=gbk" gives the mime type application/json and the charset GBK.
            String mime = type == null ? "text/html" : type.type() + "/" + type.subtype();
            String charset = type == null || type.charset() == null ? "UTF-8" : type.charset().name();
            // bytes reads the whole body into memory and closes it, so this path needs no separate
            // close.
            byte[] bytes = body.bytes();
            return new WebResourceResponse(mime, charset, new ByteArrayInputStream(bytes));
        } catch (Exception e) {
            LogUtil.e("MatchUtil", "" + e);
            return null;
        }
    }

    /** 显示本地出错页，页面上可重试 failingUrl */
    public static void showNetError(WebView view, int errorCode, String description, String failingUrl) {
        // The parameters follow "#", so the local page reads them from its fragment. The failing
        // URL is encoded so that its own "&" and "#" survive.
        view.loadUrl("file:///android_asset/app/match_neterror.html#errorCode=" + errorCode
                + "&curUrl=" + Uri.encode(failingUrl == null ? "" : failingUrl));
    }

    /** 网址查询参数转成 Map */
    public static Map<String, String> praseUrl(String url) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return map;
        }
        // Without "?" the whole string is treated as the query, and anything from "#" on is
        // dropped.
        int index = url.indexOf('?');
        String query = index >= 0 ? url.substring(index + 1) : url;
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            // Values are URL-decoded, but keys are not. A pair with no "=", or one that starts
            // with "=", is kept whole as a key with the value "": "a=1%202&flag" gives a→"1 2" and
            // flag→"". For a duplicate key, the last value wins.
            if (eq > 0) {
                map.put(pair.substring(0, eq), Uri.decode(pair.substring(eq + 1)));
            } else {
                map.put(pair, "");
            }
        }
        return map;
    }
}

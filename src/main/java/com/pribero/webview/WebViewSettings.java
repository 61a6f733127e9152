/*
 * Applies one fixed configuration to a WebView's settings in its constructor: JavaScript,
 * geolocation, DOM storage and databases, app cache paths, zoom, mixed content, and a user agent
 * with a CPU suffix added. The cache mode depends on connectivity at construction time and is not
 * checked again later. The constructor also installs a download listener. It hands URLs whose host
 * matches Constants.DOMAIN_NAME to a system VIEW intent, and ignores every other download.
 */
package com.pribero.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ZoomButtonsController;

import com.pribero.tiyushe.util.Constants;
import com.pribero.tiyushe.util.CpuInfoUtil;
import com.pribero.tiyushe.util.GetNetworkType;
import com.pribero.tiyushe.util.LogUtil;

import java.lang.reflect.Method;
import java.util.Locale;

public class WebViewSettings {

    /**
     * WebView的一些设置
     */
    WebSettings webset;
    ZoomButtonsController zoom_controll;

    public WebViewSettings(Context mContext, WebView mWebView) {
        // Delegates with a null token.
        this(mContext, mWebView, null);
    }

    public WebViewSettings(Context mContext, WebView mWebView,
                           String ssoToken) {
        this.webset = mWebView.getSettings();
        webset.setJavaScriptEnabled(true);
        webset.setJavaScriptCanOpenWindowsAutomatically(true);
        webset.setGeolocationEnabled(true);
        webset.setGeolocationDatabasePath(mContext.getFilesDir().getPath());
        // Result is the existing agent, then Constants.WEB_USER_AGENT, then the CPU suffix; a CPU
        // type "armeabi" ends the string with "_CPUarmeabi".
        String user_agent = webset.getUserAgentString() + Constants.WEB_USER_AGENT + getCpuType();
        webset.setUserAgentString(user_agent);
        setUserAgentSSotoken(ssoToken, mContext);
        LogUtil.d("=====user_agent==" + webset.getUserAgentString());
        webset.setAllowFileAccess(true);// 设置可以访问文件
        webset.setSupportZoom(true);
        webset.setBuiltInZoomControls(true);
        webset.setDatabaseEnabled(true);
        webset.setUseWideViewPort(true);
        webset.setSupportMultipleWindows(false);
        webset.setDomStorageEnabled(true);
        webset.setAppCacheEnabled(true);
        webset.setAppCachePath(mContext.getFilesDir().getPath());

        webset.setLoadWithOverviewMode(true);
        webset.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= 21) {
            webset.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Chosen once here: online uses LOAD_DEFAULT, offline prefers the cache even when it is
        // stale.
        if (GetNetworkType.IsNetWorkEnable(mContext)) {
            webset.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webset.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 设置缓存模式为先从本地缓存加载
        }
        // True from API 17 onward, letting media start without a user tap.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            webset.setMediaPlaybackRequiresUserGesture(false);
        }

        String databasePath = mWebView.getContext()
                .getDir("database", Context.MODE_PRIVATE).getPath();
        webset.setDatabasePath(databasePath);
        // 设置图片加载模式
        if (Build.VERSION.SDK_INT >= 19) {
            webset.setLoadsImagesAutomatically(true);
        } else {
            // Below API 19 images start off; TYSWebViewClient.onPageFinished turns them on after
            // each load.
            webset.setLoadsImagesAutomatically(false);
        }
        webset.setBuiltInZoomControls(true);// 开启缩放
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        webset.setDisplayZoomControls(false);
        webViewDownListener(mContext, mWebView);
    }

    /**
     * 设置缩放控件隐藏或显示
     */
    private void getControlls() {
        try {
            Method method = Class.forName("android.webkit.WebView")
                    .getMethod("getZoomButtonsController");
            zoom_controll = (ZoomButtonsController) method.invoke(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setUserAgentSSotoken(String sso_token, Context mContext) {
    }

    /**
     * 重写系统下载，官网域名的下载交给系统打开
     */
    private void webViewDownListener(final Context mContext, WebView mWebView) {
        // Only URLs that pass isTysApi are opened; any other download is ignored with no message.
        mWebView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                if (isTysApi(url)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    // 获取硬件信息，如果是x86的 加上x86，
    private String getCpuType() {
        String cpuType = CpuInfoUtil.getCpuType();

        // Any type containing "x86", such as "x86_64", becomes "_CPUx86"; any other type becomes
        // "_CPU" followed by the raw value.
        return cpuType.contains("x86") ? "_CPUx86" : "_CPU" + CpuInfoUtil.getCpuType();
    }

    /*
     * 是否是官网域名
     */
    public static boolean isTysApi(String url) {
        String host;
        if (url == null) {
            return false;
        } else {
            try {
                Uri uri = Uri.parse(url);
                host = uri.getHost();
                if (host != null) {
                    LogUtil.d("========host======" + host);
                    for (int i = 0; i < Constants.DOMAIN_NAME.length; i++) {
                        if (hostMatches(host, Constants.DOMAIN_NAME[i])) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        return false;
    }

    private static boolean hostMatches(String host, String domain) {
        if (host == null || domain == null || domain.length() == 0) {
            return false;
        }
        String h = host.toLowerCase(Locale.ROOT);
        String d = domain.toLowerCase(Locale.ROOT);
        if (d.startsWith(".")) {
            d = d.substring(1);
        }
        return d.length() > 0 && (h.equals(d) || h.endsWith("." + d));
    }


}

/*
 * Decides what happens to each link, page event and load error in a WebView, and checks APK links
 * against domain lists from the server before downloading. shouldOverrideUrlLoading sorts each URL
 * into one of these outcomes: the dialer, a toast, an APK check, an external VIEW intent,
 * openWindow, a new WebViewActivity, or a load in the same view. For an APK link it stores
 * downloadUrl and asks httpRequest for the domain lists with this object as listener. success then
 * matches the link's host through isApi and hostMatches. The isOhter flag is set in onPageStarted
 * and read by the link routing and by the listener callbacks.
 */
package com.pribero.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.web.ApkDownloadEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.util.AiyukeStartActionUtil;
import com.pribero.tiyushe.util.AiyukeUrlUtil;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.LogUtil;
import com.pribero.tiyushe.util.MatchUtil;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.view.DownloadApk;

import java.util.List;
import java.util.Locale;

/**
 * 统一的WebViewClient回调处理
 */

public class TYSWebViewClient extends WebViewClient implements
        HttpCallBackListener {
    /**
     * Bound to the Looper of the thread that constructs this client; success posts the download
     * dialog work through it.
     */
    protected Handler mHandler = new Handler();
    private BaseActivity activity;
    private WebView mWebView;
    private LinearLayout mContentView;
    private DownloadApk downloadApk;
    private FrameLayout videoView;
    private HttpRequest httpRequest;
    /**
     * Holds the last .apk link clicked; success reads it after the server reply, so a second APK
     * click before that reply replaces the first link.
     */
    private String downloadUrl;
    private WebStatusListener listener;
    /**
     * Starts at 0 and becomes 1 once a started URL contains the othersite marker; nothing in this
     * class sets it back, so it stays 1 for this client's lifetime.
     */
    private int isOhter;

    public void setListener(WebStatusListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is cast to BaseActivity, so passing any other Activity throws
     * ClassCastException here.
     */
    public TYSWebViewClient(Activity activity, WebView mWebView,
                            LinearLayout mContentView, FrameLayout videoView) {
        this.videoView = videoView;
        this.mContentView = mContentView;
        this.mWebView = mWebView;
        this.activity = (BaseActivity) activity;
    }

    /**
     * Returns true on every path, so the WebView never follows a link by itself; a page loads only
     * through the explicit view.loadUrl calls below.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.d("weburl", "==shouldurl==" + url);
        if (url != null && url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse(url));
            activity.startActivity(intent);
            return true;
        }

        // The lowercase copy is used only for matching; the original url is kept for intents and
        // loads, because paths and queries can be case-sensitive.
        String lowerlUrl = url.toLowerCase();

        // && binds tighter than ||, so this reads (contains flv AND that host) OR ends with .flv;
        // for example ".../clip.FLV" lowercases to end with ".flv" and only shows the toast.
        if (lowerlUrl.contains("flv".toLowerCase())
                && lowerlUrl.contains("k.youku.com".toLowerCase())
                || lowerlUrl.endsWith(".flv".toLowerCase())) {
            ToastUtils.showShortToast("暂不支持该视频播放");
        } else {
            // Tests the original url, so "app.APK" in uppercase does not match and falls through
            // to the later branches.
            if (null != url && url.endsWith(".apk")) {
                if (httpRequest == null) {
                    httpRequest = new HttpRequest(activity);
                }
                downloadUrl = url;
                // The reply arrives in success or fail below, which read downloadUrl.
                httpRequest.getDownloadApi(0, this);
            } else {
                try {
                    // open_h5 links go to an external VIEW intent; if startActivity throws because
                    // nothing handles it, the catch still returns true and the link is dropped.
                    if (!AppUtil.isEmpty(url) && url.contains("//open_h5")) {
                        Intent intent = new Intent("android.intent.action.VIEW",
                                Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        activity.startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
                if (AiyukeUrlUtil.isAiyukeUrl(lowerlUrl)) {
                    AiyukeStartActionUtil.openWindow(activity, url);
                } else {
                    if (lowerlUrl.startsWith("http://") || lowerlUrl.startsWith("https://")) {
                        if (isOhter == 1 || lowerlUrl.contains("@aykAPP_err".toLowerCase()) || lowerlUrl.contains("@aykAPP_native".toLowerCase())) {
                            view.loadUrl(url);
                        } else {
                            WebViewActivity.startAction(activity, "", url, "", "", "", 0);
                        }
                    } else {
                        // Any scheme other than http, https, tel or open_h5 is loaded in this same
                        // view.
                        view.loadUrl(url);
                    }
                }
            }
        }
        return true;
    }

    @Override
    /**
     *  在开始加载网页时会回调
     */
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        LogUtil.d("webstarturl", "==starturl==" + url);
        if (url.toLowerCase().contains("@aykAPP_othersite".toLowerCase())) {
            isOhter = 1;
        }
        // start and loadFinish reach the listener only in othersite mode.
        if (listener != null && isOhter == 1) {
            listener.start();
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Runs for every finished load, error pages included, so the loading dialog never stays up
        // after a page ends.
        activity.dismissLoadingDialog();
        // Turns image loading back on where WebViewSettings left it off (API below 19), so images
        // load after the page text.
        if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        }
        if (listener != null && isOhter == 1) {
            listener.loadFinish();
        }
    }

    public interface WebStatusListener {
        void loadFinish();

        void start();
    }


    @Override
    /**
     * 网页加载错误的回调方法
     */
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (failingUrl.contains("?")) {
            MatchUtil.showNetError(view, errorCode, description,
                    failingUrl + "&@aykAPP_err");
        } else {
            MatchUtil.showNetError(view, errorCode, description,
                    failingUrl + "?@aykAPP_err");
        }
    }

    /**
     * 证书错误时取消加载
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        // Every certificate error aborts the load; there is no path that calls proceed.
        handler.cancel();
    }

    /**
     * Parses the reply into self and other domain lists; a self host downloads in-app, an other
     * host goes to a system VIEW intent, and anything else shows a toast. A parse error or a null
     * entity also ends in the toast through the catch, and a host "cdn.example.com" with self
     * ["example.com"] downloads in-app.
     */
    @Override
    public void success(int requestSauteNumber, String json) {
        try {
            ApkDownloadEntity downloadEntity = JSON.parseObject(json, ApkDownloadEntity.class);
            List<String> selfDomes = downloadEntity.getSelf();
            List<String> otherDomes = downloadEntity.getOther();
            Uri uri = Uri.parse(downloadUrl);
            String host = uri.getHost();
            if (isApi(host, selfDomes)) {
                // Created on first use, then reused for later downloads.
                if (downloadApk == null) {
                    downloadApk = new DownloadApk(activity);
                }
                // Runs the download and the dialog text changes on mHandler's thread rather than
                // on the thread that delivers the callback.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        downloadApk.downloadApk(downloadUrl);
                        downloadApk.setTxTitle("正在下载");
                        downloadApk.setTxButton("后台下载");
                    }
                });

            } else if (isApi(host, otherDomes)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            } else {
                ToastUtils.showShortToast("无法下载");
            }

        } catch (Exception e) {
            ToastUtils.showShortToast("无法下载");
        }
    }

    /**
     * Any failed request only shows the toast; downloadUrl is left unchanged.
     */
    @Override
    public void fail(int requestSaute, String error, String message) {
        ToastUtils.showShortToast("无法下载");
    }

    /*
     * host是否属于列表中的某个域名（本身或其子域名）
     */
    private boolean isApi(String url, List<String> list) {
        // Returns false for a null host or an empty list, and true at the first domain that
        // matches.
        boolean flag = false;
        if (url != null && !AppUtil.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (hostMatches(url, list.get(i))) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * Compares without case after dropping one leading dot, and needs an exact match or a "."
     * boundary; ".Example.com" matches "a.example.com" but not "badexample.com", and a domain of
     * just "." gives false.
     */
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

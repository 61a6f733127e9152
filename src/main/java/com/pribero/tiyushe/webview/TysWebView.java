/*
 * Wires a page's WebView for the app: the constructor applies WebViewSettings, installs a
 * TYSWebChromeClient and a TYSWebViewClient, then attaches the TYSNAV bridge or leaves it off
 * according to the start URL. The other methods forward listeners and fullscreen-video calls to
 * the two clients, so they work at any time after construction. setAddJavascriptInterface can be
 * called again whenever the page moves to another URL, to keep the bridge in step with the domain.
 */
package com.pribero.tiyushe.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pribero.tiyushe.jsinterface.JSBridgeTYSNAV;
import com.pribero.webview.TYSWebChromeClient;
import com.pribero.webview.WebViewSettings;

/**
 * 给页面里的 WebView 装好设置（WebViewSettings）、TYSWebChromeClient（视频全屏、标题、选文件）
 * 和 TYSWebViewClient（链接路由）；自家域名的网页再挂上 TYSNAV 的 JS 桥，桥的消息发到 handler。
 */
public class TysWebView {

    /**
     * Name under which the bridge object is exposed to page script; the same name is used to
     * remove it.
     */
    private static final String JS_NAME = "TYSNAV";

    private final Activity activity;
    private final WebView webView;
    private final Handler handler;
    private final TYSWebChromeClient chromeClient;
    private final TYSWebViewClient webViewClient;
    /**
     * True while a JSBridgeTYSNAV is attached, so one is never added twice or removed when absent.
     */
    private boolean bridgeAdded;

    public TysWebView(Activity activity, WebView webView, Handler handler, String url,
                      FrameLayout videoView, LinearLayout contentView) {
        this.activity = activity;
        this.webView = webView;
        this.handler = handler;
        // Constructed only for its effect on webView; the object itself is not kept.
        new WebViewSettings(activity, webView, url);
        chromeClient = new TYSWebChromeClient(activity, webView, videoView, contentView);
        webViewClient = new TYSWebViewClient(activity, webView);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        setAddJavascriptInterface(url);
    }

    /** 网址属于自家域名时挂上 TYSNAV 桥（只挂一次），不属于时拆掉 */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void setAddJavascriptInterface(String url) {
        // Example: an own-domain URL adds the bridge, a later outside URL removes it, and going
        // back to the own domain adds a new bridge object; a URL on the same side as the current
        // state changes nothing.
        if (!bridgeAdded && WebViewSettings.isTysApi(url)) {
            webView.addJavascriptInterface(new JSBridgeTYSNAV(activity, webView, handler), JS_NAME);
            bridgeAdded = true;
        } else if (bridgeAdded && !WebViewSettings.isTysApi(url)) {
            webView.removeJavascriptInterface(JS_NAME);
            bridgeAdded = false;
        }
    }

    public void setmFileChooserImplForAndroid(TYSWebChromeClient.FileChooserImplForAndroid impl) {
        chromeClient.setmFileChooserImplForAndroid(impl);
    }

    public void setWebStatusListener(TYSWebViewClient.WebStatusListener listener) {
        webViewClient.WebStatusListener(listener);
    }

    public void setWebTitle(OnWebTitleListener listener) {
        chromeClient.setWebTitle(listener);
    }

    /** 网页视频是否全屏 */
    public boolean inCustomView() {
        return chromeClient.inCustomView();
    }

    public void hideCustomView() {
        chromeClient.hideCustomView();
    }
}

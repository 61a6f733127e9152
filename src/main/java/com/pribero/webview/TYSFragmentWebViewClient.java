/*
 * Each link decision returns true when the link was taken elsewhere or dropped, and false only
 * when the WebView should load it itself. The checks run in order, so the external hook sees every
 * non-null URL first, even tel: and web links. With no activity (a detached fragment), the
 * app-bound branches do nothing but still return true, while web links then stay in this WebView.
 * Image loading is switched back on after each page, and SSL errors cancel the load.
 */
package com.pribero.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.pribero.tiyushe.util.AiyukeStartActionUtil;
import com.pribero.tiyushe.util.AiyukeUrlUtil;
import com.pribero.tiyushe.util.LogUtil;
import com.pribero.tiyushe.util.MatchUtil;

import java.util.Locale;

/**
 * Fragment 中网页的 WebViewClient：外部接管（IShouldOverrideUrlLoad）优先，其次电话、
 * 应用内链接；网页链接在 openNewPage 为 true 时用新的 WebViewActivity 打开，否则在本页加载；
 * 其它协议交给对应应用。页面开始/结束通知 WebStatusListener，出错显示本地出错页。
 */
public class TYSFragmentWebViewClient extends WebViewClient {

    private final Fragment fragment;
    private final WebView webView;
    private final boolean openNewPage;
    private TYSWebViewClient.WebStatusListener listener;
    private IShouldOverrideUrlLoad iShouldOverrideUrlLoad;

    public TYSFragmentWebViewClient(Fragment fragment, WebView webView, boolean openNewPage) {
        this.fragment = fragment;
        this.webView = webView;
        this.openNewPage = openNewPage;
    }

    public void setListener(TYSWebViewClient.WebStatusListener listener) {
        this.listener = listener;
    }

    public void setIShouldOverrideUrlLoad(IShouldOverrideUrlLoad iShouldOverrideUrlLoad) {
        this.iShouldOverrideUrlLoad = iShouldOverrideUrlLoad;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.d("fragmentweburl", "==shouldurl==" + url);
        if (url == null) {
            return true;
        }
        if (iShouldOverrideUrlLoad != null && iShouldOverrideUrlLoad.shouldOverrideUrlLoading(view, url)) {
            return true;
        }
        // Lower-casing is only for matching; the original URL is passed on, so its case-sensitive
        // path and query survive.
        String lower = url.toLowerCase(Locale.ROOT);
        if (lower.startsWith("tel:")) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
            return true;
        }
        if (AiyukeUrlUtil.isAiyukeUrl(lower)) {
            // The link is claimed even when the fragment has no activity, so it is dropped rather
            // than loaded.
            if (fragment.getActivity() != null) {
                AiyukeStartActionUtil.openWindow(fragment.getActivity(), url);
            }
            return true;
        }
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            // With openNewPage false, or no activity, false lets this WebView load the page
            // itself.
            if (openNewPage && fragment.getActivity() != null) {
                WebViewActivity.startAction(fragment.getActivity(), url);
                return true;
            }
            return false;
        }
        if (fragment.getActivity() != null) {
            return new ADIntentUtils(fragment.getActivity()).shouldOverrideUrlLoadingByApp(view, url);
        }
        return true;
    }

    /**
     * Failures such as no dialer being installed are logged here instead of being thrown into the
     * WebView callback.
     */
    private void startActivity(Intent intent) {
        try {
            if (fragment.getActivity() != null) {
                fragment.getActivity().startActivity(intent);
            }
        } catch (Exception e) {
            LogUtil.e("TYSFragmentWebViewClient", "" + e);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (listener != null) {
            listener.start();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // A page that began with image loading turned off gets it back once it has finished.
        if (!view.getSettings().getLoadsImagesAutomatically()) {
            view.getSettings().setLoadsImagesAutomatically(true);
        }
        if (listener != null) {
            listener.loadFinish();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // A null failing URL becomes "" so the marker can still be appended. For example,
        // "a.html?x=1" becomes "a.html?x=1&@aykAPP_err", and "a.html" becomes
        // "a.html?@aykAPP_err".
        String url = failingUrl == null ? "" : failingUrl;
        MatchUtil.showNetError(view, errorCode, description, url + (url.contains("?") ? "&@aykAPP_err" : "?@aykAPP_err"));
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every SSL error is answered by cancelling, so such a page never loads.
        handler.cancel();
    }
}

package com.pribero.tiyushe.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.pribero.tiyushe.util.AiyukeStartActionUtil;
import com.pribero.tiyushe.util.AiyukeUrlUtil;
import com.pribero.tiyushe.util.LogUtil;
import com.pribero.webview.ADIntentUtils;
import com.pribero.webview.WebViewActivity;

import java.io.IOException;

/**
 * Routes navigation from a WebView: flv links are refused, apk links go to the listener, and web
 * links open a new WebViewActivity unless the page is marked as another site.
 */
public class TYSWebViewClient extends WebViewClient{

    private Context activity;
    private WebView mWebView;
    private WebStatusListener listener;
    private int isOhter;

    public void WebStatusListener(WebStatusListener listener){
        this.listener = listener;
    }

    public TYSWebViewClient(Context activity, WebView webView) {
        this.mWebView = webView;
        this.activity = activity;
        // The context must be an Activity, or this cast throws.
        adIntentUtils = new ADIntentUtils((Activity) activity);
    }

    private ADIntentUtils adIntentUtils;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.d("weburl","==shouldurl=="+url);
        String lowerCase = url.toLowerCase();
        // flv videos are not supported
        if (lowerCase.contains("flv".toLowerCase()) && lowerCase.contains("k.youku.com".toLowerCase())
                || (lowerCase.length() > 4 && lowerCase.substring(lowerCase.length() - 4, lowerCase.length()).contains(".flv".toLowerCase()))) {
            Toast.makeText(activity, "暂不支持该视频播放", Toast.LENGTH_SHORT).show();
            return true;
        }
        if (url != null && url.endsWith(".apk")) {
            if (listener!=null){
                listener.downloadApk(url);
            }
            return true;
        }else if (AiyukeUrlUtil.isAiyukeUrl(lowerCase)) {

            AiyukeStartActionUtil.openWindow(activity,url);
            return true;
        } else if (lowerCase.startsWith("http://") || lowerCase.startsWith("https://")){
            // Error-page retries and native-tagged links are handled in place rather than opening
            // another activity.
            if (isOhter == 1||lowerCase.contains("@aykAPP_err".toLowerCase())||lowerCase.contains("@aykAPP_native".toLowerCase())){
                return adIntentUtils.shouldOverrideUrlLoadingByApp(mWebView,url);
            }else {
                WebViewActivity.startAction(activity,url);
                return true;
            }
        }else {
            return adIntentUtils.shouldOverrideUrlLoadingByApp(mWebView,url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        LogUtil.d("webstarturl","==starturl=="+url);
        String lowerCase = url.toLowerCase();
        if (lowerCase.contains("@aykAPP_othersite".toLowerCase())||lowerCase.contains("@aykAPP_single".toLowerCase())){
           isOhter = 1;
        }
        if (listener!=null){
           // The listener is told a page started only after the other-site flag is set.
           if (isOhter == 1) listener.start();
        }
       super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Turns image loading back on after the first page finishes, in case it was switched off
        // to speed up loading.
        if (!mWebView.getSettings().getLoadsImagesAutomatically()){
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        }
        if (listener!=null){
            listener.loadFinish();
        }
    }
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The failing URL gets an @aykAPP_err tag and is URL-encoded into the fragment, so a
        // reload from the error page hits the check above.
        view.loadUrl("file:///android_asset/app/match_neterror.html#" + "errorCode=" + errorCode + "&curUrl=" + Uri.encode(failingUrl.contains("?") ? failingUrl + "&@aykAPP_err" : failingUrl + "&@aykAPP_err"));
    }

    private static final String INJECTION_TOKEN = "**injection**";
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse response = super.shouldInterceptRequest(view, url);
        // serve the asset named after the token as javascript
        if (url != null && url.contains(INJECTION_TOKEN)) {
            // Everything after the token is taken as an asset path. For example,
            // "x**injection**a.js" opens asset "a.js".
            int begin = url.indexOf(INJECTION_TOKEN) + INJECTION_TOKEN.length();
            String assetUrl = url.substring(begin, url.length());

            try {
                response = new WebResourceResponse("application/javascript", "UTF-8",activity.getAssets().open(assetUrl));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any certificate error stops the load.
        handler.cancel();
    }

    public interface WebStatusListener{
        public void start();
        public void loadFinish();
        public void downloadApk(String url);
    }
}

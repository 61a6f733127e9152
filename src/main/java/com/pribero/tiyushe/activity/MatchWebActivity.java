/*
 * Shows a match page in a WebView and keeps navigation inside it: links on the match host get the
 * login query string appended, other links load unchanged, and a single sign-on login link is
 * replaced by the native LoginActivity. matchUrl ties these steps together: the WebViewClient
 * keeps it at the latest or post-login target, initData loads it first, and onActivityResult
 * reloads it after a successful login. Leaving the page through either back path broadcasts a
 * refresh to the match list.
 */
package com.pribero.tiyushe.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.util.MatchUtil;
import com.pribero.tiyushe.view.TitleBarView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 比赛详情网页：加载比赛列表点开的 "matchDetailUrl"，比赛站内的链接带上登录参数留在本页打开，
 * 遇到单点登录页时改走原生登录，登录成功后重新加载登录前要去的地址。返回时通知比赛列表刷新。
 */
public class MatchWebActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches to recognise the return from LoginActivity.
     */
    private static final int REQUEST_LOGIN = 100;
    /**
     * Action passed to MatchUtil.refreshGameList when the page closes.
     */
    private static final String REFRESH_ACTION = "com.pribero.tiyushe.activity.match.refreshList";

    private TitleBarView titleBarView;
    private WebView webView;
    /** 当前（或登录后要回到的）地址 */
    private String matchUrl;

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_match_web;
    }

    @Override
    public void initView() {
        // This is null when the extra is missing; initData then only shows a toast.
        matchUrl = getIntent().getStringExtra("matchDetailUrl");
        titleBarView = new TitleBarView(baseActivity);
        titleBarView.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        webView = (WebView) findViewById(R.id.match_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("MatchWebActivity", "WebViewload " + url);
                // 单点登录页：记下登录后的去向，打开原生登录
                if (url.contains("passport.") && url.contains("?c=sso&a=login&appid=3000")) {
                    // Without a gourl parameter matchUrl keeps its previous value, so after login
                    // the last loaded page is reloaded.
                    int index = url.indexOf("&gourl=");
                    if (index >= 0) {
                        try {
                            // index + 7 skips the seven characters of "&gourl=", so everything
                            // after it is decoded, including any later parameters; for
                            // "...&gourl=a%2Fb" the target becomes "a/b".
                            matchUrl = URLDecoder.decode(url.substring(index + 7), "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    startActivityForResult(new Intent(mContext, LoginActivity.class), REQUEST_LOGIN);
                    return true;
                }
                // 比赛站内地址补上 uid 和 ssotoken，其他地址原样加载
                if (isMatchHostUrl(url) && !url.contains("&uid=") && !url.contains("&ssotoken=")) {
                    matchUrl = url + MatchUtil.getIdToken(mContext);
                } else {
                    matchUrl = url;
                }
                // Loading here and returning true keeps the page in this WebView, and the
                // rewritten URL loads instead of the clicked one.
                view.loadUrl(matchUrl);
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Routes the request-based callback to the String overload so both API levels
                // share one check.
                return shouldInterceptRequest(view, request.getUrl().toString());
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // 页面里的比赛模块接口调用没带登录参数时，由 MatchUtil 带上后代为请求
                if (isMatchHostUrl(url) && url.contains("?rm=MatchModule") && url.contains("&rc=") && url.contains("&ra=")
                        && !url.contains("&uid=") && !url.contains("&ssotoken=")) {
                    WebResourceResponse response = MatchUtil.getPersonalWebResourceResp(mContext, url);
                    // A null response falls through to the default network load.
                    if (response != null) {
                        return response;
                    }
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                MatchUtil.showNetError(view, errorCode, description, failingUrl);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At full progress the loading dialog from initData is closed, and the title bar
                // takes the page title when there is one.
                if (newProgress == 100) {
                    dismissLoadingDialog();
                    if (view.getTitle() != null) {
                        titleBarView.setTitle(view.getTitle());
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        if (matchUrl == null) {
            showShortToast("比赛地址为空");
            return;
        }
        showLoadingDialog();
        webView.loadUrl(matchUrl);
    }

    /**
     * Compares only hosts, case-insensitively, against the host of ApiUrl.MATCH_HOST_URL; scheme,
     * port and path are ignored, and a null URL or one without a host gives false.
     */
    private static boolean isMatchHostUrl(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String matchHost = Uri.parse(ApiUrl.MATCH_HOST_URL).getHost();
        return host != null && matchHost != null && host.equalsIgnoreCase(matchHost);
    }

    /** 网页能后退就后退，否则关闭本页并刷新比赛列表 */
    private void goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        MatchUtil.refreshGameList(mContext, REFRESH_ACTION);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The hardware back key takes the same path as the title bar back button.
        goBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK && matchUrl != null) {
            // 登录成功：带上新的登录参数打开登录前要去的地址
            String url = isMatchHostUrl(matchUrl) && !matchUrl.contains("&uid=")
                    ? matchUrl + MatchUtil.getIdToken(mContext) : matchUrl;
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is destroyed before the activity's own teardown runs.
            webView.destroy();
        }
        super.onDestroy();
    }
}

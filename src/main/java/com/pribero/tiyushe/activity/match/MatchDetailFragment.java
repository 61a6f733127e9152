/*
 * Shows a match page in a pull-to-refresh WebView, picking the first URL from the "type" argument
 * that newInterest stores and loading it when initViews runs. A custom WebViewClient routes each
 * navigation: login redirects open LoginActivity, review links open MatchCommentPublishActivity,
 * and any other link is loaded in place, with the TYSNAV bridge attached only for URLs that
 * WebViewSettings.isTysApi accepts. Match-module requests without uid or ssotoken may be answered
 * by MatchUtil.getPersonalWebResourceResp. A successful result from either child screen reloads
 * the page, and goBack lets the host step back through "#page" URLs.
 */
package com.pribero.tiyushe.activity.match;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.comment.MatchCommentPublishActivity;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.base.widget.MyWebView;
import com.pribero.tiyushe.jsinterface.JSBridgeTYSNAV;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.util.MatchUtil;
import com.pribero.webview.WebViewSettings;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

public class MatchDetailFragment extends BaseFragment {

    private WebView matchListWeb;
    private String matchDetailUrl;
    private Handler mHandler;
    private static final String FAVOR_MATCH_URL = ApiUrl.MATCH_HOST_URL + "?rm=MatchModule&rc=MyGame&ra=Collect";
    private static final String HIST_MATCH_URL = ApiUrl.MATCH_HOST_URL + "?rm=MatchModule&rc=MyGame&ra=History";
    private PullToRefreshWebView mWebView;
    private static MatchDetailFragment matchWebFragment;

    public MatchDetailFragment(Activity activity, Context context, String type) {
        super(activity, context);
    }

    public MatchDetailFragment() {
    }

    @Override
    protected void initViews() {
        // init PullToRefreshWebView View
        mWebView = (PullToRefreshWebView) findViewById(R.id.my_match_webview);
        // init WebView
        matchListWeb = mWebView.getRefreshableView();

        // javascript interfaces
        WebView webView = mWebView.getRefreshableView();
        // The bridge is registered before the first loadUrl, so the first page can already call
        // TYSNAV.
        webView.addJavascriptInterface(new JSBridgeTYSNAV(mContext, webView, mHandler), "TYSNAV");
        new WebViewSettings(mActivity, webView);
        // The dialog shown here is dismissed in onPageFinished once the first page, or any later
        // one, finishes.
        showLoadingDialog();
        matchListWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("MatchDetailFragment", "WebViewload " + url);
                // For a login redirect, everything after "&gourl=" (7 characters) is URL-decoded
                // and kept as the page to return to; if "&gourl=" is absent, indexOf gives -1 and
                // the substring starts at index 6.
                if (url.contains("passport.") && url.contains("?c=sso&a=login&appid=3000")) {
                    try {
                        matchDetailUrl = URLDecoder.decode(url.substring(url.indexOf("&gourl=") + 7), "UTF-8");
                        Log.e("shouldOverrideUrlLoad..", "gourl=" + matchDetailUrl);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // Returning true keeps the WebView off the login page; request code 100 is
                    // matched in onActivityResult to reload after a successful login.
                    startActivityForResult(new Intent(mContext, LoginActivity.class), 100);
                    return true;
                } else if (url.contains("?rm=MatchModule&rc=GameReview&ra=addReview")) {
                    // A missing gameId, reviewId or type becomes an empty string before being
                    // passed on; request code 300 brings a reload on success.
                    Map<String, String> map = MatchUtil.praseUrl(url);
                    String gameId = map.get("gameId") == null ? "" : map.get("gameId").toString();
                    String reviewId = map.get("reviewId") == null ? "" : map.get("reviewId").toString();
                    String type = map.get("type") == null ? "" : map.get("type").toString();
                    MatchCommentPublishActivity.startAction(MatchDetailFragment.this, (BaseActivity) mActivity, 300, type, gameId, reviewId);
                    return true;
                } else {
                    if (isMatchHost(url) && url.contains("?rm=MatchModule") && url.contains("&rc=") && url.contains("&ra=")
                            && !url.contains("&uid=") && !url.contains("&ssotoken=")) {
                        matchDetailUrl = url + MatchUtil.getIdToken(mContext);
                    }
                    matchDetailUrl = url;
                    // The bridge is added or removed for each navigated URL before loading, so
                    // only pages isTysApi accepts keep the TYSNAV object.
                    if (WebViewSettings.isTysApi(url)) {
                        view.addJavascriptInterface(new JSBridgeTYSNAV(mContext, view, mHandler), "TYSNAV");
                    } else {
                        view.removeJavascriptInterface("TYSNAV");
                    }
                    // Because this branch loads the URL itself and returns true, every link that
                    // is not a login or review link goes through loadUrl here rather than
                    // WebView's default handling.
                    view.loadUrl(matchDetailUrl);
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Ends both the pull-to-refresh spinner and the loading dialog, whichever started
                // the load.
                mWebView.onRefreshComplete();
                dismissLoadingDialog();
            }

            /**
             * 针对个人比赛列表做处理拦截UA,Cookie
             */
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The request-based callback forwards the URL string to the other overload, so
                // both callback forms share one rule.
                return shouldInterceptRequest(view, request.getUrl().toString());
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Same match-module test as in navigation; when MatchUtil returns null, the
                // request falls back to the normal network load.
                if (isMatchHost(url) && url.contains("?rm=MatchModule") && url.contains("&rc=") && url.contains("&ra=")
                        && !url.contains("&uid=") && !url.contains("&ssotoken=")) {
                    WebResourceResponse response = MatchUtil.getPersonalWebResourceResp(mContext, url);
                    if (response != null) {
                        return response;
                    } else {
                        return super.shouldInterceptRequest(view, url);
                    }
                } else {
                    return super.shouldInterceptRequest(view, url);
                }

            }
        });
        matchListWeb.getSettings().setJavaScriptEnabled(true);
        // The title text is mapped to a code and the code to a URL; a title not listed keeps code
        // -1 and ends at "about:blank".
        String title = getArguments().getString("type");
        int titleCode = -1;
        switch (title) {
            case "收藏的比赛":
                titleCode = 0;
                break;
            case "历史比赛":
                titleCode = 1;
                break;
            case "比分详情":
                titleCode = 2;
                break;
            case "排行榜":
                titleCode = 3;
                break;
            case "积分详情":
                titleCode = 4;
                break;
            case "评论区":
                titleCode = 5;

                break;
        }

        switch (titleCode) {
            case 0:
                matchDetailUrl = FAVOR_MATCH_URL;
                break;
            case 1:
                matchDetailUrl = HIST_MATCH_URL;
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                // Codes 2 to 5 read "gameUrl", which only the four-argument newInterest puts into
                // the arguments.
                matchDetailUrl = getArguments().getString("gameUrl");
                break;
            default:
                matchDetailUrl = "about:blank";
                break;
        }

        matchListWeb.loadUrl(matchDetailUrl);

        //下拉刷新
        mWebView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyWebView>() {
            @Override
            public void onRefresh(PullToRefreshBase<MyWebView> refreshView) {
                // The refresh indicator is closed right away; onPageFinished closes it again when
                // the reloaded page ends.
                matchListWeb.reload();
                mWebView.onRefreshComplete();
            }
        });
    }


    /**
     * Hosts are compared ignoring case, so "Host.Name" matches "host.name"; a URL with no host,
     * such as "about:blank", gives null and returns false.
     */
    private static boolean isMatchHost(String url) {
        String host = Uri.parse(url).getHost();
        String matchHost = Uri.parse(ApiUrl.MATCH_HOST_URL).getHost();
        return host != null && host.equalsIgnoreCase(matchHost);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_match_detail;
    }

    /**
     * Only "type" is stored, so this form suits the favourites and history pages, whose URLs are
     * fixed constants; the new fragment is also kept in the static field.
     */
    public static MatchDetailFragment newInterest(Activity activity, Context context, String type) {
        MatchDetailFragment fragment = new MatchDetailFragment(activity, context, type);
        matchWebFragment = fragment;
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Adds "gameUrl", which the score, ranking, points and comment titles load as their page.
     */
    public static MatchDetailFragment newInterest(Activity activity, Context context, String type,String gameUrl) {
        MatchDetailFragment fragment = new MatchDetailFragment(activity, context, type);
        matchWebFragment = fragment;
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("gameUrl", gameUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 is the login request and 300 the comment publish request; any other code or a result
        // other than RESULT_OK leaves the page as it is.
        if ((requestCode == 100 || requestCode == 300) && resultCode == Activity.RESULT_OK) {
            //刷新
            if (matchListWeb != null) {
                matchListWeb.reload();
            }
        }
    }

    /**
     * Returns true only when a history step was taken, which needs both a back entry and a current
     * URL containing "#page"; otherwise the caller handles the back press.
     */
    public boolean goBack() {
        if (matchListWeb != null && matchListWeb.canGoBack()) {
            Log.e("", matchListWeb.getUrl());
            if (matchListWeb.getUrl().contains("#page")) {
                Log.e("", "contains page");
                matchListWeb.goBack();
                return true;
            }
        }
        Log.e("", "!contains page");
        return false;
    }
}

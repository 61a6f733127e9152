/*
 * Shows the match list page in a WebView and decides where each link the page opens should go. A
 * login link stores its decoded "gourl" target in matchUrl and opens LoginActivity. A create-match
 * link opens MatchCreateActivity, behind a login check. The list URL loads in place, and any other
 * link opens MatchWebActivity. Sub-requests to the match host that carry module, controller and
 * action parameters but no uid or ssotoken are fetched through
 * MatchUtil.getPersonalWebResourceResp. A "refreshList" broadcast reloads whatever matchUrl
 * currently holds.
 */
package com.pribero.tiyushe.activity.match;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.MatchCreateActivity;
import com.pribero.tiyushe.activity.MatchWebActivity;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.util.MatchUtil;
import com.pribero.tiyushe.util.SharedPreUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class MatchWebFragment extends BaseFragment {

    /**
     * Reassigned on every newInterest call, so it always holds the most recently created instance.
     */
    private static MatchWebFragment matchWebFragment;
    private WebView matchListWeb;

    // 比赛地址
    private static String matchUrl;
    /**
     * Registered at the end of initViews and unregistered in onDestroy.
     */
    private BroadcastReceiver doRefresh;

    /**
     * Used both as a substring test for links from the page and as the base of the URL that
     * startActivityAddMatch builds.
     */
    public static final String CREATE_MATCH_URL = ApiUrl.MATCH_HOST_URL + "?rm=MatchModule&rc=Game&ra=createGame";
    private final static String MATCH_LIST_URL = ApiUrl.MATCH_HOST_URL + "?rm=MatchModule&rc=Game&ra=gameList";

    public MatchWebFragment() {
    }

    public MatchWebFragment(Activity activity, Context context){
        super(activity, context);
    }

    /**
     * Creates a new fragment, stores it in the static field and returns it.
     */
    public static MatchWebFragment newInterest(Activity activity, Context context){
        matchWebFragment = new MatchWebFragment(activity,context);
        return matchWebFragment;
    }

    @Override
    protected void initViews() {

        matchListWeb = (WebView) findViewById(R.id.match_webcontent);
        matchListWeb.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("matchWebFrag", "WebViewload " + url);
                // The loading dialog is shown for every link; branches that leave this page
                // dismiss it, while the list branch leaves it up until onProgressChanged reaches
                // 100.
                showLoadingDialog();
                if (url.contains("passport.")  && url.contains("?c=sso&a=login&appid=3000")) {
                    try {
                        // 获取登陆后跳转的地址
                        int index = url.indexOf("&gourl=");
                        String subUrl = url.substring(index + 7);
                        // Whatever follows "&gourl=" becomes the page the refresh broadcast will
                        // reload after login.
                        matchUrl = URLDecoder.decode(subUrl, "UTF-8");
                        Log.e("shouldOverrideUrlLoad..", "gourl=" + matchUrl);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    dismissLoadingDialog();
                    // Opens the native login screen with request code 100 in place of the web
                    // login page.
                    startActivityForResult(new Intent(mContext, LoginActivity.class), 100);
                    return true;
                }
                // The id token is appended only to match-host URLs, and newUrl is used only by the
                // detail branch.
                String newUrl = isMatchHostUrl(url) ? url + MatchUtil.getIdToken(mContext) : url;

                // contains() rather than equals(), so the list URL still matches when extra query
                // parameters follow it.
                if (url.contains(MATCH_LIST_URL)){
                    view.loadUrl(url);
                    Log.e("matchwebfrag", "&city=" + SharedPreUtil.getStringData(mContext, "myCity")
                            + "&lng=" + SharedPreUtil.getStringData(mContext, "myLongitude")
                            + "&lat=" + SharedPreUtil.getStringData(mContext, "myLatitude"));

                }else if (url.contains(CREATE_MATCH_URL)) {
                    dismissLoadingDialog();
                    // Passes the stored "myCity" value, which ends up in the create page URL.
                    startActivityAddMatch(SharedPreUtil.getStringData(mContext, "myCity"));
                } else {
                    dismissLoadingDialog();
                    // 加载具体的比赛详情的比赛信息
                    Bundle bundle = new Bundle();
                    // MatchWebActivity receives the detail URL, with the token already appended,
                    // under the "matchDetailUrl" key.
                    bundle.putString("matchDetailUrl", newUrl);
                    startActivity(mContext, MatchWebActivity.class, bundle);
                }
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Forwards the request-based overload to the string overload so both callbacks
                // share one filter.
                return shouldInterceptRequest(view, request.getUrl().toString());
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Requests whose URL already contains "&uid=" or "&ssotoken=" are not intercepted
                // and load normally.
                if (isMatchHostUrl(url) && url.contains("?rm=MatchModule") && url.contains("&rc=") && url.contains("&ra=")
                        && !url.contains("&uid=") && !url.contains("&ssotoken=")) {
                    WebResourceResponse resourceResponse;
                    if (url.contains("&ra=ajaxGameList")) {
                        // Only the ajaxGameList action gets location data: the city is
                        // URI-encoded, while longitude and latitude are appended as stored.
                        resourceResponse = MatchUtil.getPersonalWebResourceResp(mContext, url
                                + "&city=" + Uri.encode(
                                SharedPreUtil.getStringData(mContext, "myCity"))
                                + "&lng=" + SharedPreUtil.getStringData(mContext, "myLongitude")
                                + "&lat=" + SharedPreUtil.getStringData(mContext, "myLatitude"));
                    } else {
                        resourceResponse = MatchUtil.getPersonalWebResourceResp(mContext, url);
                    }
                    // A null response falls through to the WebView's default loading of the same
                    // URL.
                    if (resourceResponse != null) {
                        return resourceResponse;
                    }
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                MatchUtil.showNetError(view, errorCode, description, failingUrl);
            }


        });
        matchListWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //网页加载完毕，进入方法
                if(newProgress == 100){
                    dismissLoadingDialog();
                }
            }
        });

        // JavaScript is enabled before the first loadUrl so the list page's script runs from the
        // start.
        matchListWeb.getSettings().setJavaScriptEnabled(true);
        // Every initViews call resets the refresh target to the list; a later login link
        // overwrites it.
        matchUrl = MATCH_LIST_URL;
        matchListWeb.loadUrl(matchUrl);

        doRefresh = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reloads the stored URL rather than calling reload(), so after a login link the
                // redirect target is loaded.
                matchListWeb.loadUrl(matchUrl);    //自定义变量存储刷新之前的URL地址
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.pribero.tiyushe.activity.match.refreshList");
        mContext.registerReceiver(doRefresh, filter);     //注册监听

    }

    /**
     * Compares hosts ignoring case; a null URL, or a URL or MATCH_HOST_URL without a parsable
     * host, gives false.
     */
    private static boolean isMatchHostUrl(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String matchHost = Uri.parse(ApiUrl.MATCH_HOST_URL).getHost();
        return host != null && matchHost != null && host.equalsIgnoreCase(matchHost);
    }

    @Override
    protected void initEvents() {}

    @Override
    protected void initData() {}

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_match_web;
    }


    // 创建比赛
    public void startActivityAddMatch(String City) {
        if (isLogin()) {
            Intent intent = new Intent(mContext, MatchCreateActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("matchDetailUrl", CREATE_MATCH_URL + "&city=" + City
                    + MatchUtil.getIdToken(mContext));
            bundle.putString("MATCH_TITLE","创建比赛");
            intent.putExtras(bundle);
            startActivityForResult(intent, 000);
        } else {
            startActivityForResult(new Intent(mContext, LoginActivity.class), 110);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 110 retries creating a match after a successful login; code 200 shows the dialog
        // only on RESULT_OK but reloads the page for any result.
        switch (requestCode) {
            case 110:
                if (resultCode == Activity.RESULT_OK) {
                    startActivityAddMatch(SharedPreUtil.getStringData(mContext, "myCity"));
                }
                break;

            case 200:
                if (resultCode == Activity.RESULT_OK) {
                    showLoadingDialog();
                }
                matchListWeb.reload();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initViews.
        getActivity().unregisterReceiver(doRefresh);    //移除监听
    }

}

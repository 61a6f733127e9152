/*
 * Hosts a single WebView page inside a pull-to-refresh layout and connects the page's script
 * bridge to native screens, payment dialogs and app-wide notifications. The URL and optional title
 * come from the fragment arguments. The page sends requests through the TYSNAV bridge, which
 * receives MyHandler and turns them into messages. The handler registers the fragment with the
 * notification center under method names such as circleSuccess or wxPayResult, so later app events
 * call those methods. They answer the page through javascript: URLs. Only names that pass
 * isCallbackName are called back.
 */
package com.pribero.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmelio.yuqiudi.R;
import com.pribero.tiyushe.activity.circle.ActPostedCircles;
import com.pribero.tiyushe.activity.circle.CircleSelectListActivity;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.jsinterface.JSBridgeTYSNAV;
import com.pribero.tiyushe.model.CircleWebEntity;
import com.pribero.tiyushe.model.web.TriggerEventEntity;
import com.pribero.tiyushe.model.web.WriteArticle;
import com.pribero.tiyushe.myinterface.CloseLiveAdWebViewListener;
import com.pribero.tiyushe.myinterface.MyDailogInterface;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.pay.PayOrderEntity;
import com.pribero.tiyushe.pay.PayUtil;
import com.pribero.tiyushe.pay.WebPayEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.LogUtil;
import com.pribero.tiyushe.view.BalanceRechargeDialog;

import java.lang.ref.WeakReference;

public class WebViwFragment extends BaseFragment implements PayUtil.AliPayListener, TYSWebChromeClient.FileChooserImplForAndroid, TYSWebViewClient.WebStatusListener {

    /**
     * Pending file-chooser callback for request code 1 in onActivityResult, filled by
     * UploadMessage; it is cleared once answered so a later result cannot call it again.
     */
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Array-based file-chooser callback for request code 2; it always receives an array, empty
     * when nothing was picked.
     */
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    private MyHandler mHandler;
    private SwipeRefreshLayout swipeLayout;
    private WebView mWebView;
    private TYSFragmentWebChromeClient mWebChromeClient;
    private TYSFragmentWebViewClient mWebViewClient;
    /**
     * URL after ApiUrl.getFromApp, used for loading, logging and the bridge check; setUrl replaces
     * it.
     */
    private String url = "";
    /**
     * Name of the page function that receives the chosen address, set by handler message 4144 and
     * read by selectAddress.
     */
    private String addressMethod;
    /**
     * Name of the page function told "succ" or "err" by callbackPay; each payment request
     * overwrites it.
     */
    private String payEvent;
    private RelativeLayout itemTitle;
    private TextView txTitle;
    private int hasTitle;
    private WebViewSettings webViewSettings;
    private IShouldOverrideUrlLoad iShouldOverrideUrlLoad;
    /**
     * Page function called on pull-to-refresh instead of a plain reload; set by message 4165.
     */
    private String refreshEvent;

    private CloseLiveAdWebViewListener closeLiveAdWebViewListener;

    public WebViwFragment() {

    }

    public WebViwFragment(Activity mActivity, Context mContext) {
        super(mActivity, mContext);
    }

    /**
     * Stores the three strings as arguments, so getUrl, getHasTitle and getOnResume read them back
     * from the Bundle. A null hasTile hides the title bar in setTitle.
     */
    public static WebViwFragment newInterest(Activity mActivity, Context mContext, String mallUrl, String hasTile, String onResume) {
        WebViwFragment fragment = new WebViwFragment(mActivity, mContext);
        Bundle bundle = new Bundle();

        bundle.putString("url", mallUrl);
        bundle.putString("hasTitle", hasTile);
        bundle.putString("onResume", onResume);
        fragment.setArguments(bundle);

        return fragment;
    }

    private String getUrl() {
        return getArguments().getString("url");
    }

    private String getHasTitle() {
        return getArguments().getString("hasTitle");
    }

    public void setWebPullEnabled(boolean flag) {
        if (swipeLayout != null) {
            swipeLayout.setEnabled(flag);
        }
    }

    public void setIShouldOverrideUrlLoad(IShouldOverrideUrlLoad iShouldOverrideUrlLoad) {
        this.iShouldOverrideUrlLoad = iShouldOverrideUrlLoad;
    }

    private String getOnResume() {
        return getArguments().getString("onResume");
    }

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_circle;
    }

    @Override
    protected void initViews() {

        init();

    }

    /**
     * Order matters: the handler must exist before the bridge is added, and initWeb must create
     * the clients before the file chooser and status listener are attached at the end.
     */
    private void init() {
        LogUtil.d("++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
        mHandler = new MyHandler(this);


        swipeLayout = ((SwipeRefreshLayout) findViewById(R.id.swipe_container));
        mWebView = (WebView) findViewById(R.id.wb_circle);

        swipeLayout.setColorSchemeResources(R.color.gray_act_title,
                com.pickerview.R.color.green);
        // Pull-to-refresh starts enabled only for the store main URL; message 4165 can enable it
        // later for other pages.
        if (!ApiUrl.STORE_MAIN_URL.equals(getUrl())) {
            swipeLayout.setEnabled(false);
        } else {
            swipeLayout.setEnabled(true);
        }
        mWebView.clearCache(false);
        // Adding "" turns a missing url argument into the text "null" rather than null, so
        // getFromApp never gets null here.
        url = ApiUrl.getFromApp(getUrl() + "");

        // The bridge is added before the first loadUrl so the page can reach TYSNAV while it
        // loads.
        addJavascriptInterfaceApi();

        initWeb();
        setTitle();

        LogUtil.d("webrul", url);
        // Nothing is loaded unless AppUtil.isApi accepts the URL; the WebView then stays blank.
        if (AppUtil.isApi(url)) {
            mWebView.loadUrl(url);
        }
        mWebChromeClient.setmFileChooserImplForAndroid(this);
        mWebViewClient.setListener(this);
    }

    /**
     * Adds the TYSNAV bridge only for URLs that WebViewSettings.isTysApi accepts. Other pages get
     * no bridge, and their script calls to it have no effect.
     */
    private void addJavascriptInterfaceApi() {
        if (url == null) {
            return;
        }

        if (WebViewSettings.isTysApi(url)) {
            mWebView.addJavascriptInterface(new JSBridgeTYSNAV(mContext, mWebView, mHandler), "TYSNAV");
        }
    }

    private void initWeb() {
        webViewSettings = new WebViewSettings(getActivity(), mWebView, url);
        mWebChromeClient = new TYSFragmentWebChromeClient(WebViwFragment.this, mWebView);
        mWebViewClient = new TYSFragmentWebViewClient(WebViwFragment.this, mWebView, false);
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setWebViewClient(mWebViewClient);
        // Software layer type renders this WebView without hardware acceleration.
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // A loader set by setIShouldOverrideUrlLoad before initViews runs is passed to the client
        // here. One set later reaches only the field, not the client.
        if (iShouldOverrideUrlLoad != null) {
            mWebViewClient.setIShouldOverrideUrlLoad(iShouldOverrideUrlLoad);
        }
    }


    private void setTitle() {
        itemTitle = (RelativeLayout) findViewById(R.id.fragment_rl_title);
        txTitle = (TextView) findViewById(R.id.fragment_topbar_title);
        if (getHasTitle() != null) {
            itemTitle.setVisibility(View.VISIBLE);
            txTitle.setText(getHasTitle() + "");
        } else {
            itemTitle.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initEvents() {
        refresh();
    }

    private void refresh() {
        // A refreshEvent set by message 4165 replaces reloading. For example, refreshEvent
        // "reloadList" runs "javascript:typeof(reloadList)=='function'&&reloadList()".
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!AppUtil.isEmpty(refreshEvent)) {
                    webLoadUrl(refreshEvent, "");
                } else {
                    mWebView.reload();
                }

            }
        });
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The WebView is null after onDestroy, so these lifecycle calls check first.
        if (mWebView != null) {
            mWebView.onResume();
            // resumeTimers and pauseTimers act on every WebView in the process, not only this one.
            mWebView.resumeTimers();
        }
        Log.e("WebViewFragment", "onResume===>" + url);

    }

    /**
     * Changes page without recreating the fragment. The bridge is removed and added again so it
     * matches the new URL's isTysApi result. The user agent token is then updated for that URL.
     */
    public void setUrl(String url){
        if (mWebView != null && url!=null){
            this.url = url;
            Log.e("setUrl", "setUrl===========>"+url);
            mWebView.removeJavascriptInterface("TYSNAV");
            addJavascriptInterfaceApi();
            mWebView.loadUrl(url);
            webViewSettings.setUserAgentSSotoken(url, getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.pauseTimers();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d("fragmentWeb", "==========ondestory=========");

        // Teardown order: detach the view, drop the bridge, load a blank page and stop loading,
        // unhook the clients, clear state, then destroy. The field is nulled so the lifecycle
        // methods above skip it.
        swipeLayout.removeView(mWebView);
        mWebView.removeJavascriptInterface("TYSNAV");
        mWebView.loadUrl("about:blank");
        mWebView.stopLoading();
        mWebView.setWebChromeClient(null);
        mWebView.setWebViewClient(null);
        mWebView.clearHistory();

        mWebView.clearCache(false);
        mWebView.removeAllViews();
        mWebView.destroy();
        mWebView = null;

        // Removes every notification registration this fragment made through the handler or
        // payEvent.
        getNotificationCenter().removeObserver(this);
    }

    @Override
    protected void starLoad() {
        super.starLoad();
    }


    @Override
    public void start() {

    }

    /**
     * Holds the fragment weakly, so queued messages do not keep a destroyed fragment alive;
     * messages that arrive after it is collected are ignored.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<WebViwFragment> mContext;

        public MyHandler(WebViwFragment context) {
            mContext = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            WebViwFragment context = mContext.get();
            super.handleMessage(msg);
            if (context != null) {
                FragmentActivity activity = context.getActivity();
                switch (msg.what) {


                    case 4131:
                        context.payEvent = "paymentResultWithApp";
                        // Message 4131 carries the payment JSON as a string, handled as type 0 in
                        // payEvent under a fixed callback name.
                        context.payEvent(msg.obj.toString(), 0);
                        // falls through to the order payment handling
                    case 4150:
                        try {
                            // Message 4150 carries a Bundle with the order JSON and the page's
                            // callback name; exceptions here are swallowed, so a bad message does
                            // nothing.
                            Bundle bun = (Bundle) msg.obj;
                            String orderInfo = bun.getString("orderInfo");
                            context.payEvent = bun.getString("h5callback");
                            context.payEvent(orderInfo, 1);
                        } catch (Exception e) {
                        }
                        break;
                    case 4151:
                        try {
                            CircleWebEntity circleWebEntity = JSON.parseObject(msg.obj.toString(), CircleWebEntity.class);
                            if (circleWebEntity != null) {
                                // Removing before adding keeps a single sendSuccess registration
                                // no matter how often the page asks; circleSuccess is the method
                                // that runs when posting succeeds.
                                context.getNotificationCenter().removeObserver(context, "sendSuccess");
                                context.getNotificationCenter().addObserver(context, "sendSuccess", "circleSuccess");
                                // Mode 1 opens the posting screen as a reply to an article,
                                // passing the page's callback name along.
                                ActPostedCircles.startActivity(activity, 1, circleWebEntity.getArticle_id(), circleWebEntity.getParent_reply_id(), circleWebEntity.getParent_reply_name(), circleWebEntity.getCallback());
                            }
                        } catch (Exception e) {

                        }
                        break;

                    case 4152:
                        try {
                            // Writing an article needs a login; otherwise the login screen opens
                            // and the request is dropped, not queued.
                            if (context.isLogin()) {
                                WriteArticle circleWebEntity = JSON.parseObject(msg.obj.toString(), WriteArticle.class);
                                if (circleWebEntity != null) {
                                    context.getNotificationCenter().removeObserver(context, "sendSuccess");
                                    context.getNotificationCenter().addObserver(context, "sendSuccess", "circleSuccess");

                                    // A group id that is present and not "-1" opens the posting
                                    // screen for that group directly (mode 0); otherwise the user
                                    // first picks a circle from the list.
                                    if (!AppUtil.isEmpty(circleWebEntity.getGroup_id()) && !"-1".equals(circleWebEntity.getGroup_id())) {
                                        ActPostedCircles.startActivity(activity, 0, circleWebEntity.getGroup_id(), "", "", circleWebEntity.getCallback());
                                    } else {
                                        CircleSelectListActivity.startAction(activity, circleWebEntity.getCallback());
                                    }

                                }

                            } else {
                                LoginActivity.startAction(activity, 1);
                            }
                        } catch (Exception e) {

                        }
                        break;
                    case 4144:
                        // The page names its address callback here. The native address picker
                        // later sends a selectAddress notification, which runs selectAddress with
                        // the chosen address.
                        context.addressMethod = (String) msg.obj;
                        context.getNotificationCenter().removeObserver(context, "selectAddress");
                        context.getNotificationCenter().addObserver(context, "selectAddress", "selectAddress");
                        break;

                    case 4132:
                        Log.d("", "-----showlogin----------");
                        LoginActivity.startAction(activity, 1);
                        break;

                    case 4146:
                        try {
                            // Message 4146 is a page-raised event as JSON with an event field.
                            // Three event names are handled natively, and a JSON without an event
                            // field is ignored.
                            TriggerEventEntity notifyEntity = JSON.parseObject((String) msg.obj, TriggerEventEntity.class);
                            String eventStr = notifyEntity.getEvent();
                            if (eventStr != null) {
                                if (eventStr.equals("cart_number_change")) {
                                    context.getNotificationCenter().sendNotification("addCartSuccess", 200);
                                } else if (eventStr.equals("close_live_room_adwebview")) {
                                    //关闭直播间广告
                                    if (context.closeLiveAdWebViewListener != null) {
                                        context.closeLiveAdWebViewListener.closeLiveAdWebView();
                                    }

                                } else if (eventStr.equals("close_pull_refresh_loading") && context.swipeLayout != null) {
                                    context.swipeLayout.setRefreshing(false);
                                } else {
                                    //结合h5处理方式，直接传过去，让h5处理
                                    context.getNotificationCenter().sendNotification("notifyh5", (String) msg.obj);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 4147:
                        // Message 4147 subscribes the page to an app event: each known name maps
                        // one notification to the method that forwards it back. For example,
                        // "login_success" routes loginSuccessNew to loginSuccess.
                        String eventStr2 = (String) msg.obj;
                        Log.d("", "=======regevent2==" + eventStr2);
                        if (eventStr2 != null) {
                            if (eventStr2.equals("cart_number_change")) {
                                context.getNotificationCenter().removeObserver(context, "addCartSuccess");
                                context.getNotificationCenter().addObserver(context, "addCartSuccess", "setCarNum");
                            } else if (eventStr2.equals("login_success")) {
                                context.getNotificationCenter().removeObserver(context, "loginSuccessNew");
                                context.getNotificationCenter().addObserver(context, "loginSuccessNew", "loginSuccess");
                            } else if (eventStr2.equals("writeArticle_success")) {
                                context.getNotificationCenter().removeObserver(context, "sendSuccess");
                                context.getNotificationCenter().addObserver(context, "sendSuccess", "circleSuccess");
                            } else if (eventStr2.equals("logout_success")) {
                                context.getNotificationCenter().removeObserver(context, "LOGIN_OUT");
                                context.getNotificationCenter().addObserver(context, "LOGIN_OUT", "loginOut");
                            } else {
                                // Any other event name subscribes to the generic notifyh5 channel,
                                // which notifyH5 relays to window.triggerEvent.
                                context.getNotificationCenter().removeObserver(context, "notifyh5");
                                context.getNotificationCenter().addObserver(context, "notifyh5", "notifyH5");
                            }
                        }
                        break;

                    case 4165:
                        context.swipeLayout.setEnabled(true);
                        // Enables pull-to-refresh even on pages where init disabled it, and names
                        // the page function onRefresh should call.
                        context.refreshEvent = msg.obj.toString();
                        break;
                }
            }
        }
    }

    /**
     * Relays a raw event JSON from another part of the app to this page as
     * window.triggerEvent(event, params); an empty string is ignored.
     */
    public void notifyH5(Object event) {
        if (!AppUtil.isEmpty(event.toString())) {
            TriggerEventEntity notifyEntity = JSON.parseObject(event.toString(), TriggerEventEntity.class);
            triggerEnent(notifyEntity.getEvent(), notifyEntity.getParams());
        }
    }


    /**
     * Always raises writeArticle_success on the page, then calls the named function with no
     * arguments if the name is valid. For example, "onPosted" runs "javascript:onPosted()".
     */
    public void circleSuccess(Object eventStr) {
        triggerEnent("writeArticle_success", "");

        if (!AppUtil.isEmpty(eventStr.toString()) && isCallbackName(eventStr.toString())) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:" + eventStr.toString() + "()");
                }
            });

        }
    }

    public void setCarNum(Object code) {
        // Only the code 200 sent with addCartSuccess raises cart_number_change, with data "0".
        if ((Integer) code == 200) {
            triggerEnent("cart_number_change", "0");
        }
    }

    /**
     * Accepts names made only of Java identifier characters and dots, such as "app.onPay" or
     * "cb_1". Text like "alert(1)" fails on "(" and so does an empty or null name. Every method
     * that builds a call from a page-supplied name checks it here first.
     */
    private static boolean isCallbackName(String name) {
        if (name == null || name.isEmpty()) {
            return false;
        }
        for (char c : name.toCharArray()) {
            if (c != '.' && (!Character.isJavaIdentifierPart(c) || Character.isIdentifierIgnorable(c))) {
                return false;
            }
        }
        return true;
    }

    private void webLoadUrl(final String methodName, final String str) {
        if (!AppUtil.isEmpty(methodName) && isCallbackName(methodName)) {
            // The typeof check makes a missing function a no-op instead of a script error. Unlike
            // the name, str is inserted as given, so callers must pass valid script text.
            final String loadData = "javascript:typeof(" + methodName + ")=='function'&&" + methodName + "(" + str + ")";

            LogUtil.d("webLoadUrl", loadData);
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl(loadData);
                }
            });
        }
    }

    public void selectAddress(Object addressJson) {
        Log.d("", "==============");
        final String address = addressJson.toString();
        if (!AppUtil.isEmpty(address) && !AppUtil.isEmpty(addressMethod) && isCallbackName(addressMethod)) {
            final String method = addressMethod;
            // Posting to the WebView runs the load on its UI thread whatever thread sent the
            // notification.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    // JSON.toJSONString quotes the address, so the page function receives it as
                    // one string literal and must parse it itself.
                    mWebView.loadUrl("javascript:" + method + "(" + JSON.toJSONString(address) + ")");
                }
            });

        }
    }

    public void loginOut(Object object) {
        Log.d("", "=======loginout=======");
        triggerEnent("logout_success", "0");
    }

    public void loginSuccess(Object object) {
        triggerEnent("login_success", "0");
    }

    /**
     * The observer is removed before reporting, so one wxPaySuccess notification answers one
     * payment; 200 maps to "succ" and any other integer to "err".
     */
    public void wxPayResult(Object code) {
        getNotificationCenter().removeObserver(this, "wxPaySuccess");

        if ((Integer) code == 200) {
            callbackPay("succ");
        } else {
            callbackPay("err");
        }
    }

    /**
     * Runs on mHandler's thread. Both values are JSON-quoted, so event "login_success" with data
     * "0" becomes window.triggerEvent("login_success","0"). If the page defines no triggerEvent,
     * nothing happens.
     */
    private void triggerEnent(final String event, final String data) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String returnJS = "javascript:typeof(window.triggerEvent)=='function'&&window.triggerEvent(" + JSON.toJSONString(event) + "," + JSON.toJSONString(data) + ")";
                    mWebView.loadUrl(returnJS);
                    LogUtil.d("triggerEnent", returnJS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void callbackPay(final String params) {
        // Copies payEvent now, so a later payment request that changes the field cannot change
        // this answer.
        final String method = payEvent;
        if (!isCallbackName(method)) {
            return;
        }
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:" + method + "(" + JSON.toJSONString(params) + ")");
            }
        });
    }

    /**
     * Type 1 builds the recharge dialog from an order JSON and type 0 from amount, description and
     * title. Empty JSON does nothing. The wxPaySuccess registration made here is removed by
     * whichever of wxPayResult, the Alipay callbacks or cancel runs first.
     */
    private void payEvent(String json, int type) {
        if (!AppUtil.isEmpty(json)) {
            getNotificationCenter().removeObserver(this, "wxPaySuccess");
            getNotificationCenter().addObserver(this, "wxPaySuccess", "wxPayResult");
            BalanceRechargeDialog balanceRechargeDialog = null;
            if (type == 1) {
                PayOrderEntity payOrderEntity = JSONObject.parseObject(json, PayOrderEntity.class);
                balanceRechargeDialog = new BalanceRechargeDialog(mActivity, payOrderEntity, this);
            } else if (type == 0) {
                WebPayEntity webPayEntity = JSONObject.parseObject(json, WebPayEntity.class);
                balanceRechargeDialog = new BalanceRechargeDialog(mActivity, webPayEntity.getMoney(), webPayEntity.getDes(), webPayEntity.getTitle(), this);
            }
            balanceRechargeDialog.setDailogInterface(new MyDailogInterface() {
                @Override
                public void dialogCancle() {
                    // Cancelling drops the pending payment registration and tells the page "err".
                    getNotificationCenter().removeObserver(WebViwFragment.this, "wxPaySuccess");
                    callbackPay("err");
                }

                @Override
                public void dialogConfirm() {

                }
            });
        }
    }


    @Override
    public void aliPaySucess() {
        getNotificationCenter().removeObserver(this, "wxPaySuccess");
        callbackPay("succ");
    }

    @Override
    public void aliPayFail() {
        getNotificationCenter().removeObserver(this, "wxPaySuccess");
        callbackPay("err");

    }


    @Override
    public void payType(int type) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1 answers the single-Uri chooser callback and 2 the array one; each
        // callback is answered once, even when nothing was picked, so the page's file input is
        // released.
        if (requestCode == 1) {
            if (null == mUploadMessage) {
                return;
            }
            Uri result = intent == null ? null : intent.getData();
            if (null == result) {
                // Passing null tells the page nothing was chosen; the field is then cleared so
                // later results are ignored.
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
                return;
            }
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
        else if(requestCode == 2) {
            if (null == mUploadMessageForAndroid5) {
                return;
            }
            Uri result = intent == null ? null : intent.getData();
            if (null == result) {
                // The array callback gets an empty array rather than null when the picker returns
                // no data.
                mUploadMessageForAndroid5.onReceiveValue(new Uri[0]);
                mUploadMessageForAndroid5 = null;
                return;
            }
            Uri[] uris = new Uri[]{result};

            if (uris != null) {
                mUploadMessageForAndroid5.onReceiveValue(uris);
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[0]);
            }

            mUploadMessageForAndroid5 = null;
        }
    }

    @Override
    public void UploadMessage(ValueCallback<Uri> mUploadMessage,String acceptType){
        this.mUploadMessage = mUploadMessage;
    }

    @Override
    public void UploadMessageForAndroid5(ValueCallback<Uri[]> mUploadMessageForAndroid5,String acceptType){
        this.mUploadMessageForAndroid5 = mUploadMessageForAndroid5;
    }

    public void setCloseLiveAdWebViewListener(CloseLiveAdWebViewListener closeLiveAdWebViewListener) {
        this.closeLiveAdWebViewListener = closeLiveAdWebViewListener;
    }

    /**
     * Called by the web client's status listener when a load ends; it stops a pull-to-refresh
     * spinner started by the user.
     */
    @Override
    public void loadFinish() {
        if (swipeLayout!=null){
            swipeLayout.setRefreshing(false);
        }
    }

}

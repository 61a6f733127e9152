/*
 * Exposes native actions to script running in a WebView, one public method per call the page can
 * make. Each method takes one of three paths: it starts a native screen directly from the Context;
 * it packs its arguments into a Message for the Handler given at construction; or it posts work to
 * the WebView, which answers by loading a "javascript:" URL that calls a function name the page
 * supplied. The Context, WebView and Handler are the only state all methods share. Several methods
 * cast the Context to Activity or BaseActivity, so it must be such an activity. The class also
 * acts as its own share listener, so share progress goes back to the page as window.triggerEvent
 * calls.
 */
package com.pribero.tiyushe.jsinterface;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.pribero.tiyushe.activity.PicturePlayerActivity;
import com.pribero.tiyushe.activity.circle.ArticlePublishActivity;
import com.pribero.tiyushe.activity.circle.CircleDetailActivity;
import com.pribero.tiyushe.activity.circle.GroupDetailActivity;
import com.pribero.tiyushe.activity.club.ClubMainTabAvtivity;
import com.pribero.tiyushe.activity.comment.CommentListActivity;
import com.pribero.tiyushe.activity.comment.CommentPublishActivity;
import com.pribero.tiyushe.activity.guess.GuessActivity;
import com.pribero.tiyushe.activity.home.ActSearch;
import com.pribero.tiyushe.activity.home.ActTeachAlbumDetail;
import com.pribero.tiyushe.activity.home.NewsPictureActivity;
import com.pribero.tiyushe.activity.live.LiveActivity;
import com.pribero.tiyushe.activity.me.download.DownLoadMainActivity;
import com.pribero.tiyushe.activity.playball.ActivityDetailActivity;
import com.pribero.tiyushe.activity.store.ActStoreArea;
import com.pribero.tiyushe.activity.store.AddCarDialogActivity;
import com.pribero.tiyushe.activity.store.ShopCarActivity;
import com.pribero.tiyushe.activity.train.TrainCourseDetailActivity;
import com.pribero.tiyushe.activity.train.TrainOrderActivity;
import com.pribero.tiyushe.activity.train.TrainProjDetailActivity;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.activity.user.center.UserCenterMainActivity;
import com.pribero.tiyushe.activity.video.NewsVideoActivity;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.base.BaseDialog;
import com.pribero.tiyushe.model.JSClubDetailData;
import com.pribero.tiyushe.model.JSClubHomeData;
import com.pribero.tiyushe.model.JSOpenNewOrVideoEntity;
import com.pribero.tiyushe.model.OpenWidowsData;
import com.pribero.tiyushe.model.ShareData;
import com.pribero.tiyushe.model.User;
import com.pribero.tiyushe.model.cricle.OpenArticleEntity;
import com.pribero.tiyushe.model.me.MyLeDownloadInfo;
import com.pribero.tiyushe.model.store.JsGoods;
import com.pribero.tiyushe.model.video.detail.WebOpenVideo;
import com.pribero.tiyushe.model.web.Comment;
import com.pribero.tiyushe.model.web.CookieData;
import com.pribero.tiyushe.model.web.CookieEntity;
import com.pribero.tiyushe.model.web.ShareReturn;
import com.pribero.tiyushe.model.web.TriggerEventEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.DarkUtil;
import com.pribero.tiyushe.util.DeviceUuidFactory;
import com.pribero.tiyushe.util.GetNetworkType;
import com.pribero.tiyushe.util.LogUtil;
import com.pribero.tiyushe.util.MainStartAction;
import com.pribero.tiyushe.util.ShareListener;
import com.pribero.tiyushe.util.ShareUtil;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.util.WebViewLogin;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.webview.WebViewActivity;

import java.io.File;
import java.net.URISyntaxException;
import java.util.List;

import org.json.JSONException;

public class JSBridgeTYSNAV implements ShareListener {

    private Context mContext;

    private WebView mWebView;

    private Handler mHandler;

    private static final String TAG = "JSBridgeTYSNAV";

    /**
     * Static, so one object is shared by every bridge instance and reachable from other classes;
     * setShareData below builds its own ShareData and does not touch this one.
     */
    public static ShareData mShareData = new ShareData();


    /**
     * The three references are stored without null checks, so a null here only fails later, inside
     * whichever bridge method first uses it.
     */
    public JSBridgeTYSNAV(Context mContext, WebView mWebView, Handler mHandler) {
        this.mContext = mContext;
        this.mWebView = mWebView;
        this.mHandler = mHandler;
    }

    //收藏
    @JavascriptInterface
    public void setFavorites(String str) {


        Log.d("", "=======web l ogin===");

        // The page's string goes to the handler unparsed, tagged by what; reading its contents is
        // left to the handler.
        Message msg = new Message();
        msg.what = 4130;
        msg.obj = str;
        mHandler.sendMessage(msg);


    }




    //function openCommentBox
    @JavascriptInterface
    public void openCommentBox(String cid , String tid) {

        // Both ids must be non-empty, otherwise the call does nothing and the page gets no reply;
        // the cast needs the Context to be a BaseActivity.
        if (!AppUtil.isEmpty(cid) && !AppUtil.isEmpty(tid)) {
            CommentPublishActivity.startAction((BaseActivity)mContext, 0 , "写评论" , cid , tid , "");
        }
    }


    //state 1（跳转后关闭当前页面） 0 （不关闭）
    //function gotoMyCourse
    @JavascriptInterface
    public void gotoMyCourse(int state) {
        // The order screen is started whatever state is; only state == 1 then finishes the current
        // activity, so 0, 2 or any other value keeps the page open behind it.
        TrainOrderActivity.startAction(mContext, 1);
        if (state == 1) {
            ((Activity)mContext).finish();
        }
    }

    //function openWeiQiaNative
    @JavascriptInterface
    public void openWeiQiaNative() {
        // Init is asynchronous: the chat screen opens only from onSuccess, and onFailure just
        // shows a toast, so the page gets no result either way.
        MQConfig.init(mContext, "YOUR_MEIQIA_APP_KEY", new OnInitCallback() {
            @Override
            public void onSuccess(String clientId) {
                mContext.startActivity(new Intent(mContext, MQConversationActivity.class));
            }

            @Override
            public void onFailure(int code, String message) {
                Toast.makeText(mContext, "打开聊天失败", Toast.LENGTH_SHORT).show();
                LogUtil.d("meiqia", "err");
            }
        });

    }

    //function openSchool
    @JavascriptInterface
    public void openSchool(String id , int state) {
        // Same pattern as gotoMyCourse: the detail screen for id opens first, and the current
        // activity is finished only when state is exactly 1.
        TrainProjDetailActivity.starAction(mContext, id);
        if (state == 1) {
            ((Activity)mContext).finish();
        }
    }

    //function openGroupDetail
    @JavascriptInterface
    public void openGroupDetail(String groupid) {
        GroupDetailActivity.startAction(mContext, groupid);
    }

    //function bindWeChat
    @JavascriptInterface
    public void bindWeChat(String str) {
        // The install check runs before the null check, so a device without WeChat shows the toast
        // even when str is null.
        if (!AppUtil.isWeixinAvilible(mContext)) {
            ToastUtils.showShortToast("非常抱歉，该功能需要绑定微信后才能使用，请先确认已经安装微信APP");
            return;
        }
        if (str == null) {
            return;
        }
        Message msg = new Message();
        msg.what = 4169;
        msg.obj = str;
        mHandler.sendMessage(msg);
    }


    //function setCookies
    @JavascriptInterface
    public void setCookies(String str) {

        // Expects a JSON object whose cookie list is read through CookieData; an empty string, an
        // empty list or a parse error leaves existing cookies untouched.
        LogUtil.d("setCookies" , "=====str==" + str);

        if (AppUtil.isEmpty(str)) {
            return;
        }

        try {
            // A malformed string throws and reaches the catch below, which shows a toast instead
            // of letting the exception escape the bridge call.
            CookieData cd = JSONObject.parseObject(str , CookieData.class);
            List<CookieEntity> cookiedatas = cd.getCookieData();
            if(AppUtil.isEmpty(cookiedatas))
                return;
            // createInstance must run before the CookieSyncManager.getInstance() call further
            // down, which throws if no instance was ever created.
            CookieSyncManager.createInstance(mContext)
                    .sync();//给CookieSyncManager提供context，并且在获取WebKit实例之前调用。
            CookieManager cookieManager = CookieManager.getInstance();

            cookieManager.setAcceptCookie(true);
            for (int i = 0; i < cookiedatas.size(); i++) {
                CookieEntity ceData  = cookiedatas.get(i);
                // Each entry becomes one cookie string, e.g. domain ".a.com", name "sid", value
                // "x1", expires "E", path "/" gives "sid=x1;domain=.a.com;expires=E;path=/"; a
                // null field is written as the text "null" by string concatenation.
                cookieManager.setCookie(ceData.getDomain(),
                        ceData.getName() + "=" + ceData.getValue()
                                + ";domain=" + ceData.getDomain()
                                + ";expires=" + ceData.getExpires()
                                + ";path=" + ceData.getPath());
            }
            // Flushes the cookies set above so the WebView's store holds them after this call.
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            showToast("解析cookie出错");
        }

    }


    //function downloadVideo
    @JavascriptInterface
    public void downloadVideo(String str) {
        if (!AppUtil.isEmpty(str)) {
            Log.e("===" , str);
            if (AppUtil.isEmpty(str)) {
                return;
            }

            try {
                // Only the "aliyun" line is forwarded, and as the parsed object rather than the
                // raw string; any other line, or a parse error, is dropped silently.
                MyLeDownloadInfo leDownloadInfo = JSON.parseObject(str, MyLeDownloadInfo.class);
                if ("aliyun".equals(leDownloadInfo.getLine())) {
                    Message msg = new Message();
                    msg.what = 4168;
                    msg.obj = leDownloadInfo;
                    mHandler.sendMessage(msg);
                }
            } catch (Exception e) {

            }
        }
    }

    //function getCacheStatus
    @JavascriptInterface
    public void getCacheStatus(String str) {
        LogUtil.d("========getCacheStatus===" + str);

        // Forwards the page's string as is; any reply to the page is up to the handler.
        Message msg = new Message();
        msg.what = 4166;
        msg.obj = str;
        mHandler.sendMessage(msg);
    }

    //function showWriteArticle
    @JavascriptInterface
    public void showWriteArticle(String str) {
        LogUtil.d("showWriteArticle" , "========arr===" + str);

        Message msg = new Message();
        msg.what = 4152;
        msg.obj = str;
        mHandler.sendMessage(msg);
    }
    //function backToHomePage
    @JavascriptInterface
    public void backToHomePage() {

        LogUtil.d("====backToHomePage=====");

        try{
            if(mContext!=null){
                // MainStartAction.mainClass picks the home screen at run time; a failure such as a
                // null class is only printed, so the page stays where it is.
                Intent homeIntent = new Intent(mContext, MainStartAction.mainClass);
                mContext.startActivity(homeIntent);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //function pullRefresh
    @JavascriptInterface
    public void pullRefresh(String jsonString) {
        try {
            // Only the "onRefresh" field is read, e.g. {"onRefresh":"reloadList"} sends
            // "reloadList" to the handler; bad JSON or a missing field throws JSONException,
            // nothing is sent, and the log line after the try still runs.
            org.json.JSONObject jb = new org.json.JSONObject(jsonString);
            String fun = jb.getString("onRefresh");
            Message msg = new Message();
            msg.what = 4165;
            msg.obj = fun;
            mHandler.sendMessage(msg);
        }catch (Exception e){

        }
        LogUtil.d("pullrefresh" , jsonString);
    }

    //function reloadPage
    @JavascriptInterface
    public void reloadPage() {
        LogUtil.d("JavascriptInterface" , "========reloadPage");

        try{
            // Bridge methods run on a WebView background thread, while WebView methods must run on
            // the WebView's own thread, so the reload is handed to mHandler's looper instead of
            // being called here.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.reload();
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //function getCurIdentify 获取设备唯一标识
    @JavascriptInterface
    public void getCurIdentify(final String params) {
        // params names a page function; the id comes back as one quoted string argument, e.g.
        // params "onId" and id "abc" load "javascript:onId('abc')".
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                String imei = DeviceUuidFactory.getUuid();
                mWebView.loadUrl("javascript:" + params + "('" + imei + "')");
            }
        });
    }

    //function loadVideo
    @JavascriptInterface
    public void loadVideo(String linkKey, String vid, String isLive , String ratio , String isClose , String cuid , String token) {
        LogUtil.d("JS__loadVideo" , "=======loadvid===" + vid);
        LogUtil.d("JS__loadVideo" , "=======loadcuid===" + cuid);
        // The page matches overloads by argument count, so this seven-argument form is the one
        // that adds cuid and the token, stored under the key "utoken" rather than "token".
        Message msg = new Message();
        msg.what = 4133;
        Bundle bundle = new Bundle();
        bundle.putString("linkKey", linkKey);
        bundle.putString("vid", vid);
        bundle.putString("ratio", ratio);
        bundle.putString("isLive", isLive);
        bundle.putString("isClose", isClose);
        bundle.putString("cuid", cuid);
        bundle.putString("utoken", token);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    /**
     * Same what value and Bundle as the seven-argument form but without cuid and utoken, so a
     * handler reading those keys gets null from Bundle.getString.
     */
    @JavascriptInterface
    public void loadVideo(String linkKey , String vid , String isLive , String ratio , String isClose) {
        Log.d("JS__loadVideo" , "=======loadVieo===" + vid);
        Message msg = new Message();
        msg.what = 4133;
        Bundle bundle = new Bundle();
        bundle.putString("linkKey" , linkKey);
        bundle.putString("vid" , vid);
        bundle.putString("ratio" , ratio);
        bundle.putString("isLive" , isLive);
        bundle.putString("isClose" , isClose);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    //function chargeVideoStop
    @JavascriptInterface
    public void chargeVideoStop(String id, String vip) {

        // Both values are required; they travel as a two-element array in the order id, vip.
        if (id == null || vip == null) {
            return;
        }

        String[] strings = {id, vip};
        Message msg = new Message();
        msg.what = 4120;
        msg.obj = strings;
        mHandler.sendMessage(msg);
    }

    @JavascriptInterface
    public void showVideo(String str) {
        LogUtil.d("=======showVideo===" + str);
        // showVideo, hideVideo and destroyVideo differ only in their what value; destroyVideo
        // sends no payload at all.
        Message msg = new Message();
        msg.what = 4134;
        msg.obj = str;
        mHandler.sendMessage(msg);
    }

    @JavascriptInterface
    public void hideVideo(String str) {
        LogUtil.d("=======hideVideo===" + str);
        Message msg = new Message();
        msg.what = 4135;
        msg.obj = str;
        mHandler.sendMessage(msg);
    }

    @JavascriptInterface
    public void destroyVideo() {
        LogUtil.d("=======destroyVideo===");
        Message msg = new Message();
        msg.what = 4136;
        mHandler.sendMessage(msg);
    }

    @JavascriptInterface
    public void showAppLogin() {
        Log.d("" , "====showAppLogin====");
        // Differs from showLogin only in the int passed to LoginActivity.startAction: 1 here, 0
        // there.
        LoginActivity.startAction(mContext, 1);
    }


    @JavascriptInterface
    public void hideLoading() {
        // The dialog is a view, so dismissing it is posted to mHandler rather than done on the
        // bridge thread; the cast needs a BaseActivity.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ((BaseActivity)mContext).dismissLoadingDialog();
            }
        });
    }

    @JavascriptInterface
    public void showLoading(final String msg) {
        LogUtil.d("showloading==========" + msg);
        // "" + msg turns a null message into the visible text "null".
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ((BaseActivity)mContext).showLoadingDialog("" + msg, false);
            }
        });
    }

    /**
     * Only canClose == 1 picks the three-argument showLoadingDialog with a trailing false; any
     * other value behaves like the one-argument showLoading.
     */
    @JavascriptInterface
    public void showLoading(final String msg ,final int canClose) {
        LogUtil.d("showloading==========" + msg);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity act  = (BaseActivity)mContext;
                if (canClose == 1) {
                    act.showLoadingDialog("" + msg, false  , false);
                }else {
                    act.showLoadingDialog("" + msg, false);
                }
            }
        });
    }


    @JavascriptInterface
    public void toggleCommentBox(String str) {

        Message msg = new Message();
        msg.what = 4129;
        msg.obj = str;
        mHandler.sendMessage(msg);
    }


    @JavascriptInterface
    public void openNativePage(String pagename, String parms) {

        // Only "plugin_photos" is handled and other page names are ignored; pagename must not be
        // null, since equals is called on it.
        if (pagename.equals("plugin_photos")) {
            try {
                org.json.JSONObject jb = new org.json.JSONObject(parms);
                // A missing "infoid" field or malformed parms throws JSONException, which is
                // printed, and no screen opens.
                String id = jb.getString("infoid");
                NewsPictureActivity.startAction(mContext, id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void triggerEvent(String event, String params) {
        // Event and params are sent as one JSON string built from TriggerEventEntity, not as
        // separate fields.
        Message msg = new Message();
        msg.what = 4146;
        TriggerEventEntity tri = new TriggerEventEntity();
        tri.setEvent(event);
        tri.setParams(params);
        msg.obj = JSON.toJSONString(tri);
        mHandler.sendMessage(msg);
    }

    @JavascriptInterface
    public void triggerEvent(String event) {
        // The one-argument form delegates with an empty params string, so the handler always
        // receives both fields.
        triggerEvent(event, "");
    }


    //function setBottomComment
    @JavascriptInterface
    public void setBottomComment(String enable) {

        // The value is forwarded as the page's string; no conversion to a boolean happens here.
        Message msg = new Message();
        msg.what = 4148;
        msg.obj = enable;
        mHandler.sendMessage(msg);
    }
    //function regEvent
    @JavascriptInterface
    public void regEvent(String params) {
        LogUtil.d("regEvent===" , params);
        Message msg = new Message();
        msg.what = 4147;
        msg.obj = params;
        mHandler.sendMessage(msg);
    }
    //function chooseArenaOnMap
    @JavascriptInterface
    public void chooseArenaOnMap(String param) {
        // Only logs the parameter; no message is sent and nothing is returned to the page.
        Log.d("" , "========chooseArenaOnMap===" + param);
    }

    // function queryAddressOnMap
    @JavascriptInterface
    public void queryAddressOnMap(String str) {

        Log.d("" , "===queryAddressOnMap====" + str);


        // Forwards the page's string; any map lookup and reply are up to the handler.
        Message msg = new Message();
        msg.what = 4153;
        msg.obj = str;
        mHandler.sendMessage(msg);
    }


    //function showAddressOnMap
    @JavascriptInterface
    public void showAddressOnMap(String param) {
        // Like chooseArenaOnMap, this only logs and has no other effect.
        Log.d("" , "===showAddressOnMap====" + param);
    }

    //function showAppComment
    @JavascriptInterface
    public void showAppComment(String str) {

        Message msg = new Message();
        msg.what = 4151;
        msg.obj = str;
        mHandler.sendMessage(msg);
    }

    //function selectLocation

    @JavascriptInterface
    public void selectLocation(String arry , String callback) {

        LogUtil.d("======arry=====" + arry + "====callback=====" + callback);

        // The callback name is queued for the handler before the area screen starts; if starting
        // fails a toast is shown, but the queued message is not withdrawn.
        Message msg = new Message();
        msg.what = 4144;
        msg.obj = callback;
        mHandler.sendMessage(msg);
        try {
            ActStoreArea.startAction(mContext, arry ,1);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("数据解析出错");
        }
    }


    //function setTopBarButtons
    @JavascriptInterface
    public void setTopBarButtons(String str) {

        // str.toString() throws on null before any message is built, so a null argument sends
        // nothing.
        Log.d("" , "=======arr========" + str.toString());

        Message msg = new Message();
        msg.what = 4137;
        msg.obj = str;
        mHandler.sendMessage(msg);

    }

    //function payInSG
    @JavascriptInterface
    public void payInSG(String str , String backFang) {
        // Unlike loadVideo, the Bundle travels in msg.obj, not through setData, so the handler
        // must read it from obj; keys are orderInfo and h5callback.
        Message msg = new Message();
        msg.what = 4150;
        Bundle bundel = new Bundle();
        bundel.putString("orderInfo", str);
        bundel.putString("h5callback", backFang);
        msg.obj = bundel;
        mHandler.sendMessage(msg);
    }

    //function payInApp
    @JavascriptInterface
    public void payInApp(String type ,String str , String backFun) {
        // Same shape as payInSG plus the pay_type key, under a different what value.
        Log.d("=====payInApp====", str + "");
        Message msg = new Message();
        msg.what = 4167;
        Bundle bundel = new Bundle();
        bundel.putString("pay_type", type);
        bundel.putString("orderInfo", str);
        bundel.putString("h5callback", backFun);
        msg.obj = bundel;
        mHandler.sendMessage(msg);
    }


    //function openPersonalPage
    @JavascriptInterface
    public void openPersonalPage(String s) {
        UserCenterMainActivity.startUserCenterMainAcitivity(mContext, s);
    }

    //function replyComment
    @JavascriptInterface
    public void replyComment(String parentId ,String articleId , String table ) {
        // parentId becomes the parent and articleId the info id; the built Comment object, not a
        // string, goes to the handler.
        try {
            Comment comment = new Comment();
            comment.setInfoId(articleId);
            comment.setParentId(parentId);
            comment.setTable(table);
            Message msg = new Message();
            msg.what = 4149;
            msg.obj = comment;
            mHandler.sendMessage(msg);
        } catch (Exception e) {

        }
    }

    @JavascriptInterface
    public void showToast(String str) {
        // Also called from inside this class to report parse and login failures and the
        // unsupported share targets.
        Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
    }

    //function closeWindow
    @JavascriptInterface
    public void closeWindow() {

        LogUtil.d("====closeWindow====");

        ((Activity)mContext).finish();
    }


    //function setToolBar
    @JavascriptInterface
    public void setToolBar(final String color){
        // Only "#"-prefixed strings are tried; Color.parseColor accepts "#RRGGBB" or "#AARRGGBB",
        // e.g. "#FF0000" gives 0xFFFF0000, and any other form throws and is ignored.
        if(color!=null&&color.startsWith("#")){
            final int parsedColor;
            try {
                parsedColor = Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                return;
            }
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DarkUtil.setDarkStatusIcon((Activity)mContext,true);
                    StatusBarUtil.setColorNoTranslucent((Activity) mContext,parsedColor);
                }
            });
        }

    }


    //function getCurVersion

    @JavascriptInterface
    public void getCurVersion(final String params) {
        // Works like getCurIdentify; if reading the version name throws, the error is printed and
        // the page's callback is never called.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String vname = AppUtil.getVersionName(mContext);
                    mWebView.loadUrl("javascript:" + params + "('" + vname + "')");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }



    // function startNaviTo
    @JavascriptInterface
    public void startNaviTo(String la , String lo) {

         // Delegates to AppUtil.toMap, not to the private toMap in this class, passing latitude
         // then longitude as the page sent them.
         AppUtil.toMap(mContext , la , lo);
    }


    /**
     * 调用第三方地图
     */
    private void toMap(String latitude, String longitude) {
        // 启动百度地图

        try {
            if(isInstallByread("com.baidu.BaiduMap")) {
                Intent intent = Intent.getIntent("intent://map/direction?" +
                        "origin=latlng:"+latitude+","+longitude+"&" +
                        "destination=latlng:"+latitude+","+longitude+"&mode=driving&&" +
                        "src=羽球帝#Intent;" +
                        "scheme=bdapp;package=com.baidu.BaiduMap;end");
                mContext.startActivity(intent);
            } else if(isInstallByread("com.autonavi.minimap")) {
                //启动高德地图
                Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=" +
                        "羽球帝" +"&poiname=fangheng&lat=" +
                        longitude+"&lon="+latitude+"&dev=1&style=2");
                mContext.startActivity(intent);
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
            Toast.makeText(mContext, "请安装地图导航软件",
                    Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isInstallByread(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }

    //function copyText
    @JavascriptInterface
    public void copyText(String content, String toastContent) {


        // Above API 11 the content.ClipboardManager with a ClipData is used; older devices fall
        // back to the text.ClipboardManager API.
        if(android.os.Build.VERSION.SDK_INT > 11) {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText(null, content);
            clipboard.setPrimaryClip(clip);
        } else  {
            android.text.ClipboardManager cmb = (android.text.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(content);
        }

        // Only the exact empty string selects the default message; any other value, including a
        // null, is passed to showToast as given.
        showToast("".equals(toastContent) ? "内容复制成功" : toastContent);
    }



    //function openWindow
    @JavascriptInterface
    public void openWindow(String type, String json) {
        // Both arguments are logged before anything else, and Log rejects a null message, so type
        // and json must not be null.
        Log.e("json", json);
        Log.e("type", type);

        // type picks the screen; an unknown type does nothing, and most branches swallow parse
        // errors, so a bad json simply opens nothing.
        if ("comment".equals(type)) {//评论列表

            try {
                OpenWidowsData opw = JSONObject.parseObject(json, OpenWidowsData.class);
                String infoId = opw.getInfoid();
                String table = opw.getType();
                // The model's type field is passed as the table argument, ahead of the info id.
                CommentListActivity.startAction(mContext , table, infoId);
            } catch (Exception e) {

            }

        } else if ("web".equals(type)) {//新开窗口
            try {
                JSOpenNewOrVideoEntity anv = JSON.parseObject(json,
                        JSOpenNewOrVideoEntity.class);

                // The table decides the last argument to WebViewActivity: "video" gives 4,
                // "article" gives 3, anything else gives 1 with an empty table, e.g.
                // {"table":"article","id":"7"} opens mode 3 with table "article".
                if ("video".equals(anv.getTable())) {//视频

                    WebViewActivity.startAction(mContext , "",
                            anv.getUrl(), anv.getId(), anv.getCommentCount(), anv.getTable(),4);
                } else if ("article".equals(anv.getTable())) {//图文

                    WebViewActivity.startAction(mContext , "", anv.getUrl(),
                            anv.getId(), anv.getCommentCount(), anv.getTable(),3);
                } else {//普通

                    WebViewActivity.startAction(mContext,"", anv.getUrl(),
                            anv.getId(), anv.getCommentCount(), "",1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("techSpecial".equals(type)) {//技术专题
            try {
                OpenWidowsData opw = JSONObject.parseObject(json,
                        OpenWidowsData.class);
                String id = opw.getInfoid();
                ActTeachAlbumDetail.startAction(mContext, id, "");
            } catch (Exception e) {

            }
        } else if ("club".equals(type)) {
            try {
                JSClubHomeData opw = JSONObject.parseObject(json, JSClubHomeData.class);

                // The club screen opens only with a non-empty cid; the title is passed as given,
                // even if empty.
                if (!AppUtil.isEmpty(opw.getCid())) {
                    ClubMainTabAvtivity.startAction(mContext, opw.getCid(), opw.getTitle());
                }


            } catch (Exception e) {

            }
        } else if ("clubActivity".equals(type)) {
            try {
                JSClubDetailData opw = JSONObject.parseObject(json, JSClubDetailData.class);
                if (!AppUtil.isEmpty(opw.getAid())) {
                    ActivityDetailActivity.startAction(mContext, opw.getAid());
                }
            } catch (Exception e) {

            }
        } else if ("cache".equals(type)) {
            // The cache screen ignores json entirely.
            DownLoadMainActivity.startAction(mContext);
        } else if ("videoNative".equals(type)) {
            // 视频
            try{
                WebOpenVideo video = JSON.parseObject(json ,WebOpenVideo.class);

                NewsVideoActivity.startAction(mContext , video.getId());
                // The new screen starts first; only closePreWindow == 1 then finishes the current
                // one, the same rule used by the trainCourse, forecast, live and circleNative
                // branches.
                if(video.getClosePreWindow() == 1){
                    ((Activity)mContext).finish();
                }

            }catch (Exception e){

            }
        } else if ("trainCourse".equals(type)) {
            // 培训课程
            try{
                WebOpenVideo video = JSON.parseObject(json ,WebOpenVideo.class);
                TrainCourseDetailActivity.startAction(mContext , video.getId());
                if(video.getClosePreWindow() == 1){
                    ((Activity)mContext).finish();
                }
            }catch (Exception e){

            }
        } else if ("forecast".equals(type)) {
            // 赛果预测
            try{
                WebOpenVideo video = JSON.parseObject(json ,WebOpenVideo.class);
                GuessActivity.startAction(mContext , video.getId());
                if(video.getClosePreWindow() == 1){
                    ((Activity)mContext).finish();
                }
            }catch (Exception e){

            }
        } else if ("live".equals(type)) {
            // 直播
            try{
                WebOpenVideo video = JSON.parseObject(json ,WebOpenVideo.class);
                LiveActivity.startAction(mContext , video.getId());
                if(video.getClosePreWindow() == 1){
                    ((Activity)mContext).finish();
                }
            }catch (Exception e){

            }
        } else if ("postCircle".equals(type)) {
            // 发布圈子
            try{
                OpenArticleEntity video = JSONObject.parseObject(json ,OpenArticleEntity.class);
                // Only type "edit" opens the publish screen with an existing id; any other type
                // opens it empty.
                if("edit".equals(video.getType())){
                    ArticlePublishActivity.startAction(mContext , video.getId());
                }else{
                    ArticlePublishActivity.startAction(mContext);
                }
            }catch (Exception e){

            }
        } else if ("circleNative".equals(type)) {
            // 圈子详情
            try{
                WebOpenVideo video = JSON.parseObject(json ,WebOpenVideo.class);
                // The id must be numeric; Integer.parseInt throws otherwise, the catch drops it
                // and no screen opens.
                CircleDetailActivity.startAction(mContext , Integer.parseInt(video.getId()));
                if(video.getClosePreWindow() == 1){
                    ((Activity)mContext).finish();
                }
            }catch (Exception e){

            }
        }
    }

    //function contentGPS
    @JavascriptInterface
    public void contentGPS() {

        mWebView.post(new Runnable() {
            @Override
            public void run() {

                // Sends back the location string saved under "web_location"; unlike other
                // callbacks, the page function name is fixed to setGPSfromNative.
                String values = SharedPreUtil.getStringData(mContext, "web_location");

                mWebView.loadUrl("javascript:" + "setGPSfromNative('" + values + "')");
            }
        });

    }

    //function getNetworkState
    @JavascriptInterface
    public void getNetworkState(final String callback) {

        mWebView.post(new Runnable() {
            @Override
            public void run() {

                int status = GetNetworkType.getCurrentNetworkTypeInt(mContext) ;

                // The int status is wrapped in quotes, so the page receives it as a string, e.g. 1
                // arrives as '1'.
                String url = "javascript:" + callback + "('" + status + "')";

                LogUtil.d(url);

                mWebView.loadUrl(url);

            }

        });

    }

    //function callPhone
    @JavascriptInterface
    public void callPhone(String phone) {
        Uri uri = Uri.parse("tel:" + phone);
        //打开系统拨号界面
        Intent it = new Intent(Intent.ACTION_DIAL, uri);
        mContext.startActivity(it);

    }

    //function showSharePopup
    @JavascriptInterface
    public void showSharePopup(String content , String defContent , String image , String title , String url , String descrip) {

        // Passes content, not defContent, and "all" as the target; this instance is the listener,
        // so share progress comes back through the four callbacks at the end.
        ShareUtil.showShare(mContext, "all", content, image, title, url, descrip, this);
    }

    //function setShareData
    @JavascriptInterface
    public void setShareData(String content , String defContent , String image , String title , String url , String descrip) {

        // A fresh ShareData is filled from the arguments and serialized; the static mShareData is
        // left unchanged.
        ShareData data = new ShareData();

        data.setContent(content);
        data.setDefaultContent(defContent);
        data.setDescription(descrip);
        data.setImage(image);
        data.setUrl(url);
        data.setTitle(title);

        try {

            LogUtil.d("=====share========" +JSON.toJSONString(data));

            Message msg = new Message();
            msg.what = 4114;
            msg.obj = JSON.toJSONString(data);
            mHandler.sendMessage(msg);

        } catch (Exception e) {
        }

    }

    //function shareToQQ
    @JavascriptInterface
    public void shareToQQ(String content , String defContent , String image , String title , String url , String descrip) {
        // QQ, Qzone and Sina shares are not carried out; each only shows a toast.
        showToast("暂不支持");
    }

    //function shareToQzone
    @JavascriptInterface
    public void shareToQzone(String content , String defContent , String image , String title , String url , String descrip) {
        showToast("暂不支持");
    }

    //function shareToWechatSession
    @JavascriptInterface
    public void shareToWechatSession(String content , String defContent , String image , String title , String url , String descrip) {

        // Unlike showSharePopup, both WeChat targets pass defContent as the text instead of
        // content.
        ShareUtil.showShare(mContext, Wechat.NAME, defContent, image, title, url, descrip, this);

    }

    //function shareToWechatTimeline
    @JavascriptInterface
    public void shareToWechatTimeline(String content , String defContent , String image , String title , String url , String descrip) {
        ShareUtil.showShare(mContext, WechatMoments.NAME, defContent, image, title, url, descrip, this);
    }

    //function shareToSina
    @JavascriptInterface
    public void shareToSina(String content , String defContent , String image , String title , String url , String descrip) {
        showToast("暂不支持");
    }

    /**
     * 系统分享
     *
     * @param str
     */
   //function openSystemShare
    @JavascriptInterface
    public void openSystemShare(String str) {
        ShareUtil.shareText(mContext, str);
    }

    //function showPayment
    @JavascriptInterface
    public void showPayment(String jsonParams) {


        // Forwards the payment JSON unparsed; any reply to the page is left to the handler.
        Message msg = new Message();
        msg.obj = jsonParams;
        msg.what = 4131;
        mHandler.sendMessage(msg);

    }

    //function openSearchPage
    @JavascriptInterface
    public void openSearchPage(String text) {
        ActSearch.startActSearch(mContext, text, 0);
    }

    //function showImgGroup
    @JavascriptInterface
    public void showImgGroup(String text , String images , String index) {

        // The title argument is always empty; images and index pass through as strings, unparsed.
        PicturePlayerActivity.startAction(mContext, "" , images, index);
    }

    //function openBrowserWithURL
    @JavascriptInterface
    public void openBrowserWithURL(String url) {

        // A null url is ignored; any other string is handed to ACTION_VIEW, and startActivity
        // throws if no app can open it.
        if (url == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        mContext.startActivity(intent);
    }

    //function showLogin
    @JavascriptInterface
    public void showLogin() {
        LoginActivity.startAction(mContext, 0);
    }

    /**
     * 打开QQ聊天
     *
     * @param str
     */

    //function openQQChat
    @JavascriptInterface
    public void openQQChat(String str) {
        // Checks for the QQ app first; without it a toast is shown and str is not used.
        if (AppUtil.isApkInstalledQQ(mContext)) {
            AppUtil.startQQ(mContext, str);
        } else {
            ToastUtils.showShortToast("请先安装手机qq");
        }

    }



    /**
     * 跳转到购物车页面
     */
    //function goToCart
    @JavascriptInterface
    public void goToCart() {
        Intent intent = new Intent(mContext, ShopCarActivity.class);
        mContext.startActivity(intent);
    }

    //function setBannerSelect
    @JavascriptInterface
    public void setBannerSelect(String param) {
        Message msg = new Message();
        msg.what = 4163;
        msg.obj = param;
        mHandler.sendMessage(msg);
    }

    /**
     * 跳转商品详情
     */
    //function goToDetail
    @JavascriptInterface
    public void goToDetail(String str) {
        if (!AppUtil.isEmpty(str)) {
            try {
                JsGoods goods = JSONObject.parseObject(str, JsGoods.class);
                // The title is fixed, goodsid serves as the id, and the last argument is 5, a mode
                // no openWindow branch uses.
                WebViewActivity.startAction(mContext, "商品详情", goods.getUrl(), goods.getGoodsid(), "", "",5 );
            } catch (Exception e) {
            }
        }
    }

    //function playAliVideo
    @JavascriptInterface
    public void playAliVideo(String id) {

        Message msg = new Message();
        msg.what = 4176;
        msg.obj = id;
        mHandler.sendMessage(msg);
    }

    //function bindAccountFinished
    @JavascriptInterface
    public void bindAccountFinished(final String loginData) {
        // Login runs on the WebView's thread; malformed data or a login error shows a toast
        // instead of escaping.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    User user = JSONObject.parseObject(loginData, User.class);
                    WebViewLogin.getInstance((BaseActivity)mContext).login(0, user);
                } catch (Exception e) {
                    showToast("登录失败");
                }
            }
        });
    }

    //function addToCart
    /**
     * 加入购物车
     */
    @JavascriptInterface
    public void addToCart(String tempId, String goodsId, String goodsNum) {
        // tempId is not used; the payload-free message is queued before the add-to-cart screen
        // starts, and goodsNum is passed through unchecked.
        if (!AppUtil.isEmpty(goodsId)) {
            Message message = new Message();
            message.what = 4145;
            mHandler.sendMessage(message);
            AddCarDialogActivity.startAction(mContext, goodsId, goodsNum);
        }
    }

    //从相册中选取图片
    //function chooseLocalImgs
    @JavascriptInterface
    public void chooseLocalImgs(String num) {
        // An empty count sends nothing, so the page gets no reply at all.
        if (!AppUtil.isEmpty(num)) {
            Message msg = new Message();
            msg.what = 4161;
            msg.obj = num;
            mHandler.sendMessage(msg);
        }
    }

    //function showCalendar
    @JavascriptInterface
    public void showCalendar(String date) {
        // Same guard as chooseLocalImgs: an empty date is dropped without a reply.
        if (!AppUtil.isEmpty(date)) {
            Message msg = new Message();
            msg.what = 4164;
            msg.obj = date;
            mHandler.sendMessage(msg);
        }
    }

    //function showConfirm
    @JavascriptInterface
    public void showConfirm(String ti , String content , final String confirm , final String fun) {


        Log.d("" , "==========" + ti);

        // The cancel button calls fun and the confirm button calls confirm, each with no
        // arguments, after dismissing the dialog; the script call is posted to the WebView's
        // thread.
        BaseDialog.getDialog(mContext, ti, content, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //取消
                dialog.dismiss();
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:" + fun + "()");
                    }
                });

            }
        }, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //确定
                dialog.dismiss();
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:" + confirm + "()");
                    }
                });
            }
        }).show();

    }

    // 调用页面的 window.triggerEvent（若已定义）
    private void triggerEnent(final String eventname, final String params) {
        // The typeof guard makes this a no-op on pages without window.triggerEvent; both values
        // are single-quoted, so params is passed as a string, e.g.
        // '{"res":"succ","type":"Wechat"}'.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:typeof(window.triggerEvent)=='function'&&" + "window.triggerEvent" + "('" + eventname + "','" + params + "')");
            }
        });
    }


    @Override
    public void onStartShare(String type) {
        // Sent before sharing, as event "before_share"; res is empty and type is the raw target
        // string given to the listener.
        ShareReturn s = new ShareReturn();
        s.setRes("");
        s.setType(type);
        triggerEnent("before_share", JSON.toJSONString(s));
        Log.d("", "=======before===");
    }


    @Override
    public void onCompleteShare(Platform plat) {
        // Completion, error and cancel all use the event name "share_complete"; the page tells
        // them apart by res being "succ", "fail" or "cancel", with type set to the platform name.
        ShareReturn s = new ShareReturn();
        s.setRes("succ");
        s.setType(plat.getName());
        triggerEnent("share_complete", JSON.toJSONString(s));
        LogUtil.d("=======share_complete===" + JSON.toJSONString(s));
    }

    @Override
    public void onErrorShare(Platform plat) {
        // Same event and shape as onCompleteShare; only res differs.
        ShareReturn s = new ShareReturn();
        s.setRes("fail");
        s.setType(plat.getName());
        triggerEnent("share_complete", JSON.toJSONString(s));
        LogUtil.d("=======fail==" + JSON.toJSONString(s));
    }

    @Override
    public void onCancelShare(Platform plat) {
        // Same as the two callbacks above, with res "cancel".
        ShareReturn s = new ShareReturn();
        s.setRes("cancel");
        s.setType(plat.getName());
        triggerEnent("share_complete", JSON.toJSONString(s));
        LogUtil.d("=======cancel===" + JSON.toJSONString(s));
    }

}

/*
 * Hosts one web page in a WebView and performs native work that the page asks for: video playback,
 * title-bar buttons, sharing, image picking and upload, comments, payments, WeChat binding, APK
 * and video downloads, and date picking. Requests from the page arrive as numbered messages on
 * mHandler, which is handed to TysWebView along with the WebView. Results go back to the page
 * through notifyH5, notifyH5Str and triggerEvent, which build "javascript:" URLs and load them on
 * the main thread. Callback names from earlier requests are kept in fields such as payEvent,
 * wechatEvent, addressMethod and refreshEvent, and the later asynchronous results read them there.
 * Marker substrings such as "@aykAPP_video" in the URL decide which chrome is shown, so initView
 * must read the URL before any of this runs.
 */
package com.pribero.webview;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.vodplayer.downloader.AliyunDownloadInfoListener;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.dalmelio.yuqiudi.R;
import com.pickerview.TimePickerView;
import com.pribero.tiyushe.activity.circle.ActPostedCircles;
import com.pribero.tiyushe.activity.circle.CircleSelectListActivity;
import com.pribero.tiyushe.activity.comment.CommentListActivity;
import com.pribero.tiyushe.activity.img.MultiImageSelectorActivity;
import com.pribero.tiyushe.activity.img.PicChooseDialog;
import com.pribero.tiyushe.activity.store.ShopConsultActivity;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.cropper.CropHandler;
import com.pribero.tiyushe.cropper.CropHelper;
import com.pribero.tiyushe.cropper.CropParams;
import com.pribero.tiyushe.eventbus.EventBusUtil;
import com.pribero.tiyushe.eventbus.EventCode;
import com.pribero.tiyushe.model.ButtonEntity;
import com.pribero.tiyushe.model.ButtonpParamsEntity;
import com.pribero.tiyushe.model.CircleWebEntity;
import com.pribero.tiyushe.model.ImageEntity;
import com.pribero.tiyushe.model.ShareData;
import com.pribero.tiyushe.model.cricle.PostsedCirclesEventEntity;
import com.pribero.tiyushe.model.localservices.ChooseTimeEntity;
import com.pribero.tiyushe.model.localservices.LocalImgs;
import com.pribero.tiyushe.model.me.AliVideoInfo;
import com.pribero.tiyushe.model.me.MyLeDownloadInfo;
import com.pribero.tiyushe.model.web.ApkDownloadEntity;
import com.pribero.tiyushe.model.web.BannerData;
import com.pribero.tiyushe.model.web.BannerEntity;
import com.pribero.tiyushe.model.web.Comment;
import com.pribero.tiyushe.model.web.DatePickerEvent;
import com.pribero.tiyushe.model.web.DownloadChange;
import com.pribero.tiyushe.model.web.NdefineEntity;
import com.pribero.tiyushe.model.web.ShareReturn;
import com.pribero.tiyushe.model.web.TriggerEventEntity;
import com.pribero.tiyushe.model.web.VideoInfo;
import com.pribero.tiyushe.model.web.WebCallBack;
import com.pribero.tiyushe.model.web.WriteArticle;
import com.pribero.tiyushe.myinterface.OnCompressListener;
import com.pribero.tiyushe.myinterface.UploadImagListener;
import com.pribero.tiyushe.myinterface.UploadImageLisenter;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.net.OkhttpUtilRequest;
import com.pribero.tiyushe.net.UserHttpRequest;
import com.pribero.tiyushe.pay.PayUtil;
import com.pribero.tiyushe.pay.WXPayEntity;
import com.pribero.tiyushe.util.AiyukeStartActionUtil;
import com.pribero.tiyushe.util.AiyukeUrlUtil;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.DarkUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.ImageCompressAsyncTask;
import com.pribero.tiyushe.util.LogUtil;
import com.pribero.tiyushe.util.ShareListener;
import com.pribero.tiyushe.util.ShareUtil;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.util.dalog.TextSelectPopView;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.tiyushe.view.CommentSendDialog;
import com.pribero.tiyushe.view.DownloadApk;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.view.VideoPlayerView;
import com.pribero.tiyushe.webview.OnWebTitleListener;
import com.pribero.tiyushe.webview.TysWebView;
import com.pribero.tiyushe.webview.WebRightButtonView;
import com.pribero.youku.AliDownLoadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

/**
 * 普通的webview视图
 */
public class WebViewActivity extends BaseActivity implements UploadImageLisenter, ShareListener, UploadImagListener, HttpCallBackListener
        , OnWebTitleListener, com.pribero.tiyushe.webview.TYSWebViewClient.WebStatusListener, PayUtil.AliPayListener, TYSWebChromeClient.FileChooserImplForAndroid, CropHandler
{
    /**
     * Set to false by start() and to true by loadFinish(). The web_refresh button reads it to
     * choose between stopLoading and reload.
     */
    private boolean isStart=false;//是否加载完成
    private String url;
    private String title;
    /**
     * Stays 0 until message 4133 loads an "aliyun" line and sets it to 3. While it is non-zero,
     * onKeyDown sends the back key to the player.
     */
    private int playerType;//播放器类型  3 阿里云
    private String lesVid;
    private TitleBarView mTitleBarView;
    private TysWebView mTysWebView;
    private VideoPlayerView mPlayerView;//播放器视图
    private WebRightButtonView buttonRightView;
    /**
     * Parsed from the JSON in message 4114. While it is null, showShare falls back to the
     * WebView's current title and URL.
     */
    private ShareData mShareData;
    private CommentSendDialog mCommentView;//评论的对话框
    /**
     * Holds the status string from message 4147, so its value is literally "before_share" once
     * set. onStartShare uses it as the event name and stays silent while it is empty.
     */
    private String beforeShare="";
    /**
     * Set to "share_complete" by message 4147. onCompleteShare, onErrorShare and onCancelShare use
     * it as the event name and do nothing while it is empty.
     */
    private String commpleteShare="";
    /**
     * The page's payment callback name, set by message 4167. The Alipay results, the
     * missing-WeChat reply, the resume check and event code 1118485 all report to it.
     */
    private String payEvent;
    /**
     * Cleared in onStop only when the whole app has left the foreground. onResume sets it back
     * after it has reported a pending payment.
     */
    private boolean isActive=true;
    private String mapCallback="";//地图选址的 地址的回调
    private String addressMethod;//收货地址的 地址回调 方法
    private String refreshEvent;//刷新事件

    /**
     * Parsed from the "isClose" string of message 4133. A value of 1 shows the cancel and share
     * buttons. The video_cancle click resets it to 0.
     */
    private int isClose;//是否有全屏状态下有关闭按钮 0 没有  1 有
    //apk下载
    private DownloadApk downloadApkDialog;
    /**
     * Stored by downloadApk before the allowed-domain request goes out. apkDownLoad refuses to
     * download while it is null.
     */
    private String downloadUrl;
    private TextSelectPopView titilePopView;
    /**
     * The page's WeChat binding callback name from message 4169. It is later notified with "succ",
     * "err" or "cancel".
     */
    private  String wechatEvent;
    /**
     * Set when a WeChat payment is launched or when payType is called. onResume reports
     * "pay_android" only while this is set and isActive is false.
     */
    private boolean isPayAction;
    private OkhttpUtilRequest okhttpUtilRequest;
    private UserHttpRequest userHttpRequest;
    @BindView(R.id.web_refresh) ImageView ivWebRefresh;
    @BindView(R.id.web_forward) ImageView ivWebForward;
    @BindView(R.id.web_back) ImageView ivWebBack;
    @BindView(R.id.topbar_title_item) LinearLayout itemTitle;
    @BindView(R.id.rl_web_refresh) RelativeLayout itemWebRefresh;
    @BindView(R.id.video_title) RelativeLayout itemVideoTitle;
    @BindView(R.id.video_cancle) ImageView ivVideoCancle;
    @BindView(R.id.video_share) ImageView ivVideoShare;
    @BindView(R.id.web_video_player_item) RelativeLayout itemVideoPlayerItem;

    //网页
    @BindView(R.id.web_webview) WebView mWebview;
    @BindView(R.id.web_content_view) LinearLayout itemContentView;

    //web刷新
    @BindView(R.id.swipe_container) SwipeRefreshLayout swipeContainer;
    @BindView(R.id.web_video_view) FrameLayout viewVideoView;
    HttpRequest httpRequest;
    //正在处理的照片的个数
    private int dealSize;
    /**
     * Created lazily by message 4147 or 4168. onDestroy removes aliDownloadInfoListener from it if
     * both exist.
     */
    private AliyunDownloadManager mAliyunDownloadManager;
    private AliDownLoadUtil downLoadUtil;
    private AliDownloadInfoListener aliDownloadInfoListener;

    /**
     * Pending file-chooser callback for the single-Uri form. uriUpload delivers a result to it and
     * then clears it.
     */
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Pending file-chooser callback for the Uri-array form, filled by UploadMessageForAndroid5 and
     * answered in uriUpload.
     */
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    /**
     * Request code for MultiImageSelectorActivity. It is kept apart from 101, used by the file
     * chooser and video capture, and from CropHelper.REQUEST_CAMERA.
     */
    private final static int REQUEST_IMAGE = 200;
    /**
     * Created on the first camera request with cropping turned off. getCropParams hands it to
     * CropHelper.
     */
    CropParams mCropParams;

    /**
     * Aiyuke URLs are handed to AiyukeStartActionUtil. Any other URL opens this activity only when
     * AppUtil.isApi accepts it, and is otherwise just logged. Of the extras written here,
     * getIntentData reads back only newsUrl and newsTitle.
     */
    public static void startAction(Context context, String webTitle, String url, String id,
                                   String countComment, String table, int type){
        if(AiyukeUrlUtil.isAiyukeUrl(url)){
            AiyukeStartActionUtil.openWindow(context,url);
        }else if(AppUtil.isApi(url)) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("newsId", id);
            intent.putExtra("newsUrl", url);
            intent.putExtra("newsTitle", webTitle);
            intent.putExtra("commentCount", countComment);
            intent.putExtra("web_type", type);
            intent.putExtra("table", table);
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application context,
            // start this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //无activity时启动
            context.startActivity(intent);
        }else{
            LogUtil.e("urlIsError");
        }
    }

    /**
     * Opens a URL with an empty title, id, comment count and table, and web_type 0.
     */
    public static void startAction(Context context, String url){
        startAction(context, "", url, "", "", "", 0);
    }

    @Override
    public void initView() {
        // The views must be bound first, because every later line touches mWebview, swipeContainer
        // or the title views.
        ButterKnife.bind(this);
        EventBusUtil.register(this);
        // This must run before anything reads url. A missing newsUrl extra leaves url null, and
        // the url.contains call below then throws.
        getIntentData();
        isSetStatusBar=false;
        DarkUtil.setDarkStatusIcon(this,true);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.toolbar_white));
        url.contains(ApiUrl.API_URL_QUANZI);
        mTitleBarView=new TitleBarView(WebViewActivity.this);
        // TysWebView receives mHandler, the WebView, the video container and the content view. It
        // is the source of the numbered messages handled in mHandler.
        mTysWebView=new TysWebView(this, mWebview, mHandler, url, viewVideoView, itemContentView);
        mTysWebView.setmFileChooserImplForAndroid(this);
        mWebview.setVerticalScrollBarEnabled(false);
        LogUtil.e("WebViewActivity",url);
        mWebview.loadUrl(url);
        mTysWebView.setWebStatusListener(this);
        mTysWebView.setWebTitle(this);
        swipeContainer.setColorSchemeResources(R.color.gray_act_title, com.pickerview.R.color.green);
        // Pull-to-refresh stays off until the page sends message 4165, which also installs the
        // refresh listener.
        swipeContainer.setEnabled(false);//默认不需要刷新
        setAykApp();
    }

    private void setAykApp() {
        if(url.contains("@aykAPP_othersite")){
            itemWebRefresh.setVisibility(View.VISIBLE);
            mTitleBarView.setRightImage(R.drawable.button_comment_share_icon);
        }
        if(url.contains("@aykAPP_nobanner")){
            //隐藏标题栏
            itemTitle.setVisibility(View.GONE);
        }
        if(url.contains("@aykAPP_video")){
            //加载视频
            isSetStatusBar=false;
            itemTitle.setVisibility(View.GONE);
            itemVideoTitle.setVisibility(View.VISIBLE);
        }
        if(url.contains("@aykAPP_notitle")){
            mTitleBarView.setTitle("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window pixel format is set before super.onCreate runs, so it is already in place
        // when the base class sets up the screen.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The timers are resumed here to match onPause. In Android, pauseTimers and resumeTimers
        // act on every WebView in the process, not just this one.
        mWebview.onResume();
        mWebview.resumeTimers();
        if(mPlayerView!=null)
        {
            mPlayerView.onResume(playerType);
        }

        // This covers returning from a payment app. If the app went to the background during a
        // payment (isActive false, isPayAction true), the page's payEvent callback gets
        // "pay_android" and both flags are reset, so it is reported only once.
        if(!isActive&&isPayAction){
            notifyH5Str(payEvent,"pay_android");
            isActive=true;
            isPayAction=false;
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Pausing is skipped when the current URL is null or contains the fixed host string, so
        // that page keeps running while the activity is paused.
        if(mWebview.getUrl()!=null&&!mWebview.getUrl().contains("mobile.cmbchina.com"))
        {
            mWebview.onPause();
            mWebview.pauseTimers();
        }
        if(mPlayerView!=null)
        {
            mPlayerView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A covering activity of this same app does not count, because isAppOnForeground still
        // finds the app's process in the foreground.
        if(!isAppOnForeground()){
            isActive=false;
            LogUtil.e("==onStop=进入后台");
        }
        if(mPlayerView!=null)
        {
            mPlayerView.onStop();
        }
    }

    @Override
    protected void onDestroy()
    {
        // The observers are removed first so that no named callback reaches this activity while it
        // is being destroyed.
        getNotificationCenter().removeObserver("webEvent");
        getNotificationCenter().removeObserver(this);
        //webview
        swipeContainer.removeView(mWebview);
        mWebview.removeJavascriptInterface("TYSNAV");
        mWebview.loadUrl("about:blank");
        mWebview.stopLoading();
        mWebview.setWebChromeClient(null);
        mWebview.setWebViewClient(null);
        mWebview.clearHistory();
        mWebview.removeAllViews();
        mWebview.destroy();
        mWebview = null;
        if(mPlayerView!=null)
        {
            mPlayerView.onDestory();
        }
        if(mAliyunDownloadManager!=null&&aliDownloadInfoListener!=null){
            mAliyunDownloadManager.removeDownloadInfoListener(aliDownloadInfoListener);//去掉
        }
        EventBusUtil.unregister(this);
        super.onDestroy();
    }
    @Override
    public int bindLayoutResID() {
        return R.layout.activity_webview;
    }

    @Override
    public void initData() {

    }

    /**
     * ButterKnife routes each listed view id to this method. The three "right" ids share one
     * action and the two "right2" ids share another.
     */
    @OnClick({R.id.web_back,R.id.web_forward,R.id.web_refresh,R.id.topbar_right,R.id.topbor_right_image,R.id.topbar_right1,
            R.id.topbar_right2,R.id.video_cancle,R.id.video_back,R.id.topbar_right_image2,R.id.video_share})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.web_back:
                //后退
                if(mWebview.canGoBack()){
                    mWebview.goBack();
                }
                break;
            case R.id.web_forward:
                //前进
                if(mWebview.canGoForward()){
                    mWebview.goForward();
                }
                break;
            case R.id.video_back:
                //退回
                finish();
                break;
            case R.id.web_refresh:
                //刷新页面
                if(!isStart){
                    //未完成加载就停止加载
                    mWebview.stopLoading();
                }else{
                    //完成加载刷新
                    mWebview.reload();
                }
                break;
            case R.id.topbar_right1:
            case R.id.topbar_right:
            case R.id.topbor_right_image:
                // When the page has set up right-hand buttons through message 4137, the click runs
                // button 1's configured action. Without them, only an "@aykAPP_othersite" URL
                // makes this button share.
                if(buttonRightView!=null)
                {
                    setButtonOnclick(1);
                }else{
                    //分享
                    if(url.contains("@aykAPP_othersite")){
                        showShare();
                    }
                }
                break;
            case R.id.topbar_right2:
            case R.id.topbar_right_image2:
                if(buttonRightView!=null)
                {
                    setButtonOnclick(2);
                }
                break;
            case R.id.video_cancle:
                // Hides the player and the video title bar and resets isClose, so the close state
                // starts over for the next video.
                if(mPlayerView!=null)
                {
                    mPlayerView.hideVideo(0);
                }
                itemVideoTitle.setVisibility(View.GONE);
                isClose=0;
                break;
            case R.id.video_share:
                showShare();
                break;
        }
    }

    /**
     * Scans the running processes for one whose name equals the package name and whose importance
     * is IMPORTANCE_FOREGROUND. A null process list counts as not foreground, and app processes
     * named with a ":suffix" never match.
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the device

        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs on the main thread and dispatches on msg.what. An exception in any case is caught by
     * the outer catch, which skips the rest of that case. It always returns false, so the
     * Handler's own handleMessage also runs.
     */
    private Handler mHandler=new Handler( new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // Message 4133 carries a Bundle with linkKey, vid, isClose and, for aliyun,
                    // cuid and utoken. If isClose is not a number, parseInt throws and the outer
                    // catch drops the whole request before anything is shown. The player is
                    // created once and then reused.
                    case 4133://加载视频
                        Bundle bundle = msg.getData();
                        String line = bundle.getString("linkKey");//视频
                        final String vId = bundle.getString("vid");
                        bundle.getString("ratio");
                        isClose=Integer.parseInt(bundle.getString("isClose"));
                        Log.d("", "========loadVideo==1111111111111111=");
                        itemVideoTitle.setVisibility(View.VISIBLE);
                        if(isClose==1)
                        {
                            ivVideoCancle.setVisibility(View.VISIBLE);//显示取消按钮
                            ivVideoShare.setVisibility(View.VISIBLE);//显示分享按钮
                        }else
                        {
                            ivVideoCancle.setVisibility(View.GONE);//不显示取消按钮
                        }
                        if (null == mPlayerView) {
                            mPlayerView = new VideoPlayerView(baseActivity, itemVideoPlayerItem);
                        }
                        // Only the "aliyun" line loads a video and sets playerType to 3. Any other
                        // line just shows the title bar.
                        if ("aliyun".equals(line)) {
                            playerType = 3;
                            String ciud = bundle.getString("cuid");
                            String utoken = bundle.getString("utoken");
                            mPlayerView.loadAliVod(vId,ciud,utoken);
                        }
                        break;
                    case 4134://开始播放
                        // Message 4134 with obj "1" shows the video, but only when a player exists
                        // and playerType is 3.
                        String des = msg.obj.toString();
                        if (des == null) return false;
                        if (des.equals("1")) {
                            if (mPlayerView != null && playerType == 3) {
                                mPlayerView.showVideo(playerType);
                            }
                        }
                        break;
                    // Messages 4135 and 4136 both hide the player with argument 0 and do nothing
                    // when no player exists.
                    case 4135:
                        if (mPlayerView != null) {
                            mPlayerView.hideVideo(0);
                        }
                        break;
                    case 4136:
                        if (mPlayerView != null) {
                            mPlayerView.hideVideo(0);
                        }
                        break;
                    case 4137://右上角按钮
                        String butotn = (String) msg.obj;
                        // The button view is created once. Each later 4137 JSON is applied to that
                        // same instance.
                        if (buttonRightView == null)
                            buttonRightView = new WebRightButtonView(mTitleBarView, baseActivity);
                        buttonRightView.setRightButton(butotn);
                        break;
                    case 4114://获取分享信息
                        mShareData = JSONObject.parseObject(msg.obj.toString(), ShareData.class);
                        break;
                    case 4147:
                        // Message 4147 carries one of three status strings. The download one
                        // registers the Aliyun listener and then removes and re-adds the
                        // "downloadChange" observer, so repeated messages leave a single
                        // registration. Its method argument matches this class's
                        // downloadChange(Object).
                        String shareStaus = (String) msg.obj;
                        if (shareStaus.equals("before_share")) {
                            beforeShare = shareStaus;
                        } else if (shareStaus.equals("share_complete")) {
                            commpleteShare = shareStaus;
                        }else if(shareStaus.equals("cache_download_status_change")){
                            //注册阿里云视频下载
                            if(mAliyunDownloadManager==null)
                                mAliyunDownloadManager = AliyunDownloadManager.getInstance(baseActivity);
                            if(aliDownloadInfoListener==null)
                                aliDownloadInfoListener=new AliDownloadInfoListener();
                            mAliyunDownloadManager.addDownloadInfoListener(aliDownloadInfoListener);
                            getNotificationCenter().removeObserver(WebViewActivity.this, "downloadChange");
                            getNotificationCenter().addObserver(WebViewActivity.this, "downloadChange", "downloadChange");
                        }
                        break;
                    case 4164://时间选择
                        try {
                            String timeJsonStr=(String)msg.obj;
                            showCalendar(timeJsonStr);
                        } catch (Exception e) {
                            LogUtil.e("时间选择出错了");
                        }
                        break;
                    case 4161://选择图片
                        // The LocalImgs JSON supplies the upload URL, the min and max counts, the
                        // camera flag and the callback names. The dialog reports back through
                        // onChoose and onCancel. A parse failure is only printed.
                        try {
                            LocalImgs img= JSON.parseObject((String)msg.obj,LocalImgs.class);
                            PicChooseDialog pDialog=PicChooseDialog.newInterest(WebViewActivity.this,mContext);
                            pDialog.chooseSetting(img.getUploadUrl(),img.getMax(),img.getMin(),img.isCamera(),img.getOnChoose(),img.getOnCancel());
                            pDialog.setUploadImagListener(WebViewActivity.this);
                            pDialog.show(getSupportFragmentManager(),"mPicChooseDialog");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 4149://发表评论
                        // The comment dialog is built once and reused. Each request sets new
                        // target info and a new WebCallBack, which the 1108 branch of success()
                        // reads once posting finishes.
                        final Comment comment= (Comment)msg.obj;
                        if(comment!=null)
                        {
                            if(mCommentView==null)
                            {
                                mCommentView=new CommentSendDialog(baseActivity, "", WebViewActivity.this);
                            }
                            mCommentView.show();
                            mCommentView.setCommentInfo(comment.getInfoId(),comment.getTable(),comment.getParentId());
                            mCommentView.setCallback(comment.getWebCallBack());
                            mCommentView.setUploadListener(WebViewActivity.this);
                        }
                        break;
                    case 4163://标题栏下拉选择
                        setTitleBanner((String) msg.obj);
                        break;
                    case 4146://H5触发的事件
                        // close_live_room_adwebview is ignored, and close_pull_refresh_loading
                        // stops the refresh spinner. refreshGroup goes out on EventBus as
                        // REFRESH_GROUP. Any other event goes out as TRIGGER_EVENT, which
                        // receiveEvent in this activity, and in any other registered instance,
                        // turns back into window.triggerEvent.
                        TriggerEventEntity eventEntity = JSON.parseObject((String) msg.obj, TriggerEventEntity.class);
                        String eventName = eventEntity.getEvent();
                        String eventParams = eventEntity.getParams();
                        if (eventName != null && !"close_live_room_adwebview".equals(eventName)) {
                            if("close_pull_refresh_loading".equals(eventName)&&swipeContainer!=null){
                                swipeContainer.setRefreshing(false);
                            }else if("refreshGroup".equals(eventName)){
                                EventBusUtil.sendEvent(new NdefineEntity(EventCode.REFRESH_GROUP,eventName,eventParams));
                            }else{
                                EventBusUtil.sendEvent(new NdefineEntity(EventCode.TRIGGER_EVENT,eventName,eventParams));
                            }
                        }
                        break;
                    case 4168://准备阿里云视频下载
                        // The download helper and listener are made once. Removing the listener
                        // before adding it keeps a single registration even when that listener was
                        // first added by message 4147.
                        if(downLoadUtil==null){
                            if(mAliyunDownloadManager==null)
                            mAliyunDownloadManager = AliyunDownloadManager.getInstance(baseActivity);
                            if(aliDownloadInfoListener==null)
                            aliDownloadInfoListener=new AliDownloadInfoListener();
                            mAliyunDownloadManager.removeDownloadInfoListener(aliDownloadInfoListener);//去掉上一次
                            mAliyunDownloadManager.addDownloadInfoListener(aliDownloadInfoListener);
                            downLoadUtil=new AliDownLoadUtil(baseActivity,mAliyunDownloadManager);
                        }
                        MyLeDownloadInfo downloadMediaInfo=(MyLeDownloadInfo)msg.obj;
                        downLoadUtil.setDownloadInfo(downloadMediaInfo);
                        // The loading dialog stays up until the listener's onPrepared or onError
                        // dismisses it.
                        showLoadingDialog();
                        downLoadUtil.prepareDownload();
                        break;
                    case 4166://获取视频下载状态
                        try {
                            // The page's VideoInfo is matched against the LitePal table, and the
                            // resulting status list reaches the page through downloadChange. Only
                            // the "aliyun" line is answered.
                            VideoInfo videoInfo = JSON.parseObject(msg.obj.toString(), VideoInfo.class);
                            if("aliyun".equals(videoInfo.getLine())){
                                ArrayList<DownloadChange> list=getViodeCacheStatusAliyun(videoInfo);
                                downloadChange(JSON.toJSONString(list));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.e("获取视频下载状态出错了");
                        }
                        break;
                    case 4169://微信授权登录
                        showLoadingDialog();
                        wechatEvent=msg.obj.toString();
                        // On login success the WeChat openid and token are bound to the account.
                        // That result arrives in success() or fail() under
                        // BIND_ACCOUNT_CODE_WECHAT, while login errors and cancels notify the page
                        // right away.
                        ShareUtil.login(mContext, Wechat.NAME, "weixin", new ShareUtil.LoginOthreListener() {//微信登录
                            @Override
                            public void success(String accessToken, String userIcon, String openid, String userName) {
                                if (userHttpRequest == null)
                                    userHttpRequest = new UserHttpRequest(mContext);
                                userHttpRequest.bindAccount(HttpRequestCode.BIND_ACCOUNT_CODE_WECHAT, openid, "", accessToken, WebViewActivity.this);//绑定微信
                            }

                            @Override
                            public void loginOtherError() {
                                notifyH5Str(wechatEvent,"err");
                                dismissLoadingDialog();
                            }

                            @Override
                            public void loginOtherCancel() {
                                notifyH5Str(wechatEvent,"cancel");
                                dismissLoadingDialog();
                            }
                        });
                        break;
                    case 4167://H5调起支付
                        // Message 4167 carries a Bundle with orderInfo, h5callback and pay_type.
                        // The callback is stored in payEvent before paying starts, because every
                        // later payment report reads it there.
                        Bundle payBundle = (Bundle) msg.obj;
                        String orderInfo = payBundle.getString("orderInfo");
                        String payCallback = payBundle.getString("h5callback");
                        String payWay = payBundle.getString("pay_type");
                        payEvent = payCallback;
                        payInAppEvent(payWay, orderInfo);
                        break;
                    case 4144://收货地址回调
                        addressMethod= (String) msg.obj;
                        break;
                    case 4152://写文章
                        // Not logged in leads to LoginActivity. Otherwise circleSuccess is
                        // registered under "sendSuccess", replacing any earlier registration. An
                        // empty group id or "-1" makes the user pick a circle first; any other id
                        // posts into that group.
                        if (isLogin()) {
                            WriteArticle article=JSON.parseObject(msg.obj.toString(), WriteArticle.class);
                            if(article!=null){
                                getNotificationCenter().removeObserver(baseActivity, "sendSuccess");
                                getNotificationCenter().addObserver(baseActivity, "sendSuccess", "circleSuccess");
                                if(AppUtil.isEmpty(article.getGroup_id())||"-1".equals(article.getGroup_id())){
                                    //选取圈子
                                    CircleSelectListActivity.startAction(mContext,article.getCallback());
                                }else{
                                    ActPostedCircles.startActivity(baseActivity, 0,article.getGroup_id(),"","",article.getCallback());
                                }
                            }
                        } else {
                            LoginActivity.startAction(baseActivity, 1);
                        }
                        break;
                    case 4151://发圈子
                        // Opens the circle editor in reply mode 1 with the article and
                        // parent-reply details. circleSuccess receives the result once posting
                        // succeeds.
                        CircleWebEntity entity = JSON.parseObject(msg.obj.toString(), CircleWebEntity.class);
                        if (entity != null) {
                            getNotificationCenter().removeObserver(baseActivity, "sendSuccess");
                            getNotificationCenter().addObserver(baseActivity, "sendSuccess", "circleSuccess");
                            //圈子评论
                            ActPostedCircles.startActivity(baseActivity, 1, entity.getArticle_id(),entity.getParent_reply_id(),entity.getParent_reply_name(),entity.getCallback());
                        }
                        break;
                    case 4165:
                        // The page's refresh callback is stored before refresh() installs the
                        // listener, which reads refreshEvent at the moment the user pulls.
                        refreshEvent=msg.obj.toString();
                        swipeContainer.setEnabled(true);//启用下拉刷新
                        refresh();
                        break;
                }
                return false;
            }catch (Exception e) {
            }
            return false;
        }
    });

    /**
     * The title is defaultBanner when it is non-empty, otherwise the first item's text; an empty
     * item list throws and leads to the toast. The arrow needs explicit bounds because
     * setCompoundDrawables uses the bounds as given. The popup is built on the first tap and
     * reused afterwards, so later taps show the bannerData captured then.
     */
    private void setTitleBanner(String bannerJson) {
        try {
            final BannerData bannerData = JSON.parseObject(bannerJson, BannerData.class);
            if (!AppUtil.isEmpty(bannerData.getDefaultBanner())) {
                mTitleBarView.setTitle("" + bannerData.getDefaultBanner());
            } else {
                mTitleBarView.setTitle("" + bannerData.getData().get(0).getText());
            }
            Drawable drawable = getResources().getDrawable(R.drawable.icon_white_arrow_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTitleBarView.getTxTitle().setCompoundDrawables(null, null, drawable, null);
            mTitleBarView.getTxTitle().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (titilePopView == null) {
                        titilePopView = new TextSelectPopView(baseActivity);
                        titilePopView.showPopupWindow(bannerData.getData(), new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                BannerEntity bannerEntity = bannerData.getData().get(position);
                                mTitleBarView.getTxTitle().setText("" + bannerEntity.getText());
                                // The chosen item goes to onChoose as a raw JSON object literal,
                                // not as a quoted string.
                                notifyH5(bannerData.getOnChoose(), JSON.toJSONString(bannerEntity));
                                titilePopView.dismiss();
                            }
                        });
                    }
                    titilePopView.show(mTitleBarView.getTxTitle());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            showShortToast("数据解析出错了");
        }
    }

    /**
     * position 1 or 2 selects the button. The types comment, share, text, writeCirclePost and
     * consult each have their own action. An empty type, a missing entity or any other type does
     * nothing.
     */
    private void setButtonOnclick(int position) {
        if(buttonRightView==null)
            return;
        String type=buttonRightView.getBtnType(position);
        ButtonEntity entity=buttonRightView.getButtonEntity(position);
        if(AppUtil.isEmpty(type)||entity==null)
            return;
        if(type.equals("comment"))
        {
            //评论
            ButtonpParamsEntity params=entity.getParams();
            if(params!=null)
                CommentListActivity.startAction(baseActivity,params.getTable(),params.getId());
        }else if(type.equals("share"))
        {
            //分享
            showShare();
        }else if(type.equals("text"))
        {
            //如果是文本类型
            notifyH5(entity.getOnclick(),"");
            //隐藏这个按钮
            if(position==2)
            {
                buttonRightView.setButton2();
            }else
            {
                buttonRightView.setButton1();
            }
        }else if(type.equals("writeCirclePost"))
        {
            //我要发圈子
            if (isLogin()) {
                ButtonpParamsEntity params=entity.getParams();
                ActPostedCircles.startActivity(baseActivity, 0,params.getGroup_id(),"","",entity.getOnclick());
            } else {
                startActivity(new Intent(mContext,LoginActivity.class));
            }
        }else if(type.equals("consult"))
        {
            //在线咨询
            ButtonpParamsEntity params=entity.getParams();
            ShopConsultActivity.startAction(WebViewActivity.this,params.getGoodsid());
        }
    }

    /**
     * Without page-supplied share data, the WebView's title and URL are used. The "" prefix turns
     * a null title or URL into the text "null" instead of passing null.
     */
    private void showShare()
    {
        if(mShareData!=null)
            ShareUtil.showShare(WebViewActivity.this,"all",mShareData.content,mShareData.image,mShareData.title,mShareData.url,mShareData.description,this);
        else
            ShareUtil.showShare(WebViewActivity.this,"all","","",""+mWebview.getTitle(),""+mWebview.getUrl(),"",this);
    }
    private void refresh()
    {
        // A pull calls the page's refreshEvent when one is set, otherwise it reloads. In both
        // cases loadFinish or the close_pull_refresh_loading event stops the spinner.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(!AppUtil.isEmpty(refreshEvent)){
                    notifyH5(refreshEvent,"");
                }else{
                    mWebview.reload();
                }
            }
        });
    }

    private void getIntentData() {
        Intent intent=getIntent();
        url=intent.getStringExtra("newsUrl");
        title=intent.getStringExtra("newsTitle");
        LogUtil.e("webUrl==",url);
    }

    /**
     * Both this list and the files list are appended in the same compression callback, so index i
     * here matches index i of the uploaded files. The UPLOAD_IAMGE branch relies on that order.
     */
    private List<String> imgPaths = new ArrayList<>();//压缩后的图片地址，与上传的文件同序
    /**
     * Compresses one image and records its path, showing the upload dialog. This overload does not
     * start an upload.
     */
    private void deallImg(String path)
    {
        ImageCompressAsyncTask.initImageCompressAsyncTask(this).setPathStr(path).setOnCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                showLoadingDialog("正在上传...",false);
                if(file!=null) {
                    imgPaths.add(file.getAbsolutePath());
                }else {
                    Toast.makeText(mContext,"您上传的图片太大了",Toast.LENGTH_SHORT).show();
                }
            }
        }).execute();
    }
    //多选处理图片
    public void deallImg(final List<String> imgList)
    {
            // Starts one compression per path and counts every callback, including failures. For
            // three paths where one is too large, dealSize still reaches 3, two files are uploaded
            // and imgPaths holds two paths.
            if(AppUtil.isEmpty(imgList))
                return;
            final List<File> files=new ArrayList<>();
            imgPaths.clear();
            for (int i = 0; i < imgList.size(); i++) {
                showLoadingDialog("正在上传...",false);
                ImageCompressAsyncTask.initImageCompressAsyncTask(this).setPathStr(imgList.get(i)).setOnCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onSuccess(File file) {
                        if (file != null) {
                            imgPaths.add(file.getAbsolutePath());
                            files.add(file);
                        } else {
                            ToastUtils.showShortToast("您上传的图片太大了");
                        }
                        dealSize++;
                        if (dealSize == imgList.size()) {
                            //全部压缩完毕，上传
                            uploadPager(files);
                            // Resetting the counter and the file list lets the next batch start
                            // from zero.
                            dealSize = 0;
                            files.clear();
                        }
                    }
                }).execute();
            }
    }

    private void uploadPager(List<File> compressImg) {
        // The request object is made once with this activity as its listener, so the upload result
        // arrives in success() under UPLOAD_IAMGE.
        if (okhttpUtilRequest == null) {
            okhttpUtilRequest = new OkhttpUtilRequest(this, this);
        }
        okhttpUtilRequest.uploadImage(HttpRequestCode.UPLOAD_IAMGE, ApiUrl.UPLOAD_IMAGE, compressImg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // REQUEST_IMAGE comes from the comment image picker, 101 from the file chooser or video
        // capture, and REQUEST_CAMERA goes to CropHelper, which answers through the CropHandler
        // methods.
        switch (requestCode) {
            case REQUEST_IMAGE:
                if (resultCode == RESULT_OK) {
                    //多选返回
                    deallImg( intent.getStringArrayListExtra("select_result") );
                }
                break;
            case 101:
                try {
                    // A cancelled chooser can return a null Intent. That becomes a null Uri, which
                    // uriUpload passes on as "no file".
                    Uri uri=intent == null ? null : intent.getData();
                    uriUpload(uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CropHelper.REQUEST_CAMERA:
                CropHelper.handleResult(this, requestCode, resultCode, intent);
                break;
        }
    }

    /**
     * The single-Uri callback receives either the Uri or null and is always cleared. The array
     * callback receives a one-element array, or an empty array when there is no Uri.
     */
    private void uriUpload(Uri uri){
        if (mUploadMessage != null){
            if(uri==null){
                mUploadMessage.onReceiveValue(null);
            }else{
                mUploadMessage.onReceiveValue(uri);
            }
            mUploadMessage = null;
        }
        if (mUploadMessageForAndroid5 !=null){
            if(uri==null){
                mUploadMessageForAndroid5.onReceiveValue(new Uri[0]);
            }else{
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{uri});
                mUploadMessageForAndroid5 =null;
            }
        }
    }

    @Override
    public void UploadMessage(ValueCallback<Uri> uploadMessage,String acceptType) {
        mUploadMessage = uploadMessage;
        Log.e("==","uploadMessage");
        startNative(acceptType);
    }

    @Override
    public void UploadMessageForAndroid5(ValueCallback<Uri[]> uploadMessage,String acceptType) {
        mUploadMessageForAndroid5 = uploadMessage;
        startNative(acceptType);
    }

    /**
     * url 是否为 apis 中的任一域名或其子域名
     */
    private boolean isApi(String url,List<String> apis){
        // A URL matches an entry when it equals the entry exactly or ends with "." followed by the
        // entry, ignoring case. With the entry "b.c", the hosts "b.c" and "a.b.c" match but "ab.c"
        // does not, because the dot is required. A null URL or an empty list gives false.
        if(url!=null&&!AppUtil.isEmpty(apis)){
            for (int i = 0; i < apis.size(); i++) {
                String api=apis.get(i);
                if(api!=null&&(url.equalsIgnoreCase(api)||url.toLowerCase().endsWith("."+api.toLowerCase()))){
                    return true;
                }
            }
        }
        return false;
    }

    //处理下载
    private void apkDownLoad(String data){
        try {
            if(downloadUrl==null){
                showShortToast("无法下载");
                return;
            }
            ApkDownloadEntity entity=JSON.parseObject(data,ApkDownloadEntity.class);
            List<String> apiList=entity.getSelf();
            List<String> ohterList=entity.getOther();
            Uri uri=Uri.parse(downloadUrl);
            String note=uri.getHost();
            if(isApi(note,apiList)){
                //自己的域名，在当前下载
                if(downloadApkDialog==null){
                    downloadApkDialog=new DownloadApk(this);
                }
                downloadApkDialog.downloadApk(downloadUrl);
                downloadApkDialog.setTxTitle("正在下载");
                downloadApkDialog.setTxButton("后台下载");
            }else if(isApi(note,ohterList)){
                //其他允许的域名，交给系统打开
                startActivity(new Intent("android.intent.action.VIEW", uri));
            }else{
                //不在列表中的域名
                showShortToast("无法下载");
            }
        } catch (Exception e) {
            showShortToast("无法下载");
        }
    }

    private void triggerEvent(String event,String params)
    {
        notifyH5("window.triggerEvent",toJsString(event)+","+toJsString(params));
    }

    //转换为JS字符串字面量
    private static String toJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length() + 2).append('\'');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 128 && Character.isLetterOrDigit(c)) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.append('\'').toString();
    }

    //通知h5
    private void notifyH5(final String callback,String data){
        final String nofitData="javascript:typeof("+callback+")=='function'&&"+callback+"("+  data +")";
        LogUtil.e("notifyH5",nofitData);
        // Posting keeps loadUrl on the main thread even when the caller runs on another thread,
        // such as a network or SDK callback.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    mWebview.loadUrl(nofitData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //通知h5  String类型参数
    public void notifyH5Str(String callback,String data){
        // Wraps data as a JavaScript string literal, so the page receives a string even when the
        // data looks like JSON.
        notifyH5(callback,toJsString(data));
    }

    /**
     * EventBus delivers on the main thread. Every exception is swallowed, so a failure in one code
     * does not disturb the bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(NdefineEntity obEntity) {
        try {
            String event = obEntity.getEvent();
            String params = obEntity.getParams();
            int code = obEntity.getCode();
            switch (code) {
                case EventCode.TRIGGER_EVENT:
                    triggerEvent(event, params);
                    break;
                case EventCode.LOGIN_SUCCESS:
                    triggerEvent("login_success", "0");
                    break;
                case EventCode.LOCATION_SELECT:
                    // The address reaches the page only after message 4144 has stored its callback
                    // name.
                    if(!AppUtil.isEmpty(addressMethod))
                    {
                        notifyH5Str(addressMethod, params);//收货地址获取之后的回调
                    }
                    break;
                case EventCode.NOTIFY_H5:
                    notifyH5Str(event, params);
                    break;
                case 1118485:
                    if(!AppUtil.isEmpty(payEvent))//通知H5支付结果
                        notifyH5Str(payEvent,params);
                    break;
                case EventCode.WEB_REFRESH:
                    mWebview.reload();
                    break;
                case EventCode.DOWNLOAD_VIDEO_CANCLE:
                    showShortToast("取消下载");
                    // Here params is used as the video id, and status "6" is sent through the same
                    // download-change event as the listener's statuses.
                    downloadChange(JSON.toJSONString(setJSDownloadStatusAliyun(params, "6")));
                    break;
            }

        } catch (Exception e) {

        }
    }

    /**
     * This is called by name through the "sendSuccess" observer. JSON with onclick and url calls
     * that callback with the URL as a string. Anything that does not parse is treated as a
     * callback name and called with no arguments.
     */
    public void circleSuccess(Object obj){
        Log.e("","===========criclesuccess======="+obj);
        if(obj==null)
            return;
        try {
            PostsedCirclesEventEntity entity=JSON.parseObject(obj.toString(),PostsedCirclesEventEntity.class);
            notifyH5Str(entity.getOnclick(),entity.getUrl());
        } catch (Exception e1) {
            notifyH5(obj.toString(),"");
        }
    }

    /**
     * The object's text runs as script directly. obj must not be null, because toString is called
     * before the emptiness check.
     */
    public void chooseGys(final Object obj){
        if(!AppUtil.isEmpty(obj.toString())){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mWebview.loadUrl("javascript:"+obj.toString());
                }
            });
        }
    }

    public void selectMapLaction(Object obj){
        // Nothing is sent unless mapCallback is non-empty. The location text is passed raw as the
        // call's argument.
        if(!AppUtil.isEmpty(mapCallback)&&!AppUtil.isEmpty(obj.toString())){
            notifyH5(mapCallback,obj.toString());
        }
    }

    /**
     * "2" pays with Alipay, and the result comes back through aliPaySucess or aliPayFail. "5" pays
     * with WeChat when it is installed and relies on the onResume check for the result; otherwise
     * the page gets "pay_android_wx". Any other type does nothing.
     */
    private void payInAppEvent(String payType,String orderInfo){
        //2 支付宝  5 微信
        PayUtil payUtil = new PayUtil(this);
        try {
            if ("2".equals(payType)) {
                payUtil.Alipay(orderInfo, this);
            } else if ("5".equals(payType)) {

                if(AppUtil.isWeixinAvilible(mContext)) {
                    WXPayEntity mWXPayEntity = JSONObject.parseObject(orderInfo, WXPayEntity.class);
                    payUtil.payWx(mWXPayEntity);
                    isPayAction=true;
                }else{
                    notifyH5Str(payEvent,"pay_android_wx");
                }
            }
        } catch (Exception e) {
            LogUtil.e("H5支付数据解析出错了");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back first leaves the WebView's custom fullscreen view. Otherwise a video player gets
        // the key when playerType is set, and only then does the activity finish. The method
        // returns false in every case and never calls super.
        if(keyCode==KeyEvent.KEYCODE_BACK)
        {
            if(mTysWebView.inCustomView())
            {
                mTysWebView.hideCustomView();
            }else
            {
                if(playerType!=0)
                {
                    if(mPlayerView!=null)
                    {
                        mPlayerView.onBack();
                        return false;
                    }
                }
                finish();
            }
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        // Landscape goes fullscreen, keeps the screen on, hides the video title and turns off
        // swipe-back.
        if(newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE)
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            itemVideoTitle.setVisibility(View.GONE);
            setSwipeBackEnable(false);
        }else if(newConfig.orientation==Configuration.ORIENTATION_PORTRAIT)
        {
            // Portrait turns swipe-back back on and leaves fullscreen. The video title returns for
            // a video URL, compared ignoring case here unlike setAykApp, or when the player area
            // is visible. The player is told about the change last.
            setSwipeBackEnable(true);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if(url.toLowerCase().contains("@aykAPP_video".toLowerCase()))
            {
                itemVideoTitle.setVisibility(View.VISIBLE);
            }else
            {
                //如果播放器状态是可见的
                if(itemVideoPlayerItem.getVisibility()==View.VISIBLE)
                {
                    itemVideoTitle.setVisibility(View.VISIBLE);
                }
            }
        }
        if(mPlayerView!=null)
        {
            mPlayerView.onConfigurationChanged(playerType,newConfig);
        }
    }

    @Override
    public void onStartShare(String type) {
        if(AppUtil.isEmpty(beforeShare))
            return;
        ShareReturn sr=new ShareReturn();
        sr.setRes("");
        sr.setType(type);
        triggerEvent(beforeShare,JSON.toJSONString(sr));
    }

    @Override
    public void onCompleteShare(Platform platform) {
        if(AppUtil.isEmpty(commpleteShare))
            return;
        ShareReturn sr=new ShareReturn();
        sr.setRes("succ");
        sr.setType(platform.getName());
        triggerEvent(commpleteShare,JSON.toJSONString(sr));
    }

    @Override
    public void onErrorShare(Platform platform) {
        if(AppUtil.isEmpty(commpleteShare))
            return;
        ShareReturn sr=new ShareReturn();
        sr.setRes("fail");
        sr.setType(platform.getName());
        triggerEvent(commpleteShare,JSON.toJSONString(sr));
    }

    @Override
    public void onCancelShare(Platform platform) {
        if(AppUtil.isEmpty(commpleteShare))
            return;
        ShareReturn sr=new ShareReturn();
        sr.setRes("cancel");
        sr.setType(platform.getName());
        triggerEvent(commpleteShare,JSON.toJSONString(sr));
    }

    @Override
    public void start() {
        isStart=false;
        ivWebRefresh.setImageResource(R.drawable.close_unclickable);
    }

    @Override
    public void loadFinish() {
        if(swipeContainer!=null){
            swipeContainer.setRefreshing(false);
        }
        isStart=true;
        if(mWebview.canGoBack()){
            ivWebBack.setImageResource(R.drawable.retreat_clickable);
        }else{
            ivWebBack.setImageResource(R.drawable.retreat_unclickable);
        }
        if(mWebview.canGoForward()){
            ivWebForward.setImageResource(R.drawable.advance_clickable);
        }else{
            ivWebForward.setImageResource(R.drawable.advance_unclickable);
        }
        ivWebRefresh.setImageResource(R.drawable.refresh_clickable);
    }

    @Override
    public void downloadApk(final String url) {
        downloadUrl=url;
        if(httpRequest==null){
            httpRequest = new HttpRequest(baseActivity);
        }
        httpRequest.getDownloadApi(HttpRequestCode.DOWNLOAD_API,this);
    }
    @Override
    public void onCancel(String callback) {
        notifyH5(callback,"");
    }
    @Override
    public void onChoose(ArrayList<String> imgs, String callback) {
        if(AppUtil.isEmpty(imgs)||AppUtil.isEmpty(callback))
            return ;
        String imgJson=JSON.toJSONString(imgs);
        Log.e("imgJson","imgJson---->"+imgJson);
        notifyH5(callback,imgJson);
    }

    @Override
    public void addImage() {
        // The picker's limit is 9 minus the images already in the comment dialog, so four attached
        // images allow five more.
        int count=0;
        if(mCommentView!=null)
            count=mCommentView.getCount();
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);//是否显示照相
        intent.putExtra("max_select_count", 9-count);///最大选择数量
        intent.putExtra("select_count_mode", 1);//单选还是多选
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    public void deleteImage(int posetion) {
        if(mCommentView!=null){
            mCommentView.removeImage(posetion);
        }
    }

    @Override
    public void LookImage(int position) {
    }

    @Override
    public void setWebTitle(String title1) {
        if(!url.contains("@aykAPP_notitle")){
            if(AppUtil.isEmpty(title)){
                mTitleBarView.setTitle(title1);
            }else{
                mTitleBarView.setTitle(title+"");
            }
        }else{
            mTitleBarView.setTitle(title+"");
        }
    }

    /**
     * This is reached by name through the "downloadChange" observer and called directly. Its
     * argument is a JSON array of id and status pairs.
     */
    public void downloadChange(Object obj){
        if(obj==null)
            return;
        triggerEnent("cache_download_status_change",obj.toString());
    }

    private void triggerEnent(String event,String data){
        // Both arguments are quoted here, and the guard checks window.triggerEvent itself before
        // calling it.
        final String nofitData="javascript:typeof(window.triggerEvent)=='function'&&window.triggerEvent("+toJsString(event)+","+  toJsString(data) +")";
        LogUtil.e("triggerEnent",nofitData);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    mWebview.loadUrl(nofitData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 阿里云下载监听
     */
    private class AliDownloadInfoListener implements AliyunDownloadInfoListener{
        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> arrayList) {
            //显示所有可下载的清晰度
            dismissLoadingDialog();
            LogUtil.e("======alidown==onPrepared==");
            if(downLoadUtil!=null)
                downLoadUtil.showAllDownloadItems(arrayList);
        }

        @Override
        public void onStart(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            //开始下载
            LogUtil.e("======webalidown==onStart==");
            downloadChange(JSON.toJSONString(setJSDownloadStatusAliyun(aliyunDownloadMediaInfo.getVid(), "2")));
            showShortToast("开始下载");
        }

        @Override
        public void onProgress(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int i) {
            LogUtil.e("======webalidown==onProgress==");
        }

        @Override
        public void onStop(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            //下载停止
            LogUtil.e("======alidown==onStop=="+aliyunDownloadMediaInfo.getStatus());
            // A stop is reported only for a vid that already has a row in the LitePal AliVideoInfo
            // table.
            List<AliVideoInfo> list=DataSupport.where("vid=?",aliyunDownloadMediaInfo.getVid()).find(AliVideoInfo.class);
            if(!AppUtil.isEmpty(list))
                downloadChange(JSON.toJSONString(setJSDownloadStatusAliyun(aliyunDownloadMediaInfo.getVid(), "3")));
        }

        @Override
        public void onCompletion(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            //下载成功
            LogUtil.e("======webalidown==onCompletion==");
            showShortToast("下载成功");
            downloadChange(JSON.toJSONString(setJSDownloadStatusAliyun(aliyunDownloadMediaInfo.getVid(), "5")));
        }

        @Override
        public void onError(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int i, String s, String s1) {
            //下载失败
            LogUtil.e("======webalidown==onError==");
            dismissLoadingDialog();
            showShortToast("下载失败");
            downloadChange(JSON.toJSONString(setJSDownloadStatusAliyun(aliyunDownloadMediaInfo.getVid(), "0")));
        }

        @Override
        public void onWait(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            //下载任务等待
            LogUtil.e("======webalidown==onWait==");
        }

        @Override
        public void onM3u8IndexUpdate(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int i) {
            LogUtil.e("======webalidown==onM3u8IndexUpdate==");
        }
    }


    //获取视频下载状态
    private ArrayList<DownloadChange> getViodeCacheStatusAliyun(VideoInfo videoInfo){
        // Scans every stored video and keeps the ones whose vid equals the page's letvId. A stored
        // status of 1 or 2 becomes "2", 5 stays "5", 3 stays "3", and 4 or anything else becomes
        // "0". No match returns an empty list.
        ArrayList<DownloadChange> list = new ArrayList<>();
        List<AliVideoInfo> downVideo = DataSupport.findAll(AliVideoInfo.class);
        if(!AppUtil.isEmpty(downVideo)) {
            for (AliVideoInfo video : downVideo) {
                if(video.getVid().equals(videoInfo.getLetvId())){
                    DownloadChange downloadChange = new DownloadChange();
                    downloadChange.setId(video.getVid());
                    switch (video.getStatus()){
                        case 1:
                        case 2:{
                            downloadChange.setStatus("2");
                            break;
                        }
                        case 5:{
                            downloadChange.setStatus("5");
                            break;
                        }
                        case 3:{
                            downloadChange.setStatus("3");
                            break;
                        }
                        case 4:{
                            downloadChange.setStatus("0");
                            break;
                        }
                        default:{
                            downloadChange.setStatus("0");
                            break;
                        }
                    }
                    list.add(downloadChange);
                }
            }
        }
        return list;
    }

    //设置JS下载 状态
    private ArrayList<DownloadChange> setJSDownloadStatusAliyun(String id,String status){
        // Wraps one id and status in a list so the page always receives an array, the same shape
        // getViodeCacheStatusAliyun produces.
        ArrayList<DownloadChange> list = new ArrayList<>();
        DownloadChange downloadChange = new DownloadChange();
        downloadChange.setId(id);
        downloadChange.setStatus(status);
        list.add(downloadChange);
        return list;
    }

    /**
     * 显示时间选择
     * @param timeJsonStr
     */
    private void showCalendar(String timeJsonStr)
    {

        // The default date starts from the year, and a month or day that is empty or "0" becomes
        // 1. Year Y with month "0" and day "7" gives "Y-1-7", which is parsed as "yyyy-M-d". A
        // null status makes the switch throw, and the outer catch turns that into the toast.
        try {
            ChooseTimeEntity timeEntity=JSON.parseObject(timeJsonStr,ChooseTimeEntity.class);
            final String onCancel=timeEntity.getOnCancel();
            final String onChoose=timeEntity.getOnChoose();
            String defaultData=timeEntity.getYear();
            if(!AppUtil.isEmpty(timeEntity.getMonth()))
            {
                if("0".equals(timeEntity.getMonth()))
                {
                    defaultData+="-1";
                }else
                {
                    defaultData+="-"+timeEntity.getMonth();
                }
            }else
            {
                defaultData+="-1";
            }
            if(!AppUtil.isEmpty(timeEntity.getDay()))
            {
                if("0".equals(timeEntity.getDay()))
                {
                    defaultData+="-1";
                }else
                {
                    defaultData+="-"+timeEntity.getDay();
                }
            }else
            {
                defaultData+="-1";
            }
            Date date=AppUtil.getDate(defaultData,"yyyy-M-d");
            TimePickerView pvTime=null;
            String type=timeEntity.getStatus();
            switch (type)
            {
                case "yearmonthday"://精确到 年月日
                    pvTime = new TimePickerView(baseActivity, TimePickerView.Type.YEAR_MONTH_DAY);
                    break;
                case "yearmonth"://精确到年月
                    pvTime = new TimePickerView(baseActivity, TimePickerView.Type.YEAR_MONTH);
                    break;
                // Modes without a year column pin the picker to the given year. The day mode also
                // pins the month. A number that fails to parse only shows a toast and leaves the
                // range as it was.
                case "monthday"://精确到月日
                    pvTime = new TimePickerView(baseActivity, TimePickerView.Type.MONTH_DAY);
                    try {

                        int year=Integer.parseInt(timeEntity.getYear());
                        pvTime.setRange(year,year);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showShortToast("获取回调数据失败");
                    }
                    break;
                case "year"://精确到 年
                    pvTime = new TimePickerView(baseActivity, TimePickerView.Type.YEAR);
                    break;
                case "month"://精确到 月
                    pvTime = new TimePickerView(baseActivity, TimePickerView.Type.MONTH);
                    try {
                        int year=Integer.parseInt(timeEntity.getYear());
                        pvTime.setRange(year,year);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showShortToast("获取回调数据失败");
                    }
                    break;
                case "day"://精确到 日
                    pvTime = new TimePickerView(baseActivity, TimePickerView.Type.DAY);
                    try {
                        int year=Integer.parseInt(timeEntity.getYear());
                        pvTime.setRange(year,year);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showShortToast("获取回调数据失败");
                    }
                    try {
                        int month=Integer.parseInt(timeEntity.getMonth());
                        pvTime.setMonthRange(month,month);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showShortToast("获取回调数据失败");
                    }
                    break;
                default:
                    pvTime = new TimePickerView(baseActivity, TimePickerView.Type.YEAR_MONTH_DAY);
                    break;
            }
            pvTime.setCyclic(false);
            pvTime.setTime(date);
            pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    // The month and day come back unpadded ("M", "d") as strings in a JSON object
                    // sent to onChoose. Cancel calls the page's onCancel name through
                    // onCancel(String).
                    String tYear = AppUtil.getTime(date, "yyyy");
                    String tMonth = AppUtil.getTime(date, "M");
                    String tDay = AppUtil.getTime(date, "d");
                    try {
                        DatePickerEvent dEoject=new DatePickerEvent();
                        dEoject.setDay(tDay);
                        dEoject.setMonth(tMonth);
                        dEoject.setYear(tYear);
                        String timeJsonStr=JSON.toJSONString(dEoject);
                        Log.e("timeJsonStr","timeJsonStr---->"+timeJsonStr);
                        notifyH5(onChoose,timeJsonStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel() {
                    WebViewActivity.this.onCancel(onCancel);
                }
            });
            pvTime.show();
        } catch (Exception e) {
            e.printStackTrace();
            showShortToast("获取回调数据失败");
        }
    }

    @Override
    public void success(int type, String data) {
        // The loading dialog is dismissed for every response before dispatching on the request
        // code.
        dismissLoadingDialog();
        try {
            switch (type){
                case HttpRequestCode.DOWNLOAD_API:{
                    apkDownLoad(data);
                    break;
                }
                case HttpRequestCode.UPLOAD_IAMGE:
                {
                    try {
                        ToastUtils.showShortToast("上传成功");
                        // Server entry i is paired with imgPaths.get(i). More entries than local
                        // paths throws, and the inner catch skips the remaining images.
                        List<ImageEntity> imgs= JSONArray.parseArray(data, ImageEntity.class);
                        if(mCommentView!=null&&imgs!=null)
                        {
                            for (int i = 0; i < imgs.size(); i++) {
                                mCommentView.addImage(imgs.get(i).getOriginal(),imgPaths.get(i));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                // After a comment is posted, the page gets refresh_comment, and the stored
                // WebCallBack callback receives the response and its params as two strings. The
                // dialog is then closed and cleared for the next comment.
                case 1108:
                {
                    try {
                        showShortToast("发表评论成功");
                        //通知h5刷新评论
                        triggerEvent("refresh_comment", "0");

                        WebCallBack callBack=mCommentView.getCallBack();
                        if(callBack!=null)
                        {
                            notifyH5(callBack.getCallback(),toJsString(data)+","+toJsString(String.valueOf(callBack.getParams())));
                        }
                        if(mCommentView!=null)
                        {
                            mCommentView.dismiss();
                            mCommentView.clearData();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                }
                case HttpRequestCode.BIND_ACCOUNT_CODE_WECHAT:{
                    //绑定微信成功
                    notifyH5Str(wechatEvent,"succ");
                    break;
                }
            }
        } catch (Exception e) {
            // An exception while reporting the bind result sends "err" to the page instead.
            if(type==HttpRequestCode.BIND_ACCOUNT_CODE_WECHAT){
                //绑定微信失败
                notifyH5Str(wechatEvent,"err");
            }
            e.printStackTrace();
        }
    }

    @Override
    public void fail(int tag, String result, String msg) {
        // Every failure closes the loading dialog and shows the server message. Only the WeChat
        // bind also tells the page.
        dismissLoadingDialog();
        showShortToast(msg);
        if(tag==HttpRequestCode.BIND_ACCOUNT_CODE_WECHAT){
            //绑定微信失败
            notifyH5Str(wechatEvent,"err");
        }
    }

    @Override
    public void aliPaySucess() {
        notifyH5Str(payEvent, "succ");
    }

    @Override
    public void aliPayFail() {
        notifyH5Str(payEvent, "err");
    }

    @Override
    public void payType(int type) {
        isPayAction=true;
    }

    @Override
    public void onPhotoCropped(Uri uri,File file) {
        uriUpload(uri);
    }

    @Override
    public void onCompressed(Uri uri,File file) {
        uriUpload(uri);
    }

    @Override
    public void onCancel() {
        uriUpload(null);
    }

    @Override
    public void onFailed(String message) {
        uriUpload(null);
    }

    @Override
    public void handleIntent(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public CropParams getCropParams() {
        return mCropParams;
    }

    /**
     * 打开相册或者相机
     */
    private void startNative(String acceptType) {
        if(acceptType != null && acceptType.equals("image/camera")) {
            //开启相机
            takeCameraPhoto();
        } else if (acceptType != null && acceptType.equals("video/record")) {
            //开启摄像机
            recordVideo();
        } else {
            Intent chooserIntent;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            if(!AppUtil.isEmpty(acceptType)) {
                //指定文件类型
                i.setType(acceptType);
            } else {
                //所有文件类型
                i.setType("*/*");
            }
            chooserIntent = Intent.createChooser(i,
                    "File Chooser");
            startActivityForResult(chooserIntent, 101);
        }
    }
    public void takeCameraPhoto() {
        /* 检查设备是否有摄像机. */
        if (!getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA_ANY)) {
            Toast.makeText(WebViewActivity.this,"设备无摄像头", Toast.LENGTH_SHORT).show();
            return;
        }
        // Cropping is turned off, so the camera result is handed back without a crop step, through
        // CropHelper.handleResult in onActivityResult.
        if (mCropParams == null) {
            mCropParams = new CropParams(WebViewActivity.this);
            mCropParams.enable = false;
        }
        //将Intent放到startActivityForResult方法中，并将mCropParams中所包含的参数设置到Intent中
        startActivityForResult(CropHelper.buildCameraIntent(mCropParams), CropHelper.REQUEST_CAMERA);
    }

    /**
     * 录制视频
     */
    private void recordVideo() {
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            Toast.makeText(WebViewActivity.this, "设备无摄像头", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // In MediaStore, an EXTRA_VIDEO_QUALITY of 1 asks for high quality. The result shares
        // request code 101 with the file chooser, so uriUpload answers the page either way.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, 101);
    }
}

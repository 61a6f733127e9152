/*
 * Shows one video's detail page: a player area, a list with five header views and a comment list
 * below them, a danmaku overlay and an offline-download control. initView builds the headers,
 * comment view, web player, download listener and danmaku view, then initData requests the detail
 * with code 4016. Its response in success fills the headers through showVideoData, which picks the
 * first playable entry into playEntity. Clicks, circuit changes and related-video picks change
 * playEntity or request a new detail. MyHandler runs the five-second barrage loop and the delayed
 * orientation, pay and keyboard steps. Download progress from the Aliyun manager and cancel events
 * update downloadState through updateDownloadState.
 */
package com.pribero.tiyushe.activity.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.aliyun.vodplayer.downloader.AliyunDownloadInfoListener;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.downloader.AliyunRefreshPlayAuthCallback;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.comment.CommentView;
import com.pribero.tiyushe.activity.me.download.DownLoadMainActivity;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.adapter.comment.NewsCommentAdapter;
import com.pribero.tiyushe.adapter.video.VideoCorrelationTableAdapter;
import com.pribero.tiyushe.adapter.video.VideoCorrelationVideoAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.eventbus.EventBusUtil;
import com.pribero.tiyushe.eventbus.EventCode;
import com.pribero.tiyushe.model.CommentData;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.home.LoginAfterPopEntity;
import com.pribero.tiyushe.model.me.AliAuthEntity;
import com.pribero.tiyushe.model.me.AliVideoInfo;
import com.pribero.tiyushe.model.me.MyLeDownloadInfo;
import com.pribero.tiyushe.model.video.detail.VideoAboutData;
import com.pribero.tiyushe.model.video.detail.VideoAboutEntity;
import com.pribero.tiyushe.model.video.detail.VideoBarrageEntity;
import com.pribero.tiyushe.model.video.detail.VideoData;
import com.pribero.tiyushe.model.video.detail.VideoInfo;
import com.pribero.tiyushe.model.video.detail.VideoMask;
import com.pribero.tiyushe.model.video.detail.VideoPlayEntity;
import com.pribero.tiyushe.model.video.detail.VideoPlayInfo;
import com.pribero.tiyushe.model.video.detail.VideoReward;
import com.pribero.tiyushe.model.web.NdefineEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.LogUtil;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.util.dalog.BuyVipDialog;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.tiyushe.view.VideoPlayerView;
import com.pribero.tiyushe.view.video.VideoBarrageSendDialog;
import com.pribero.tiyushe.view.video.VideoHeaderCorrelationView;
import com.pribero.tiyushe.view.video.VideoHeaderDescView;
import com.pribero.tiyushe.view.video.VideoHeaderShareView;
import com.pribero.tiyushe.view.video.VideoHeaderSpecialView;
import com.pribero.tiyushe.view.video.VideoHeaderTopView;
import com.pribero.tiyushe.view.video.VideoPayStatusDialog;
import com.pribero.tiyushe.view.video.VideoRewardDialog;
import com.pribero.tiyushe.view.video.ViewCircuitDialog;
import com.pribero.tiyushe.webview.TysWebView;
import com.pribero.youku.AliDownLoadUtil;
import com.pribero.youku.PlayAuthUtil;
import com.pribero.youku.VideoPlayStartListener;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.android.JSONSource;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.litepal.crud.DataSupport;

/**
 * Receives its own HTTP results through success and fail, keyed by request code, and acts as
 * listener for the header views, the circuit dialog, the barrage send dialog, the load-fail view
 * and the player's start event.
 */
public class NewsVideoActivity extends BaseActivity implements HttpCallBackListener, VideoCorrelationTableAdapter.VideoTableListener,
        VideoCorrelationVideoAdapter.VideoChangeListener, ViewCircuitDialog.PlayCircuitChangeListener, VideoBarrageSendDialog.VideoBarrageSendListener,
        LoadFailView.LoadRefreshLister, VideoHeaderTopView.PayStatusShowListener, VideoPlayStartListener {

    @BindView(R.id.activity_listview)
    ListView mListView;

    @BindView(R.id.video_item)
    FrameLayout mWebParentItem;
    @BindView(R.id.video_webview)
    WebView mVideoWeb;
    // 视图播放控制器
    private VideoPlayerView mPlayerView;

    private VideoHeaderTopView mHeaderTopView;
    private VideoHeaderDescView mHeaderDescView;
    private VideoHeaderSpecialView mHeaderSpecialView;
    private VideoHeaderCorrelationView mHeaderCorrelationView;
    private VideoHeaderShareView mHeaderShareView;
    private NewsCommentAdapter mCommentAdapter;
    private ListFooterView footerView;
    private HttpRequest httpRequest;
    /**
     * Chosen in playVideo: 4 for the web line and 3 for the aliyun line, while any other line
     * leaves the previous value. It is passed to the player for position, play state, resume and
     * configuration calls; onKeyDown treats 0 as "nothing played yet".
     */
    private int playerType;
    private ViewCircuitDialog mCircuitDialog;
    // 视频详情页，视频集数
    private List<VideoPlayEntity> playEntities;
    private TysWebView mTysWebView;
    @BindView(R.id.nd_video_player)
    RelativeLayout itemVideoPlayerItem;
    @BindView(R.id.video_title_play)
    TextView txTitlePlay;
    @BindView(R.id.video_title_item)
    RelativeLayout itemTitle;
    @BindView(R.id.video_comment_child)
    LinearLayout itemCommentChild;
    @BindView(R.id.video_collect)
    ImageView imgCollect;
    @BindView(R.id.video_barrage_showtype)
    ImageView imgBarrageShowtype;
    @BindView(R.id.video_barrage_icon_item)
    LinearLayout itemBarrageIcon;
    @BindView(R.id.video_mask_item)
    RelativeLayout itemMaskHint;

    @BindView(R.id.web_video_view)
    FrameLayout mWideoFrameLayout;
    @BindView(R.id.ll_web_video)
    LinearLayout mLlWebVido;

    /**
     * Screen width in pixels, read once in initView; playerHeight below is derived from it as a
     * 16:9 height.
     */
    private int width;
    private int playerHeight;
    private CommentView mCommentView;
    private VideoRewardDialog mRewardDialog;
    private BuyVipDialog dialogBuyVip;
    private LoadFailView loadFailView;
    /**
     * Stays true until the first detail response parses, so only a failure of that first load
     * switches the page to the load-fail view; later failures only toast.
     */
    private boolean isFirst = true;
    private VideoBarrageSendDialog mBarrageSendDialog;
    /**
     * Playback second captured when the user first taps the inline barrage field; it is 0 when not
     * yet captured and is reset to 0 after each inline send.
     */
    private long currentPosition;

    @BindView(R.id.video_danmaku_view)
    IDanmakuView mDanmakuView;
    private DanmakuContext mContext;
    private BaseDanmakuParser mParser;
    public static final int MESSAGE_OPEN_INPUTMODE = 503;
    /**
     * Copied from the detail's base info; when false, no barrage loop is started and the landscape
     * barrage icon and hint stay hidden.
     */
    private boolean isBarrageOpen;
    /**
     * Last five-second bucket handed to addBarrage, so a bucket already drawn is not drawn twice
     * while playback stays inside it.
     */
    private long lastTime;
    private VideoPayStatusDialog mVideoPayStatusDialog;
    private VideoReward mVideoReward;
    /**
     * Barrages for the current video keyed by the bucket string built in getCurrentPosition; null
     * means not fetched yet, which makes playVideo request them.
     */
    private Map<String, List<VideoBarrageEntity>> barrageMap;
    private VideoPlayEntity playEntity;
    /**
     * Download state of the current vid: 0 none, 1 waiting, 2 started, 3 stopped, 4 error, 5
     * completed, as set by the download listener callbacks; only 0 starts a new download on click.
     */
    private int downloadState;
    private AliyunDownloadManager mAliyunDownloadManager;
    private AliDownloadInfoListener aliDownloadInfoListener;
    private AliDownLoadUtil downLoadUtil;
    private String cover;
    private String title;
    private boolean isNeedLogin;
    private String vid;
    /**
     * Maps each vid queued for download to the infoId it was requested for; filled when the 7021
     * auth response arrives and read by authCallback, so an auth refresh can target the right
     * video after the page has moved on.
     */
    private final Map<String, String> downloadInfoIds = new ConcurrentHashMap<>();

    /**
     * Callers supply the detail id under the "infoId" extra, which initView reads back as the
     * first id to load.
     */
    public static void startAction(Context context, String infoId) {
        Intent intent = new Intent(context, NewsVideoActivity.class);
        intent.putExtra("infoId", infoId);
        context.startActivity(intent);
    }

    /**
     * The web view takes the full screen width and a 16:9 height; because it divides before
     * multiplying, a width of 1080 gives 67 * 9 = 603 pixels.
     */
    private void initWeb() {
        mTysWebView = new TysWebView(this, mVideoWeb, mHandler, "", mWideoFrameLayout, mLlWebVido);
        FrameLayout.LayoutParams webParams =
                new FrameLayout.LayoutParams(AppUtil.getWidth(this), AppUtil.getWidth(this) / 16 * 9);
        mVideoWeb.setLayoutParams(webParams);
    }

    /**
     * Description  用于加载页面
     */
    private String infoId = "";
    /**
     * Special id and type of the related-video block, kept from the last detail so that tab
     * switches can request other related lists.
     */
    private String aboutId = "";
    private String aboutType = "";
    private String table = "video";
    /**
     * Related-video lists cached by their query string, so a tab seen before is shown without a
     * new request; cleared on each new detail.
     */
    private Map<String, List<VideoAboutEntity>> aboutVideos = new HashMap<>();

    /**
     * Tab index asked for by the last uncached related-video request, applied when its VIDEO_ABOUT
     * response arrives.
     */
    private int aboutPosition;
    /**
     * User's on-screen barrage toggle, separate from isBarrageOpen, which says whether the video
     * allows barrages at all.
     */
    private boolean isBarrageShow = true;

    /**
     * Order matters here: mHandler must exist before initCommentView passes it on, and the comment
     * adapter must exist before the comment view and the list use it.
     */
    @Override
    public void initView() {
        infoId = getIntent().getStringExtra("infoId");
        isSetStatusBar = false;
        mHandler = new MyHandler(this);
        setStatusBarColor(getResources().getColor(R.color.black_0));
        EventBusUtil.register(this);
        width = AppUtil.getWidth(this);
        playerHeight = width * 9 / 16;

        httpRequest = new HttpRequest(this);
        loadFailView = new LoadFailView(this);
        loadFailView.refresh(this);
        footerView = new ListFooterView(this);
        mHeaderTopView = new VideoHeaderTopView(this);
        mHeaderTopView.setListener(this);
        mHeaderDescView = new VideoHeaderDescView(this);
        mHeaderSpecialView = new VideoHeaderSpecialView(this);
        mHeaderCorrelationView = new VideoHeaderCorrelationView(this);
        mHeaderShareView = new VideoHeaderShareView(this, httpRequest);
        // Five headers are added, so list positions 0 to 4 are headers and position 5 is the first
        // comment row, which the 1105 response and the comment-count click rely on.
        mListView.addHeaderView(mHeaderTopView, null, true);
        mListView.addHeaderView(mHeaderDescView);
        mListView.addHeaderView(mHeaderSpecialView);
        mListView.addHeaderView(mHeaderCorrelationView);
        mListView.addHeaderView(mHeaderShareView, null, true);
        mListView.setHeaderDividersEnabled(false);
        mListView.addFooterView(footerView);
        mCommentAdapter = new NewsCommentAdapter(baseActivity);
        initCommentView();
        mListView.setAdapter(mCommentAdapter);
        mHeaderCorrelationView.setVideoChangeListener(this, this);
        mHeaderSpecialView.setListener(this);
        mHeaderTopView.setOnclick(baseActivity);
        mHeaderDescView.setOnclick(baseActivity);
        initWeb();
        initDownload();
        initDanmaku();
        swipbackListener();
    }

    /**
     * Wires the comment view to the shared adapter, footer, reply container and handler; the table
     * passed here is later replaced with "video" whenever the detail switches to another id.
     */
    private void initCommentView() {
        mCommentView = new CommentView(this);
        mCommentView.setCommentAdapter(mCommentAdapter);
        mCommentView.setFooterView(footerView);
        mCommentView.setCommentChildParentView(itemCommentChild);
        mCommentView.setInfo(infoId, table);
        mCommentView.setMyHandler(mHandler);
        mCommentView.setItemVideoPlayerItem(itemVideoPlayerItem);
        mCommentView.setCallBackListener(this);
    }

    @Override
    public void initData() {
        // The scroll listener is attached before the first request, so the title bar starts
        // transparent and paging works as soon as comments appear.
        listScrollListener();
        loadFailView.loadStart();
        httpVideoDetail(infoId);
    }
    @Override
    public int bindLayoutResID() {
        return R.layout.activity_news_video;
    }

    /**
     * Holds the activity through a WeakReference, so queued delayed messages do not keep a
     * finished activity reachable; each message is ignored once the activity has been collected.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<NewsVideoActivity> mActivity;

        public MyHandler(NewsVideoActivity activity) {
            mActivity = new WeakReference<NewsVideoActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            NewsVideoActivity activity = mActivity.get();
            super.handleMessage(msg);
            if (activity != null) {
                if (msg.what == BARRAGE_MESSAGE) {
                    // The barrage loop re-queues itself before drawing, so it runs every five
                    // seconds until a removeMessages(BARRAGE_MESSAGE) call in barrageShow,
                    // barrageHide, videoPlayStart or onDestroy stops it.
                    sendEmptyMessageDelayed(BARRAGE_MESSAGE, 5000);
                    activity.addBarrage();
                } else if (msg.what == MESSAGE_PORTRAIT) {
                    activity.setStatusBarColor(activity.getResources().getColor(R.color.black_0));
                    activity.itemMaskHint.setVisibility(View.GONE);
                    if (activity.mBarrageSendDialog != null && activity.mBarrageSendDialog.isShowing()) {
                        activity.mBarrageSendDialog.dismiss();
                    }
                } else if (msg.what == MESSAGE_LANDSCAPE) {
                    // Landscape step, posted 200 ms after the configuration change: it clears the
                    // content padding and shows the barrage hint mask in place of the barrage icon
                    // until the user dismisses it with video_mask_know, which stores the flag read
                    // here.
                    activity.hideBar();
                    if (!SharedPreUtil.getFirshInVideo(activity) && activity.isBarrageOpen) {
                        activity.itemBarrageIcon.setVisibility(View.GONE);
                        activity.itemMaskHint.setVisibility(View.VISIBLE);
                    }
                } else if (msg.what == MESSAGE_PAY_SHOW) {
                    activity.mVideoPayStatusDialog.show();
                } else if (msg.what == MESSAGE_OPEN_INPUTMODE) {
                    // Posted 100 ms after the barrage dialog is shown, so the input method opens
                    // once the dialog is on screen.
                    activity.mBarrageSendDialog.openInputMethoe();
                }
            }
        }
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoWeb.onResume();
        mVideoWeb.resumeTimers();
        //onResume时，调用VideoPlayerView的onResume接口，
        if (mPlayerView != null) {
            mPlayerView.onResume(playerType);
        }
        if (mDanmakuView != null) {
            // The danmaku view is resumed only when the user has barrages switched on, so a
            // user-hidden overlay stays paused after returning.
            if (mDanmakuView.isPrepared() && mDanmakuView.isPaused() && isBarrageShow) {
                mDanmakuView.resume();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoWeb.onPause();
        mVideoWeb.pauseTimers();
        //onPause时，调用VideoPlayerView的onPause接口，
        if (mPlayerView != null) {
            mPlayerView.onPause();
        }
        if (mDanmakuView != null) {
            if (mDanmakuView.isPrepared()) {
                mDanmakuView.pause();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPlayerView != null) {
            mPlayerView.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        //销毁播放器时，调用VideoPlayerView的onDestory接口，
        if (mPlayerView != null) {
            mPlayerView.onDestory();
        }

        if (mAliyunDownloadManager != null) {
            if (aliDownloadInfoListener != null) {
                mAliyunDownloadManager.removeDownloadInfoListener(aliDownloadInfoListener);
                mAliyunDownloadManager.setRefreshAuthCallBack(null);
            }
        }

        if (mHandler != null) {
            // Drops every pending message, including the barrage loop and delayed pay or
            // orientation steps, before the views they touch are torn down.
            mHandler.removeCallbacksAndMessages(null);
        }
        // The WebView is detached from both parents, pointed at a blank page, stripped of its
        // clients and history, and destroyed last.
        mWebParentItem.removeView(mVideoWeb);
        mVideoWeb.loadUrl("about:blank");
        mVideoWeb.stopLoading();
        mVideoWeb.setWebChromeClient(null);
        mVideoWeb.setWebViewClient(null);
        mVideoWeb.clearHistory();
        mLlWebVido.removeView(mVideoWeb);
        mVideoWeb.removeAllViews();
        mVideoWeb.destroy();
        if (mDanmakuView != null) {
            mDanmakuView.release();
            mDanmakuView = null;
        }
        if (dialogBuyVip != null && dialogBuyVip.isShowing()) {
            dialogBuyVip.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in order: an open comment reply popup, then a web full-screen custom
        // view, then the player when something has played, and finally finishing the page. The
        // method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mCommentView.getCommentChildView() != null && mCommentView.getCommentChildView().isShow()) {
                mCommentView.getCommentChildView().canclePop();
            } else if (mTysWebView.inCustomView()) {
                mTysWebView.hideCustomView();
            } else {
                if (playerType != 0 && mPlayerView != null) {
                    mPlayerView.onBack();
                } else {
                    finish();
                }
            }
        }
        return false;
    }

    /**
     * 屏幕方向切换时的回调接口，在该接口中调用VideoPlayerView的对应方法
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Going landscape closes the comment reply and send views, goes full screen, hides the
        // title bar, and disables swipe-back; the rest is finished by MESSAGE_LANDSCAPE 200 ms
        // later.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mCommentView.getCommentChildView() != null) {
                mCommentView.getCommentChildView().cancelChild();
            }
            mCommentView.dismissSendCommentView();
            itemCommentChild.removeAllViews();
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            itemTitle.setVisibility(View.GONE);
            if (isBarrageOpen) {
                itemBarrageIcon.setVisibility(View.VISIBLE);
            }
            if (mPlayerView != null) {
                mPlayerView.onConfigurationChanged(playerType, newConfig);
            }
            mHandler.sendEmptyMessageDelayed(MESSAGE_LANDSCAPE, 200);
            setSwipeBackEnable(false);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            itemTitle.setVisibility(View.VISIBLE);
            itemBarrageIcon.setVisibility(View.GONE);
            itemMaskHint.setVisibility(View.GONE);
            if (mPlayerView != null) {
                mPlayerView.onConfigurationChanged(playerType, newConfig);
            }
            mHandler.sendEmptyMessageDelayed(MESSAGE_PORTRAIT, 200);
            setSwipeBackEnable(true);
        }
    }

    /**
     * Uses the manager obtained with the application context, so the manager may outlive this
     * activity; the listener and auth callback registered here are removed in onDestroy.
     */
    private void initDownload() {
        mAliyunDownloadManager = AliyunDownloadManager.getInstance(this.getApplicationContext());
        mAliyunDownloadManager.setRefreshAuthCallBack(authCallback);
        aliDownloadInfoListener = new AliDownloadInfoListener();
        mAliyunDownloadManager.addDownloadInfoListener(aliDownloadInfoListener);
    }

    /**
     * Result arrives in success under code 4016; the id passed here may differ from the infoId
     * field, and success switches the page when the response id does.
     */
    private void httpVideoDetail(String infoId) {
        httpRequest.videoInfo(4016, infoId, this);
    }

    /**
     * The keep-screen-on flag is added before the login and null checks, so it is set even when
     * playback does not start. Videos marked as needing login send a logged-out user to the login
     * page instead of playing.
     */
    public void playVideo(VideoPlayEntity playEntity) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (isNeedLogin && !isLogin()) {
            startActivity(LoginActivity.class, null);
            return;
        }
        if (playEntity == null) {
            return;
        }
        if (mPlayerView == null) {
            mPlayerView = new VideoPlayerView(baseActivity, itemVideoPlayerItem);
            mPlayerView.setPlayStartListener(this);
        }
        String line = playEntity.getLine();
        VideoPlayInfo playInfo = playEntity.getPlayInfo();
        String vid = playInfo.getVid();
        if ("web".equals(line)) { //web
            playerType = 4;
            showWeb(playInfo.getUrl());
        } else {
            if ("aliyun".equals(line)) {//阿里云
                playerType = 3;
                mPlayerView.loadAliVod(vid, infoId);
            }
            // Barrages start only for non-web lines, and the barrage list is fetched once per
            // video because success resets barrageMap to null only when the video id changes.
            if (isBarrageOpen) {
                barrageShow();
                if (barrageMap == null) {
                    httpBarrageGet();
                }
            }
        }
        setStatusBarColor(getResources().getColor(R.color.black_0));
    }

    /**
     * A null url leaves the web views as they are. Otherwise the wrapper and web view are made
     * visible and resumed before loading, since hideWeb paused the web view.
     */
    public void showWeb(String url) {
        if (url == null) return;
        mWideoFrameLayout.setVisibility(View.VISIBLE);
        mLlWebVido.setVisibility(View.VISIBLE);
        mVideoWeb.setVisibility(View.VISIBLE);
        mTysWebView.setAddJavascriptInterface(url);
        mVideoWeb.onResume();
        mVideoWeb.loadUrl(url);
    }

    private void hideWeb() {
        mWideoFrameLayout.setVisibility(View.GONE);
        mVideoWeb.setVisibility(View.GONE);
        mVideoWeb.onPause();
    }

    /**
     * The title bar background fades in as the list scrolls past the player area. While the player
     * or web video is visible it stays transparent. After the first row, or once scrollY exceeds
     * playerHeight, it is opaque. Between these, alpha is 255 * scrollY / playerHeight: with
     * playerHeight 607 and scrollY 300 it is 126.
     */
    private void listScrollListener() {
        itemTitle.getBackground().mutate().setAlpha(0);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                int scrollY = getScrollY();
                if ((itemVideoPlayerItem.getVisibility() == View.VISIBLE)
                        || (mVideoWeb.getVisibility() == View.VISIBLE)) {
                    itemTitle.getBackground().mutate().setAlpha(0);
                    txTitlePlay.setVisibility(View.GONE);
                } else if (i > 0 || (scrollY > playerHeight)) {
                    itemTitle.getBackground().mutate().setAlpha(255);
                    txTitlePlay.setVisibility(View.VISIBLE);
                } else {
                    int alpha = 255 * scrollY / playerHeight;
                    itemTitle.getBackground().mutate().setAlpha(alpha);
                    txTitlePlay.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // When scrolling stops with the last row visible (the footer, since it is the
                // final item), the comment view loads its next page.
                if (i == SCROLL_STATE_IDLE) {
                    Log.d("ListView", "##### 滚动 ######");
                    if (absListView.getLastVisiblePosition() ==
                            (absListView.getCount() - 1)) {
                        Log.d("ListView", "##### 滚动到底部111 ######");
                        mCommentView.getHttpData();
                    }
                }
            }
        });

    }

    /**
     * Estimates the scroll offset from the first visible child, treating every row above it as
     * having that child's height: first position 2, row height 400 and top -50 give 850.
     */
    public int getScrollY() {
        View c = mListView.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = mListView.getFirstVisiblePosition();
        int top = c.getTop();
        return -top + firstVisiblePosition * c.getHeight();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(NdefineEntity event) {
        // Exceptions from any branch are caught and ignored, so a bad event does not reach the
        // event bus.
        if (event == null) {
            return;
        }
        try {
            switch (event.getCode()) {
                case EventCode.LOGIN_SUCCESS:
                case 2167060: //刷新视频详情
                    httpVideoDetail(infoId);
                    break;
                case EventCode.DOWNLOAD_VIDEO_CANCLE:
                    // The cancel event carries a vid; it resets the state only when it matches the
                    // vid shown now.
                    String params = event.getParams();
                    updateDownloadState(params, 0);
                    break;
            }
        } catch (Exception ex) {
        }
    }

    private MyHandler mHandler;
    /**
     * Message codes for MyHandler; MESSAGE_OPEN_INPUTMODE (503) is declared with the public fields
     * above.
     */
    private static final int BARRAGE_MESSAGE = 200;
    private static final int MESSAGE_PORTRAIT = 500;
    private static final int MESSAGE_LANDSCAPE = 501;
    private static final int MESSAGE_PAY_SHOW = 502;

    /**
     * Response arrives in success under VIDEO_BARRAGE_GET and replaces barrageMap.
     */
    private void httpBarrageGet() {
        httpRequest.videoBarrageGet(HttpRequestCode.VIDEO_BARRAGE_GET, infoId, "video", this);
    }

    /**
     * Resets playback before showing new data: the player and web view are hidden, and the first
     * play entry becomes playEntity with its download state. The circuit dialog, if created, is
     * moved back to entry 0. With an empty play list playEntity stays null, which makes play and
     * download clicks do nothing.
     */
    private void showVideoData(VideoData videoData) {
        playEntities = videoData.getPlay();
        playEntity = null;

        if (mPlayerView != null) {
            mPlayerView.hideVideo(0);
        }
        hideWeb();
        if (!AppUtil.isEmpty(playEntities)) {
            playEntity = playEntities.get(0);
            downloadChange(playEntity);
        }
        if (mCircuitDialog != null) {
            mCircuitDialog.setSelection(0);
        }
        VideoInfo baseInfo = videoData.getBaseInfo();
        if (baseInfo != null) {
            cover = baseInfo.getIndexImage();
            title = baseInfo.getTitle();
            mHeaderTopView.setCover(cover);
            mHeaderDescView.setDesc(baseInfo);
            // A non-zero favorites id means the video is already collected; that id is what a
            // remove request sends back.
            favoritesID = baseInfo.getFavorites();
            isBarrageOpen = baseInfo.isBarrage();
            isNeedLogin = baseInfo.isLogin();
            if (favoritesID != 0) {
                imgCollect.setImageResource(R.drawable.button_sedcomment_collect_icon);
            } else {
                imgCollect.setImageResource(R.drawable.button_comment_collect_icon);
            }
        }
        if (!AppUtil.isEmpty(videoData.getPlay())) {
            mHeaderTopView.setMaskData(videoData.getPlay().get(0).getMask());
        }
        mHeaderSpecialView.setData(videoData.getSpecial());
        // Cached related lists belong to the previous video, so they are dropped and the tab index
        // reset; only the list for the returned query is cached.
        aboutVideos.clear();
        aboutPosition = 0;
        VideoAboutData about = videoData.getAbout();
        if (about != null) {
            mHeaderCorrelationView.setViewVisible(View.VISIBLE);
            mHeaderCorrelationView.setData(about);

            aboutId = about.getSpecialId();
            aboutType = about.getType();
            if (!AppUtil.isEmpty(about.getQuery())) {
                aboutVideos.put(about.getQuery(), about.getVideoList());
            }
        } else {
            mHeaderCorrelationView.setViewVisible(View.GONE);
        }
        if (videoData.getShare() != null) {
            mHeaderShareView.setmShareData(videoData.getShare());
        }
        if (videoData.getAd() != null) {
            mHeaderShareView.setAdData(videoData.getAd());
        }
        mVideoReward = videoData.getReward();
        if (mVideoReward != null) {
            mHeaderDescView.setRewardViseble(View.VISIBLE);
        } else {
            mHeaderDescView.setRewardViseble(View.GONE);
        }
    }

    /**
     * Only aliyun entries can have a local download record; other lines report state 0. The
     * entry's own download flag is passed with the state so the header can show whether download
     * is offered.
     */
    private void downloadChange(VideoPlayEntity playEntity) {
        if (playEntity == null) {
            return;
        }
        vid = playEntity.getPlayInfo().getVid();
        if (playEntity.getLine().equals("aliyun")) {
            downloadState = getAliDownStatus(vid);
        } else {
            downloadState = 0;
        }
        mHeaderDescView.setDownloadState(downloadState, playEntity.isDownloadType());
    }

    /**
     * For aliyun entries it asks for a download auth with code 7021 and shows a loading dialog.
     * The download itself is prepared in success once the auth arrives; other lines do nothing.
     */
    private void downloadStart(VideoPlayEntity playEntity) {
        if (playEntity.getLine().equals("aliyun")) {
            if (downLoadUtil == null) {
                downLoadUtil = new AliDownLoadUtil(baseActivity, mAliyunDownloadManager);
            }
            httpRequest.getAliyunAuth(7021, infoId, this);
            showLoadingDialog();
        }
    }

    /**
     * Scrolling barrages are limited to five lines, with stroke style, faster scrolling and larger
     * text. The view is prepared with an empty parser, and its prepared callback starts it, so
     * barrages are later added one by one by addDanmaku.
     */
    private void initDanmaku() {
        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 5); // 滚动弹幕最大显示5行
        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);

        mContext = DanmakuContext.create();
        mContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3).setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.6f).setScaleTextSize(1.2f)
                .setMaximumLines(maxLinesPair).preventOverlapping(null).setDanmakuMargin(20);

        if (mDanmakuView != null) {
            mParser = createParser(null);

            mDanmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {
                }

                @Override
                public void drawingFinished() {
                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                }

                @Override
                public void prepared() {
                    mDanmakuView.start();
                }
            });
            mDanmakuView.prepare(mParser, mContext);
            mDanmakuView.enableDanmakuDrawingCache(true);
        }
    }

    /**
     * A null stream gives a parser that yields an empty set, which is the only way initDanmaku
     * calls it.
     */
    private BaseDanmakuParser createParser(InputStream stream) {

        if (stream == null) {
            return new BaseDanmakuParser() {
                @Override
                protected Danmakus parse() {
                    return new Danmakus();
                }
            };
        }

        ILoader loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_BILI);

        try {
            loader.load(stream);
        } catch (IllegalDataException e) {
            e.printStackTrace();
        }
        BaseDanmakuParser parser = new BiliDanmukuParser();
        JSONSource source = null;
        try {
            source = new JSONSource("");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parser.load(loader.getDataSource());
        return parser;
    }

    /**
     * Each barrage is scheduled 1 second plus interval ms after the view's current time. Its text
     * size is 18 * (density - 0.6), so density 3.0 gives 43.2. Nothing is added when the factory
     * returns null or the view has been released.
     */
    private void addDanmaku(String message, boolean isLive, int color, int interval, byte priority) {
        BaseDanmaku danmaku = mContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || mDanmakuView == null) {
            return;
        }
        danmaku.text = message;
        danmaku.padding = 5;
        danmaku.priority = priority;
        danmaku.isLive = false;
        danmaku.setTime(mDanmakuView.getCurrentTime() + 1000 + interval);
        danmaku.textSize = 18 * (mParser.getDisplayer().getDensity() - 0.6f);
        danmaku.textColor = color;
        mDanmakuView.addDanmaku(danmaku);
    }

    /**
     * Removes any queued barrage message before sending a new one, so repeated calls keep a single
     * five-second loop.
     */
    private void barrageShow() {
        mDanmakuView.show();
        mDanmakuView.resume();
        mDanmakuView.start();
        mHandler.removeMessages(BARRAGE_MESSAGE);
        mHandler.sendEmptyMessage(BARRAGE_MESSAGE);
    }

    private static final int INTERVAL_TIME_SECOND = 5;
    /**
     * Length of one barrage bucket: 5 seconds, or 5000 ms when spreading a bucket's messages.
     */
    private static final int INTERVAL_TIME = INTERVAL_TIME_SECOND * 1000; //弹幕出现的间隔时间

    /**
     * Clears the barrages already on screen and stops the loop; the handler check matters because
     * circuitChange and the detail response also call this.
     */
    private void barrageHide() {
        mDanmakuView.pause();
        mDanmakuView.hide();
        mDanmakuView.removeAllDanmakus(true);
        if (mHandler != null) {
            mHandler.removeMessages(BARRAGE_MESSAGE);
        }
    }

    /**
     * Draws the stored barrages of the current five-second bucket while the player is playing. The
     * bucket's messages are spread across 5000 ms: 20 messages are 250 ms apart. Fewer than 5 are
     * 1000 ms apart, and more than 100 use the interval for 100. Colours not starting with "#"
     * fall back to white, and a parse error stops the rest of the bucket.
     */
    private void addBarrage() {
        if (barrageMap == null || barrageMap.size() == 0) {
            return;
        }
        if (!mPlayerView.isPlaying(playerType)) {
            return;
        }
        long currentPosition = getCurrentPosition();
        if (lastTime == currentPosition) {
            return;
        }
        lastTime = currentPosition;
        LogUtil.e("========long===" + currentPosition);

        List<VideoBarrageEntity> videoBarrageEntities = barrageMap.get(String.valueOf(currentPosition));
        if (AppUtil.isEmpty(videoBarrageEntities)) {
            return;
        }
        int length = videoBarrageEntities.size();
        if (length > 100) {
            length = 100;
        }
        int interval = INTERVAL_TIME / length;
        if (length < 5) {
            interval = 1000;
        }
        int i = 0;
        try {
            for (VideoBarrageEntity entity :
                    videoBarrageEntities) {
                String color = entity.getColor();
                if (AppUtil.isEmpty(color) || !color.startsWith("#")) {
                    color = "#ffffff";
                }
                i++;
                addDanmaku(entity.getMessage(), false, Color.parseColor(color), i * interval, (byte) 0);
                if (i > 100) {
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void sendBarrage(int code, String message, long currentPosition) {
        // Code 1 comes from the barrage dialog and code 0 from the inline field; only dialog sends
        // are drawn at once in green, and only while barrages are visible. Both are posted with
        // request code 0 and no listener, so no result comes back here.
        if (isBarrageShow && code == 1) {
            addDanmaku(message, true, getResources().getColor(R.color.green), 0, (byte) 1);
        }
        httpRequest.videoBarrageSend(0, infoId, currentPosition, message, "video", null);
    }

    @Override
    public void success(int requestCode, String result) {
        try {
            // The loading dialog is dismissed before parsing, so it closes even when parsing fails
            // below.
            dismissLoadingDialog();
            switch (requestCode) {
                case 4016:
                    VideoData detailVideo = JSONObject.parseObject(result, VideoData.class);

                    loadFailView.loadCancle();
                    isFirst = false;
                    String id = detailVideo.getBaseInfo().getId();
                    // A new detail first stops the barrage loop. When the returned id differs from
                    // infoId, the page moved to another video: comments, related type, barrages
                    // and list position are reset for it.
                    barrageHide();
                    if (!id.equals(infoId)) {
                        infoId = id;
                        mCommentAdapter.removeAllData();
                        mCommentView.setInfo(infoId, "video");
                        mCommentView.reset();
                        aboutType = "";
                        barrageMap = null;
                        footerView.hasMoreData();
                        mListView.setSelection(0);
                    }

                    showVideoData(detailVideo);
                    // Switching to no-sensor and then to portrait brings the screen back upright
                    // after loading a video; circuitChange applies the same two orientations in
                    // the other order.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    LoginAfterPopEntity popup = detailVideo.getPopup();
                    if (popup != null && popup.isPopup()) {
                        showBuyVipDialog(popup.getImage(), popup.getUrl());
                    }
                    break;
                case 1105:
                    CommentData commentData = JSONObject.parseObject(result, CommentData.class);
                    PageEntity page = commentData.getPage();
                    if (page != null && page.getCurpage() == 1) {
                        // On the first comment page the list jumps to position 4, the last header,
                        // so the comments start right below the view.
                        mListView.setSelection(4);
                    }
                    break;
                case HttpRequestCode.VIDEO_ABOUT:
                    VideoAboutData video = JSONObject.parseObject(result, VideoAboutData.class);
                    if (video != null) {
                        mHeaderCorrelationView.setVideoData(video.getVideoList());
                        // The tab index saved in videoTableSelect is applied now, and the list is
                        // cached under its query for later tab switches.
                        mHeaderCorrelationView.setTableSelection(aboutPosition);
                        aboutVideos.put(video.getQuery(), video.getVideoList());
                    }
                    break;
                case 2036:
                    org.json.JSONObject object = new org.json.JSONObject(result);
                    favoritesID = object.getInt("favoritesID");
                    imgCollect.setImageResource(R.drawable.button_sedcomment_collect_icon);
                    ToastUtils.showShortToast("收藏成功");
                    break;
                case HttpRequestCode.FAVORITES_CODE_REMOVE:
                    favoritesID = 0;
                    imgCollect.setImageResource(R.drawable.button_comment_collect_icon);
                    ToastUtils.showShortToast("取消收藏成功");
                    break;
                case HttpRequestCode.VIDEO_BARRAGE_GET:
                    barrageMap = JSON.parseObject(result, new TypeReference<HashMap<String, List<VideoBarrageEntity>>>() {
                    });
                    break;
                case 7021:
                    AliAuthEntity alientity = JSON.parseObject(result, AliAuthEntity.class);
                    String playauth = alientity.getPlayAuth();
                    // Builds the download record from the current page's title, cover and entry
                    // plus the fresh auth, and remembers which infoId the vid belongs to before
                    // preparing the download. The download listener's onPrepared then receives the
                    // prepared items.
                    MyLeDownloadInfo info = new MyLeDownloadInfo();
                    info.setAiyukeId(infoId);
                    info.setTitle(title);
                    info.setImage(cover);
                    info.setCuid(playEntity.getPlayInfo().getCuid());
                    info.setUtoken(playauth);
                    info.setVid(playEntity.getPlayInfo().getVid());
                    downloadInfoIds.put(playEntity.getPlayInfo().getVid(), infoId);
                    downLoadUtil.setDownloadInfo(info);
                    downLoadUtil.prepareDownload();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse error on the first detail load shows the load-fail view, a comment page
            // error marks the footer as failed, and other codes show a toast.
            if (requestCode == 4016 && isFirst) {
                loadFailView.loadFail();
            } else if (requestCode == 1105) {
                footerView.addDataFail();
            } else {
                showShortToast("解析数据出错");
            }
        }
    }

    @Override
    public void fail(int requestCode, String result, String msg) {
        dismissLoadingDialog();
        // Network failures are handled the same way as parse errors, with the server message also
        // shown in the fail view and as a toast.
        if (requestCode == 4016 && isFirst) {
            loadFailView.loadFail();
            loadFailView.setMessage(msg);
        } else if (requestCode == 1105) {
            footerView.addDataFail();
        }
        ToastUtils.showShortToast(msg);
    }

    /**
     * 0 means not collected; otherwise the id returned by the add request, needed to remove the
     * favorite.
     */
    private int favoritesID;

    /**
     * Empty queries are ignored. A cached tab is shown at once, while an uncached one is fetched
     * with the special id and type from the last detail, and its position is kept until the reply
     * comes.
     */
    @Override
    public void videoTableSelect(int position, String query) {
        if (AppUtil.isEmpty(query)) {
            return;
        }
        List<VideoAboutEntity> videoAboutEntities = aboutVideos.get(query);
        if (videoAboutEntities != null) {
            mHeaderCorrelationView.setVideoData(videoAboutEntities);
            mHeaderCorrelationView.setTableSelection(position);
        } else {
            aboutPosition = position;
            showLoadingDialog();
            httpRequest.videoAbout(HttpRequestCode.VIDEO_ABOUT, aboutId, aboutType, query, this);
        }
    }

    /**
     * Loads the chosen related video; infoId is not set here but in success, when the response id
     * differs from the current one.
     */
    @Override
    public void videoChange(String infoId) {
        httpVideoDetail(infoId);
    }

    @OnClick({R.id.video_back, R.id.video_share, R.id.video_barrage_send, R.id.video_barrage_showtype, R.id.video_collect,
            R.id.video_title_play, R.id.video_mask_know, R.id.video_comment_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_back:
                finish();
                break;
            case R.id.video_share:
                mHeaderShareView.setShare();
                break;
            case R.id.video_barrage_send:
                // The dialog is created once. Its show and dismiss listeners call this activity's
                // own onPause and onResume, so the player, web view and barrages pause while the
                // user types and resume after.
                if (mBarrageSendDialog == null) {
                    mBarrageSendDialog = new VideoBarrageSendDialog(this);
                    mBarrageSendDialog.setListener(this);
                    mBarrageSendDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            NewsVideoActivity.this.onResume();
                        }
                    });
                    mBarrageSendDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            NewsVideoActivity.this.onPause();
                        }
                    });
                }
                // The dialog receives the playback second at the moment it opens, and
                // dialogBarrageSend hands it back with the message.
                mBarrageSendDialog.setCurrentPosition(getCurrentPositionLong());
                mBarrageSendDialog.show();

                mHandler.sendEmptyMessageDelayed(MESSAGE_OPEN_INPUTMODE, 100);
                break;
            case R.id.video_barrage_showtype:
                // Only the user's visibility toggle flips here; the loop restarts through
                // barrageShow even if the video has no barrage map yet, in which case addBarrage
                // returns early.
                isBarrageShow = !isBarrageShow;
                if (isBarrageShow) {
                    imgBarrageShowtype.setImageResource(R.drawable.barrage_open);
                    barrageShow();
                } else {
                    imgBarrageShowtype.setImageResource(R.drawable.barrage_close);
                    barrageHide();
                }
                break;
            case R.id.video_collect:
                if (!isLogin()) {
                    LoginActivity.startAction(this, 0);
                    return;
                }
                showLoadingDialog();
                // Adding sends an empty favorites id, while removing sends the stored one. The
                // result comes back under 2036 or FAVORITES_CODE_REMOVE and updates the icon.
                if (favoritesID == 0) {
                    httpRequest.favorites(2036, "add", "", infoId, table, this);
                } else {
                    httpRequest.favorites(HttpRequestCode.FAVORITES_CODE_REMOVE, "remove", String.valueOf(favoritesID), infoId, table, this);
                }
                break;
            case R.id.video_title_play:
                if (playEntity != null) {
                    VideoMask mask = playEntity.getMask();
                    // When the entry's mask show type is 1, the title bar's play starts the video
                    // directly. An open reply panel is first resized to fill the space below the
                    // player: screen 2340, player 607 and status bar 80 give 1653. Otherwise the
                    // list just scrolls to the top.
                    if (mask != null && mask.getShowType() == 1) {
                        if (mCommentView.getCommentChildView() != null && mCommentView.getCommentChildView().isShow()) {
                            int commentChildHeight = AppUtil.getHeight(this) - playerHeight - StatusBarUtil.getStatusBarHeight(this);
                            mCommentView.getCommentChildView().setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, commentChildHeight));
                        }
                        playVideo(playEntity);
                    } else {
                        mListView.setSelection(0);
                    }
                } else {
                    mListView.setSelection(0);
                }
                break;

            case R.id.video_mask_know:
                itemMaskHint.setVisibility(View.GONE);
                itemBarrageIcon.setVisibility(View.VISIBLE);
                // Records that the hint was seen, so MESSAGE_LANDSCAPE no longer shows the mask on
                // later rotations.
                SharedPreUtil.setFirshInVideo(this, true);
                break;

            case R.id.video_comment_publish:
                mCommentView.sendComment("", "", 1108);
                break;
        }
    }

    /**
     * Handles clicks passed to the header views through setOnclick, after BaseActivity's own
     * handling.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.video_top_play:
                playVideo(playEntity);
                break;
            case R.id.video_desc_down:
                // Download requires login and an entry that allows download; otherwise the entry's
                // message, if any, is shown as a toast. State 0 starts a new download and reports
                // it, while any other state opens the download list instead.
                if (!isLogin()) {
                    LoginActivity.startAction(this, 0);
                    return;
                }
                if (playEntity == null) {
                    return;
                }
                if (!playEntity.isDownloadType()) {
                    if (!AppUtil.isEmpty(playEntity.getDownloadMsg())) {
                        ToastUtils.showShortToast(playEntity.getDownloadMsg());
                    }
                    return;
                }
                if (downloadState == 0) {
                    httpRequest.videoUpDownload(infoId);
                    downloadStart(playEntity);
                } else {
                    DownLoadMainActivity.startAction(this);
                }
                break;
            case R.id.video_desc_circuit:
                if (mCircuitDialog == null) {
                    mCircuitDialog = new ViewCircuitDialog(baseActivity);
                    mCircuitDialog.setCircuitChangeListener(this);
                }
                // The dialog is refreshed with the current entries each time, since a new detail
                // may have replaced them.
                mCircuitDialog.setData(playEntities);
                mCircuitDialog.show();
                break;
            case R.id.video_desc_praise://视频打赏
                if (!isLogin()) {
                    LoginActivity.startAction(baseActivity, 0);
                    return;
                }
                if (mRewardDialog == null) {
                    mRewardDialog = new VideoRewardDialog(this);
                }
                mRewardDialog.setRewardData(mVideoReward);
                mRewardDialog.show();
                break;
            case R.id.video_desc_barrage_send://发送弹幕
                // The inline barrage is stamped with the second captured when the field was first
                // tapped. The capture is cleared after sending so the next message takes a fresh
                // one.
                String message = mHeaderDescView.getBarrageMessage();
                if (AppUtil.isEmpty(message)) {
                    return;
                }
                AppUtil.clearInputMethod(mHeaderDescView);
                sendBarrage(0, message, currentPosition);
                currentPosition = 0;
                break;
            case R.id.video_desc_barrage_message:
                if (currentPosition == 0) {
                    currentPosition = getCurrentPositionLong();
                }
                break;
            case R.id.video_desc_comment_count:
                // Position 5 is the first row after the five headers, that is, the first comment.
                mListView.setSelection(5);
                break;
        }
    }

    /**
     * Description  处理附近图片回调
     */
    public static final int REQUEST_IMAGE = 20001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // 获取返回的图片列表
            ArrayList<String> path = data.getStringArrayListExtra("select_result");
            if (AppUtil.isEmpty(path)) {
                return;
            }
            mCommentView.deallImg(path);
        }
    }

    /**
     * Switches to the entry picked in the circuit dialog: its download state and mask are shown,
     * while the player, web view and barrages are stopped until play is pressed again. Half a
     * second later the orientation goes to portrait and then to no-sensor.
     */
    @Override
    public void circuitChange(int position) {
        if (!AppUtil.isEmpty(playEntities)) {
            playEntity = playEntities.get(position);
            downloadChange(playEntity);
            if (playEntity != null) {
                mHeaderTopView.setMaskData(playEntity.getMask());
            }
            if (mPlayerView != null) {
                mPlayerView.hideVideo(0);
            }
            hideWeb();
            barrageHide();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NewsVideoActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    NewsVideoActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
                }
            }, 500);
        }
    }

    /**
     * The barrage loop starts one second after playback starts, and only when the video allows
     * barrages; the position argument is not needed because addBarrage reads the player itself.
     */
    @Override
    public void videoPlayStart(int currentPosition) {
        if (isBarrageOpen) {
            mHandler.removeMessages(BARRAGE_MESSAGE);
            mHandler.sendEmptyMessageDelayed(BARRAGE_MESSAGE, 1000);
        }
    }

    @Override
    public void dialogBarrageSend(long currentPosition, String message) {
        sendBarrage(1, message, currentPosition);
    }

    @Override
    public void refresh() {
        httpVideoDetail(infoId);
    }

    /**
     * The dialog is shown 500 ms later through MESSAGE_PAY_SHOW; the handler is recreated if
     * missing so the delayed show can still be posted.
     */
    @Override
    public void payStatusShow() {
        if (mVideoPayStatusDialog == null) {
            mVideoPayStatusDialog = new VideoPayStatusDialog(this);
        }
        if (mHandler == null) {
            mHandler = new MyHandler(this);
        }
        mHandler.sendEmptyMessageDelayed(MESSAGE_PAY_SHOW, 500);
    }

    /**
     * Description  清除内容布局容器的内边距
     */
    private void hideBar() {
        // Only from KitKat on is the content padding cleared, so the full-screen landscape video
        // fills the window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //获取内容布局容器
            ViewGroup contentView = (ViewGroup) this.findViewById(android.R.id.content);
            if (contentView != null) {
                contentView.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * Maps the player position to the key of the next five-second barrage bucket: integer division
     * floors to whole buckets, then one bucket is added. For 12,345 ms: 12 s, 12 / 5 = 2, 2 * 5 =
     * 10, plus 5 gives 15. It returns 0 before the player exists.
     */
    private long getCurrentPosition() {
        if (mPlayerView != null) {
            long currentPosition = mPlayerView.getCurrentPosition(playerType);
            return (long) (Math.ceil(currentPosition / 1000 / INTERVAL_TIME_SECOND) * INTERVAL_TIME_SECOND) + INTERVAL_TIME_SECOND;
        }

        return 0;
    }

    /**
     * Whole seconds played, truncated: 12,345 ms gives 12; 0 before the player exists.
     */
    private long getCurrentPositionLong() {
        if (mPlayerView != null) {
            return mPlayerView.getCurrentPosition(playerType) / 1000;
        }

        return 0;
    }

    /**
     * Scans every locally stored download record, and the last record whose vid matches decides
     * the state. No match or no records gives 0. The result is also written to downloadState.
     */
    private int getAliDownStatus(String vid) {
        List<AliVideoInfo> allDownVideos = DataSupport.findAll(AliVideoInfo.class);
        downloadState = 0;
        if (!AppUtil.isEmpty(allDownVideos)) {
            for (AliVideoInfo info :
                    allDownVideos) {
                if (info.getVid().equals(vid)) {
                    downloadState = info.getStatus();
                }
            }
        }
        return downloadState;
    }

    /**
     * Events for other videos are ignored, so downloads running for a page that was left do not
     * change the current header.
     */
    private void updateDownloadState(String params, int state) {
        if (params.equals(vid)) {
            downloadState = state;
            mHeaderDescView.setDownloadState(state, true);
        }
    }

    /**
     * Callbacks from the shared download manager, registered in initDownload. Each one maps to a
     * downloadState for its vid: wait 1, start 2, stop 3, error 4, completion 5.
     */
    private class AliDownloadInfoListener implements AliyunDownloadInfoListener {

        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> list) {
            // Closes the loading dialog shown by downloadStart once the media items are ready,
            // then lets the util show them.
            dismissLoadingDialog();
            LogUtil.e("======alidown==onPrepared==");
            if (downLoadUtil != null) {
                downLoadUtil.showAllDownloadItems(list);
            }
        }

        @Override
        public void onStart(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            LogUtil.e("======webalidown==onStart==");
            ToastUtils.showShortToast("开始下载");
            updateDownloadState(aliyunDownloadMediaInfo.getVid(), 2);
        }

        @Override
        public void onProgress(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int i) {
            LogUtil.e("======webalidown==onProgress==");
        }

        @Override
        public void onStop(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            LogUtil.e("======alidown==onStop==" + aliyunDownloadMediaInfo.getStatus());
            // Stop is reported only when a local record for that vid exists.
            List<AliVideoInfo> videoInfos = DataSupport.where("vid=?", aliyunDownloadMediaInfo.getVid()).find(AliVideoInfo.class);
            if (!AppUtil.isEmpty(videoInfos)) {
                updateDownloadState(aliyunDownloadMediaInfo.getVid(), 3);
            }
        }

        @Override
        public void onCompletion(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            LogUtil.e("======webalidown==onCompletion==");
            ToastUtils.showShortToast("下载成功");
            updateDownloadState(aliyunDownloadMediaInfo.getVid(), 5);
        }

        @Override
        public void onError(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int i, String s, String s1) {
            LogUtil.e("======webalidown==onError==");
            ToastUtils.showShortToast("下载失败");
            updateDownloadState(aliyunDownloadMediaInfo.getVid(), 4);
        }

        @Override
        public void onWait(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            LogUtil.e("======webalidown==onWait==");
            updateDownloadState(aliyunDownloadMediaInfo.getVid(), 1);
        }

        @Override
        public void onM3u8IndexUpdate(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int i) {
            LogUtil.e("======webalidown==onM3u8IndexUpdate==");
        }
    }

    /**
     * Handed to the download manager in initDownload and detached in onDestroy. The builder copies
     * the requested vid, title, quality and format, and encodes the encrypted flag as 1 or 0.
     */
    private final AliyunRefreshPlayAuthCallback authCallback = new AliyunRefreshPlayAuthCallback() {
        @Override
        public AliyunPlayAuth refreshPlayAuth(String vid, String quality, String format, String title, boolean isEncrypted) {
            LogUtil.e("=========video======refreshPlayAuth============");
            // Fetches a fresh play auth for the infoId the requested vid was downloaded from, or
            // the current infoId when that is unknown. A null auth returns null to the manager.
            String authInfoId = vid != null ? downloadInfoIds.get(vid) : null;
            String playAuth = PlayAuthUtil.getPlayAuth(baseActivity, authInfoId != null ? authInfoId : infoId);
            if (playAuth == null) {
                return null;
            }
            AliyunPlayAuth.AliyunPlayAuthBuilder dataSourceBuilder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
            dataSourceBuilder.setPlayAuth(playAuth);
            dataSourceBuilder.setVid(vid);
            dataSourceBuilder.setTitle(title);
            dataSourceBuilder.setQuality(quality);
            dataSourceBuilder.setFormat(format);
            dataSourceBuilder.setIsEncripted(isEncrypted ? 1 : 0);
            return dataSourceBuilder.build();
        }
    };

    /**
     * The first call only constructs the dialog, and later calls show that same dialog again. The
     * image and link passed on later calls are not given to it.
     */
    public void showBuyVipDialog(String imgUrl, String url) {
        if (dialogBuyVip == null) {
            dialogBuyVip = new BuyVipDialog(this, imgUrl, url);
        } else {
            dialogBuyVip.show();
        }
    }

    private void swipbackListener() {
    }
}

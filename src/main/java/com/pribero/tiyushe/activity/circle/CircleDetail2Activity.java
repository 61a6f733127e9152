/*
 * Shows a circle article as one list: header rows hold the author block, the article body in an
 * embedded WebView, headerView2 with the praise count and the comment title, and
 * NewsCommentAdapter supplies the comment rows below. initView builds the headers and wires
 * CommentView, which holds comment paging and requests. initData asks for the detail, and its
 * success response fills the headers, loads the web page and starts comment page 1. Scroll
 * callbacks track the page of the bottom row, show or hide the floating title bars and trigger
 * further comment loads. MyHandler is shared with the web bridge and CommentView, and message 4176
 * plays a video in the inline player.
 */
package com.pribero.tiyushe.activity.circle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.comment.CommentView;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.activity.user.center.UserCenterMain2Activity;
import com.pribero.tiyushe.adapter.comment.NewsCommentAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.eventbus.EventBusUtil;
import com.pribero.tiyushe.eventbus.EventCode;
import com.pribero.tiyushe.jsinterface.JSBridgeTYSNAV;
import com.pribero.tiyushe.model.CommentEntity;
import com.pribero.tiyushe.model.ShareData;
import com.pribero.tiyushe.model.cricle.QuanziCommentData;
import com.pribero.tiyushe.model.cricle.QuanziDetailData;
import com.pribero.tiyushe.model.home.AdShowEntity;
import com.pribero.tiyushe.model.web.NdefineEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.QuanZiHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.LogUtil;
import com.pribero.tiyushe.util.ShareListener;
import com.pribero.tiyushe.util.ShareUtil;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.util.VipIconUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.OffsetLinearLayoutManager;
import com.pribero.tiyushe.view.circle.CircleDetailHeader1View;
import com.pribero.tiyushe.view.circle.CircleDetailHeader2View;
import com.pribero.tiyushe.view.circle.CircleDetailHeader3View;
import com.pribero.tiyushe.view.circle.CircleMorePopView;
import com.pribero.tiyushe.view.circle.CirclePagePopView;
import com.pribero.tiyushe.view.circle.SampleNomalVideo;
import com.pribero.tiyushe.webview.TysWebView;
import com.pribero.webview.WebViewActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own HTTP listener, so every request result arrives in success or fail keyed
 * by its request type int, including results from CommentView, which is given this as listener. It
 * also receives share callbacks and page picks from CirclePagePopView.
 */
public class CircleDetail2Activity extends BaseActivity implements HttpCallBackListener, ShareListener, CirclePagePopView.CommentPageSelect {

    /**
     * Request type codes passed to QuanZiHttpRequest and handed back as httpType in success.
     * HTTP_COLLECT and HTTP_SHARE have no case there, and the share request is sent with a null
     * listener.
     */
    private static final int HTTP_DETAIL = 1;
    private static final int HTTP_ATTENTION = 2;
    private static final int HTTP_COLLECT = 3;
    private static final int COMMENT_PUBLISH = 4;
    private static final int HTTP_SHARE = 5;

    /**
     * This is a ListView despite its name. Header rows and comment rows share its positions, and
     * the scroll logic counts those positions.
     */
    @BindView(R.id.circle_detail_list)
    ListView mRecyclerView;
    @BindView(R.id.ll_web_video)
    LinearLayout mLlWebVido;
    @BindView(R.id.web_video_view)
    FrameLayout mWideoFrameLayout;
    @BindView(R.id.video_collect) ImageView ivCollect;
    @BindView(R.id.detail_attention) TextView tvAttention;
    @BindView(R.id.circle_btn_page) TextView tvPage;
    @BindView(R.id.circle_btn_update) TextView tvUpdate;
    @BindView(R.id.circle_btn_line) View vBtnLine;
    @BindView(R.id.tv_manager) TextView tvManager;
    /**
     * Holds commentTitleView, the floating copy of the comment title, which is shown once the
     * in-list title header scrolls off.
     */
    @BindView(R.id.comment_title_add) LinearLayout llCommentSuspendItem;
    @BindView(R.id.circle_title_icon_item) RelativeLayout llTitleIcon;
    @BindView(R.id.video_comment_child) LinearLayout itemCommentChild;
    /**
     * Container for the inline video player. Its visibility tells onResume whether a video should
     * resume.
     */
    @BindView(R.id.circle_video_view) RelativeLayout itemVideoView;
    @BindView(R.id.comment_avatar_small) SimpleDraweeView avatar;
    @BindView(R.id.zmt_icon_small) ImageView ivZmtIconSmall;

    private CirclePagePopView mPagePopView;
    private CircleDetailHeader1View headerView1;
    private CircleDetailHeader2View headerView2;
    private CircleDetailHeader3View headerView3;
    /**
     * A second CircleDetailHeader3View kept in step with headerView3 for comment type and sort,
     * and placed in llCommentSuspendItem.
     */
    private CircleDetailHeader3View commentTitleView;
    private NewsCommentAdapter mCommentAdapter;
    private ListFooterView footerView;
    private QuanZiHttpRequest httpRequest;
    private MyHandler mHandler;
    private CommentView mCommentView;
    private CircleMorePopView mMorePopView;
    private OffsetLinearLayoutManager linearLayoutManager;
    /**
     * A full-screen "loading" row shown above the WebView until setDetail removes it 600 ms after
     * the detail arrives.
     */
    TextView textView;

    private int articleId;
    /**
     * Total comment pages from the detail response. It is the denominator of the page indicator
     * and the size of the page picker.
     */
    private int pageTotal;
    private String webUrl;
    private boolean isAttention;
    /**
     * Page of the comment row at the bottom of the screen, updated on every scroll.
     */
    private int currPage = 1;
    /**
     * The author's member uid from the detail. It is used for the attention request and to open
     * the user center.
     */
    private String queryId;
    private boolean isCollect;
    private boolean isPraise;
    /**
     * Set by selectPage so the next 3010 comment response jumps to the comments instead of acting
     * as a load-more result. That handler clears it.
     */
    boolean isSelectPage;
    private ShareData mShareData;
    private String groupId;
    private ListFooterView headerLoadView;
    private WebView mWebView;
    private TysWebView mTysWebView;
    private SampleNomalVideo mVideoPlayer;
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;
    private RelativeLayout.LayoutParams layoutParams;
    private int width;
    private boolean isFirstAd = true;//是否需要请求广告接口
    /**
     * Assigned only in initYoudaoCommentAd, for provider 1.
     */
    private int limitNumber;//评论条数

    /**
     * The article id travels under the extra key "id", which initView reads with 0 as the default.
     */
    public static void startAction(Context context, int articleId) {
        Intent intent = new Intent(context, CircleDetail2Activity.class);
        intent.putExtra("id", articleId);
        context.startActivity(intent);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_circle_detial2;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so receiveEvent gets events for as long
        // as the screen exists.
        EventBusUtil.register(this);

        articleId = getIntent().getIntExtra("id", 0);
        // The handler must exist before initWeb and initCommentView, which pass it to the JS
        // bridge, TysWebView and CommentView.
        mHandler = new MyHandler(this);
        httpRequest = new QuanZiHttpRequest(this);
        initWeb();
        textView = new TextView(this);
        // The row is sized to the whole screen so the placeholder fills the view until the article
        // page loads.
        textView.setLayoutParams(new AbsListView.LayoutParams(AppUtil.getWidth(this), AppUtil.getHeight(this)));
        textView.setText("加载中...");
        textView.setPadding(0, AppUtil.dip2px(mContext, 20), 0, 0);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        mMorePopView = new CircleMorePopView(this);
        headerView1 = new CircleDetailHeader1View(this);
        headerView2 = new CircleDetailHeader2View(this);
        headerView3 = new CircleDetailHeader3View(this);
        commentTitleView = new CircleDetailHeader3View(this);
        footerView = new ListFooterView(this);
        linearLayoutManager = new OffsetLinearLayoutManager(this);
        mCommentAdapter = new NewsCommentAdapter(this);
        headerLoadView = new ListFooterView(this);
        // A second ListFooterView used as the last header. Its item is hidden from the start.
        headerLoadView.getItem().setVisibility(View.GONE);
        // Runs only after httpRequest, the adapter, footerView and articleId are set, because
        // CommentView is handed all of them.
        initCommentView();
        // Header order fixes list positions: 0 headerView1, 1 placeholder, 2 WebView, 3
        // headerView2, 4 headerView3, 5 headerLoadView. Removing the placeholder later moves
        // everything from the WebView onward up by one, so the comment title then sits at 3.
        mRecyclerView.addHeaderView(headerView1, null, true);
        mRecyclerView.addHeaderView(textView, null, true);
        mRecyclerView.addHeaderView(mWebView, null, true);
        mRecyclerView.addHeaderView(headerView2, null, true);
        mRecyclerView.addHeaderView(headerView3, null, true);
        mRecyclerView.addHeaderView(headerLoadView, null, true);
        mRecyclerView.addFooterView(footerView);
        mRecyclerView.setHeaderDividersEnabled(false);
        event();
        // All headers are added before setAdapter, which older ListView versions require.
        mRecyclerView.setAdapter(mCommentAdapter);
        llCommentSuspendItem.addView(commentTitleView);
        initVideo();
    }

    @Override
    public void initData() {
        // Only the detail is fetched here. Comments start loading after its success.
        httpDetail();
    }

    @SuppressLint("JavascriptInterface")
    private void initWeb() {
        mWebView = new WebView(this);
        // The bridge is exposed to page JavaScript as window.TYSNAV and is given the WebView and
        // mHandler.
        mWebView.addJavascriptInterface(new JSBridgeTYSNAV(mContext, mWebView, mHandler), "TYSNAV");
        // TysWebView is given the video frame and its container. onBackPressed asks it whether a
        // custom full-screen web view is showing.
        mTysWebView = new TysWebView(this, mWebView, mHandler, "", mWideoFrameLayout, mLlWebVido);
    }

    private void initCommentView() {
        mCommentView = new CommentView(this);
        mCommentView.setQuanZiHttpRequest(httpRequest);
        mCommentView.setCommentAdapter(mCommentAdapter);
        mCommentView.setFooterView(footerView);
        mCommentView.setCommentChildParentView(itemCommentChild);
        mCommentView.setItemVideoPlayerItem(itemVideoView);
        mCommentView.setInfo(articleId + "","");
        mCommentView.setMyHandler(mHandler);
        mCommentView.setCallBackListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(NdefineEntity event) {
        if (event == null) {
            return;
        }
        if (event.getCode() == EventCode.LOGIN_SUCCESS) {
            httpDetail();
        }
        if (event.getCode() == EventCode.ARTICLE_UPDATE) {
            mWebView.reload();
        }
    }

    /**
     * 视频相关
     */
    private void initVideo() {
        width = AppUtil.getWidth(this);
        // Integer division rounds the 16:9 height down. For a width of 1080, 1080/16 = 67 and 67*9
        // = 603 px, rather than 607.
        layoutParams = new RelativeLayout.LayoutParams(width, (width / 16) * 9);//16:9
        mVideoPlayer = new SampleNomalVideo(this);
        mVideoPlayer.setLayoutParams(new RecyclerView.LayoutParams(layoutParams));
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        // A single option set is built onto the one player that every playVideo call reuses:
        // caching is off, rotation is automatic, and full screen is locked to landscape.
        gsyVideoOptionBuilder.setIsTouchWiget(false)
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(0)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        mVideoPlayer.getIvClose().setVisibility(View.GONE);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        mVideoPlayer.getIvClose().setVisibility(View.VISIBLE);
                    }
                }).build(mVideoPlayer);
        mVideoPlayer.getBackButton().setVisibility(View.GONE);
        // The fullscreen button gets its own handler, which hides the close icon before switching.
        mVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoPlayer.getIvClose().setVisibility(View.GONE);
                resolveFullBtn(mVideoPlayer);
            }
        });
        mVideoPlayer.getIvClose().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeVideo();
            }
        });
    }

    /**
     * 播放
     * @param playVideoUrl
     */
    public void playVideo(String playVideoUrl){
        // An empty URL is ignored and any current video keeps playing.
        if(AppUtil.isEmpty(playVideoUrl)){
            return;
        }
        // Clearing the container first keeps exactly one player in it across repeated calls.
        itemVideoView.removeAllViews();
        itemVideoView.setVisibility(View.VISIBLE);
        itemVideoView.addView(mVideoPlayer);
        // The second argument asks the library to cache while playing this URL.
        mVideoPlayer.setUp(playVideoUrl, true, "");
        mVideoPlayer.startPlayLogic();
    }

    /**
     * 关闭
     */
    public void closeVideo(){
        // The player is paused, not released. Hiding the container is what stops onResume from
        // restarting it.
        GSYVideoManager.onPause();
        itemVideoView.removeAllViews();
        itemVideoView.setVisibility(View.GONE);
    }

    /**
     * 横屏
     * @param player
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer player) {
        // The two true flags are the library's action bar and status bar options for window full
        // screen.
        player.startWindowFullscreen(CircleDetail2Activity.this, true, true);
    }

    private void httpDetail() {
        httpRequest.quanziDetial(HTTP_DETAIL, articleId, this);
    }

    private void httpAttention() {
        httpRequest.userAttention(HTTP_ATTENTION, queryId, this);
    }

    private void httpShare() {
        // With a null listener, no success or fail callback comes back for this request.
        httpRequest.articleShare(HTTP_SHARE, articleId,null);
    }

    private void httpCollect() {
        // The same call serves both collecting and uncollecting. setCollect flips the local flag
        // itself.
        httpRequest.collectCricleRemove(HTTP_COLLECT, articleId + "", this);
    }
    private void httpPraise() {
        // Type 7019 has no case in success, so only a failure becomes visible, as the toast in
        // fail.
        httpRequest.CommentPosition(7019, "", "", "article", articleId + "", this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent window format is applied before the base onCreate runs.
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
        // pauseTimers and resumeTimers affect every WebView in the process, so they are paired
        // with onPause.
        mWebView.resumeTimers();
        if (itemVideoView.getVisibility()==View.VISIBLE){//判断视频播放控件是否可见
            GSYVideoManager.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
        mWebView.pauseTimers();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        if (headerView2 != null) {
            headerView2.destroy();
        }
        if (mWebView != null) {
            // The WebView is detached from the list and its bridge removed before destroy. Loading
            // about:blank first stops the page's scripts and media.
            mRecyclerView.removeHeaderView(mWebView);
            mWebView.removeJavascriptInterface("TYSNAV");
            mWebView.loadUrl("about:blank");
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.clearHistory();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        // Releases the player state held by GSYVideoManager.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 20001 returns picked paths under "select_result", which are passed to
        // CommentView.deallImg.
        if (requestCode == 20001 && resultCode == RESULT_OK) {
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            if (mCommentView != null) {
                mCommentView.deallImg(paths);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //全屏模式
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Swipe-back is turned off in landscape and turned back on in portrait.
            setSwipeBackEnable(false);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //小屏模式
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setSwipeBackEnable(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is consumed in this order: an open reply popup, then the web custom view, then a
        // video window in full screen. The page closes only when none of these applies.
        if (mCommentView.getCommentChildView() != null && mCommentView.getCommentChildView().isShow()) {
            mCommentView.getCommentChildView().canclePop();
            return;
        }
        if (mTysWebView.inCustomView()) {
            mTysWebView.hideCustomView();
            return;
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Click handlers for views in the activity layout, bound through ButterKnife.
     */
    @OnClick({R.id.video_share, R.id.circle_back, R.id.detail_attention, R.id.title_more, R.id.circle_btn_top, R.id.circle_btn_page, R.id.circle_btn_update, R.id.video_collect,
            R.id.video_comment_publish,R.id.comment_avatar_small,R.id.tv_manager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.circle_back:
                finish();
                break;
            case R.id.video_collect:
                setCollect();
                break;
            case R.id.detail_attention:
                setAttend();
                break;
            case R.id.title_more:
                mMorePopView.show(mRecyclerView);
                break;
            case R.id.video_share:
                showShare();
                break;
            case R.id.circle_btn_top:
                // Jumps to the first row and sets the indicator to page 1 directly, without
                // waiting for a scroll callback.
                mRecyclerView.setSelection(0);
                setNowPage(1);
                break;
            case R.id.circle_btn_page:
                showPageView();
                break;
            case R.id.circle_btn_update:
                ArticlePublishActivity.startAction(this, articleId);
                break;
            case R.id.video_comment_publish:
                // Publishes with empty first two arguments. The result returns as COMMENT_PUBLISH.
                mCommentView.sendComment("", "",COMMENT_PUBLISH);
                break;
            case R.id.comment_avatar_small:
                UserCenterMain2Activity.startUserCenterMainActivity(this,queryId);
                break;
            case R.id.tv_manager:
                // Opens the same content page URL in a separate web screen.
                WebViewActivity.startAction(mContext,webUrl);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Handles ids not covered by onViewClicked. super.onClick runs first.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.circle_avatar:
                UserCenterMain2Activity.startUserCenterMainActivity(this,queryId);
                break;
            case R.id.comment_all:
                // Both title copies get the same type so the in-list and floating headers agree.
                // Type 0 pairs with query "all" and type 1 with "self".
                if (headerView3 != null) {
                    headerView3.setCommentType(0);
                }
                if(commentTitleView!=null){
                    commentTitleView.setCommentType(0);
                }
                mCommentView.setQueryType("all");
                httpDataPage1();
                break;
            case R.id.comment_only:
            case R.id.pop_only:
                mMorePopView.onDismiss();
                if (headerView3 != null) {
                    headerView3.setCommentType(1);
                }
                if(commentTitleView!=null){
                    commentTitleView.setCommentType(1);
                }
                mCommentView.setQueryType("self");
                httpDataPage1();
                break;
            case R.id.circle_comment_sort:
                // Toggles the order inside CommentView, reads it back for both headers, then
                // reloads from page 1.
                mCommentView.setOrderType();
                headerView3.setSort(mCommentView.getOrderType());
                commentTitleView.setSort(mCommentView.getOrderType());
                httpDataPage1();
                break;
            case R.id.pop_collect:
                mMorePopView.onDismiss();
                setCollect();
                break;
            case R.id.pop_share:
            case R.id.ll_share:
                showShare();
                break;
            case R.id.pop_report:
                mMorePopView.onDismiss();
                mCommentView.showReportDialog(articleId + "");
                break;
            case R.id.ll_praise:
            case R.id.pop_praise:
                mMorePopView.onDismiss();
                setPraise();
                break;
            case R.id.center_attention1:
                setAttend();
                break;
            case R.id.circle_group_name:
                GroupDetailActivity.startAction(this, groupId);
                break;
        }
    }

    /**
     * Fully resets comment paging: clears the data, sets page 1, turns on load-more mode, then
     * sends the request.
     */
    private void httpDataPage1() {
        mCommentView.clearCircleData();
        mCommentView.setPage(1);
        mCommentView.setMore(true);
        mCommentView.httpCircleData();
    }

    private void event() {
        listScrollListener();
    }

    private void listScrollListener() {
        mRecyclerView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                LogUtil.e("======firstVisibleItem===="+firstVisibleItem);
                int lastVisibleItem = view.getLastVisiblePosition();
                try {
                    // Positions include headers. Header and footer rows were added with null data,
                    // so they return null, and any other failure, such as the cast, is ignored.
                    CommentEntity comment = (CommentEntity) mRecyclerView.getAdapter().getItem(lastVisibleItem);
                    if(comment!=null) {
                        // The page of the bottom row drives the indicator. A row from page 3 shows
                        // "3/pageTotal".
                        currPage = comment.getPage();
                        setNowPage(currPage);
                    }
                } catch (Exception e) {

                }
                // Position 0 is headerView1. Once it scrolls away, the title icon bar appears.
                if (firstVisibleItem >= 1) {
                    llTitleIcon.setVisibility(View.VISIBLE);
                } else {
                    llTitleIcon.setVisibility(View.GONE);
                }
                // With the placeholder gone, position 3 is headerView3, the in-list comment title.
                // From there down, the floating copy is shown.
                if (firstVisibleItem >= 3) {
                    llCommentSuspendItem.setVisibility(View.VISIBLE);
                }else{
                    llCommentSuspendItem.setVisibility(View.GONE);
                }
                // At exactly position 3, comments are requested with more set to false. This runs
                // on every onScroll call while the position stays at 3.
                if (firstVisibleItem == 3) {
                    mCommentView.setMore(false);
                    mCommentView.httpCircleData();
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops with the last position (the footer) visible, the next page
                // is requested in load-more mode.
                if (scrollState == SCROLL_STATE_IDLE) {
                    Log.d("ListView", "##### 滚动 ######" + view.getFirstVisiblePosition());
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        Log.d("ListView", "##### 滚动到底部111 ######");
                        mCommentView.setMore(true);
                        mCommentView.httpCircleData();
                    }
                }
            }
        });
    }

    /**
     * Reads the ad config only to store the limit for provider 1. Status 0 and the other provider
     * ids change nothing.
     */
    private void initYoudaoCommentAd(AdShowEntity serviceAd){
        if (serviceAd != null) {
            if (serviceAd.getStatus() == 0) {//不需要广告
            } else {
                int spId = serviceAd.getServiceProvider();
                switch (spId) {
                    case 0:
                        break;
                    case 1://有道
                        int limit = serviceAd.getLimitNumber();
                        limitNumber = limit;
                        break;
                    case 2:
                        break;
                    case 3:
                        break;
                }

            }
        }
    }

    @Override
    public void success(int httpType, String responseJson) {
        switch (httpType) {
            case HTTP_DETAIL:
                try {
                    // Any parse or null error in this block shows the same toast and skips the
                    // comment load.
                    QuanziDetailData detailData = JSONObject.parseObject(responseJson, QuanziDetailData.class);
                    setDetail(detailData);
                    setNowPage(1);
                    // The reply count comes from the detail, and comment page 1 is requested only
                    // after the headers are filled.
                    mCommentView.setReplyNum(detailData.getReplyNumber());
                    httpDataPage1();
                } catch (Exception e) {
                    ToastUtils.showShortToast("解析数据出错");
                }
                break;
            case HTTP_ATTENTION:
                break;
            case COMMENT_PUBLISH://评论发表
                // After a comment is posted, the input is closed and comments are requested again
                // from page 1 in load-more mode.
                try {
                    mCommentView.dismissSendCommentView();
                    mCommentView.setMore(true);
                    mCommentView.setPage(1);
                    mCommentView.httpCircleData();
                } catch(Exception e)  {
                    ToastUtils.showShortToast("解析数据出错");
                }
                break;
            // Type 3010 carries a comment page as QuanziCommentData. It is not one of the request
            // types this class sends itself.
            case 3010:
                try {
                    QuanziCommentData circleData = JSONObject.parseObject(responseJson, QuanziCommentData.class);
                    if(isFirstAd){
                        initYoudaoCommentAd(circleData.getServiceAd());
                    }
                    if (isSelectPage) {//选择页，不需要加载更多
                        isSelectPage = false;
                        // After a page pick, if lastPage is 0, the page has fewer than 10 rows and
                        // there are several pages, another request is sent with more false.
                        // Otherwise the list jumps to position 4, just past the comment title. For
                        // example, 6 rows out of 3 pages fetches again, while 10 rows jumps.
                        if (mCommentView.getLastPage() == 0 && circleData.getList().size() < 10 && circleData.getPage().getPagetotal() > 1) {
                            mCommentView.setMore(false);
                            mCommentView.httpCircleData();
                        } else {
                            mRecyclerView.setSelection(4);
                        }
                    }else{
                        if(!mCommentView.isMore()){
                            // When not in load-more mode, the list is placed at position 14.
                            mRecyclerView.setSelection(14);
                        }
                    }
                } catch (Exception e) {
                    ToastUtils.showShortToast("解析数据出错");
                }
                break;
        }
    }

    @Override
    public void fail(int httpType, String errorCode, String errorMsg) {
        // Every request type, including attention, collect and praise, reports failure only
        // through this toast.
        ToastUtils.showShortToast(errorMsg);
    }

    private void setDetail(QuanziDetailData detailData) {
        if (detailData == null) {
            return;
        }
        pageTotal = detailData.getPageTotal();
        webUrl = detailData.getContentPageUrl();
        // The article body comes from this URL, which the manager link also opens.
        mWebView.loadUrl(webUrl);
        // The placeholder is removed through mHandler 600 ms after the load starts. This moves the
        // later header positions up by one.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.removeHeaderView(textView);
            }
        }, 600);
        mShareData = detailData.getShare();
        isAttention = detailData.isAttend();
        queryId = detailData.getMemberUid();
        groupId = detailData.getGroupId();
        isCollect = detailData.isCurrentIsHouse();
        isPraise = detailData.isCurrentIsPraise();
        // headerView2 gets the praise count and current praise state, and the more popup mirrors
        // the praise state.
        headerView2.setPraiseNum(detailData.getPraiseNumber(),isPraise);
        mMorePopView.setPraise(isPraise);
        // The edit button and its divider show only when isEditArticle is true.
        setBtnUpdate(detailData.isEditArticle());
        notifyAttend();
        notifyCollect();
        ivZmtIconSmall.setImageResource(VipIconUtil.zmtIconSmall(detailData.getZmtType()));//用户vipp icon
        FrescoImgUtil.loadImage(detailData.getMemberAvatar(),avatar);
        if (headerView1 != null) {
            headerView1.setData(detailData);
        }
        if (headerView2 != null) {
            headerView2.setData(detailData);
        }
        setNowPage(1);
        mCommentView.setReportEntities(detailData.getReportLog());
        // The manager link shows only when the detail marks the member as manager.
        if(detailData.isMemberIsManager()){
            tvManager.setVisibility(View.VISIBLE);
        }else {
            tvManager.setVisibility(View.GONE);
        }
    }

    public void setPraise() {
        if (isLogin()) {
            // The local flag and both views flip before the request is sent, so the UI changes at
            // once.
            isPraise = !isPraise;
            headerView2.updatePraise(isPraise);
            mMorePopView.setPraise(isPraise);
            httpPraise();
        } else {
            LoginActivity.startAction(mContext);
        }
    }


    private void setBtnUpdate(boolean isEdit) {
        if (isEdit) {
            tvUpdate.setVisibility(View.VISIBLE);
            vBtnLine.setVisibility(View.VISIBLE);
        } else {
            tvUpdate.setVisibility(View.GONE);
            vBtnLine.setVisibility(View.GONE);
        }
    }

    private void setNowPage(int nowPage) {
        // The current page is colored through HTML. nowPage 2 with pageTotal 5 shows "2/5" with
        // the 2 in #0cb25e. pageTotal is 0 until the detail arrives.
        String pageNum = "<font color=\"#0cb25e\">" + nowPage + "</font>" + "/" + pageTotal;
        tvPage.setText(Html.fromHtml(pageNum));
    }

    private void notifyAttend() {
        // When attention is on, the title bar follow button is hidden, and headerView1 gets the
        // same flag.
        if (isAttention) {
            tvAttention.setVisibility(View.GONE);
        } else {
            tvAttention.setVisibility(View.VISIBLE);
        }
        if(headerView1 != null) {
            headerView1.setIsAttention(isAttention);
        }
    }

    private void setAttend() {
        if (isLogin()) {
            isAttention = !isAttention;
            notifyAttend();
            httpAttention();
        } else {
            LoginActivity.startAction(this);
        }
    }

    public void setCollect() {
        if (isLogin()) {
            // The request depends only on articleId, so sending it before the flip does not affect
            // it.
            httpCollect();
            isCollect = !isCollect;
            notifyCollect();
        } else {
            LoginActivity.startAction(this);
        }
    }

    private void notifyCollect() {
        // The icon and the more popup both reflect the flag, so the two entry points stay
        // consistent.
        if (isCollect) {
            ivCollect.setImageResource(R.drawable.button_sedcomment_collect_icon);
        } else {
            ivCollect.setImageResource(R.drawable.button_comment_collect_icon);
        }
        mMorePopView.setCollect(isCollect);
    }

    private void showShare() {
        if (mShareData != null) {
            // "all" asks ShareUtil for every platform. onCompleteShare reports the share to the
            // server.
            ShareUtil.showShare(this, "all", mShareData, this);
        } else {
            showShortToast("暂无分享数据");
        }
    }

    private void showPageView() {
        // The popup is created once. Its page count is refreshed on each show so it follows the
        // latest pageTotal.
        if (mPagePopView == null) {
            mPagePopView = new CirclePagePopView(this);
            mPagePopView.setSelect(this);
        }
        mPagePopView.setPageSize(pageTotal);
        mPagePopView.show(mRecyclerView);
    }

    @Override
    public void onStartShare(String platformName) {

    }

    @Override
    public void onCompleteShare(Platform platform) {
        httpShare();
    }

    @Override
    public void onCancelShare(Platform platform) {

    }

    @Override
    public void onErrorShare(Platform platform) {

    }

    @Override
    public void selectPage(int page) {
        // Picker pages are zero-based, so page 0 maps to comment page 1. isSelectPage tells the
        // next 3010 response to jump to the comments.
        isSelectPage = true;
        setNowPage(page + 1);
        mCommentView.setPage(page + 1);
        mCommentView.setMore(true);
        mCommentView.clearCircleData();
        mCommentView.httpCircleData();
    }

    /**
     * The handler is static and holds a weak reference, so delayed messages and posts, such as the
     * 600 ms placeholder removal, do not keep a finished activity in memory.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<CircleDetail2Activity> mActivity;

        public MyHandler(CircleDetail2Activity activity) {
            mActivity = new WeakReference<CircleDetail2Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final CircleDetail2Activity activity = mActivity.get();
            super.handleMessage(msg);
            // Messages that arrive after the activity has been collected are dropped.
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // Message 4176 carries the video URL in obj, so obj must be non-null for toString.
                case 4176://播放视频
                    activity.playVideo(msg.obj.toString());
                    break;
            }
        }
    }

}

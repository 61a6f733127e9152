/*
 * Shows one circle post in a single RecyclerView whose adapter holds four headers (author info,
 * the post WebView, the praise and share bar, the comment header), then the comments, then a
 * footer. initData requests the post through QuanZiHttpRequest and has CircleCommentView load
 * comment page 1. success hands the parsed QuanziDetailData to setDetail, which loads the post
 * page and seeds the follow, collect and praise flags that the click handlers later flip locally
 * before or after sending requests. Bottom-bar clicks arrive in onViewClicked and header clicks in
 * onClick.
 */
package com.pribero.tiyushe.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.activity.user.center.UserCenterMain2Activity;
import com.pribero.tiyushe.adapter.circle.CricleCommentAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.ShareData;
import com.pribero.tiyushe.model.cricle.QuanziDetailData;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.QuanZiHttpRequest;
import com.pribero.tiyushe.util.ShareListener;
import com.pribero.tiyushe.util.ShareUtil;
import com.pribero.tiyushe.util.VipIconUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.circle.CircleCommentView;
import com.pribero.tiyushe.view.circle.CircleDetailHeader1View;
import com.pribero.tiyushe.view.circle.CircleDetailHeader2View;
import com.pribero.tiyushe.view.circle.CircleDetailHeader3View;
import com.pribero.tiyushe.webview.TysWebView;

import java.util.ArrayList;

/**
 * 圈子帖子详情（精简版）：作者头部、正文网页、点赞分享栏和评论列表都放在一个 RecyclerView 里，
 * 底部栏可关注作者、收藏、分享和发表评论。帖子 id 由 startAction 以 "id" 传入。
 */
public class CircleDetailActivity extends BaseActivity implements HttpCallBackListener, ShareListener {

    /**
     * Request codes tell success and fail which call answered. Only HTTP_DETAIL and
     * COMMENT_PUBLISH have success handling, and only HTTP_DETAIL and HTTP_PRAISE show a failure
     * toast.
     */
    private final static int HTTP_DETAIL = 1, HTTP_ATTENTION = 2, HTTP_COLLECT = 3,
            COMMENT_PUBLISH = 4, HTTP_SHARE = 5, HTTP_PRAISE = 6;

    @BindView(R.id.circle_detail_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.circle_detail_list_list)
    ListView mLisView;
    @BindView(R.id.ll_web_video)
    LinearLayout mLlWebVido;
    @BindView(R.id.web_video_view)
    FrameLayout mWideoFrameLayout;
    @BindView(R.id.zmt_icon_small)
    ImageView ivZmtIconSmall;
    @BindView(R.id.comment_avatar_small)
    SimpleDraweeView avatar;
    @BindView(R.id.detail_attention)
    TextView tvAttention;
    @BindView(R.id.video_collect)
    ImageView ivCollect;
    @BindView(R.id.circle_title_icon_item)
    RelativeLayout llTitleIcon;
    @BindView(R.id.video_comment_child)
    LinearLayout itemCommentChild;

    private QuanZiHttpRequest httpRequest;
    private LinearLayoutManager layoutManager;
    private CricleCommentAdapter mAdapter;
    private ListFooterView footerView;
    private CircleDetailHeader1View headerView1;
    private CircleDetailHeader2View headerView2;
    private CircleDetailHeader3View headerView3;
    private CircleCommentView mCommentView;
    /**
     * It is created in code instead of from the layout so it can sit in the list as a header, and
     * it shows a local loading page until setDetail loads the post.
     */
    private WebView mWebView;
    /**
     * Receives mWideoFrameLayout and mLlWebVido; onBackPressed asks it whether a custom view is
     * open before leaving.
     */
    private TysWebView mTysWebView;

    /**
     * Post id taken from the "id" extra; it is 0 when the extra is missing.
     */
    private int articleId;
    private String queryId;   // 作者uid
    /**
     * The post's group, set by setDetail and opened from the group name in the header.
     */
    private String groupId;
    /**
     * Seeded from the detail response and then flipped locally on each tap.
     */
    private boolean isAttention, isPraise, isCollect;
    /**
     * Null until the detail arrives, and showShare only shows a toast while it is null.
     */
    private ShareData mShareData;

    /**
     * The id is sent as an int extra, and initView reads it back with a default of 0.
     */
    public static void startAction(Context context, int id) {
        Intent intent = new Intent(context, CircleDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_circle_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 网页视频全屏播放需要半透明窗口格式，须在布局创建前设置
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        articleId = getIntent().getIntExtra("id", 0);
        httpRequest = new QuanZiHttpRequest(this);
        mWebView = new WebView(this);
        mTysWebView = new TysWebView(this, mWebView, mHandler, "", mWideoFrameLayout, mLlWebVido);
        headerView1 = new CircleDetailHeader1View(this);
        headerView2 = new CircleDetailHeader2View(this);
        headerView3 = new CircleDetailHeader3View(this);

        // 评论全部放在 RecyclerView 里，旧的 ListView 不用
        mLisView.setVisibility(View.GONE);
        // Hidden until the author header scrolls away; the scroll listener below toggles it.
        llTitleIcon.setVisibility(View.GONE);

        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with null data, and the comment view it is handed fills it later.
        mAdapter = new CricleCommentAdapter(this, null);
        mAdapter.closeLoadAnimation();
        // 头部顺序：作者信息、正文网页、点赞分享、评论标题
        mAdapter.addHeaderView(headerView1);
        mAdapter.addHeaderView(mWebView);
        mAdapter.addHeaderView(headerView2);
        mAdapter.addHeaderView(headerView3);
        footerView = new ListFooterView(this);
        mAdapter.addFooterView(footerView);
        // Placeholder page from the app assets, shown until setDetail loads the post's content
        // URL.
        mWebView.loadUrl("file:///android_asset/app/web_loading.html");

        // Every setter here runs before initData calls loadCommentPage1, which relies on the
        // adapter, footer and post id configured in this block.
        mCommentView = new CircleCommentView(this);
        mCommentView.setQuanZiHttpRequest(httpRequest);
        mCommentView.setCommentAdapter(mAdapter);
        mCommentView.setFooterView(footerView);
        mCommentView.setCommentChildParentView(itemCommentChild);
        mCommentView.setInfo("" + articleId, "");
        mCommentView.setMyHandler(mHandler);
        mCommentView.setCallBackListener(this);
        mRecyclerView.setAdapter(mAdapter);

        // 作者信息头部滑出屏幕后，在标题栏显示作者头像
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Position 0 is headerView1, so a first visible position above 0 means the author
                // header is off screen. For example, with the web page header at the top (position
                // 1) the title icon shows.
                boolean headerGone = layoutManager.findFirstVisibleItemPosition() > 0;
                llTitleIcon.setVisibility(headerGone ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void initData() {
        // The detail request and the first comment page are started back to back, and neither
        // waits for the other.
        httpRequest.quanziDetial(HTTP_DETAIL, articleId, this);
        loadCommentPage1();
    }

    /** 从第一页重新加载评论 */
    private void loadCommentPage1() {
        // Paging is reset to page 1 with more pages assumed, so a filter change, a sort change or
        // a new comment restarts the list.
        mCommentView.setScroll(false);
        mCommentView.setPage(1);
        mCommentView.setMore(true);
        mCommentView.httpCircleData();
    }

    @OnClick({R.id.circle_back, R.id.comment_avatar_small, R.id.detail_attention,
            R.id.video_collect, R.id.video_share, R.id.video_comment_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.circle_back:
                finish();
                break;
            case R.id.comment_avatar_small:
                // queryId stays null until the detail has loaded.
                UserCenterMain2Activity.startUserCenterMainActivity(this, queryId);
                break;
            case R.id.detail_attention:
                setAttend();
                break;
            case R.id.video_collect:
                setCollect();
                break;
            case R.id.video_share:
                showShare();
                break;
            case R.id.video_comment_publish:
                // COMMENT_PUBLISH is the code that success later matches to close the input and
                // reload page 1.
                mCommentView.sendComment("", "", COMMENT_PUBLISH);
                break;
        }
    }

    /**
     * 头部视图里的点击（它们把宿主 Activity 当作 OnClickListener）
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.center_attention1:
                setAttend();
                break;
            case R.id.circle_avatar:
                UserCenterMain2Activity.startUserCenterMainActivity(this, queryId);
                break;
            case R.id.circle_group_name:
                GroupDetailActivity.startAction(this, groupId);
                break;
            case R.id.comment_all:
                // Type 0 with query "all" and type 1 with query "self" switch the comment filter,
                // and each switch restarts from page 1.
                headerView3.setCommentType(0);
                mCommentView.setQueryType("all");
                loadCommentPage1();
                break;
            case R.id.comment_only:
                headerView3.setCommentType(1);
                mCommentView.setQueryType("self");
                loadCommentPage1();
                break;
            case R.id.circle_comment_sort:
                mCommentView.setOrderType();
                // The header shows whatever order mCommentView holds after the change, which keeps
                // the two in step.
                headerView3.setSort(mCommentView.getOrderType());
                loadCommentPage1();
                break;
            case R.id.ll_praise:
                setPraise();
                break;
            case R.id.ll_share:
                showShare();
                break;
        }
    }

    @Override
    public void success(int requestCode, String result) {
        switch (requestCode) {
            case HTTP_DETAIL:
                try {
                    // A parse exception only shows a toast, and the WebView keeps its loading
                    // page.
                    setDetail(JSONObject.parseObject(result, QuanziDetailData.class));
                } catch (Exception e) {
                    showShortToast("解析数据出错");
                }
                break;
            case COMMENT_PUBLISH:
                mCommentView.dismissSendCommentView();
                loadCommentPage1();
                break;
        }
    }

    @Override
    public void fail(int requestCode, String code, String msg) {
        // Failures of any other request show nothing.
        if (requestCode == HTTP_DETAIL || requestCode == HTTP_PRAISE) {
            showShortToast(msg);
        }
    }

    private void setDetail(QuanziDetailData data) {
        // A null parse result leaves the screen unchanged.
        if (data == null) {
            return;
        }
        mWebView.loadUrl(data.getContentPageUrl());
        mShareData = data.getShare();
        isAttention = data.isAttend();
        isCollect = data.isCurrentIsHouse();
        isPraise = data.isCurrentIsPraise();
        queryId = data.getMemberUid();
        groupId = data.getGroupId();
        // Both notify calls redraw from the flags just read, so the bottom bar matches the server
        // state.
        notifyAttend();
        notifyCollect();
        ivZmtIconSmall.setImageResource(VipIconUtil.zmtIconSmall(data.getZmtType()));
        FrescoImgUtil.loadImage(data.getMemberAvatar(), avatar);
        headerView1.setData(data);
        headerView2.setData(data);
        mCommentView.setReportEntities(data.getReportLog());
    }

    private void notifyAttend() {
        // The bottom-bar follow button is hidden once the author is followed, and headerView1
        // receives the same flag.
        tvAttention.setVisibility(isAttention ? View.GONE : View.VISIBLE);
        headerView1.setIsAttention(isAttention);
    }

    private void notifyCollect() {
        ivCollect.setImageResource(isCollect ? R.drawable.button_sedcomment_collect_icon
                : R.drawable.button_comment_collect_icon);
    }

    /** 关注/取消关注作者，未登录先去登录 */
    private void setAttend() {
        if (!isLogin()) {
            LoginActivity.startAction(this);
            return;
        }
        // The flag and the UI flip before the request is sent, and success has no branch for
        // HTTP_ATTENTION.
        isAttention = !isAttention;
        notifyAttend();
        httpRequest.userAttention(HTTP_ATTENTION, queryId, this);
    }

    /** 点赞/取消点赞，未登录先去登录 */
    private void setPraise() {
        if (!isLogin()) {
            LoginActivity.startAction(this);
            return;
        }
        isPraise = !isPraise;
        headerView2.updatePraise(isPraise);
        // Praise targets this article by id with the type "article"; only a failure is reported
        // back, through fail.
        httpRequest.CommentPosition(HTTP_PRAISE, "", "", "article", "" + articleId, this);
    }

    /** 收藏/取消收藏，未登录先去登录 */
    private void setCollect() {
        if (!isLogin()) {
            LoginActivity.startAction(this);
            return;
        }
        // Here the request goes out before the local flip, the reverse of setAttend, and the same
        // call is made whether isCollect is true or false.
        httpRequest.collectCricleRemove(HTTP_COLLECT, "" + articleId, this);
        isCollect = !isCollect;
        notifyCollect();
    }

    private void showShare() {
        // Until the detail has loaded there is no share data, so a toast is shown instead.
        if (mShareData != null) {
            ShareUtil.showShare(this, "all", mShareData, this);
        } else {
            showShortToast("暂无分享数据");
        }
    }

    /**
     * Start, cancel and error need no action here.
     */
    @Override
    public void onStartShare(String type) {
    }

    @Override
    public void onCompleteShare(Platform platform) {
        // A finished share is reported with a null listener, so its reply reaches neither success
        // nor fail.
        httpRequest.articleShare(HTTP_SHARE, articleId, null);
    }

    @Override
    public void onCancelShare(Platform platform) {
    }

    @Override
    public void onErrorShare(Platform platform) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 评论配图：CircleCommentView 以 20001 打开图片选择
        if (requestCode == 20001 && resultCode == RESULT_OK && data != null) {
            // The chosen image paths come back under "select_result" and go to the comment view.
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            mCommentView.deallImg(paths);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 横屏为网页视频全屏：隐藏状态栏并禁止右滑返回
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setSwipeBackEnable(false);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait restores the status bar and right-swipe back.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setSwipeBackEnable(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open reply popup, then leaves the web custom view, and only after
        // that closes the activity.
        if (mCommentView.getCommentChildView() != null && mCommentView.getCommentChildView().isShow()) {
            mCommentView.getCommentChildView().canclePop();
            return;
        }
        if (mTysWebView.inCustomView()) {
            mTysWebView.hideCustomView();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The WebView is resumed and paused together with the activity.
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (headerView2 != null) {
            headerView2.destroy();
        }
        if (mWebView != null) {
            // The WebView is removed from the adapter's headers before it is destroyed.
            mAdapter.removeHeaderView(mWebView);
            mWebView.destroy();
        }
    }
}

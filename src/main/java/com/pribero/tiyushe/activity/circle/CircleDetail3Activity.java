/*
 * Shows one circle post: a RecyclerView whose adapter stacks headerView1, a WebView holding the
 * post page and headerView2 above the comment rows, with a footer below. initView builds these
 * views and a CircleCommentView helper that shares the adapter, footer, request object and
 * handler; initData then reads the "id" extra and requests the detail and the first comment page.
 * Replies arrive in success, keyed by request code; the detail reply fills the share data, author,
 * group, follow and collect state and loads the content URL into the WebView. Paging and comment
 * filtering set the helper's page, more and scroll flags before each fetch.
 */
package com.pribero.tiyushe.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.pribero.tiyushe.model.CommentEntity;
import com.pribero.tiyushe.model.ShareData;
import com.pribero.tiyushe.model.cricle.QuanziDetailData;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.QuanZiHttpRequest;
import com.pribero.tiyushe.util.LogUtil;
import com.pribero.tiyushe.util.ShareListener;
import com.pribero.tiyushe.util.ShareUtil;
import com.pribero.tiyushe.util.VipIconUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.OffsetLinearLayoutManager;
import com.pribero.tiyushe.view.circle.CircleCommentView;
import com.pribero.tiyushe.view.circle.CircleDetailHeader1View;
import com.pribero.tiyushe.view.circle.CircleDetailHeader2View;
import com.pribero.tiyushe.view.circle.CircleDetailHeader3View;
import com.pribero.tiyushe.view.circle.CircleMorePopView;
import com.pribero.tiyushe.view.circle.CirclePagePopView;
import com.pribero.tiyushe.webview.TysWebView;

import java.util.ArrayList;
import java.util.List;

public class CircleDetail3Activity extends BaseActivity implements HttpCallBackListener, ShareListener, CirclePagePopView.CommentPageSelect {
    /**
     * Request codes handed to httpRequest and mCommentView; success has branches only for
     * COMMENT_PUBLISH and HTTP_DETAIL among these, so replies for the others do nothing there.
     */
    private final static int HTTP_DETAIL = 1, HTTP_ATTENTION = 2, HTTP_COLLECT = 3,
            COMMENT_PUBLISH = 4, HTTP_SHARE = 5;
    /**
     * Handed to mCommentView as the parent of its child-comment view.
     */
    @BindView(R.id.video_comment_child)
    LinearLayout   itemCommentChild;
    /**
     * Holds commentTitleView; the scroll listener shows it as a pinned bar once the list has
     * scrolled past the three top headers.
     */
    @BindView(R.id.comment_title_add)
    LinearLayout llCommentSuspendItem;
    /**
     * Shown only while the scroll offset exceeds headerView1's height.
     */
    @BindView(R.id.circle_title_icon_item)
    RelativeLayout llTitleIcon;
    @BindView(R.id.detail_attention)
    TextView         tvAttention;
    @BindView(R.id.circle_detail_list)
    RecyclerView     mRecyclerView;
    @BindView(R.id.circle_btn_line)
    View             vBtnLine;
    @BindView(R.id.ll_web_video)
    LinearLayout     mLlWebVido;
    @BindView(R.id.circle_btn_page)
    TextView         tvPage;
    @BindView(R.id.circle_btn_update)
    TextView         tvUpdate;
    @BindView(R.id.comment_avatar_small)
    SimpleDraweeView avatar;
    @BindView(R.id.video_collect)
    ImageView        ivCollect;
    @BindView(R.id.web_video_view)
    FrameLayout      mWideoFrameLayout;
    @BindView(R.id.zmt_icon_small)
    ImageView  ivZmtIconSmall;
    /**
     * Starts with one placeholder CommentEntity of item type 1; mCommentView is given this adapter
     * and fills it with comment pages.
     */
    private CricleCommentAdapter mAdapter;
    boolean isSelectPage; //是否是点击分页
    private         QuanZiHttpRequest httpRequest;
    private         OffsetLinearLayoutManager    linearLayoutManager;
    /**
     * From the "id" extra, or 0 when the extra is absent.
     */
    private         int                          articleId;
    /**
     * Page count from the detail reply; stays 0 until that reply arrives, so the label reads "1/0"
     * before then.
     */
    private         int                          pageTotal;
    private         String                       groupId;
    /**
     * Author uid from the detail reply; used for the follow request and the user-center link, and
     * null before the reply.
     */
    private         String                       queryId;
    private         String                       webUrl;
    private         ShareData                    mShareData;
    /**
     * Local toggles: isAttention and isCollect start from the detail reply and flip on click;
     * isPraise only flips locally.
     */
    private         boolean                      isAttention,                                                                                                                                                                                                                                                          isPraise, isCollect;
    private         ListFooterView               footerView;
    private         CircleDetailHeader1View      headerView1;
    private         CircleDetailHeader2View      headerView2;
    private         CircleDetailHeader3View      headerView3;
    /**
     * A second instance of the same header class, placed in llCommentSuspendItem; every filter
     * change sets the same comment type on it and on headerView3 so both always show the same
     * choice.
     */
    private         CircleDetailHeader3View      commentTitleView;
    /**
     * Created in initWeb and added to the adapter as a header; the activity lifecycle methods
     * forward resume, pause and destroy to it.
     */
    private         WebView                      mWebView;
    private         TysWebView                   mTysWebView;
    private         CircleMorePopView            mMorePopView;
    private         CircleCommentView            mCommentView;
    private         CirclePagePopView mPagePopView;


    /**
     * The int put under "id" is read back by initData and again by initCommentView.
     */
    public static void startAction(Context context, int id) {
        Intent intent = new Intent(context, CircleDetail3Activity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_circle_detial3;
    }


    @Override
    public void initView() {
        // Must exist before initCommentView hands it to mCommentView.
        httpRequest = new QuanZiHttpRequest(this);
        // Runs before the adapter setup because mWebView is added as a header below.
        initWeb();
        mMorePopView = new CircleMorePopView(this);
        headerView1 = new CircleDetailHeader1View(this);
        headerView2 = new CircleDetailHeader2View(this);
        headerView3 = new CircleDetailHeader3View(this);
        commentTitleView = new CircleDetailHeader3View(this);

        mRecyclerView.setFocusableInTouchMode(false);
        linearLayoutManager = new OffsetLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        closeDefaultAnimator(mRecyclerView);
        CommentEntity commentEntity = new CommentEntity();
        commentEntity.setItemType(1);
        List<CommentEntity> list = new ArrayList<>();
        list.add(commentEntity);
        mAdapter = new CricleCommentAdapter(this, list);
        mAdapter.closeLoadAnimation(); //取消默认加载动画
        // Header order is headerView1, web page, headerView2; the scroll listener adds up these
        // three heights to decide where the comment header is pinned.
        mAdapter.addHeaderView(headerView1);
        mAdapter.addHeaderView(mWebView);
        mAdapter.addHeaderView(headerView2);
        footerView = new ListFooterView(this);
        mAdapter.addFooterView(footerView);
        mWebView.loadUrl("file:///android_asset/app/web_loading.html");//先设置高度，后加载数据
        event();
        // Comes after mAdapter and footerView are built, because both are handed to the comment
        // helper.
        initCommentView();
        mRecyclerView.setAdapter(mAdapter);
        llCommentSuspendItem.addView(commentTitleView);
        // Hidden until the scroll listener decides the pinned bar is needed.
        llCommentSuspendItem.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        articleId = getIntent().getIntExtra("id", 0);
        // Both requests go out at once; the comment page does not wait for the detail reply.
        httpDetail();
        httpDataPage1();
    }

    private void startUpFetch(){

    }

    private void initWeb() {
        mWebView = new WebView(this);
        // TysWebView wraps mWebView with the handler and the two video containers; onBackPressed
        // asks it whether a full-screen custom view is showing.
        mTysWebView = new TysWebView(this, mWebView, mHandler, "", mWideoFrameLayout, mLlWebVido);
    }

    private void initCommentView() {
        mCommentView = new CircleCommentView(this);
        mCommentView.setQuanZiHttpRequest(httpRequest);
        mCommentView.setCommentAdapter(mAdapter);
        mCommentView.setFooterView(footerView);
        mCommentView.setCommentChildParentView(itemCommentChild);
        // Reads the id again as a string, e.g. 42 becomes "42", with an empty second value.
        mCommentView.setInfo("" + getIntent().getIntExtra("id", 0), "");
        mCommentView.setMyHandler(mHandler);
        mCommentView.setCallBackListener(this);
    }

    /*论坛详情*/
    private void httpDetail() {
        httpRequest.quanziDetial(HTTP_DETAIL, articleId, this);
    }

    /*关注*/
    private void httpAttention() {
        httpRequest.userAttention(HTTP_ATTENTION, queryId, this);
    }

    private void httpShare() {
        // Passes a null listener, so no reply reaches success for HTTP_SHARE.
        httpRequest.articleShare(HTTP_SHARE, articleId, null);
    }

    /*收藏*/
    private void httpCollect() {
        // The same call is made to collect and to uncollect; setCollect sends it before flipping
        // isCollect.
        httpRequest.collectCricleRemove(HTTP_COLLECT, "" + articleId, this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window format is set before super.onCreate, ahead of the content view and WebView
        // being created.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
        // WebView.resumeTimers and pauseTimers act on every WebView in the process, not just this
        // one.
        mWebView.resumeTimers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
        mWebView.pauseTimers();
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from the adapter before it is destroyed so the list no longer
        // holds a destroyed view.
        super.onDestroy();
        if (headerView2 != null) {
            headerView2.destroy();
        }
        if(mWebView != null){
            mAdapter.removeHeaderView(mWebView);
            mWebView.destroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request code 20001 is handled; its "select_result" list of
        // image paths goes to the comment helper.
        if (requestCode == 20001 && resultCode == RESULT_OK) {
            ArrayList<String> imgPath = data.getStringArrayListExtra("select_result");
            if (mCommentView != null) {
                mCommentView.deallImg(imgPath);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //用户点击全屏处理显示自定义View的情况
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape turns on full-screen and turns off swipe-back; portrait reverses both.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setSwipeBackEnable(false);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setSwipeBackEnable(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes layers in order: an open child-comment pop first, then the web page's
        // full-screen view, and only then the activity.
        if (mCommentView.getCommentChildView() != null) {
            if (mCommentView.getCommentChildView().isShow()) {
                mCommentView.getCommentChildView().canclePop();
                return;
            }
        }

        if (mTysWebView.inCustomView()) {
            mTysWebView.hideCustomView();
            return;
        }
        super.onBackPressed();
    }


    @OnClick({R.id.circle_back, R.id.circle_btn_page,
            R.id.circle_btn_update, R.id.comment_avatar_small,
            R.id.detail_attention, R.id.title_more,
            R.id.video_collect, R.id.video_comment_publish,
            R.id.video_share})
    public void onViewClicked(View view) {
        // Clicks on the activity's own layout views, bound through ButterKnife.
        switch (view.getId()) {
            case R.id.circle_back:
                finish();
                break;
            /*分页*/
            case R.id.circle_btn_page:
                showPageView();
                break;
            case R.id.circle_btn_update:
                /*编辑*/
                ArticlePublishActivity.startAction(this, articleId);
                break;
            case R.id.comment_avatar_small:
                // queryId is null until the detail reply arrives.
                UserCenterMain2Activity.startUserCenterMainActivity(this, queryId);
                break;
            case R.id.detail_attention:
                setAttend();
                break;
            /*更多*/
            case R.id.title_more:
                mMorePopView.show(mRecyclerView);
                break;
            case R.id.video_collect:
                setCollect();
                break;
            case R.id.video_comment_publish:
                // COMMENT_PUBLISH is the code that success later matches to hide the input and
                // reload page 1.
                mCommentView.sendComment("", "", COMMENT_PUBLISH);
                break;
            case R.id.video_share:
                showShare();
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // Clicks from the header and popup views arrive here; the base handler runs first.
        super.onClick(v);
        switch (v.getId()) {
            /*关注*/
            case R.id.center_attention1:
                setAttend();
                break;
            case R.id.circle_avatar:
                UserCenterMain2Activity.startUserCenterMainActivity(this, queryId);
                break;
            /*查看其他排序*/
            case R.id.circle_comment_sort:
                // Another sort order is fetched as page 2 with more turned off.
                mCommentView.setPage(2);
                mCommentView.setMore(false);
                mCommentView.httpCircleData();
                break;
            /*分类*/
            case R.id.circle_group_name:
                GroupDetailActivity.startAction(this, groupId);
                break;
            /*查看所有*/
            case R.id.comment_all:
                // Type 0 means all comments; it is set on both header instances so the inline and
                // pinned headers match.
                if (headerView3 != null) {
                    headerView3.setCommentType(0);
                }
                if (commentTitleView != null) {
                    commentTitleView.setCommentType(0);
                }
                mCommentView.setQueryType("all");
                httpDataPage1();
                break;
            case R.id.ll_praise:
            case R.id.pop_praise:
                // Praise flips locally and refreshes headerView2 and the popup; no request is sent
                // from this branch.
                isPraise = !isPraise;
                setPraise();
                break;
            /*分享*/
            case R.id.ll_share:
            case R.id.pop_share:
                showShare();
                break;
            case R.id.pop_collect:
                // The popup is dismissed before collect toggles its own state.
                mMorePopView.onDismiss();
                setCollect(); /*收藏*/
                break;
            /*查看自己*/
            case R.id.comment_only:
            case R.id.pop_only:
                if (headerView3 != null) {
                    headerView3.setCommentType(1);
                }
                if (commentTitleView != null) {
                    commentTitleView.setCommentType(1);
                }
                mCommentView.setQueryType("self");
                httpDataPage1();
                break;
            /*举报*/
            case R.id.pop_report:
                // Report dialog with type 0 and the article id as a string.
                mCommentView.showCommentReportDialog(0, "" + articleId, "");
                break;
        }
    }

    /**
     * Resets the helper to page 1 with more on and scroll off, then fetches; used at start-up and
     * after each filter change.
     */
    private void httpDataPage1() {
        mCommentView.setScroll(false);
        mCommentView.setPage(1);
        mCommentView.setMore(true);
        mCommentView.httpCircleData();
    }


    @Override
    public void success(int what, String result) {
        switch (what) {
            case COMMENT_PUBLISH:
                try {
                    // After a comment is posted the input is hidden and page 1 is fetched again;
                    // any exception is swallowed.
                    mCommentView.dismissSendCommentView(); //隐藏空白输入框
                    mCommentView.setMore(true);
                    mCommentView.setPage(1);
                    mCommentView.httpCircleData();
                } catch (Exception e) {
                }
                break;
            // Code 3010 is not one of this class's constants; when the helper's scroll flag is
            // set, as selectPage sets it, the flag is cleared and 500 ms later the helper fetches
            // again with more off.
            case 3010:
                try {
                    if (mCommentView.isScroll()) {
                         mCommentView.setScroll(false);
                        int offsetHeight = headerView1.getHeight()
                                + mWebView.getHeight()
                                + headerView2.getHeight();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mCommentView.setScroll(false);
                                mCommentView.setMore(false);
                                mCommentView.httpCircleData();
                            }
                        }, 500);
                    }
                } catch (Exception e) {
                }
                break;
            /*论坛详情*/
            case HTTP_DETAIL:
                try {
                    // Parsed with fastjson; a parse or setDetail error is swallowed and the screen
                    // keeps its previous state.
                    QuanziDetailData detailData = JSONObject.parseObject(result, QuanziDetailData.class);
                    setDetail(detailData);
                    setNowPage(1);
                } catch (Exception e) {
                }
                break;
        }
    }


    private void setDetail(QuanziDetailData detailData) {
        // A null reply leaves every field unchanged.
        if (detailData == null) {
            return;
        }
        /*分页数*/
        pageTotal = detailData.getPageTotal();
        /*网页内容*/
        webUrl = detailData.getContentPageUrl();
        // Replaces the loading page loaded in initView.
        mWebView.loadUrl(webUrl);
        mShareData = detailData.getShare();
        isAttention = detailData.isAttend();
        queryId = detailData.getMemberUid();
        groupId = detailData.getGroupId();
        isCollect = detailData.isCurrentIsHouse();
        // Shows the edit button and its divider only when the reply allows editing.
        setBtnUpdate(detailData.isEditArticle());
        notifyAttend();
        notifyCollect();
        ivZmtIconSmall.setImageResource(VipIconUtil.zmtIconSmall(detailData.getZmtType()));
        FrescoImgUtil.loadImage(detailData.getMemberAvatar(), avatar);
        if (headerView1 != null) {
            headerView1.setData(detailData);
        }
        if(headerView2 != null){
            headerView2.setData(detailData);
        }
        /*默认第一页*/
        setNowPage(1);
        mCommentView.setReportEntities(detailData.getReportLog());
    }


    public void setPraise() {
        // Calls setPraiseNum with 1 and the new praise state, then mirrors that state in the
        // more-popup.
        headerView2.setPraiseNum(1, isPraise);
        mMorePopView.setPraise(isPraise);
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
        // Example: page 2 of 5 builds "2/5" with the 2 coloured #0cb25e through Html.fromHtml.
        String str = "<font color=\"" + "#0cb25e" + "\">" + nowPage + "</font>"
                + "/" + pageTotal;
        tvPage.setText(Html.fromHtml(str));
    }

    /**
     * 更新关注状态
     */
    private void notifyAttend() {
        // The follow button hides once the user follows and shows otherwise; headerView1 gets the
        // same state.
        if (isAttention) {
            tvAttention.setVisibility(View.GONE);
        } else {
            tvAttention.setVisibility(View.VISIBLE);
        }
        if (headerView1 != null) {
            headerView1.setIsAttention(isAttention);
        }
    }

    /*关注*/
    private void setAttend() {
        // Not logged in opens the login screen and leaves the state unchanged.
        if (isLogin()) {
            // State flips and the UI updates before the request is sent.
            isAttention = !isAttention;
            notifyAttend();
            httpAttention();
        } else {
            LoginActivity.startAction(this);
        }
    }

    /*收藏*/
    public void setCollect() {
        // Same login rule as setAttend; the request goes out first, then the local flag flips and
        // the icon and popup update.
        if (isLogin()) {
            httpCollect();
            isCollect = !isCollect;
            notifyCollect();

        } else {
            LoginActivity.startAction(this);
        }
    }

    /**
     * 更新收藏状态
     */
    private void notifyCollect() {
        // The icon reflects isCollect, and the popup gets the same flag.
        if (isCollect) {
            ivCollect.setImageResource(R.drawable.button_sedcomment_collect_icon);
        } else {
            ivCollect.setImageResource(R.drawable.button_comment_collect_icon);
        }
        mMorePopView.setCollect(isCollect);
    }

    /*分享*/
    private void showShare() {
        // mShareData is null until the detail reply arrives, so a toast is shown instead.
        if (mShareData != null) {
            ShareUtil.showShare(this, "all", mShareData, this);
        } else {
            showShortToast("暂无分享数据");
        }
    }

    /**
     * 页数
     */
    private void showPageView() {
        // Created once and reused; the page count is set on every show because pageTotal comes
        // from the later detail reply.
        if (mPagePopView == null) {
            mPagePopView = new CirclePagePopView(this);
            mPagePopView.setSelect(this);
        }
        mPagePopView.setPageSize(pageTotal);
        mPagePopView.show(mRecyclerView);
    }

    @Override
    public void onStartShare(String type) {

    }

    @Override
    public void onCompleteShare(Platform platform) {
        // Only a completed share is reported to the server; start, cancel and error do nothing.
        httpShare();
    }

    @Override
    public void onCancelShare(Platform platform) {

    }

    @Override
    public void onErrorShare(Platform platform) {

    }


    @Override
    public void fail(int what, String exception, String s2) {

    }

    /**
     * 关闭默认动画
     *
     * @param mRecyclerView
     */
    public void closeDefaultAnimator(final RecyclerView mRecyclerView) {
        // A null list is skipped; add and move animations get zero duration so inserted comment
        // pages appear without animation.
        if (mRecyclerView == null) return;
        mRecyclerView.getItemAnimator().setAddDuration(0);
        mRecyclerView.getItemAnimator().setMoveDuration(0);
    }

    private void event() {
        listScrollListener();

    }

    private void listScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取滚动垂直距离
                int offset = linearLayoutManager.computeVerticalScrollOffset(null);
                if (offset > headerView1.getHeight()) {
                    llTitleIcon.setVisibility(View.VISIBLE);
                }else {
                    llTitleIcon.setVisibility(View.GONE);
                }
                /**
                 * 控制 header3的显示位置
                 */
                int po = linearLayoutManager.findFirstVisibleItemPosition();
                LogUtil.e("===po======" + po + "===========");
                // Example: header heights 100, 800 and 60 sum to 960; offset 500 with first
                // visible position 0 shows the inline header, while offset 1000, or any first
                // position above 0, shows the pinned bar instead.
                if (offset < headerView1.getHeight()+mWebView.getHeight()+headerView2.getHeight() && po <= 0) {
                    llCommentSuspendItem.setVisibility(View.GONE);
                    headerView3.setVisibility(View.VISIBLE);
                } else {
                    llCommentSuspendItem.setVisibility(View.VISIBLE);
                    headerView3.setVisibility(View.GONE);
                }
                // Runs on every scroll event while position 1 is first visible, fetching with more
                // off each time.
                if (po == 1) {
                    mCommentView.setMore(false);
                    mCommentView.httpCircleData();
                }
            }
        });
    }

    @Override
    public void selectPage(int position) {
        // Positions from the pop are zero-based: position 0 is page 1, and that page number goes
        // to the label and the helper.
        isSelectPage = true;
        int nPage = position + 1;
        setNowPage(nPage);
        mCommentView.setPage(nPage);
        mCommentView.setMore(true);
        mCommentView.setScroll(true);
        mCommentView.httpCircleData();


    }

    /**
     * <pre>
     * 3   4 5 6 7 8    10
     * 13 14 15 16 17 18 20
     * </pre>
     *
     * @param index
     * @return
     */
    private int getCurrenPage(int index) {
        // Indexes below 13 give page 1; above that, (index - 3) / 10 is integer division done
        // before Math.ceil, so 23 gives 2 and 17 gives 1.
        int page = 1;
        if (index < 13) {
            page = 1;
        } else {
           page = (int) Math.ceil((index - 3) / 10);
        }
        return page;
    }
}

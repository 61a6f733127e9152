/*
 * Shows one circle article with its comment thread. initView builds a RecyclerView whose adapter
 * stacks a profile header, a WebView holding the article page, a second header and a comment-sort
 * header above the comments. A duplicate sort header floats above the list once those headers
 * scroll away. initData reads the article id and fires the detail request and the first
 * comment-page request. success dispatches replies by request-type code: the detail reply fills
 * fields that later clicks rely on (author uid, group id, page count, share data), and
 * CircleCommentView handles paging, posting and reporting comments through the same request object
 * and adapter.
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
import com.pribero.tiyushe.model.ShareData;
import com.pribero.tiyushe.model.cricle.QuanziDetailData;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.QuanZiHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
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

/**
 * Acts as the callback for network replies keyed by the int codes below, for share results and for
 * the page picker's selection.
 */
public class CircleDetail4Activity extends BaseActivity implements HttpCallBackListener, ShareListener, CirclePagePopView.CommentPageSelect {
    /**
     * Request-type codes passed to QuanZiHttpRequest and handed back to success; only HTTP_DETAIL
     * and COMMENT_PUBLISH have cases there, plus the literal 3010, while HTTP_SHARE is sent with
     * no listener.
     */
    private static final int HTTP_DETAIL = 1;
    private static final int HTTP_ATTENTION = 2;
    private static final int HTTP_COLLECT = 3;
    private static final int COMMENT_PUBLISH = 4;
    private static final int HTTP_SHARE = 5;
    @BindView(R.id.comment_avatar_small)
    SimpleDraweeView avatar;//头像
    @BindView(R.id.zmt_icon_small)
    ImageView ivZmtIconSmall;
    @BindView(R.id.detail_attention)
    TextView tvAttention;
    @BindView(R.id.circle_title_icon_item)
    RelativeLayout llTitleIcon;
    @BindView(R.id.comment_title_add)
    LinearLayout llCommentSuspendItem;
    @BindView(R.id.circle_detail_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.video_comment_child)
    LinearLayout itemCommentChild;
    @BindView(R.id.circle_btn_page)
    TextView tvPage;
    @BindView(R.id.ll_web_video)
    LinearLayout mLlWebVido;
    @BindView(R.id.web_video_view)
    FrameLayout mWideoFrameLayout;
    @BindView(R.id.video_collect)
    ImageView ivCollect;
    @BindView(R.id.circle_btn_update)
    TextView tvUpdate; //编辑
    @BindView(R.id.circle_btn_line)
    View vBtnLine;
    private boolean isAttention; //关注
    private CirclePagePopView mPagePopView;//页码选择
    private CricleCommentAdapter mAdapter;//列表适配器
    private OffsetLinearLayoutManager linearLayoutManager;// 偏移的线性管理
    private CircleDetailHeader1View headerView1;
    private CircleDetailHeader2View headerView2;
    private CircleDetailHeader3View headerView3;
    private CircleDetailHeader3View commentTitleView;
    private ListFooterView footerView;
    private QuanZiHttpRequest httpRequest; // 请求
    private CircleCommentView mCommentView; //发评论，和评论管理
    /**
     * Total comment pages from the detail reply; stays 0 until that reply arrives, and feeds both
     * the page label and the picker's range.
     */
    private int pageTotal;
    boolean isSelectPage;//判断是否选择页码
    /**
     * Filled by setDetail, so the attention request and the avatar shortcut get null if used
     * before the detail reply.
     */
    private String queryId; //作者uid
    private CircleMorePopView mMorePopView;//更多对话框
    private int articleId; //文章id
    /**
     * Collect and praise flags are flipped locally on click, before or without any server
     * confirmation.
     */
    private boolean isCollect; //是否收藏
    private boolean isPraise; //是否点赞
    private ShareData mShareData;//分享实体类
    private String groupId;
    private String webUrl;
    private WebView mWebView;
    private TysWebView mTysWebView;

    /**
     * The "id" extra is read back by initData and initCommentView, both defaulting to 0 when it is
     * missing.
     */
    public static void startAction(Context context, int id) {
        Intent intent = new Intent(context, CircleDetail4Activity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_circle_detial3;
    }

    @Override
    public void initView() {
        // Created first because initCommentView passes this same instance to the comment view.
        httpRequest = new QuanZiHttpRequest(this);
        // Must run before the adapter is built, since mWebView is added as a header and given the
        // loading page below.
        initWeb();
        mMorePopView = new CircleMorePopView(this);
        headerView1 = new CircleDetailHeader1View(this);
        headerView2 = new CircleDetailHeader2View(this);
        headerView3 = new CircleDetailHeader3View(this);
        // A second instance of the sort header, placed in the floating bar, so every sort change
        // is applied to both headerView3 and this copy.
        commentTitleView = new CircleDetailHeader3View(this);

        mRecyclerView.setFocusableInTouchMode(false);
        linearLayoutManager = new OffsetLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager); // RecyclerView布局管理
        closeDefaultAnimator(mRecyclerView);

        // Headers are added in the vertical order header1, web, header2, header3; the scroll
        // offsets in listScrollListener and in case 3010 add up the first three heights in that
        // order.
        mAdapter = new CricleCommentAdapter(this, null);
        mAdapter.closeLoadAnimation();
        mAdapter.addHeaderView(headerView1);
        mAdapter.addHeaderView(mWebView);
        mAdapter.addHeaderView(headerView2);
        mAdapter.addHeaderView(headerView3);
        footerView = new ListFooterView(this);
        mAdapter.addFooterView(footerView);
        //设置加载项
        mWebView.loadUrl("file:///android_asset/app/web_loading.html");
        //滚动监听
        event();
        //初始化评论
        initCommentView();
        // The adapter is attached only after initCommentView has handed it to the comment view.
        mRecyclerView.setAdapter(mAdapter);
        llCommentSuspendItem.addView(commentTitleView);
        // The floating sort bar starts hidden; the scroll listener shows it once the headers above
        // the comments have passed.
        llCommentSuspendItem.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // 0 when the extra is absent, and that 0 is still sent in the detail, share and collect
        // requests.
        articleId = getIntent().getIntExtra("id", 0);
        // Detail and first comment page are requested together, and nothing here orders their
        // replies.
        httpDetail();
        httpDataPage1();//加载评论
    }

    /**
     * 初始化Web
     */
    private void initWeb() {
        mWebView = new WebView(this);
        // TysWebView receives the video container and its wrapper layout; onBackPressed later asks
        // it whether a full-screen custom view is showing.
        mTysWebView = new TysWebView(this,mWebView, mHandler,"",mWideoFrameLayout,mLlWebVido);
    }

    /**
     * 初始化评论
     */
    private void initCommentView() {
        mCommentView = new CircleCommentView(this);
        mCommentView.setQuanZiHttpRequest(httpRequest);
        mCommentView.setCommentAdapter(mAdapter);
        mCommentView.setFooterView(footerView);
        mCommentView.setCommentChildParentView(itemCommentChild);
        // Reads the extra directly instead of articleId, so it does not depend on initData having
        // run first.
        mCommentView.setInfo(getIntent().getIntExtra("id", 0) + "", "");
        mCommentView.setMyHandler(mHandler);
        mCommentView.setCallBackListener(this);
    }

    private void httpDetail() {
        httpRequest.quanziDetial(HTTP_DETAIL, articleId, this);
    }

    private void httpAttention() {
        httpRequest.userAttention(HTTP_ATTENTION, queryId, this);
    }

    private void httpShare() {
        // Sent with a null listener, so no reply reaches success.
        httpRequest.articleShare(HTTP_SHARE, articleId, null);
    }

    private void httpCollect() {
        // The same call is made on every collect toggle, in either direction.
        httpRequest.collectCricleRemove(HTTP_COLLECT, articleId + "", this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pixel format is set on the window before super.onCreate runs.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
// 恢复webview
        mWebView.onResume();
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
        super.onDestroy();
        if (null != headerView2) {
            headerView2.destroy();
        }
        if (null != mWebView) {
            // The WebView is detached from the adapter before it is destroyed.
            mAdapter.removeHeaderView(mWebView);
            mWebView.destroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择返回值
        if (requestCode == 20001 && resultCode == RESULT_OK) {
            ArrayList<String> photos = data.getStringArrayListExtra("select_result");
            if (mCommentView != null) {
                mCommentView.deallImg(photos);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only landscape and portrait are handled; any other orientation value leaves the
        // fullscreen flag and swipe-back setting unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {    //切换成横屏
            //全屏设置
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //禁止右划退出
            setSwipeBackEnable(false);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//切换成竖屏
            //取消全屏设置
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //竖屏的时候可以右划退出
            setSwipeBackEnable(true);
        }
    }

    @Override
    public void onBackPressed() {
        //如果评论的回复对话框为可见状态，则点击回退只隐藏对话框
        if (mCommentView.getCommentChildView() != null && mCommentView.getCommentChildView().isShow()) {
            mCommentView.getCommentChildView().canclePop();
            return;
        }

        if (mTysWebView.inCustomView()) {
            mTysWebView.hideCustomView();
        } else {
            super.onBackPressed();
        }
    }


    private void event() {
        listScrollListener();
    }

    /**
     * 关闭列表默认动画
     */
    public void closeDefaultAnimator(RecyclerView mRecyclerView) {
        if (null == mRecyclerView) {
            return;
        }
        // Only add and move animations are zeroed; remove and change animations keep their default
        // durations.
        mRecyclerView.getItemAnimator().setAddDuration(0);
        mRecyclerView.getItemAnimator().setMoveDuration(0);
    }

    /**
     * 列表滚动监听
     */
    private void listScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pixel distance scrolled from the top of the list, taken from the custom layout
                // manager with a null state.
                int scrollDis = linearLayoutManager.computeVerticalScrollOffset(null);// 滑动高度
                //标题栏目设置
                if (scrollDis > headerView1.getHeight()) {
                    // The small author bar in the title appears once the first header has scrolled
                    // fully out of view.
                    llTitleIcon.setVisibility(View.VISIBLE);
                } else {
                    llTitleIcon.setVisibility(View.GONE);
                }

                //悬浮条目设置
                int po = linearLayoutManager.findFirstVisibleItemPosition();  // 取到可见的首个位置
                LogUtil.e("===po======" + po + "===========");
                // The floating sort bar stays hidden only while the offset is below the three
                // header heights and the first visible position is 0 or less; with heights 300,
                // 1200 and 200 the limit is 1700, so an offset of 1600 at position 0 hides it and
                // 1800 shows it.
                if (scrollDis < headerView1.getHeight() + mWebView.getHeight() + headerView2.getHeight() && po <= 0) {
                    llCommentSuspendItem.setVisibility(View.GONE);
                } else {
                    llCommentSuspendItem.setVisibility(View.VISIBLE);
                }

                // Runs on every scroll event while position 1 is the first visible item, each time
                // asking the comment view for data with more set to false.
                if (po == 1) {
                    mCommentView.setMore(false);
                    mCommentView.httpCircleData();
                }
            }
        });
    }


    @Override
    public void success(int requestType, String json) {
        try {
            switch (requestType) {
                case HTTP_DETAIL:
                    QuanziDetailData data = JSONObject.parseObject(json, QuanziDetailData.class);
                    setDetail(data);
                    setNowPage(1);
                    break;
                case COMMENT_PUBLISH:
                    //更新评论
                    mCommentView.dismissSendCommentView();
                    mCommentView.setMore(true);
                    mCommentView.setPage(1);
                    mCommentView.httpCircleData();
                    break;
                // 3010 comes back through the comment view, which was given this activity as its
                // listener; it only moves the list when selectPage has armed the scroll flag.
                case 3010:
                    if (mCommentView.isScroll()) {
                        mCommentView.setScroll(false);
                        //顶置
                        int headerPX = headerView1.getHeight() + mWebView.getHeight() + headerView2.getHeight();
                        // smoothScrollBy is relative, so this first pass lands at the header total
                        // only when the list started at the top.
                        mRecyclerView.smoothScrollBy(0, headerPX);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The second pass subtracts 42 dp and adds 1 px. For example, 1700
                                // px minus 126 px (42 dp at density 3) plus 1 gives 1575 px. This
                                // leaves the comment title about 42 dp below the top of the list.
                                int headerPX2 = headerView1.getHeight() + mWebView.getHeight() + headerView2.getHeight() - AppUtil.dip2px(baseActivity, 42) + 1;
                                // The correction is the target minus the current offset; with a
                                // 1575 target reached from 1700 it scrolls by -125.
                                mRecyclerView.smoothScrollBy(0, headerPX2 - linearLayoutManager.computeVerticalScrollOffset(null));
                                mCommentView.setScroll(false);
                                mCommentView.setMore(false);
                                mCommentView.httpCircleData();
                            }
                        }, 500);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void fail(int requestType, String failCode, String failMsg) {
    }

    /**
     * These ids are bound by ButterKnife; onClick below handles ids that arrive through
     * BaseActivity's onClick.
     */
    @OnClick({
            R.id.circle_back, R.id.video_collect, R.id.detail_attention, R.id.circle_btn_update,
            R.id.video_comment_publish, R.id.title_more, R.id.video_share, R.id.comment_avatar_small,
            R.id.circle_btn_page
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.circle_back: //返回
                finish();
                break;
            case R.id.comment_avatar_small: //头像，用户主页
                UserCenterMain2Activity.startUserCenterMainActivity(this, queryId);
                break;
            case R.id.video_collect: //收藏
                setCollect();
                break;
            case R.id.detail_attention: //关注
                setAttend();
                break;
            case R.id.circle_btn_page: //页码选择
                showPageView();
                break;
            case R.id.circle_btn_update: //编辑
                // The edit button is visible only when the detail reply's isEditArticle is true.
                ArticlePublishActivity.startAction(this, articleId);
                break;
            case R.id.video_comment_publish: //发表评论
                // The publish result comes back to success under COMMENT_PUBLISH.
                mCommentView.sendComment("", "", COMMENT_PUBLISH);
                break;
            case R.id.title_more: //更多
                mMorePopView.show(mRecyclerView);
                break;
            case R.id.video_share: //分享
                showShare();
                break;
            default:
                break;
        }
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.circle_avatar: //头像，用户主页
                UserCenterMain2Activity.startUserCenterMainActivity(this, queryId);
                break;
            case R.id.circle_group_name: //圈子名称
                GroupDetailActivity.startAction(this, groupId);
                break;

            // Both sort headers switch to type 0 and comments reload from page 1 with query "all";
            // the "self" branch below does the same with type 1.
            case R.id.comment_all: //评论排序（全部评论）
            {
                if (headerView3 != null) {
                    headerView3.setCommentType(0);
                }
                if (null != commentTitleView)
                    commentTitleView.setCommentType(0);
                mCommentView.setQueryType("all");
                httpDataPage1();
                break;
            }
            case R.id.comment_only: //评论排序（楼主）
            case R.id.pop_only: //评论排序（楼主）弹出
            {
                if (headerView3 != null) {
                    headerView3.setCommentType(1);
                }
                if (null != commentTitleView)
                    commentTitleView.setCommentType(1);
                mCommentView.setQueryType("self");
                httpDataPage1();
                break;
            }
            case R.id.circle_comment_sort: //评论排序
                // Requests page 2 with more set to false, unlike httpDataPage1.
                mCommentView.setPage(2);
                mCommentView.setMore(false);
                mCommentView.httpCircleData();
                break;

            case R.id.ll_praise://点赞
            case R.id.pop_praise://点赞
                // Praise is flipped locally and only the views are updated; no request is sent for
                // it.
                isPraise = !isPraise;
                setPraise();
                break;
            case R.id.ll_share://分享
            case R.id.pop_share://分享
                showShare();
                break;
            case R.id.pop_collect: //收藏
                // The more-options popup is dismissed before collect toggles, unlike the title-bar
                // collect button.
                mMorePopView.onDismiss();
                setCollect();
                break;
            case R.id.pop_report://举报
                mCommentView.showCommentReportDialog(0, articleId + "", "");
                break;
            case R.id.center_attention1: //关注
                setAttend();
                break;
            default:
                break;
        }
    }

    /**
     * 更新第一列表 第一页
     */
    private void httpDataPage1() {
        // Resets the comment view to page 1 with auto-scroll off and more set to true; shared by
        // the first load and both sort switches.
        mCommentView.setScroll(false);
        mCommentView.setPage(1);
        mCommentView.setMore(true);
        mCommentView.httpCircleData();
    }


    /**
     * 详情回调
     */
    private void setDetail(QuanziDetailData data) {
        // A null reply leaves every field at its previous value and the loading page in place.
        if (null == data) return;
        pageTotal = data.getPageTotal(); // 总页数
        webUrl = data.getContentPageUrl();
        // Replaces the local loading page added in initView.
        mWebView.loadUrl(webUrl); //webview加载页面
        mShareData = data.getShare();
        isAttention = data.isAttend();
        queryId = data.getMemberUid();//作者uid
        groupId = data.getGroupId();
        // isCurrentIsHouse supplies the collected state that the star icon and popup reflect.
        isCollect = data.isCurrentIsHouse();
        setBtnUpdate(data.isEditArticle());
        notifyAttend();
        notifyCollect();
        ivZmtIconSmall.setImageResource(VipIconUtil.zmtIconSmall(data.getZmtType()));
        FrescoImgUtil.loadImage(data.getMemberAvatar(), avatar);
        if (headerView1 != null) {
            headerView1.setData(data);
        }
        if (headerView2 != null) {
            headerView2.setData(data);
        }
        setNowPage(1);
        // The report log goes to the comment view.
        mCommentView.setReportEntities(data.getReportLog());
    }

    /**
     * 点赞设置
     */
    public void setPraise() {
        headerView2.setPraiseNum(1, isPraise);
        // Keeps the popup's praise state in step with the header.
        mMorePopView.setPraise(isPraise);

    }

    private void setBtnUpdate(boolean visibility) {
        if (!visibility) {
            tvUpdate.setVisibility(View.GONE);
            vBtnLine.setVisibility(View.GONE);
        } else {
            //编辑按钮
            tvUpdate.setVisibility(View.VISIBLE);
            vBtnLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param page 当前页码
     */
    private void setNowPage(int page) {
        // Page 3 of 12 gives a green "3" followed by "/12"; before the detail reply arrives it
        // reads "1/0".
        String str = "<font color=\"#0cb25e\">" + page + "</font>" + "/" + pageTotal;
        tvPage.setText(Html.fromHtml(str));
    }

    /**
     * 关注按钮设置
     */
    private void notifyAttend() {
        // The follow button is hidden once the user is following the author.
        if (isAttention) {
            tvAttention.setVisibility(View.GONE);
        } else {
            tvAttention.setVisibility(View.VISIBLE);
        }
        if (headerView1 != null) {
            headerView1.setIsAttention(isAttention);
        }
    }

    /**
     * 设置关注
     */
    private void setAttend() {
        // The UI flips before the request is sent; when not logged in, only the login screen opens
        // and nothing changes.
        if (isLogin()) {
            isAttention = !isAttention;
            notifyAttend();
            httpAttention();
        } else {
            LoginActivity.startAction(this);
        }
    }

    /**
     * 设置收藏
     */
    public void setCollect() {
        if (isLogin()) {
            // The request goes out before the local flag flips, so both directions use the same
            // call.
            httpCollect();
            isCollect = !isCollect;
            notifyCollect();
        } else {
            LoginActivity.startAction(this);
        }
    }

    /**
     * 收藏设置
     */
    private void notifyCollect() {
        if (isCollect) {
            ivCollect.setImageResource(R.drawable.button_sedcomment_collect_icon);
        } else {
            ivCollect.setImageResource(R.drawable.button_comment_collect_icon);
        }
        mMorePopView.setCollect(isCollect);
    }

    /**
     * 分享
     */
    private void showShare() {
        if (mShareData != null) {
            // This activity is the share listener, so onCompleteShare reports a finished share
            // back to the server.
            ShareUtil.showShare(this, "all", mShareData, this);
        } else {
            showShortToast("暂无分享数据");
        }
    }

    /**
     * 页码选择效果
     */
    private void showPageView() {
        // Built once and reused; the page count is refreshed on every show because pageTotal
        // changes when the detail reply arrives.
        if (null == mPagePopView) {
            mPagePopView = new CirclePagePopView(this);
            mPagePopView.setSelect(this);
        }
        mPagePopView.setPageSize(pageTotal); // 设置可选择页码
        mPagePopView.show(mRecyclerView); // 显示
    }

    /**
     * 分享成功回调
     */
    @Override
    public void onCompleteShare(Platform platform) {
        httpShare();
    }

    @Override
    public void onCancelShare(Platform platform) {

    }

    @Override
    public void onStartShare(String way) {

    }

    @Override
    public void onErrorShare(Platform platform) {

    }


    /**
     * 页码选择回调
     *
     * @param index 当前页码
     */
    @Override
    public void selectPage(int index) {
        isSelectPage = true;//判断是否选择页码
        // The picker index is zero-based: index 0 becomes page 1. setScroll(true) arms the scroll
        // in success case 3010.
        int po = index + 1;
        setNowPage(po);
        mCommentView.setPage(po);
        mCommentView.setMore(true);
        mCommentView.setScroll(true);
        mCommentView.httpCircleData();
    }

    /**
     * 根据总回复数设置页码
     *
     * @param countNum 总回复数
     */
    private int getCurrenPage(int countNum) {
        // The first page holds 13 replies and each later page holds 10: 13 gives 1, 14 gives
        // ceil(1.1) = 2, 23 gives 2, 24 gives 3.
        if (countNum < 13) {
            return 1;
        } else {
            return (int) Math.ceil((countNum - 3) / 10.0);
        }
    }

    /**
     * 开始加载
     */
    private void startUpFetch() {

    }
}

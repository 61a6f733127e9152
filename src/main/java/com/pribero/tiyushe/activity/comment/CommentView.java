/*
 * Drives a comment list for one content item: it requests pages, merges each reply into a
 * NewsCommentAdapter, and handles the praise, reply, report and image-upload actions that the
 * adapter, dialogs and child-comment view call back into. There are two paging schemes, and both
 * use the isStartNet guard. The regular scheme moves forward by page number and next token through
 * httpData. The circle scheme moves lastPage forward or fistPage backward, depending on isMore.
 * Every network reply arrives in success or fail, which switch on the request flag, update the
 * lists and adapter, and then forward the same reply to callBackListener. The adapter, footer and
 * child parent view must be set before the calls that use them.
 */
package com.pribero.tiyushe.activity.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pribero.tiyushe.activity.img.MultiImageSelectorActivity;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.adapter.comment.NewsCommentAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.CommentData;
import com.pribero.tiyushe.model.CommentEntity;
import com.pribero.tiyushe.model.CommentPosition;
import com.pribero.tiyushe.model.ImageEntity;
import com.pribero.tiyushe.model.NewsPictureImageEntity;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.cricle.QuanziCommentData;
import com.pribero.tiyushe.model.video.detail.CommentReportEntity;
import com.pribero.tiyushe.myinterface.OnCompressListener;
import com.pribero.tiyushe.myinterface.UploadImageLisenter;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.net.OkhttpUtilRequest;
import com.pribero.tiyushe.net.QuanZiHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.DensityUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.ImageCompressAsyncTask;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.tiyushe.view.CommentSendDialog;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.video.CommentChildView;
import com.pribero.tiyushe.view.video.CommentReportDialog;
import com.pribero.tiyushe.view.video.CommentReportListDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CommentView implements HttpCallBackListener, CommentAdapterListener, UploadImageLisenter, View.OnClickListener, ListFooterView.ListFooterListener {

    /**
     * Hot-section rows from page one, plus one ad row when the reply carries ads; its size decides
     * where a newly posted comment is inserted.
     */
    private List<CommentEntity> Hot = new ArrayList<>();
    /**
     * Default-section rows, gathered across every regular page; being empty or not also steers
     * where a newly posted comment goes.
     */
    private List<CommentEntity> Default = new ArrayList<>();
    /**
     * Rows built for page one: a header row and Hot, then a header row and Default, handed to the
     * adapter in one call.
     */
    private List<CommentEntity> comments = new ArrayList<>();

    private HttpRequest httpRequest;
    private QuanZiHttpRequest quanZiHttpRequest;
    private NewsCommentAdapter mCommentAdapter;
    private LinearLayout itemCommentChild;
    private RelativeLayout itemVideoPlayerItem;
    private CommentReportListDialog reportListDialog;
    private ListFooterView footerView;
    private CommentSendDialog mCommentView;
    private CommentChildView mCommentChildView;
    private CommentReportDialog commentReportDialog;

    private String infoId;
    /**
     * Guards against overlapping page loads: it is cleared when a list request goes out and set
     * again after a page is handled or a circle page request fails, so a reply that throws leaves
     * loading blocked until reset.
     */
    private boolean isStartNet = true;
    /**
     * Content table name sent with list, praise and publish requests; setInfo replaces it.
     */
    private String table = "video";
    /**
     * Next-page token from the last regular page reply, sent with the following request.
     */
    private String nextPage = "";
    /**
     * Regular page number to request; 0 means the last page was reached, and getHttpData then does
     * nothing.
     */
    private int page = 1;
    /**
     * Circle paging edge for loading earlier pages; it counts down, and 0 stops backward loading.
     */
    private int fistPage = 0;
    /**
     * Circle paging edge for loading later pages; it counts up, and is set to 0 once a reply
     * reports the final page.
     */
    private int lastPage = 1;

    private BaseActivity mActivity;
    /**
     * Height in pixels of a 16:9 player at full screen width; used to size the child-comment
     * panel.
     */
    private int playerHeight;
    private String replyNum;
    private List<CommentReportEntity> reportEntities;
    /**
     * Upper limit on images attached to one comment; addImage subtracts the images already
     * attached.
     */
    private int MAX_PHOTO_COUNT = 9;

    private Handler mHandler;
    public CommentShowListener commentShowListener;
    private List<NewsPictureImageEntity> ads;
    /**
     * Circle load direction: true fetches lastPage and appends, false fetches fistPage and
     * prepends.
     */
    private boolean isMore = true;
    private String queryType = "all";
    private String orderType = "asc";
    private OkhttpUtilRequest okhttpUtilRequest;

    /**
     * Receives every success and fail reply after this class has handled it, with the same flag
     * and payload.
     */
    public HttpCallBackListener callBackListener;
    /**
     * Adapter row of the comment being acted on; stored before praise, reply or look-all requests
     * so the reply can find the row.
     */
    private int commentPosition;
    private int commentChildPosition;
    /**
     * Local paths of compressed images, in the order they were added; an upload reply pairs its
     * i-th image with the i-th path.
     */
    private List<String> imgPaths = new ArrayList<>();
    /**
     * Count of compression callbacks finished in the current multi-image batch, including failed
     * ones.
     */
    private int dealSize = 0;

    /**
     * The cast means the activity passed in must be a BaseActivity. For example, a 1080 px wide
     * screen gives playerHeight 1080*9/16 = 607 after integer division.
     */
    public CommentView(Activity activity) {
        mActivity = (BaseActivity) activity;
        playerHeight = (AppUtil.getWidth(activity) * 9) / 16;
        httpRequest = new HttpRequest(activity);
    }


    public void setQuanZiHttpRequest(QuanZiHttpRequest quanZiHttpRequest) {
        this.quanZiHttpRequest = quanZiHttpRequest;
    }

    /**
     * Registering this object as the adapter listener routes row actions (praise, reply, look-all,
     * report) to the methods below.
     */
    public void setCommentAdapter(NewsCommentAdapter commentAdapter) {
        this.mCommentAdapter = commentAdapter;
        commentAdapter.setListener(this);
    }

    public void setItemVideoPlayerItem(RelativeLayout mItemVideoPlayerItem) {
        this.itemVideoPlayerItem = mItemVideoPlayerItem;
    }

    /**
     * This object becomes the footer listener, so a failed footer load comes back as footerFail.
     */
    public void setFooterView(ListFooterView footerView) {
        this.footerView = footerView;
        footerView.setFooterListener(this);
    }

    public void setInfo(String infoId, String table) {
        this.infoId = infoId;
        this.table = table;
    }

    public void setReplyNum(String replyNum) {
        this.replyNum = replyNum;
    }

    public void setCommentChildParentView(LinearLayout itemCommentChild) {
        this.itemCommentChild = itemCommentChild;
    }

    public void setReportEntities(List<CommentReportEntity> reportEntities) {
        this.reportEntities = reportEntities;
    }

    public boolean isMore() {
        return isMore;
    }

    /**
     * With isMore true it requests lastPage, otherwise fistPage. A page of 0 in either direction
     * means that end is exhausted, so nothing is sent. The guard is cleared before the request and
     * reopened in success or fail.
     */
    public void httpCircleData() {
        if (!isStartNet) {
            return;
        }
        if (isMore) {
            page = lastPage;
        } else {
            page = fistPage;
        }
        if (page == 0 || !isStartNet) {
            return;
        }
        isStartNet = false;
        quanZiHttpRequest.commentList(HttpRequestCode.QUANZI_COMMENT_LIST, page, infoId, replyNum, queryType, orderType, this);

    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public String getOrderType() {
        return orderType;
    }

    /**
     * Toggles the sort: "asc" becomes "desc", and any other value becomes "asc".
     */
    public void setOrderType() {
        if (orderType.equals("asc")) {
            orderType = "desc";
        } else {
            orderType = "asc";
        }
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public void setFistPage(int fistPage) {
        this.fistPage = fistPage;
    }

    public int getLastPage() {
        return lastPage;
    }

    public int getFistPage() {
        return fistPage;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    /**
     * Sends the regular list request without checking the guard or page 0; getHttpData and
     * footerFail are the callers that decide when.
     */
    public void httpData() {
        httpRequest.commentList(HttpRequestCode.COMMENT_LIST, nextPage, infoId, table, page + "", this);
    }

    /**
     * page is 0 after the last page, and isStartNet is false while a request is in flight or after
     * a reply failed to parse, so both cases skip the request.
     */
    public void getHttpData() {
        if (page == 0 || !isStartNet) {
            return;
        }
        isStartNet = false;
        httpData();
    }

    public CommentChildView getCommentChildView() {
        return mCommentChildView;
    }

    @Override
    public void success(int flag, String json) {
        // Everything runs inside one try. A parse or lookup error in any branch skips the rest of
        // that branch and shows the error toast, but the reply is still forwarded below.
        try {
            mActivity.dismissLoadingDialog();
            switch (flag) {
                case HttpRequestCode.COMMENT_LIST:
                    CommentData commentData = JSONObject.parseObject(json, CommentData.class);
                    // Only the first request resets the sections, takes the report reasons, and
                    // adds the ad row (type 2, first ad only) after the hot rows.
                    if (page == 1) {
                        reportEntities = commentData.getReport();
                        Hot.clear();
                        Default.clear();
                        if (!AppUtil.isEmpty(commentData.getList().getHot())) {
                            Hot.addAll(commentData.getList().getHot());
                        }
                        if (!AppUtil.isEmpty(commentData.getAd())) {
                            ads = commentData.getAd();
                            CommentEntity commentEntity = new CommentEntity();
                            commentEntity.setType(2);
                            commentEntity.setAds(ads.get(0));
                            Hot.add(commentEntity);
                        }
                    }
                    if (!AppUtil.isEmpty(commentData.getList().getDefault())) {
                        Default.addAll(commentData.getList().getDefault());
                    }
                    PageEntity pageEntity = commentData.getPage();
                    // The server's current page decides between rebuilding the whole list and
                    // appending only that page's Default rows. Header rows are type 1 with a title
                    // and are added only for non-empty sections.
                    if (pageEntity.getCurpage() == 1) {
                        comments = new ArrayList<>();
                        if (!AppUtil.isEmpty(Hot)) {
                            CommentEntity commentEntity = new CommentEntity();
                            commentEntity.setType(1);
                            commentEntity.setTitle("热门评论");
                            comments.add(commentEntity);
                            comments.addAll(Hot);
                        }

                        if (!AppUtil.isEmpty(Default)) {
                            CommentEntity commentEntity = new CommentEntity();
                            commentEntity.setType(1);
                            commentEntity.setTitle("最新评论");
                            comments.add(commentEntity);
                            comments.addAll(Default);
                        }
                        mCommentAdapter.addFirst(comments);
                    } else {
                        mCommentAdapter.addMore(commentData.getList().getDefault());
                    }

                    // More pages remain: advance the page, keep the server's next token and reopen
                    // the guard. On the last page, page becomes 0 and the guard stays closed, so
                    // only reset or footerFail can load again.
                    if (pageEntity.getCurpage() < pageEntity.getPagetotal()) {
                        page = page + 1;
                        nextPage = pageEntity.getNext();
                        footerView.hasMoreData();
                        isStartNet = true;
                    } else {
                        footerView.noMoreData();
                        page = 0;
                    }
                    break;
                case HttpRequestCode.UPLOAD_IAMGE:
                    ToastUtils.showShortToast("上传成功");
                    List<ImageEntity> images = JSONArray.parseArray(json, ImageEntity.class);
                    // Each returned image is paired by index with imgPaths, so the reply is
                    // expected to list images in the same order and number as the compressed files
                    // sent.
                    if (mCommentView != null && images != null) {
                        for (int i = 0; i < images.size(); i++) {
                            mCommentView.addImage(images.get(i).getOriginal(), imgPaths.get(i));
                        }
                    }
                    break;
                case 1108:
                    CommentEntity commentEntity = JSONObject.parseObject(json, CommentEntity.class);
                    // Handles a newly posted top-level comment. size is the full hot-section
                    // length: three comments plus the ad row when ads exist, else three.
                    int size = 4;
                    if (AppUtil.isEmpty(ads)) {
                        size = 3;
                    }
                    // Hot empty: a header and the new comment are added as a hot section. Hot
                    // partly filled: the comment goes to the front of Hot.
                    if (Hot.size() == 0) {
                        CommentEntity entity = new CommentEntity();
                        entity.setType(1);
                        entity.setTitle("热门评论");
                        Hot.add(commentEntity);
                        mCommentAdapter.addAfter(entity);
                        mCommentAdapter.addMore(Hot);
                    } else if (Hot.size() > 0 && Hot.size() < size) {
                        Hot.add(0, commentEntity);
                        mCommentAdapter.addAfter(commentEntity);
                    } else if (Hot.size() == size && AppUtil.isEmpty(Default)) {
                        Default = new ArrayList<>();
                        CommentEntity entity = new CommentEntity();
                        entity.setType(1);
                        entity.setTitle("最新评论");
                        Default.add(entity);
                        Default.add(commentEntity);
                        mCommentAdapter.addMore(Default);
                    } else {
                        List<CommentEntity> entityList = new ArrayList<CommentEntity>();
                        if (commentEntity != null) entityList.add(commentEntity);
                        mCommentAdapter.addCenter(size + 2, entityList);
                    }
                    if (mCommentView != null) {
                        mCommentView.dismiss();
                    }
                    mCommentView.clearData();
                    break;
                // Reply to a comment, sent from commentPublish. It is appended to the child list
                // of the row at commentPosition. floor_math is set to -1 on the new child, and the
                // open child panel gets the same entity.
                case 7018:
                    CommentEntity commentChildEntity = JSONObject.parseObject(json, CommentEntity.class);
                    commentChildEntity.setFloor_math(-1);
                    mCommentAdapter.getItem(commentPosition).getChildComment().add(commentChildEntity);
                    mCommentAdapter.notifyDataSetChanged();
                    if (mCommentChildView != null && mCommentChildView.isShow()) {
                        mCommentChildView.adddData(commentChildEntity);
                    }
                    if (mCommentView != null) {
                        mCommentView.dismiss();
                    }
                    mCommentView.clearData();
                    break;
                // Praise on a top-level comment from commentPraise: the returned position object
                // replaces the one on the row at commentPosition, and -1 tells the child panel it
                // concerns the parent.
                case 7019:
                    CommentPosition position = JSONObject.parseObject(json, CommentPosition.class);
                    mCommentAdapter.getItem(commentPosition).setPosition(position);
                    mCommentAdapter.notifyDataSetChanged();
                    if (mCommentChildView != null && mCommentChildView.isShow()) {
                        mCommentChildView.updatePraise(-1, position);
                    }
                    break;
                case 7020:
                    CommentPosition childPosition = JSONObject.parseObject(json, CommentPosition.class);
                    List<CommentEntity> commentEntities = mCommentAdapter.getItem(commentPosition).getChildComment();
                    // Below child index 3 the stored index is used directly. From 3 on, the child
                    // is found by matching the returned comment id against each child's position
                    // id; if none matches, no child is updated.
                    if (commentChildPosition >= 3) {
                        for (CommentEntity entity : commentEntities) {
                            if (entity.getPosition().getCommentId().equals(childPosition.getCommentId())) {
                                entity.setPosition(childPosition);
                                break;
                            }
                        }
                    } else {
                        commentEntities.get(commentChildPosition).setPosition(childPosition);
                    }
                    mCommentAdapter.notifyDataSetChanged();
                    if (mCommentChildView != null && mCommentChildView.isShow()) {
                        mCommentChildView.updatePraise(commentChildPosition, childPosition);
                    }
                    break;
                case 7023:
                    ToastUtils.showShortToast("举报成功");
                    break;
                // Circle page: appended when loading later pages, prepended when loading earlier
                // ones. The guard is reopened at the end of this branch only if nothing before it
                // threw.
                case HttpRequestCode.QUANZI_COMMENT_LIST:
                    QuanziCommentData quanziCommentData = JSONObject.parseObject(json, QuanziCommentData.class);
                    PageEntity pageEntity2 = quanziCommentData.getPage();
                    if (isMore) {
                        mCommentAdapter.addMore(quanziCommentData.getList());
                    } else {
                        mCommentAdapter.addTop(quanziCommentData.getList());
                    }
                    // Example: going forward from lastPage 2 of 5 sets lastPage to 3. Going
                    // backward from fistPage 4 sets fistPage to 3. When the current page is the
                    // last one, lastPage becomes 0, whichever direction was loaded.
                    if (pageEntity2.getCurpage() < pageEntity2.getPagetotal()) {
                        if (isMore) {
                            lastPage = lastPage + 1;
                        } else {
                            fistPage = fistPage - 1;
                        }
                        if (lastPage == 0) {
                            footerView.noMoreData();
                        } else {
                            footerView.hasMoreData();
                        }
                    } else {
                        footerView.noMoreData();
                        lastPage = 0;
                    }
                    isStartNet = true;
                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();
            if (flag == HttpRequestCode.COMMENT_LIST) {
                footerView.addDataFail();
            }
            ToastUtils.showShortToast("继续数据出错");
        }
        if (callBackListener != null)
            callBackListener.success(flag, json);

    }

    /**
     * The reply is forwarded before local handling. Only circle list failures reopen the guard; a
     * regular list failure leaves it closed and only marks the footer, whose retry calls httpData
     * directly.
     */
    @Override
    public void fail(int flag, String requestCode, String errormsg) {
        if (callBackListener != null)
            callBackListener.fail(flag, requestCode, errormsg);
        mActivity.dismissLoadingDialog();
        if (flag == HttpRequestCode.QUANZI_COMMENT_LIST) isStartNet = true;
        if (flag == HttpRequestCode.COMMENT_LIST && footerView != null) footerView.addDataFail();
        ToastUtils.showShortToast(errormsg);
    }

    @Override
    public void commentPraise(int position, String commentId) {
        mActivity.showLoadingDialog();
        this.commentPosition = position;
        if (quanZiHttpRequest != null) {
            quanZiHttpRequest.CommentPosition(7019, "good", infoId, table, commentId, this);
        } else {
            httpRequest.CommentPosition(7019, "good", infoId, table, commentId, this);
        }
    }

    @Override
    public void commentPraiseChild(int position, int childPosition, String commentId) {
        mActivity.showLoadingDialog();
        this.commentPosition = position;
        this.commentChildPosition = childPosition;
        if (quanZiHttpRequest != null) {
            quanZiHttpRequest.CommentPosition(7020, "good", infoId, table, commentId, this);
        } else {
            httpRequest.CommentPosition(7020, "good", infoId, table, commentId, this);
        }
    }

    @Override
    public void commentPublish(int position, String commentId, String commentContent) {
        this.commentPosition = position;
        sendComment("回复：" + commentContent, commentId, 7018);
    }


    @Override
    public void commentLookAll(int position, CommentEntity commentEntity) {
        // The child view is created once, with whichever request object exists at that moment, and
        // reused afterwards. Later calls only replace its data and parent position.
        this.commentPosition = position;
        if (mCommentChildView == null) {
            if (quanZiHttpRequest != null) {
                mCommentChildView = new CommentChildView(mActivity, quanZiHttpRequest);
            } else {
                mCommentChildView = new CommentChildView(mActivity, httpRequest);
            }
            mCommentChildView.setListener(this);
            mCommentChildView.setBtnOnclick(this);
        }
        itemCommentChild.removeAllViews();
        int commentHeight = 0;
        // With the player visible, the panel fills the screen below the 16:9 player and status
        // bar. Otherwise it leaves out the status bar and 48 dp. Example: 1920 high, player 607,
        // bar 63 gives 1250.
        if (itemVideoPlayerItem != null && itemVideoPlayerItem.getVisibility() == View.VISIBLE) {
            commentHeight = DensityUtil.getHeight() - playerHeight - StatusBarUtil.getStatusBarHeight(mActivity);
        } else {
            commentHeight = AppUtil.getHeight(mActivity) - AppUtil.dip2px(mActivity, 48) - StatusBarUtil.getStatusBarHeight(mActivity);
        }
        itemCommentChild.addView(mCommentChildView, ViewGroup.LayoutParams.MATCH_PARENT, commentHeight);
        mCommentChildView.setData(commentEntity);
        mCommentChildView.setParentPosition(position);


    }

    @Override
    public void LookImage(int childPosition) {

    }

    @Override
    public void commentReport(int position, String commentId, String infoId) {
        // Without report reasons (taken from page one of the regular list, or set through
        // setReportEntities) the report action does nothing.
        if (AppUtil.isEmpty(reportEntities)) return;
        showCommentReportDialog(position, commentId, infoId);
    }

    /**
     * The dialog is built once and then reused; listener, target and reasons are set again on
     * every show.
     */
    public void showCommentReportDialog(int reportPosition, String commentId, String type) {
        if (commentReportDialog == null) {
            commentReportDialog = new CommentReportDialog(mActivity, httpRequest, this);
        }
        commentReportDialog.setListener(this);
        commentReportDialog.setData(reportPosition, commentId, type);
        commentReportDialog.setData(reportEntities);
        commentReportDialog.show();
    }

    /**
     * Users who are not logged in are sent to the login screen instead of seeing the dialog.
     */
    public void showReportDialog(String commentId) {
        if (!mActivity.isLogin()) {
            mActivity.startActivity(LoginActivity.class, null);
            return;
        }
        if (reportListDialog == null) {
            if (quanZiHttpRequest != null) {
                reportListDialog = new CommentReportListDialog(mActivity, quanZiHttpRequest, this);
            } else {
                reportListDialog = new CommentReportListDialog(mActivity, httpRequest, this);
            }
        }
        reportListDialog.setType(1);
        reportListDialog.setData(reportEntities);
        reportListDialog.setCommentId(commentId);
        reportListDialog.show();
    }

    public void sendComment(String hint, String nid, int flag) {
        // When the circle request object is set, each call builds a fresh send dialog. Otherwise
        // the first dialog is kept and only its target, hint and flag change.
        if (quanZiHttpRequest != null || mCommentView == null) {
            mCommentView = new CommentSendDialog(mActivity, "", this, quanZiHttpRequest);
        }
        if (mCommentView == null) {
            mCommentView = new CommentSendDialog(mActivity, "", this);
        }
        mCommentView.show();
        mCommentView.setUploadListener(this);
        mCommentView.setCommentInfo(infoId, table, nid, hint);
        mCommentView.setHttpCode(flag);
        // The keyboard is opened 100 ms after the dialog shows, and only if setMyHandler supplied
        // a handler; otherwise the user has to tap the input.
        if (mHandler != null)
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCommentView.openInputMethoe();
                }
            }, 100);
    }


    /**
     * Single-image path: imgPaths is reset to just this file, so the upload reply pairs its first
     * image with it. A null file means compression rejected the image, so the upload is skipped.
     */
    public void deallImg(String path) {
        ImageCompressAsyncTask.initImageCompressAsyncTask(mActivity)
                .setPathStr(path)
                .setOnCompressListener(new OnCompressListener() {

                    @Override
                    public void onSuccess(File file) {
                        mActivity.showLoadingDialog("正在上传...", false);
                        if (file != null) {
                            imgPaths.clear();
                            imgPaths.add(file.getAbsolutePath());
                            uploadPager(file);
                        } else {
                            mActivity.dismissLoadingDialog();
                            Toast.makeText(mActivity, "您上传的图片太大了", Toast.LENGTH_SHORT).show();
                        }
                        dealSize++;
                    }

                    @Override
                    public void onStart() {
                    }
                }).execute();

    }


    /**
     * Compresses each path in its own async task and uploads once, after every task has reported
     * back. Successful files go into files and imgPaths together, so their counts stay equal; if
     * all fail, an empty list is uploaded.
     */
    public void deallImg(final List<String> path) {
        if (AppUtil.isEmpty(path)) return;
        dealSize = 0;
        final List<File> files = new ArrayList<>();
        imgPaths.clear();
        for (int i = 0; i < path.size(); i++) {
            mActivity.showLoadingDialog("正在上传...", false);
            ImageCompressAsyncTask.initImageCompressAsyncTask(mActivity)
                    .setPathStr(path.get(i))
                    .setOnCompressListener(new OnCompressListener() {

                        @Override
                        public void onSuccess(File file) {
                            if (file != null) {
                                imgPaths.add(file.getAbsolutePath());
                                files.add(file);
                            } else {
                                Toast.makeText(mActivity, "您上传的图片太大了", Toast.LENGTH_SHORT).show();
                            }
                            dealSize++;
                            // The count includes failed compressions, so the batch still finishes.
                            // The count starts from 0 for each batch.
                            if (dealSize == path.size()) {
                                uploadPager(files);
                                dealSize = 0;
                                files.clear();
                            }
                        }

                        @Override
                        public void onStart() {
                        }
                    }).execute();
        }


    }


    /**
     * Both overloads create the upload client once and send to the circle upload address when a
     * circle request object exists. The list version adds extra query parameters to that address.
     */
    private void uploadPager(File file) {
        if (okhttpUtilRequest == null) {
            okhttpUtilRequest = new OkhttpUtilRequest(mActivity, this);
        }
        if (quanZiHttpRequest != null) {
            okhttpUtilRequest.uploadImage(HttpRequestCode.UPLOAD_IAMGE, ApiUrl.getQuanZiUrl(mActivity, "uploader/app.html"), file);
        } else {
            okhttpUtilRequest.uploadImage(HttpRequestCode.UPLOAD_IAMGE, ApiUrl.UPLOAD_IMAGE, file);
        }
    }

    public void uploadPager(List<File> files) {
        if (okhttpUtilRequest == null) {
            okhttpUtilRequest = new OkhttpUtilRequest(mActivity, this);
        }
        if (quanZiHttpRequest != null) {
            String netUrl = ApiUrl.getQuanZiUrl(mActivity, "uploader/app.html") + "&module=global&urlencode=1";
            okhttpUtilRequest.uploadImage(HttpRequestCode.UPLOAD_IAMGE, netUrl, files);
        } else {
            okhttpUtilRequest.uploadImage(HttpRequestCode.UPLOAD_IAMGE, ApiUrl.UPLOAD_IMAGE, files);
        }
    }


    @Override
    public void addImage() {
        // Example: with 3 images already attached, the selector allows 9 - 3 = 6 more. The
        // selection returns through the activity's result callback with request code 20001.
        Intent intent = new Intent(mActivity, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", MAX_PHOTO_COUNT - mCommentView.getCount());
        // 选择模式
        intent.putExtra("select_count_mode", 1);
        mActivity.startActivityForResult(intent, 20001);
    }


    @Override
    public void deleteImage(int position) {
        if (mCommentView != null)
            mCommentView.removeImage(position);
    }


    @Override
    public void footerFail() {
        httpData();
    }

    /**
     * Empties the two section lists and refreshes the adapter; rows the adapter holds are not
     * removed here.
     */
    public void clearData() {
        Hot.clear();
        Default.clear();
        mCommentAdapter.notifyDataSetChanged();
    }

    public void clearCircleData() {
        mCommentAdapter.removeAllData();
    }

    /**
     * Seeds circle paging around a starting page. Example: setPage(5) makes page 5, lastPage 5 and
     * fistPage 4, so forward loads begin at 5 and backward loads at 4.
     */
    public void setPage(int page) {
        this.page = page;
        this.lastPage = page;
        this.fistPage = page - 1;
    }

    /**
     * Makes the regular list loadable again from page 1, including after the last page set page to
     * 0.
     */
    public void reset() {
        clearData();
        page = 1;
        isStartNet = true;
    }

    public boolean isSenCommentShow() {
        if (mCommentView == null) return false;
        return mCommentView.isShowing();
    }

    public void dismissSendCommentView() {

        if (isSenCommentShow()) {
            mCommentView.dismiss();
        }
    }

    public void setMyHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }


    public interface CommentShowListener {
        void CommentSendDialogShow();
    }

    public void setCallBackListener(HttpCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    @Override
    public void onClick(View v) {

    }

    public void setCommentShowListener(CommentShowListener commentShowListener) {
        this.commentShowListener = commentShowListener;
    }
}

/*
 * Drives the comment list of a post-detail screen: it loads comment pages into the adapter through
 * QuanZiHttpRequest, handles the praise, reply, look-all and report actions the adapter raises,
 * and compresses and uploads images for the send dialog. Every server reply comes back through
 * success or fail, keyed by request code, and is then passed on to the optional callBackListener.
 * The action methods store commentPosition and commentChildPosition before sending, and the
 * matching reply branch reads them later, so these requests share that state. Paging keeps two
 * cursors: lastPage for loading later pages and fistPage for earlier ones, with isMore choosing
 * between them.
 */
package com.pribero.tiyushe.view.circle;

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
import com.pribero.tiyushe.activity.comment.CommentAdapterListener;
import com.pribero.tiyushe.activity.comment.CommentView;
import com.pribero.tiyushe.activity.img.MultiImageSelectorActivity;
import com.pribero.tiyushe.adapter.circle.CricleCommentAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.CommentEntity;
import com.pribero.tiyushe.model.CommentPosition;
import com.pribero.tiyushe.model.ImageEntity;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.cricle.QuanziCommentData;
import com.pribero.tiyushe.model.video.detail.CommentReportEntity;
import com.pribero.tiyushe.myinterface.OnCompressListener;
import com.pribero.tiyushe.myinterface.UploadImageLisenter;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.OkhttpUtilRequest;
import com.pribero.tiyushe.net.QuanZiHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.ImageCompressAsyncTask;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.tiyushe.view.CommentSendDialog;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.video.CommentChildView;
import com.pribero.tiyushe.view.video.CommentReportDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情评论
 */

public class CircleCommentView implements ListFooterView.ListFooterListener, HttpCallBackListener, CommentAdapterListener, View.OnClickListener, UploadImageLisenter
{

    private BaseActivity mActivity;
    private CricleCommentAdapter mCommentAdapter;
    private ListFooterView footerView;
    public HttpCallBackListener callBackListener;
    private CommentSendDialog mCommentView;
    private QuanZiHttpRequest quanZiHttpRequest;
    /**
     * Guards comment list loading so only one page request is in flight; cleared when a request is
     * sent and set again only after a successful 3010 parse, a failed 3010 request or reset().
     */
    private boolean isStartNet = true;
    private String table = "video";//信息类型
    private String infoId;
    private int commentPosition;
    private int commentChildPosition;
    private LinearLayout itemCommentChild;
    public CommentView.CommentShowListener commentShowListener;
    private String nextPage = "";
    private int page = 1;
    private int fistPage = 0;
    private int lastPage = 1;

    private int MAX_PHOTO_COUNT = 9;
    private Handler mHandler;
    private List<String> imgPaths = new ArrayList<>();
    private boolean isMore = true;//true 上拉加载，false刷新加载
    private CommentChildView mCommentChildView;
    private String queryType = "all";//查询类型
    private String orderType = "asc";
    private boolean isScroll;
    /**
     * 常用举报内容
     */
    private List<CommentReportEntity> reportEntities;

    private CommentReportDialog commentReportDialog; // 举报弹框

    /**
     * A non-null request object also selects the circle upload URLs and the send dialog
     * constructor that receives it.
     */
    public void setQuanZiHttpRequest(QuanZiHttpRequest http)
    {
        quanZiHttpRequest = http;
        this.quanZiHttpRequest = quanZiHttpRequest;
    }

    /**
     * Registers this object as the adapter's listener so praise, reply, look-all and report taps
     * come back to the methods below.
     */
    public void setCommentAdapter(CricleCommentAdapter commentAdapter)
    {
        mCommentAdapter = commentAdapter;
        mCommentAdapter.setListener(this);
    }

    public void setFooterView(ListFooterView footerView)
    {
        this.footerView = footerView;
        footerView.setFooterListener(this);
    }

    public void setInfo(String infoId, String table)
    {
        this.infoId = infoId;
        this.table = table;
    }

    public void setCommentChildParentView(LinearLayout itemCommentChild)
    {
        this.itemCommentChild = itemCommentChild;
    }

    /**
     * The activity must be a BaseActivity or the cast throws. playerHeight is a 16:9 height from
     * the screen width, for example 1080 * 9 / 16 = 607 after integer division, and is used to
     * size the child-comment panel.
     */
    public CircleCommentView(Activity activity)
    {
        mActivity = (BaseActivity) activity;
        playerHeight = AppUtil.getWidth(activity) * 9 / 16;
    }

    public void setReportEntities(List<CommentReportEntity> reportEntities)
    {
        this.reportEntities = reportEntities;
    }

    public boolean isMore()
    {
        return isMore;
    }

    /**
     * Sends one comment-list request for the page chosen by isMore, asking for 100 entries per
     * page; replies land in the QUANZI_COMMENT_LIST branch of success.
     */
    public void httpCircleData()
    {

        if (!isStartNet)
        {
            return;
        }

        if (isMore)
        {
            page = lastPage;
        } else
        {
            page = fistPage;
        }

        // A page of 0 means that direction is used up (lastPage is set to 0 after the final page,
        // and fistPage reaches 0 below page 1), so nothing is sent and isStartNet stays true.
        if (page!=0&&isStartNet)
        {
            isStartNet = false;
            quanZiHttpRequest.commentList(HttpRequestCode.QUANZI_COMMENT_LIST, page, infoId, "100", queryType, orderType, this);
        }

    }

    public void setScroll(boolean scroll)
    {
        isScroll = scroll;
    }

    public boolean isScroll()
    {
        return isScroll;
    }

    public void setQueryType(String queryType)
    {
        this.queryType = queryType;
    }

    public String getOrderType()
    {
        return orderType;
    }

    /**
     * Toggles between "asc" and "desc"; any value other than "asc" becomes "asc".
     */
    public void setOrderType()
    {

        if (orderType.equals("asc"))
        {
            orderType = "desc";
        } else
        {
            orderType = "asc";
        }

    }

    /**
     * 有刷新和加载更多2种加载命令 调用此方法
     * 恢复上拉加载页面为初始状态（上拉）
     */
    public void setMore(boolean isMore)
    {
        this.isMore = isMore;
    }

    public void setFistPage(int fistPage)
    {
        this.fistPage = fistPage;
    }

    public int getLastPage()
    {
        return lastPage;
    }

    public int getFistPage()
    {
        return fistPage;
    }

    public void setLastPage(int lastPage)
    {
        this.lastPage = lastPage;
    }

    public CommentChildView getCommentChildView()
    {
        return mCommentChildView;
    }


    @Override
    public void success(int REQUESTCODE, String data)
    {
        try
        {
            mActivity.dismissLoadingDialog();
            switch (REQUESTCODE)
            {
                case HttpRequestCode.QUANZI_COMMENT_LIST:
                    QuanziCommentData quanziCommentData = JSONObject.parseObject(data, QuanziCommentData.class);
                    PageEntity page = quanziCommentData.getPage();
                    // Loading forward with isScroll set rebuilds the whole list from this page,
                    // loading forward without it appends, and loading an earlier page inserts it
                    // at index 1 so the item at index 0 stays first.
                    if (isMore)
                    {

                        if (isScroll)
                        {
                            addFirst(quanziCommentData.getList());
                        } else
                        {
                            mCommentAdapter.addData(quanziCommentData.getList());
                        }

                    } else
                    {
                        mCommentAdapter.addData(1, quanziCommentData.getList());
                    }

                    // When pages remain, the cursor in the loading direction moves one step, for
                    // example curpage 2 of 5 while loading forward takes lastPage from 2 to 3. On
                    // the last page lastPage becomes 0, which stops further forward requests.
                    if (page.getCurpage() < page.getPagetotal())
                    {
                        if (isMore)
                        {
                            lastPage++;
                        } else
                        {
                            fistPage--;
                        }
                        // After loading backward, lastPage may already be 0 from an earlier end of
                        // list, so the footer still shows no more data.
                        if (lastPage == 0)
                        {
                            footerView.noMoreData();
                        } else
                        {
                            footerView.hasMoreData();
                        }
                    } else
                    {
                        footerView.noMoreData();
                        lastPage = 0;
                    }
                    isStartNet = true;
                    break;
                case 7018:

                    // The published reply is appended to the children of the comment at
                    // commentPosition and gets floor_math -1; the open child panel receives it too
                    // before the send dialog is closed and cleared.
                    CommentEntity commentEntity = JSONObject.parseObject(data, CommentEntity.class);
                    commentEntity.setFloor_math(-1);
                    mCommentAdapter.getItem(commentPosition).getChildComment().add(commentEntity);
                    mCommentAdapter.notifyDataSetChanged();

                    if (mCommentChildView != null && mCommentChildView.isShow())
                    {
                        mCommentChildView.adddData(commentEntity);
                    }

                    if (mCommentView != null)
                    {
                        mCommentView.dismiss();
                    }
                    mCommentView.clearData();
                    break;
                case 7019:
                    CommentPosition position = JSONObject.parseObject(data, CommentPosition.class);
                    // The returned praise state replaces the position object of the top-level
                    // comment; -1 tells the child panel the update is for the parent.
                    mCommentAdapter.getItem(commentPosition).setPosition(position);
                    mCommentAdapter.notifyDataSetChanged();

                    if (mCommentChildView != null && mCommentChildView.isShow())
                    {
                        mCommentChildView.updatePraise(-1, position);
                    }
                    break;
                case 7020:
                    CommentPosition positionChild = JSONObject.parseObject(data, CommentPosition.class);
                    List<CommentEntity> commentEntities = mCommentAdapter.getItem(commentPosition).getChildComment();

                    // From child index 3 on, the entry is found by matching commentId in the child
                    // list rather than by index; lower indexes are updated directly.
                    if (commentChildPosition >= 3)
                    {
                        for (CommentEntity entity : commentEntities)
                        {
                            if (entity.getPosition().getCommentId().equals(positionChild.getCommentId()))
                            {
                                entity.setPosition(positionChild);
                                break;
                            }
                        }
                    } else
                    {
                        commentEntities.get(commentChildPosition).setPosition(positionChild);
                    }

                    mCommentAdapter.notifyDataSetChanged();

                    if (mCommentChildView != null && mCommentChildView.isShow())
                    {
                        mCommentChildView.updatePraise(commentChildPosition, positionChild);
                    }
                    break;
                // Each uploaded image's original URL goes into the send dialog together with the
                // compressed local path of the file uploaded at the same index.
                case HttpRequestCode.UPLOAD_IAMGE:
                    ToastUtils.showShortToast("上传成功");
                    List<ImageEntity> imageEntityList = JSONArray.parseArray(data, ImageEntity.class);
                    if (mCommentView != null && imageEntityList != null)
                    {
                        for (int i = 0; i < imageEntityList.size(); i++)
                        {
                            mCommentView.addImage(imageEntityList.get(i).getOriginal(), imgPaths.get(i));
                        }
                    }
                    break;
                // 7023 is the report reply; only a toast is shown.
                case 7023:
                    ToastUtils.showShortToast("举报成功");
                    break;
                default:
                    break;
            }
        } catch (Exception ex)
        {
            ex.printStackTrace();
            if (REQUESTCODE == HttpRequestCode.COMMENT_LIST)
            {
                footerView.addDataFail();
            }
            ToastUtils.showShortToast("解析数据出错");
        }

        // The reply is forwarded even when the branch above threw.
        if (callBackListener != null)
        {
            callBackListener.success(REQUESTCODE, data);
        }
    }

    /**
     * Puts a blank entry of item type 1 at index 0 of the given list, changing the caller's list,
     * and makes it the adapter's whole data set.
     */
    private void addFirst(List<CommentEntity> dataList)
    {
        CommentEntity commentEntity = new CommentEntity();
        commentEntity.setItemType(1);
        dataList.add(0, commentEntity);
        mCommentAdapter.replaceData(dataList);
    }

    /**
     * The outside listener is told first, then the loading dialog is closed, comment-list loading
     * is re-enabled and the footer is marked failed for either list code when a footer is set.
     */
    @Override
    public void fail(int REQUESTCODE, String code, String msg)
    {
        if (callBackListener != null)
        {
            callBackListener.fail(REQUESTCODE, code, msg);
        }

        mActivity.dismissLoadingDialog();
        if (REQUESTCODE == HttpRequestCode.QUANZI_COMMENT_LIST)
        {
            isStartNet = true;
        }
        if ((REQUESTCODE == HttpRequestCode.COMMENT_LIST || REQUESTCODE == HttpRequestCode.QUANZI_COMMENT_LIST) && footerView != null)
        {
            footerView.addDataFail();
        }
        ToastUtils.showShortToast(msg);
    }


    @Override
    public void commentPraise(int position, String commentId)
    {
        mActivity.showLoadingDialog();
        // Stored so the 7019 branch of success knows which comment to update.
        commentPosition = position;
        if (quanZiHttpRequest != null)
        {
            quanZiHttpRequest.CommentPosition(7019, "good", infoId, table, commentId, this);
        }

    }

    @Override
    public void commentPraiseChild(int commentPosition, int childPosition, String commentId)
    {
        mActivity.showLoadingDialog();
        this.commentPosition = commentPosition;
        this.commentChildPosition = childPosition;
        if (quanZiHttpRequest != null)
        {
            quanZiHttpRequest.CommentPosition(7020, "good", infoId, table, commentId, this);
        }
    }

    @Override
    public void commentPublish(int position, String parentId, String content)
    {
        // The reply goes out with parentId as note_path and code 7018, so its result arrives in
        // the 7018 branch that appends to the comment at this position.
        commentPosition = position;
        sendComment("回复：" + content, parentId, 7018);
    }

    @Override
    public void commentLookAll(int position, CommentEntity commentEntity)
    {
        commentPosition = position;
        // The child panel is created once and reused; the container is emptied before it is added
        // again. setCommentChildParentView must have been called first.
        if (mCommentChildView == null)
        {
            mCommentChildView = new CommentChildView(mActivity, quanZiHttpRequest);
            mCommentChildView.setListener(this);
            mCommentChildView.setBtnOnclick(this);
        }
        itemCommentChild.removeAllViews();

        // With the player visible the panel fills the screen below it, for example 1920 - 607 - 60
        // = 1253 px; otherwise 48 dp replaces the player height.
        int height;
        if (itemVideoPlayerItem != null && itemVideoPlayerItem.getVisibility() == View.VISIBLE)
        {
            height = AppUtil.getHeight(mActivity) - playerHeight - StatusBarUtil.getStatusBarHeight(mActivity);
        } else
        {
            height = AppUtil.getHeight(mActivity) - AppUtil.dip2px(mActivity, 48) - StatusBarUtil.getStatusBarHeight(mActivity);
        }

        itemCommentChild.addView(mCommentChildView, ViewGroup.LayoutParams.MATCH_PARENT, height);

        mCommentChildView.setData(commentEntity);
        mCommentChildView.setParentPosition(position);
    }

    private int playerHeight;
    private RelativeLayout itemVideoPlayerItem;

    public void setItemVideoPlayerItem(RelativeLayout itemVideoPlayerItem)
    {

        this.itemVideoPlayerItem = itemVideoPlayerItem;
    }

    @Override
    public void commentReport(int commentType, String commentId, String secretKey)
    {

        // Nothing is shown until report reasons have been supplied through setReportEntities.
        if (AppUtil.isEmpty(reportEntities))
        {
            return;
        }
        showCommentReportDialog(commentType, commentId, secretKey);
    }

    public void showCommentReportDialog(int commentType, String commentId, String secretKey)
    {

        // The dialog is built once and reused; its listener, target comment and reason list are
        // set again on every call.
        if (commentReportDialog == null)
        {
            commentReportDialog = new CommentReportDialog(mActivity, quanZiHttpRequest, this);
        }
        commentReportDialog.setListener(this);
        commentReportDialog.setData(commentType, commentId, secretKey);
        commentReportDialog.setData(reportEntities);
        commentReportDialog.show();
    }

    public void sendComment(String content, String note_path, int httpCode)
    {
        // When quanZiHttpRequest is set, each call builds a new dialog that replaces the previous
        // one; otherwise an existing dialog is reused.
        if (quanZiHttpRequest != null || mCommentView == null)
        {
            mCommentView = new CommentSendDialog(mActivity, "", this, quanZiHttpRequest);
        }

        if (mCommentView == null)
        {
            mCommentView = new CommentSendDialog(mActivity, "", this);
        }
        mCommentView.show();
        mCommentView.setUploadListener(this);
        mCommentView.setCommentInfo(infoId, table, note_path, content);
        mCommentView.setHttpCode(httpCode);
        // The keyboard is opened 100 ms after the dialog shows, and only when a handler was given
        // through setMyHandler.
        if (mHandler != null)
        {
            mHandler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    mCommentView.openInputMethoe();
                }
            }, 100);

        }
    }


    /**
     * Counts finished compressions across a batch; it is reset when a batch starts and when it completes.
     */
    private int dealSize = 0;

    /**
     * Compresses one image and uploads it. imgPaths is reset to that single compressed path so the
     * upload reply pairs index 0 with it; a null file means compression failed and only a size
     * warning is shown.
     */
    public void deallImg(String path)
    {
        ImageCompressAsyncTask.initImageCompressAsyncTask(mActivity).setPathStr(path).setOnCompressListener(new OnCompressListener()
        {
            @Override
            public void onStart()
            {
            }

            @Override
            public void onSuccess(File file)
            {
                mActivity.showLoadingDialog("正在上传...", false);
                if (file != null)
                {
                    imgPaths.clear();
                    imgPaths.add(file.getAbsolutePath());
                    uploadPager(file);
                } else
                {
                    mActivity.dismissLoadingDialog();
                    Toast.makeText(mActivity, "您上传的图片太大了", Toast.LENGTH_SHORT).show();
                }
                // The single-image path also raises dealSize; a later batch resets it before
                // starting.
                dealSize++;
            }
        }).execute();
    }

    /**
     * Compresses every path asynchronously and uploads the collected files once, after the last
     * callback. For 3 paths where one returns null, the upload starts on the third callback with 2
     * files and 2 entries in imgPaths.
     */
    public void deallImg(final List<String> list)
    {
        if (AppUtil.isEmpty(list))
        {
            return;
        }

        final List<File> files = new ArrayList<>();
        imgPaths.clear();
        dealSize = 0;
        for (int i = 0; i < list.size(); i++)
        {
            mActivity.showLoadingDialog("正在上传...", false);
            ImageCompressAsyncTask.initImageCompressAsyncTask(mActivity).setPathStr(list.get(i)).setOnCompressListener(new OnCompressListener()
            {
                @Override
                public void onStart()
                {
                }

                @Override
                public void onSuccess(File file)
                {
                    if (file != null)
                    {
                        imgPaths.add(file.getAbsolutePath());
                        files.add(file);
                    } else
                    {
                        Toast.makeText(mActivity, "您上传的图片太大了", Toast.LENGTH_SHORT).show();
                    }
                    dealSize++;
                    // Counting against list.size() lets failed compressions still count toward
                    // completion.
                    if (dealSize == list.size())
                    {
                        uploadPager(files);
                        dealSize = 0;
                        files.clear();
                    }
                }
            }).execute();
        }
    }

    private OkhttpUtilRequest okhttpUtilRequest;

    /**
     * The upload client is created once with this object as callback, so its results arrive in
     * success and fail under UPLOAD_IAMGE; the circle endpoint is used when quanZiHttpRequest is
     * set.
     */
    private void uploadPager(File file)
    {
        if (okhttpUtilRequest == null)
        {
            okhttpUtilRequest = new OkhttpUtilRequest(mActivity, this);
        }
        if (quanZiHttpRequest != null)
        {
            okhttpUtilRequest.uploadImage(HttpRequestCode.UPLOAD_IAMGE, ApiUrl.getQuanZiUrl(mActivity, "uploader/app.html"), file);
        } else
        {
            okhttpUtilRequest.uploadImage(HttpRequestCode.UPLOAD_IAMGE, ApiUrl.UPLOAD_IMAGE, file);
        }
    }

    public void uploadPager(List<File> files)
    {
        if (okhttpUtilRequest == null)
        {
            okhttpUtilRequest = new OkhttpUtilRequest(mActivity, this);
        }

        // The multi-file circle upload adds module and urlencode query parameters to the upload
        // URL.
        if (quanZiHttpRequest != null)
        {
            String url = ApiUrl.getQuanZiUrl(mActivity, "uploader/app.html") + "&module=global&urlencode=1";
            okhttpUtilRequest.uploadImage(HttpRequestCode.UPLOAD_IAMGE, url, files);
        } else
        {
            okhttpUtilRequest.uploadImage(HttpRequestCode.UPLOAD_IAMGE, ApiUrl.UPLOAD_IMAGE, files);
        }
    }


    @Override
    public void addImage()
    {
        // The selector is limited to the images still allowed, for example 9 - 4 already in the
        // dialog = 5; mCommentView must exist. The result returns to the activity under request
        // code 20001.
        Intent intent = new Intent(mActivity, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 最大图片选择数量
        intent.putExtra("max_select_count", MAX_PHOTO_COUNT - mCommentView.getCount());
        // 设置选择模式
        intent.putExtra("select_count_mode", 1);

        mActivity.startActivityForResult(intent, 20001);
    }


    @Override
    public void LookImage(int position)
    {

    }

    @Override
    public void deleteImage(int position)
    {
        if (mCommentView != null)
        {
            mCommentView.removeImage(position);
        }
    }

    /**
     * Sets both cursors around a starting page: setPage(3) gives lastPage 3 and fistPage 2, while
     * setPage(1) gives fistPage 0 and so disables loading earlier pages.
     */
    public void setPage(int page)
    {
        this.page = page;
        lastPage = page;
        fistPage = page - 1;
    }

    @Override
    public void footerFail()
    {

    }

    /**
     * Re-enables list loading but leaves lastPage and fistPage unchanged, so the next request
     * still uses them.
     */
    public void reset()
    {
        page = 1;
        isStartNet = true;
    }

    public void clearCircleData()
    {

    }

    public boolean isSenCommentShow()
    {

        // No dialog has been created yet, so none can be showing.
        if (mCommentView == null)
        {
            return false;
        }
        return mCommentView.isShowing();
    }

    public void dismissSendCommentView()
    {
        if (isSenCommentShow())
        {
            mCommentView.dismiss();
        }
    }


    public void setMyHandler(Handler mHandler)
    {
        this.mHandler = mHandler;
    }

    public void setCallBackListener(HttpCallBackListener callBackListener)
    {
        this.callBackListener = callBackListener;
    }

    @Override
    public void onClick(View v)
    {
    }


    public interface CommentShowListener
    {
        void CommentSendDialogShow();
    }

    public void setCommentShowListener(CommentView.CommentShowListener commentShowListener)
    {
        this.commentShowListener = commentShowListener;
    }
}

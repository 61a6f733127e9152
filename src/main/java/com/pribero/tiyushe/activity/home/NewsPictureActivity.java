/*
 * Shows a news item's picture gallery in a swipeable pager. One network request supplies the
 * photos, the comment count, the share data, the favorite state and any ad pages, which are
 * appended after the photos. Every request result (gallery load, favorite add or remove, comment
 * image upload, comment post) comes back through success or fail, which branch on the request
 * code. Tapping a picture switches between the caption and comment bars and a download bar. Images
 * picked for a comment are compressed one by one, uploaded together once every compression has
 * reported back, and then handed to the comment dialog, paired by index with imgPaths.
 */
package com.pribero.tiyushe.activity.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.comment.CommentListActivity;
import com.pribero.tiyushe.activity.img.MultiImageSelectorActivity;
import com.pribero.tiyushe.adapter.PictureAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.eventbus.EventBusUtil;
import com.pribero.tiyushe.eventbus.EventCode;
import com.pribero.tiyushe.jsinterface.JSBridgeTYSNAV;
import com.pribero.tiyushe.model.ImageEntity;
import com.pribero.tiyushe.model.NewsPictureData;
import com.pribero.tiyushe.model.NewsPictureImageEntity;
import com.pribero.tiyushe.model.NewsPictureInfo;
import com.pribero.tiyushe.model.Original;
import com.pribero.tiyushe.model.ShareData;
import com.pribero.tiyushe.model.web.NdefineEntity;
import com.pribero.tiyushe.myinterface.OnCompressListener;
import com.pribero.tiyushe.myinterface.UploadImageLisenter;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.net.OkhttpUtilRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.BaseFileUtils;
import com.pribero.tiyushe.util.DownloadPicThread;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.ImageCompressAsyncTask;
import com.pribero.tiyushe.util.ShareUtil;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.view.CommentSendDialog;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.widget.photoview.HackyViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 图集详情
 */
public class NewsPictureActivity extends BaseActivity implements HttpCallBackListener,UploadImageLisenter {
    private List<Original> images = new ArrayList<>();
    /**
     * Pages shown by the pager: the photos from the response followed by any ad entries, so a
     * pager position indexes straight into this list.
     */
    private List<NewsPictureImageEntity> pictureImageEntities = new ArrayList<>();
    /**
     * Request code for the multi-image picker started in addImage and matched in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 200;
    private TitleBarView titleBarView;
    private PictureAdapter pictureAdapter;
    private ViewPager mViewPager;
    /**
     * table starts empty, so the comment-list button does nothing until the gallery response sets
     * it; favoritesID is "0" when not favorited and otherwise holds the id that the remove request
     * sends.
     */
    private String newsId, favoritesID, table = "";
    private TextView txComment, txDesc, txPageAll, txPageNow, txTitle, txDownPage;
    private ImageView txCollect, txShare, ivDown;
    private LinearLayout titleItem, descItem, pView;
    private ShareData mShareData;
    private HttpRequest httpRequest;
    /**
     * Position of the selected page, updated in onPageSelected and read by the download button; it
     * stays 0 until the first page change.
     */
    private int index = 0;
    private RelativeLayout commentItem, downItem;
    /**
     * True while the caption and comment bars are shown instead of the download bar; set by the
     * tap toggle and reapplied whenever a non-ad page is selected.
     */
    private boolean isShow = true;
    /**
     * Receives DownloadPicThread results; built in initView, before initData wires the download
     * button.
     */
    private Handler handler;
    private String path;
    private ArrayList<String> mSelectPath = new ArrayList<>();
    private CommentSendDialog mCommentView;
    //评论图片上传路径，与上传的文件同序
    private List<String> imgPaths = new ArrayList<>();
    private OkhttpUtilRequest okhttpUtilRequest;
    /**
     * Ad entries from the response, flagged with isAd 1 and appended after the photos;
     * onPageSelected subtracts their count so page totals cover photos only.
     */
    private List<NewsPictureImageEntity> ads = new ArrayList<>();
    /**
     * An empty id returns before startActivity, so the Intent built above is dropped and nothing
     * opens.
     */
    public static void startAction(Context mContext, String newsId) {
        Intent intent = new Intent(mContext, NewsPictureActivity.class);
        if (AppUtil.isEmpty(newsId)) {
            return;
        }
        intent.putExtra("newsId", newsId);
        mContext.startActivity(intent);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_news_picture;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so receiveEvent only gets favorite
        // changes while this activity exists.
        EventBusUtil.register(this);
        titleBarView = new TitleBarView(this);
        httpRequest = new HttpRequest(baseActivity);
        txComment = (TextView) findViewById(R.id.video_comment_publish);//评论
        txCollect = (ImageView) findViewById(R.id.video_collect);//收藏
        txShare = (ImageView) findViewById(R.id.video_share);//分享
        txDesc = (TextView) findViewById(R.id.picture_desc);//内容
        txPageAll = (TextView) findViewById(R.id.picture_page_all);//总数
        txPageNow = (TextView) findViewById(R.id.picture_page_now);//当前数
        txTitle = (TextView) findViewById(R.id.picture_title);
        titleItem = titleBarView.getItemTitle();//标题
        descItem = (LinearLayout) findViewById(R.id.desc_item);
        commentItem = (RelativeLayout) findViewById(R.id.video_bottom_item);
        downItem = (RelativeLayout) findViewById(R.id.picture_down_item);
        txDownPage = (TextView) findViewById(R.id.picture_down_page);
        ivDown = (ImageView) findViewById(R.id.picture_down);
        // The pager is created in code and added to the picture_view container rather than taken
        // from the layout.
        mViewPager = new HackyViewPager(this);
        pView = (LinearLayout) findViewById(R.id.picture_view);
        pView.addView(mViewPager);
        initHandler();
    }

    @Override
    public void initData() {
        newsId = getIntent().getStringExtra("newsId");
        pictureAdapter = new PictureAdapter(2);
        // Tapping a picture hides the title, description and comment bars and shows the download
        // bar when the title is visible, and does the reverse otherwise; isShow records the result
        // for later page changes.
        pictureAdapter.setPictureOnclickListener(new PictureAdapter.PictureOnclickListener() {
            @Override
            public void onclick() {
                if (titleItem.isShown()) {
                    titleItem.setVisibility(View.GONE);
                    descItem.setVisibility(View.GONE);
                    commentItem.setVisibility(View.GONE);
                    downItem.setVisibility(View.VISIBLE);
                    isShow = false;
                } else {
                    titleItem.setVisibility(View.VISIBLE);
                    descItem.setVisibility(View.VISIBLE);
                    commentItem.setVisibility(View.VISIBLE);
                    downItem.setVisibility(View.GONE);
                    isShow = true;
                }
            }
        });
        mViewPager.setAdapter(pictureAdapter);
        mViewPager.addOnPageChangeListener(pageChangeListener);
        txComment.setOnClickListener(baseActivity);
        txCollect.setOnClickListener(baseActivity);
        txShare.setOnClickListener(baseActivity);
        titleBarView.getBtnRight1().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the id and the table from the gallery response are required, so the comment
                // list cannot open before that response arrives.
                if (AppUtil.isEmpty(newsId) || AppUtil.isEmpty(table)) {
                    return;
                }
                CommentListActivity.startAction(baseActivity, table, newsId);
            }
        });
        ivDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the current page's image into the image cache under a random file name;
                // the thread reports through handler, which triggers a media scan on success.
                new DownloadPicThread(pictureImageEntities.get(index).getImage(), BaseFileUtils.getImageCachePath(baseActivity) + UUID.randomUUID() + ".jpg", handler).start();
            }
        });
        // The loading dialog is closed by success or fail, and both call dismissLoadingDialog
        // before anything else.
        showLoadingDialog();
        httpRequest.newsPictures(HttpRequestCode.NEWS_PICTURES, newsId, this);
    }

    @Override
    protected void onDestroy() {
        EventBusUtil.unregister(this);
        super.onDestroy();
    }

    /**
     * The upload client is created on first use and then reused; the activity acts as both context
     * and callback, so the result arrives in success under UPLOAD_IAMGE.
     */
    private void uploadPager(List<File> files) {
        if (okhttpUtilRequest==null){
            okhttpUtilRequest=new OkhttpUtilRequest(this,this);
        }
        okhttpUtilRequest.uploadImage(HttpRequestCode.UPLOAD_IAMGE,ApiUrl.UPLOAD_IMAGE,files);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picker is handled, and its "select_result" list goes
        // to the List overload of deallImg.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // 获取返回的图片列表
            deallImg(data.getStringArrayListExtra("select_result"));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(NdefineEntity entity) {
        try {
            String event = entity.getEvent();
            String params = entity.getParams();
            if (entity.getCode() == EventCode.COLLECT_CHANGE && event.equals(newsId)) {
                favoritesID = params;
                if ("0".equals(params)) {
                    txCollect.setImageResource(R.drawable.button_comment_collect_icon);
                } else {
                    txCollect.setImageResource(R.drawable.button_sedcomment_collect_icon);
                }
            }
        } catch (Exception e) {

        }

    }

    private void deallImg(String path) {
        // This single-path variant only records the path in imgPaths and does not upload. It
        // leaves the "正在上传..." dialog open.
        ImageCompressAsyncTask.initImageCompressAsyncTask(this).setPathStr(path).setOnCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                showLoadingDialog("正在上传...", false);
                if (file!=null) {
                    imgPaths.add(file.getAbsolutePath());
                }else {
                    // When compression yields no file, the user is told the image is too big and
                    // no path is recorded.
                    Toast.makeText(mContext, "您上传的图片太大了", Toast.LENGTH_SHORT).show();
                }
            }
        }).execute();
    }
    /**
     * Number of compression callbacks received in the current batch, counting failures too; reset
     * to 0 when the batch is uploaded.
     */
    private int dealSize;
    /**
     * Compresses each picked path asynchronously and gathers the results in files. imgPaths is
     * cleared first, so its indices restart for this batch. Null or empty input returns without
     * showing the dialog.
     */
    public void deallImg(final List<String> paths) {
        if (AppUtil.isEmpty(paths)){
            return;
        }
        final List<File> files=new ArrayList<>();
        imgPaths.clear();
        for (int i = 0; i < paths.size(); i++) {
            // The same dialog call runs once per path, so the dialog is shown for the whole batch.
            showLoadingDialog("正在上传...", false);
            ImageCompressAsyncTask.initImageCompressAsyncTask(this).setPathStr(paths.get(i)).setOnCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    if (file!=null) {
                        // imgPaths keeps the compressed files in upload order, so the 1107 handler
                        // pairs each returned image with its own path.
                        imgPaths.add(file.getAbsolutePath());
                        files.add(file);
                    }else {
                        ToastUtils.showShortToast("您上传的图片太大了");
                    }
                    dealSize++;
                    // Failed compressions still count, so the upload starts after the last
                    // callback. For example, three paths with one too-big image upload two files
                    // once the third callback arrives, in the order the callbacks finished.
                    if (dealSize==paths.size()){
                        uploadPager(files);
                        dealSize=0;
                        files.clear();
                    }
                }
            }).execute();
        }

    }

    

    

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.video_share:
                // Share does nothing until the gallery response has supplied share data.
                if (mShareData != null) {
                    ShareUtil.showShare(baseActivity, "all", mShareData.getContent(), mShareData.getImage(),
                            mShareData.getTitle(), mShareData.getUrl(), mShareData.getContent());
                }
                break;
            case R.id.video_collect:
                // "0" means not favorited, so this sends an add with an empty id under request
                // code 2036; any other value, including null before the response, sends a remove
                // with the stored id.
                if ("0".equals(favoritesID)) {
                    httpRequest.favorites(2036, "add", "", newsId, table, this);
                } else {
                    httpRequest.favorites(HttpRequestCode.FAVORITES_CODE_REMOVE, "remove", favoritesID, newsId, table, this);
                }
                break;
            case R.id.video_comment_publish:
                // The dialog is built once and reused; each opening points it at this news item
                // and table and registers the activity as upload listener, so addImage and
                // deleteImage calls arrive here.
                if (mCommentView==null) {
                    mCommentView = new CommentSendDialog(baseActivity,"",this);
                }
                mCommentView.show();
                mCommentView.setCommentInfo(newsId,table,"");
                mCommentView.setCallback(null);
                mCommentView.setUploadListener(this);
                break;
        }
    }

    @Override
    public void success(int requstCode, String data) {
        dismissLoadingDialog();
        // 2036 matches the add request sent from onClick. The response's favoritesID is stored so
        // the next click removes it; a parse error is swallowed after the toast.
        if (requstCode == 2036) {
            showShortToast("收藏成功");
            try {
                JSONObject jsonObject = new JSONObject(data);
                favoritesID = jsonObject.getString("favoritesID");
                txCollect.setImageResource(R.drawable.button_sedcomment_collect_icon);
            } catch (Exception e) {

            }
        } else if (requstCode == HttpRequestCode.FAVORITES_CODE_REMOVE) {
            // Resetting to "0" makes the next collect click send an add again.
            favoritesID = "0";
            txCollect.setImageResource(R.drawable.button_comment_collect_icon);
            showShortToast("取消收藏成功");
        }else if (requstCode==HttpRequestCode.UPLOAD_IAMGE){
            ToastUtils.showShortToast("上传成功");
            // The upload response is parsed as a list of ImageEntity; nothing is added when the
            // dialog was never opened or parsing returns null.
            List<ImageEntity> imageEntities= JSONArray.parseArray(data,ImageEntity.class);
            if (mCommentView!=null&&imageEntities!=null){
                for (int i = 0; i < imageEntities.size(); i++) {
                    // Each uploaded entry adds its remote original image to the comment dialog,
                    // paired with the local path of the file uploaded at the same index.
                    mCommentView.addImage(imageEntities.get(i).getOriginal(),imgPaths.get(i));
                }

            }
        }else if (requstCode==1108){
            showShortToast("发表评论成功");
            if (mCommentView!=null){
                mCommentView.dismiss();
                mCommentView.clearData();
            }
        }else if (requstCode == HttpRequestCode.NEWS_PICTURES) {
            try {
                NewsPictureData newsPictureData = JSON.parseObject(data, NewsPictureData.class);
                NewsPictureInfo newsPictureInfo = newsPictureData.getBaseInfo();
                //公共部分
                pictureImageEntities.clear();
                pictureImageEntities.addAll(newsPictureData.getPhotosList());
                if (!AppUtil.isEmpty(pictureImageEntities)) {
                    // Counters start on page 1 of the photo count, before ads are appended; for
                    // example, 5 photos show "/5", "1" and "1/5".
                    txPageAll.setText("/" + pictureImageEntities.size());
                    txPageNow.setText("1");
                    txDownPage.setText("1/" + pictureImageEntities.size());
                    txTitle.setText(pictureImageEntities.get(0).getTitle() + "");
                    txDesc.setText(pictureImageEntities.get(0).getDescription() + "");
                }
                if (newsPictureInfo != null) {
                    titleBarView.setRight1(newsPictureInfo.getCommentscount() + "评论");
                    table = newsPictureInfo.getTable();
                    JSBridgeTYSNAV.mShareData = mShareData = newsPictureInfo.getShare();
                    favoritesID = newsPictureInfo.getFavorites();
                    if ("0".equals(favoritesID)) {
                        txCollect.setImageResource(R.drawable.button_comment_collect_icon);
                    } else {
                        txCollect.setImageResource(R.drawable.button_sedcomment_collect_icon);
                    }
                    // Each ad is flagged with isAd 1 so onPageSelected can recognise it, then
                    // appended after the photos.
                    if (!AppUtil.isEmpty(newsPictureInfo.getAd())) {
                        ads.addAll(newsPictureInfo.getAd());
                        for (int i = 0; i < ads.size(); i++) {
                            ads.get(i).setIsAd(1);
                        }
                        pictureImageEntities.addAll(ads);
                    }
                }
                // The adapter receives the full list: photos first, then ads.
                pictureAdapter.setNewsPicture(pictureImageEntities);

            } catch (Exception e) {
                e.printStackTrace();
                // Any exception during parsing, such as a null photo list, is logged and reported
                // with a toast, and the pages are not updated.
                showShortToast("解析数据出错");
            }
        }
    }

    @Override
    public void fail(int requstCode, String failInfo,String message) {
        dismissLoadingDialog();
        showShortToast(message);
    }


    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == DownloadPicThread.DOWNLOAD_SUCCESS) {
                    // msg.obj carries the saved file path; the scan broadcast lets the gallery app
                    // see the new file.
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    intent.setData(Uri.fromFile(new File(msg.obj.toString())));
                    sendBroadcast(intent);// 通知媒体库更新，保存的图片才会出现在相册中
                    showShortToast("保存成功");
                }
                return false;
            }
        });
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Nothing happens before the gallery has loaded.
            if (AppUtil.isEmpty(pictureImageEntities)) {
                return;
            }
            try {
                // Ad pages show only the title bar, whatever isShow holds; photo pages restore the
                // bars that the tap toggle last chose.
                if (pictureImageEntities.get(position).getIsAd() == 1) {
                    titleItem.setVisibility(View.VISIBLE);
                    commentItem.setVisibility(View.GONE);
                    downItem.setVisibility(View.GONE);
                    descItem.setVisibility(View.GONE);
                }else {
                    if (isShow) {
                        titleItem.setVisibility(View.VISIBLE);
                        descItem.setVisibility(View.VISIBLE);
                        commentItem.setVisibility(View.VISIBLE);
                        downItem.setVisibility(View.GONE);
                    }else {
                        titleItem.setVisibility(View.GONE);
                        descItem.setVisibility(View.GONE);
                        commentItem.setVisibility(View.GONE);
                        downItem.setVisibility(View.VISIBLE);

                    }
                }
                index = position;
                // Totals leave out ads. For example, with 5 photos and 2 ads, position 2 shows
                // "3", "/5" and "3/5", and ad positions show numbers past the total, such as
                // "6/5".
                txPageAll.setText("/" + (pictureImageEntities.size()-ads.size()));
                txPageNow.setText("" + (position + 1));
                txDownPage.setText((position + 1) + "/" + (pictureImageEntities.size()-ads.size()));
                txTitle.setText(pictureImageEntities.get(position).getTitle() + "");
                txDesc.setText(pictureImageEntities.get(position).getDescription() + "");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void addImage() {
        // Count of images already in the comment dialog; it stays 0 when no dialog exists.
        int count=0;
        if (mCommentView!=null){
             count = mCommentView.getCount();
        }
        Intent intent = new Intent(NewsPictureActivity.this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 最大图片选择数量
        intent.putExtra("max_select_count", 9-count);
        // 设置模式：多选
        intent.putExtra("select_count_mode", 1);

        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    public void LookImage(int position) {

    }

    @Override
    public void deleteImage(int position) {
        // Removal is delegated to the comment dialog, and nothing happens if it was never created.
        if (mCommentView!=null){
            mCommentView.removeImage(position);
        }
    }

    private void publishComment() {
    }


}

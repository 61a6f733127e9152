/*
 * Lets the user write a rich-text article for a chosen group, with an optional title and ad image,
 * then publish it or keep it as a local draft. Picked images are compressed and uploaded over
 * HTTP, and the returned URL goes into the editor or becomes the ad image. A picked video goes
 * through a credential request and a chunked SDK upload whose callbacks write shared progress and
 * state fields, a handler that redraws the progress dialog, and a success or fail notify call.
 * Every HTTP reply comes back to success or fail, keyed by an integer request id. New drafts are
 * cached in onDestroy and restored in initData.
 */
package com.pribero.tiyushe.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.common.UploadStateType;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.img.MyUriToFileTransformEngine;
import com.pribero.tiyushe.activity.img.PicassoEngine;
import com.pribero.tiyushe.activity.img.SingleOnResultCallbackListener;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.eventbus.EventBusUtil;
import com.pribero.tiyushe.eventbus.EventCode;
import com.pribero.tiyushe.model.ImageEntity;
import com.pribero.tiyushe.model.cricle.ArticleComplieData;
import com.pribero.tiyushe.model.cricle.VodUploadAuthEntity;
import com.pribero.tiyushe.model.web.NdefineEntity;
import com.pribero.tiyushe.myinterface.OnCompressListener;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.OkhttpUtilRequest;
import com.pribero.tiyushe.net.QuanZiHttpRequest;
import com.pribero.tiyushe.util.ACache;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.FileUtil;
import com.pribero.tiyushe.util.ImageCompressAsyncTask;
import com.pribero.tiyushe.util.LogUtil;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.tiyushe.view.CircleLinkDialog;
import com.pribero.tiyushe.view.CircleVodUploadDialog;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.widget.richeditor.RichEditor;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文章编辑发布Activity
 */
public class ArticlePublishActivity extends BaseActivity implements HttpCallBackListener {

    @BindView(R.id.article_publish_close)
    ImageView ivClose;
    @BindView(R.id.article_publish_ad)
    SimpleDraweeView ivAd;
    @BindView(R.id.article_publish_group)
    TextView tvGroup;
    @BindView(R.id.article_publish_title)
    EditText etTitle;
    @BindView(R.id.article_publish_editor)
    RichEditor mEditor;
    @BindView(R.id.article_publish_title_item)
    LinearLayout llTitle;
    @BindView(R.id.article_publish_ll_ad)
    RelativeLayout rlAd;

    @BindView(R.id.article_publish_ck_title)
    CheckBox ckTitle;
    @BindView(R.id.article_publish_ck_ad)
    CheckBox ckAd;

    @BindView(R.id.article_publish_editor_image)
    ImageView ivImage;
    @BindView(R.id.article_publish_editor_link)
    ImageView ivLink;
    @BindView(R.id.article_publish_editor_bold)
    ImageView ivBold;
    @BindView(R.id.article_publish_editor_video)
    ImageView ivVideo;

    /**
     * Status strings for httpVodNotify: success is sent from the SUCCESS refresh, and fail when
     * the user closes the dialog before success.
     */
    private final static String NOTIFY_SUCCESS = "success";
    private final static String NOTIFY_FAIL = "fail";

    /**
     * The only message MyHandler acts on. handleMessage reads the current state, not the state at
     * send time, so terminal callbacks remove queued copies first. Otherwise an earlier progress
     * message handled after SUCCESS would insert the video and notify a second time.
     */
    private static final int MSG_REFRESH_VIEW = 2001;
    private final static String TAG = "ArticlePublishActivity";

    /**
     * Request ids passed to the HTTP helpers and echoed back to success and fail, which branch on
     * them. The two image ids also decide where an uploaded picture goes: 3 into the editor body,
     * 4 as the ad image.
     */
    private final int HTTP_AUTH_GET = 1;
    private final int HTTP_AUTH_REFRESH = 2;
    private final int HTTP_UPLOAD_IMAGE = 3;

    private final int HTTP_UPLOAD_IMAGE_AD = 4;
    private final int HTTP_ARTICLE_PUBLISH = 5;
    private final int HTTP_ARTICLE_DETIAL = 6;

    /**
     * Both dialogs are created on first use and reused afterwards.
     */
    private CircleVodUploadDialog vodUploadDialog;
    private CircleLinkDialog linkDialog;

    /**
     * Flipped on each bold click only to choose the toolbar icon; it is not read back from the
     * editor.
     */
    private boolean isBold = false;

    private QuanZiHttpRequest httpRequest;

    /**
     * Group values come from the intent, a group-select event or loaded data; httpPublish refuses
     * to send while groupId is empty.
     */
    private String groupId;
    private String groupName;
    private String title;
    private String content;

    /**
     * Request code for goVideo's system picker, matched in onActivityResult.
     */
    private final int REQUEST_VIDEO_CODE = 1001;

    /**
     * Filled from the credential reply; videoId is reused by the refresh and notify calls and
     * inserted into the editor with the placeholder image.
     */
    private String videoId; //视频ID
    private String uploadAuth;  //视频凭证
    private String uploadAddress;  //视频地址
    private String videoPath; //视频原地址
    /**
     * Byte limit checked after each pick: 200 * 1024 * 1024 = 209,715,200, shown in the toast as
     * 200M. Each credential reply replaces it with the server's videoSize, so the new limit
     * applies from the next pick on.
     */
    private long MAX_LENGTH = 200 * 1024 * 1024; //视频最大限制

    private String placeholderImage; //视频占位图地址
    /**
     * An empty string means no ad. The close button resets it, an ad upload sets it, loaded data
     * fills it only while it is still empty, and httpPublish empties it when showAd is false.
     */
    private String adImage = ""; //广告图

    private VODUploadClient uploader;

    /**
     * 0 marks a new article and a positive id marks editing. -1 is set after a new article is
     * published so that saveData clears the cached draft.
     */
    private int articleId = 0; //文章ID 不为0，为编辑
    /**
     * Flag from the loaded data; it decides whether the ad checkbox is shown and whether adImage
     * is sent at publish.
     */
    private boolean showAd; //是否显示广告

    private MyHandler mHandler;

    /**
     * Opens the page with no extras, so articleId stays 0 and no group is preselected.
     */
    public static void startAction(Context context) {
        context.startActivity(new Intent(context, ArticlePublishActivity.class));
    }

    /**
     * Preselects the group; the name is shown at once in initView.
     */
    public static void startAction(Context context, String groupId, String groupName) {
        Intent intent = new Intent(context, ArticlePublishActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupName", groupName);
        context.startActivity(intent);
    }

    /**
     * Opens the page in edit mode; the cached draft is then skipped and the article detail fills
     * the form.
     */
    public static void startAction(Context context, int articleID) {
        Intent intent = new Intent(context, ArticlePublishActivity.class);
        intent.putExtra("articleId", articleID);
        context.startActivity(intent);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_article_publish;
    }

    @Override
    public void initView() {
        // Missing extras leave groupId and groupName null and articleId 0, which is the
        // new-article case.
        httpRequest = new QuanZiHttpRequest(this);
        Intent intent = getIntent();
        groupId = intent.getStringExtra("groupId");
        groupName = intent.getStringExtra("groupName");
        articleId = intent.getIntExtra("articleId", 0);

        if (!AppUtil.isEmpty(groupName)) {
            tvGroup.setText(groupName);
        }

        TitleBarView titleBarView = new TitleBarView(this);
        titleBarView.setTitle("发布文章");
        titleBarView.setRight("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpPublish();
            }
        });

        // Listeners are attached before both boxes are set unchecked, so a box that starts checked
        // fires its listener and hides its section.
        event();

        mHandler = new MyHandler(this);
        ckTitle.setChecked(false);
        ckAd.setChecked(false);
        initEditor();
    }

    @Override
    public void initData() {
        // Registered before any request so that group-select events are received while the page is
        // open.
        EventBusUtil.register(this);
        //获取缓存
        if (articleId == 0) {
            getSaveData();
        }
        // Requested even when articleId is 0; the reply still supplies the ad settings, and
        // setArticleData stops before the content in that case.
        httpArticleDetail();
    }

    /**
     * 获取缓存数据
     */
    private void getSaveData() {
        // A missing entry (null) or the empty string written after publishing both count as no
        // draft. A parse failure is only logged and leaves the form blank.
        String data = ACache.get(this).getAsString(SAVE_DATA);
        if (data != null && data.length() > 0) {
            try {
                ArticleComplieData articleComplieData = JSONObject.parseObject(data,ArticleComplieData.class);
                // Passing 1 as newArticleId gets past setArticleData's new-article return, so the
                // cached content, group and title are restored even though the cached articleId is
                // 0.
                setArticleData(articleComplieData,1);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

    }

    private void event() {
        //标题
        ckTitle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ckTitle.setText("隐藏标题");
                    llTitle.setVisibility(View.VISIBLE);
                } else {
                    ckTitle.setText("添加标题");
                    llTitle.setVisibility(View.GONE);
                }
            }
        });

        //广告
        ckAd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ckAd.setText("隐藏广告");
                    rlAd.setVisibility(View.VISIBLE);
                } else {
                    ckAd.setText("添加广告");
                    rlAd.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initEditor() {
        // Styling failures are swallowed so the editor still shows with its defaults.
        try {
            mEditor.setPadding(15, 15, 15, 15);
            mEditor.setEditorFontSize(16);
            mEditor.setEditorFontColor(getResources().getColor(R.color.black));
            mEditor.setTextColor(getResources().getColor(R.color.black));
            mEditor.setPlaceholder("写些什么与大家分享...");
        } catch (Exception e) {
        }

    }

    private void initUploader() {
        if (uploader == null) {
            // Created once, with callback bound in init, and reused for later uploads. A part size
            // of 1,000,000 bytes splits a 209,715,200-byte file into 210 parts. Progress recording
            // lets the SDK keep its progress when the page goes to the background.
            uploader = new VODUploadClientImpl(getApplicationContext());
            //防止页面切换到后台，进度丢失
            uploader.setRecordUploadProgressEnabled(true);
            // 设置手动分片大小：1 * 1000 * 1000 字节
            uploader.setPartSize(1 * 1000 * 1000);
            uploader.init(callback);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(NdefineEntity event) {
        if (event == null) {
            return;
        }
        // 选择小组返回
        if (event.getCode() == EventCode.GROUP_SELECT) {
            // For GROUP_SELECT the id comes in the event field and the name in params; other codes
            // are ignored.
            groupId = event.getEvent();
            groupName = event.getParams();
            tvGroup.setText("" + groupName);
        }
    }

    @OnClick({R.id.article_publish_close, R.id.article_publish_ad, R.id.article_publish_group_item,
            R.id.article_publish_editor_image, R.id.article_publish_editor_bold, R.id.article_publish_editor_link,
            R.id.article_publish_editor_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.article_publish_close:
                // Clearing the ad hides the close icon and shows the add-image drawable again.
                ivClose.setVisibility(View.GONE);
                adImage = "";
                FrescoImgUtil.loadImageResId(R.drawable.ad_img_add, ivAd);
                break;
            case R.id.article_publish_ad:
                selectImage(HTTP_UPLOAD_IMAGE_AD);
                break;
            case R.id.article_publish_group_item:
                // The picked group comes back as an EventBus event handled in receiveEvent, not
                // through onActivityResult.
                CircleSelectListActivity.startAction(this, "-100");
                break;

            case R.id.article_publish_editor_image:
                //选择图片
                selectImage(HTTP_UPLOAD_IMAGE);
                break;
            case R.id.article_publish_editor_bold:
                //文本加粗
                mEditor.setBold();
                isBold = !isBold;
                if (isBold) {
                    ivBold.setImageResource(R.drawable.post_bold_check_icon);
                } else {
                    ivBold.setImageResource(R.drawable.post_bold_icon);
                }
                break;
            case R.id.article_publish_editor_link:
                if (linkDialog == null) {
                    // The dialog gets the editor so it can insert the link itself.
                    linkDialog = new CircleLinkDialog(this, mEditor);
                }
                linkDialog.show();
                break;
            case R.id.article_publish_editor_video:
                openVideo();
                break;
        }
    }

    /**
     * 发布视频，依次走接口
     * 1，获取上传凭证
     * 2, 使用SDK上传
     * 3，显示进度动画
     * 4，上传视频成功，调用接口通知
     * 5，插入视频占位图到文章
     * <p>
     * 凭证过期时，接口返回刷新凭证后 SDK 恢复上传
     */
    //获取上传凭证
    private void httpVodAuth() {
        // Step 1: the file suffix goes to the server. success under HTTP_AUTH_GET stores the
        // credentials and starts the upload, and the loading dialog is closed there or in fail.
        showLoadingDialog();
        httpRequest.uploadVodAuth(HTTP_AUTH_GET, getVodSuffix(videoPath), this);
    }

    //刷新上传凭证
    private void httpVodAuthRefresh() {
        // Called from onUploadTokenExpired. success resumes the SDK with the new auth, and fail
        // switches the dialog to the failure state.
        httpRequest.uploadVodAuthRefresh(HTTP_AUTH_REFRESH, videoId, this);
    }

    //回调通知
    private void httpVodNotify(String codeNum) {
        // No listener is passed, so the outcome never reaches success or fail.
        httpRequest.uploadVodNotify(videoId, codeNum);
    }


    private void httpArticleDetail() {
        // articleId may be 0 here; see setArticleData for how that reply is used.
        httpRequest.articleDetial(HTTP_ARTICLE_DETIAL, articleId, this);
    }

    /**
     * 发布
     */
    private void httpPublish() {
        // Checks run in this order: group, then the editor HTML. The title may be empty.
        if (AppUtil.isEmpty(groupId)) {
            showShortToast("请选择小组");
            return;
        }
        content = mEditor.getHtml();
        if (AppUtil.isEmpty(content)) {
            showShortToast("请输入内容");
            return;
        }
        title = etTitle.getText().toString();

        // The ad is sent only when the loaded data allowed ad editing; the ckAd checkbox state is
        // not read here.
        if (adImage == null || !showAd) {
            adImage = "";
        }

        showLoadingDialog();
        httpRequest.articlePublish(HTTP_ARTICLE_PUBLISH, articleId, groupId, title, adImage, content, this);
    }


    // 上传回调
    VODUploadCallback callback = new VODUploadCallback() {

        //上传完成
        @Override
        public void onUploadSucceed(UploadFileInfo info, VodUploadResult result) {
            LogUtil.e("onsucceed ------------------" + info.getFilePath());
            // SDK callbacks only write progress and uploadStateType and post MSG_REFRESH_VIEW;
            // MyHandler redraws the dialog from those fields.
            progress = 100;
            uploadStateType = UploadStateType.SUCCESS;
            mHandler.removeMessages(MSG_REFRESH_VIEW);
            mHandler.sendEmptyMessage(MSG_REFRESH_VIEW);
        }

        //上传失败
        @Override
        public void onUploadFailed(UploadFileInfo info, String code, String message) {
            LogUtil.e("onfailed ------------------ " + info.getFilePath() + " " + code + " " + message);
            // Failure is terminal, so queued refreshes are dropped before the single FAILURE
            // refresh.
            uploadStateType = UploadStateType.FAIlURE;
            mHandler.removeMessages(MSG_REFRESH_VIEW);
            mHandler.sendEmptyMessage(MSG_REFRESH_VIEW);
        }

        //上传进度
        @Override
        public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
            LogUtil.e("onProgress ------------------ " + info.getFilePath() + " " + uploadedSize + " " + totalSize);

            // Multiplying before dividing keeps integer precision: 31,457,280 of 125,829,120 bytes
            // gives 3,145,728,000 / 125,829,120 = 25. The long arithmetic keeps the product from
            // overflowing on large files.
            progress = (int) (uploadedSize * 100 / totalSize);
            uploadStateType = UploadStateType.UPLOADING;
            mHandler.sendEmptyMessage(MSG_REFRESH_VIEW);
        }

        //上传凭证过期
        @Override
        public void onUploadTokenExpired() {
            LogUtil.e("onExpired ------------- ");
            // The SDK waits for new credentials; success under HTTP_AUTH_REFRESH hands them over
            // through resumeWithAuth.
            httpVodAuthRefresh();
        }

        //上传出现网络问题后回调
        @Override
        public void onUploadRetry(String code, String message) {
            // Network retries are only logged; the dialog keeps its last state.
            LogUtil.e("onUploadRetry ------------- ");
        }

        //网络恢复后回调
        @Override
        public void onUploadRetryResume() {
            LogUtil.e("onUploadRetryResume ------------- ");
        }

        //开始上传
        @Override
        public void onUploadStarted(UploadFileInfo uploadFileInfo) {
            LogUtil.e("onUploadStarted ------------- ");
            // The SDK asks for credentials per file at start; these are the values stored by the
            // HTTP_AUTH_GET reply.
            uploader.setUploadAuthAndAddress(uploadFileInfo, uploadAuth, uploadAddress);
            progress = 0;
            uploadStateType = UploadStateType.INIT;
            mHandler.sendEmptyMessage(MSG_REFRESH_VIEW);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == REQUEST_VIDEO_CODE) {
            // Result of goVideo's system picker. If the size lookup throws, size stays 0 and the
            // limit check passes.
            videoPath = FileUtil.getPath(this, data.getData());
            long size = 0;
            try {
                size = FileUtil.getFileSize(new File(videoPath));
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtil.e("videoPath== " + videoPath + " videoSize== " + size);
            //视频大小限制
            if (size > MAX_LENGTH) {
                // The limit is shown in whole megabytes, e.g. 209,715,200 / 1024 / 1024 = 200.
                showShortToast("视频大小超出限制，最大" + (int) (MAX_LENGTH / 1024 / 1024) + "M");
                return;
            }
            httpVodAuth();
        }
        // super runs for every request code, including the video one handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void success(int requestId, String response) {
        // Dismissed for every reply, including requests that never showed the loading dialog.
        dismissLoadingDialog();
        try {
            if (requestId == HTTP_AUTH_GET) {
                VodUploadAuthEntity vodUploadAuthEntity = JSONObject.parseObject(response, VodUploadAuthEntity.class);
                // Stored for the SUCCESS refresh, which inserts it into the editor together with
                // videoId.
                placeholderImage = vodUploadAuthEntity.getPlaceholderImage();
                MAX_LENGTH = vodUploadAuthEntity.getVideoSize();
                videoId = vodUploadAuthEntity.getVideoId();
                uploadAuth = vodUploadAuthEntity.getUploadAuth();
                uploadAddress = vodUploadAuthEntity.getUploadAddress();
                starUpload();
            } else if (requestId == HTTP_AUTH_REFRESH) {
                // The refresh keeps placeholderImage and MAX_LENGTH from the first reply and
                // updates only the upload credentials.
                VodUploadAuthEntity vodUploadAuthEntity = JSONObject.parseObject(response, VodUploadAuthEntity.class);
                videoId = vodUploadAuthEntity.getVideoId();
                uploadAuth = vodUploadAuthEntity.getUploadAuth();
                uploadAddress = vodUploadAuthEntity.getUploadAddress();
                uploader.resumeWithAuth(uploadAuth);
            } else if (requestId == HTTP_UPLOAD_IMAGE) {
                // Only the first returned image is used; an empty list changes nothing.
                List<ImageEntity> entities = JSONArray.parseArray(response, ImageEntity.class);
                if (!AppUtil.isEmpty(entities)) {
                    ImageEntity imageEntity = entities.get(0);
                    String url = imageEntity.getOriginal().getFileurl();
                    mEditor.insertImage(url, "");
                }
            } else if (requestId == HTTP_UPLOAD_IMAGE_AD) {
                List<ImageEntity> entities = JSONArray.parseArray(response, ImageEntity.class);
                if (!AppUtil.isEmpty(entities)) {
                    ImageEntity imageEntity = entities.get(0);
                    adImage = imageEntity.getOriginal().getFileurl();
                    FrescoImgUtil.loadImage(adImage, ivAd);
                    ivClose.setVisibility(View.VISIBLE);
                }
            } else if (requestId == HTTP_ARTICLE_PUBLISH) {
                showShortToast(response);
                // Editing sends refresh events to other screens. A new article gets -1 so that
                // onDestroy, reached through finish, clears the draft cache.
                if (articleId != 0) {
                    EventBusUtil.sendEvent(new NdefineEntity(EventCode.WEB_REFRESH, "", ""));
                    EventBusUtil.sendEvent(new NdefineEntity(EventCode.ARTICLE_UPDATE, "", ""));
                }else {
                    articleId = -1;
                }
                finish();
            } else if (requestId == HTTP_ARTICLE_DETIAL) {
                ArticleComplieData articleComplieData = JSONObject.parseObject(response,ArticleComplieData.class);
                // The reply's own id is passed as newArticleId; when it is 0, only the ad settings
                // are applied.
                setArticleData(articleComplieData,articleComplieData.getArticleId());
            }

        } catch (Exception e) {
            // Any parse or runtime error in any branch ends here with a generic toast.
            e.printStackTrace();
            showShortToast("解析数据出错");
        }
    }

    @Override
    public void fail(int requestId, String code, String message) {
        dismissLoadingDialog();
        // A failed credential refresh ends the upload in the failure state; any other failure just
        // shows the server message.
        if (requestId == HTTP_AUTH_REFRESH) {
            uploadStateType = UploadStateType.FAIlURE;
            mHandler.removeMessages(MSG_REFRESH_VIEW);
            mHandler.sendEmptyMessage(MSG_REFRESH_VIEW);
        } else {
            showShortToast(message);
        }
    }

    //设置数据
    private void setArticleData(ArticleComplieData articleComplieData,int newArticleId) {
        if(articleComplieData == null){
            return;
        }
        // articleId is overwritten from the data; a cached draft always carries 0, so editing mode
        // is never entered from the cache.
        articleId = articleComplieData.getArticleId();
        showAd = articleComplieData.isEditAd();

        //广告图
        if (AppUtil.isEmpty(adImage)) {
            // The first non-empty ad wins: a draft's ad restored from the cache is not replaced by
            // the later detail reply.
            adImage = articleComplieData.getAdImg();
        }

        if (!showAd) {
            ckAd.setVisibility(View.GONE);
            ckAd.setChecked(false);
        } else {
            ckAd.setVisibility(View.VISIBLE);
            if (!AppUtil.isEmpty(adImage)) {
                ckAd.setChecked(true);
                ivClose.setVisibility(View.VISIBLE);
                FrescoImgUtil.loadImage(adImage, ivAd);
            } else {
                ckAd.setChecked(false);
            }
        }

        //新建
        if (articleId == 0 && newArticleId == 0) {
            // Example: a new article with no cache receives the detail reply with id 0, giving 0
            // and 0, so it returns here after the ad settings. A cached draft passes 1 and
            // continues.
            return;
        }
        // Content, group and title are each applied only when present, so missing fields leave
        // what is already on screen. Group needs both id and name.
        content = articleComplieData.getContent();
        //内容
        if (!AppUtil.isEmpty(content)) {
            mEditor.setHtml(content);
        }
        //小组
        if (!AppUtil.isEmpty(articleComplieData.getGroupId()) && !AppUtil.isEmpty(articleComplieData.getGroupName())) {
            groupId = articleComplieData.getGroupId();
            groupName = articleComplieData.getGroupName();
            tvGroup.setText(groupName);
        }
        //标题
        if (!AppUtil.isEmpty(articleComplieData.getTitle())) {
            title = articleComplieData.getTitle();
            // Checking the box runs its listener, which shows the title row before the text is
            // set.
            ckTitle.setChecked(true);
            etTitle.setText(articleComplieData.getTitle());
        }
    }

    /**
     * 上传视频
     */
    private void starUpload() {
        // Step 2: the file is queued and started before the dialog opens. The dialog's button
        // listener is set only once, when the dialog is first created.
        initUploader();
        VodInfo vodInfo = new VodInfo();
        uploader.addFile(videoPath, vodInfo);
        uploader.start();
        if (vodUploadDialog == null) {
            vodUploadDialog = new CircleVodUploadDialog(this);
            vodUploadDialog.setBtnOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before success, the button cancels the queued file and sends fail; after
                    // success it only closes. Either way the file list is cleared for the next
                    // upload.
                    if (uploadStateType != UploadStateType.SUCCESS) {
                        //取消上传
                        if (!AppUtil.isEmpty(uploader.listFiles())) {
                            uploader.cancelFile(0);
                        }
                        //通知取消
                        httpVodNotify(NOTIFY_FAIL);
                    }
                    uploader.clearFiles();
                    vodUploadDialog.onDismiss();
                }
            });
        }
        // Reset so the dialog starts in INIT even if the callbacks have not fired yet.
        progress = 0;
        uploadStateType = UploadStateType.INIT;
        vodUploadDialog.show(mEditor);
    }


    /*
     * 打开系统视频选择
     */
    private void goVideo() {
        // System content picker for any video type; the result comes back in onActivityResult with
        // REQUEST_VIDEO_CODE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_VIDEO_CODE);
    }


    /**
     * 打开视频
     */
    private void openVideo() {
        // Single-video gallery with preview, camera and a 1200-second recording cap. The result
        // goes through the same size check as onActivityResult and then to httpVodAuth.
        PictureSelector.create(ArticlePublishActivity.this)
                .openGallery(SelectMimeType.ofVideo())
                .setImageSpanCount(3)// 每行显示个数
                .setSelectionMode(1)// 单选
                .setImageEngine(new PicassoEngine())
                .setSandboxFileEngine(new MyUriToFileTransformEngine())
                .isPreviewVideo(true)// 是否可预览视频
                .isDisplayCamera(true)//是否显示拍摄按钮
                .setRecordVideoMaxSecond(1200)
                .forResult(new SingleOnResultCallbackListener() {
                    @Override
                    public void onResult(String pathStr) {
                        videoPath = pathStr;
                        long size = 0;
                        try {
                            size = FileUtil.getFileSize(new File(videoPath));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        LogUtil.e("videoPath== " + videoPath + " videoSize== " + size);
                        //视频大小限制
                        if (size > MAX_LENGTH) {
                            int s = (int) (MAX_LENGTH / 1024 / 1024);
                            showShortToast("视频大小超出限制，最大" + s + "M");
                            return;
                        }
                        httpVodAuth();
                    }
                });
    }


    /**
     * 阿里云视频，文件格式
     *
     * @param path 视频路径
     * @return 文件后缀
     */
    private String getVodSuffix(String path) {
        // Returns the text after the last dot: "clip.final.mp4" gives "mp4". A path without a dot
        // comes back whole.
        if (AppUtil.isEmpty(videoPath)) {
            return "";
        }
        String[] strs = path.split("\\.");
        return strs[strs.length - 1];
    }


    /**
     * Written by the SDK callbacks, starUpload and fail, and read by refreshUploadDialog; the
     * other three only carry values from refreshUploadDialog to the dialog.
     */
    private UploadStateType uploadStateType;
    private int progress;
    private String uploadTitle;
    private String uploadBtn;
    private int uploadProgressShow;


    /**
     * The weak reference keeps a queued message from holding the activity alive; once the activity
     * has been collected, messages are ignored.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<ArticlePublishActivity> mContext;

        public MyHandler(ArticlePublishActivity context) {
            this.mContext = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            ArticlePublishActivity context = mContext.get();
            if (context != null) {
                if (msg.what == MSG_REFRESH_VIEW) {
                    context.refreshUploadDialog(context.uploadStateType);
                }
            }
        }
    }

    /*刷新弹窗*/
    private void refreshUploadDialog(UploadStateType type) {
        // Maps the state to the title, button text and progress-bar visibility, then pushes all
        // four to the dialog. FAILURE also drops the failed file from the uploader's list.
        switch (type) {
            case INIT:
                uploadTitle = "开始上传视频";
                uploadBtn = "取消上传";
                uploadProgressShow = View.VISIBLE;
                break;
            case UPLOADING:
                uploadTitle = "视频上传中  " + progress + "%";
                uploadBtn = "取消上传";
                uploadProgressShow = View.VISIBLE;
                break;
            case FAIlURE:
                uploadTitle = "视频上传失败，请重新上传";
                uploadBtn = "取消上传";
                uploadProgressShow = View.GONE;
                uploader.deleteFile(0);
                break;
            case SUCCESS:
                uploadTitle = "视频上传成功";
                uploadBtn = "我知道了";
                uploadProgressShow = View.GONE;
                //插入视频到文本
                mEditor.insertVideoImage(placeholderImage, videoId);
                //通知成功
                httpVodNotify(NOTIFY_SUCCESS);
                break;
        }
        // Callbacks can arrive before the dialog exists only if starUpload has not created it yet;
        // the guard skips drawing in that case.
        if (vodUploadDialog != null) {
            vodUploadDialog.setmProgressVisibility(uploadProgressShow);
            vodUploadDialog.setProgressBar(progress);
            vodUploadDialog.setTvBtn(uploadBtn);
            vodUploadDialog.setTvTitle(uploadTitle);
        }
    }


    /*
     * 打开相册，选择图片
     */
    private void selectImage(final int code) {
        // The code (HTTP_UPLOAD_IMAGE or HTTP_UPLOAD_IMAGE_AD) is carried through compression and
        // upload and comes back as the request id.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageSpanCount(3)// 每行显示个数
                .setMaxSelectNum(1)// 最多选择图片个数
                .setImageEngine(new PicassoEngine())
                .isDisplayCamera(true)//是否显示拍摄按钮
                .setSandboxFileEngine(new MyUriToFileTransformEngine())
                .forResult(new SingleOnResultCallbackListener() {
                    @Override
                    public void onResult(String pathStr) {
                        //压缩后上传
                        deallImg(pathStr, code);
                    }
                });
    }

    public void deallImg(String path, int code) {
        // The image is compressed in the background before it is uploaded; a null file means
        // compression gave nothing usable, and only a toast is shown.
        ImageCompressAsyncTask imageCompressAsyncTask = ImageCompressAsyncTask.initImageCompressAsyncTask(this);
        imageCompressAsyncTask.setPathStr(path).setOnCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                // The loading dialog is shown only when compression returns a file; otherwise only
                // a toast appears.
                if (file != null) {
                    showLoadingDialog("正在上传...", false);
                    uploadPager(file, code);
                } else {
                    ToastUtils.showShortToast("图片过大");
                }
            }
        }).execute();
    }

    private OkhttpUtilRequest okhttpUtilRequest;

    private void uploadPager(File file, int code) {
        // Created on first use with this activity as the listener, so the upload result reaches
        // success with code as its request id.
        if (okhttpUtilRequest == null)
            okhttpUtilRequest = new OkhttpUtilRequest(this, this);
        String url = ApiUrl.getQuanZiUrl(mContext, "uploader/index.html") + "&module=global&format=v20190409";
        okhttpUtilRequest.uploadImage(code, url, file);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the video dialog is showing, so the user must close it with its
        // button, which also handles cancelling.
        if (vodUploadDialog != null && vodUploadDialog.isShow()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        // Pending refreshes are dropped so none runs after destroy; saveData still reads the
        // editor HTML afterwards.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        saveData();
    }

    /**
     * Cache key shared by saveData and getSaveData.
     */
    private static final String SAVE_DATA = "articleData";
    //保存数据
    private void saveData() {
        //编辑不缓存，新建缓存
        if (articleId == 0) {
            // Only a new, unpublished article is cached; an article being edited (positive id)
            // leaves the cache untouched.
            ArticleComplieData data = new ArticleComplieData();
            data.setAdImg(adImage);
            data.setArticleId(articleId);
            data.setContent(mEditor.getHtml());
            data.setTitle(etTitle.getText().toString().trim());
            data.setGroupId(groupId);
            data.setGroupName(groupName);
            data.setIsEditAd(showAd);
            ACache.get(this).put(SAVE_DATA, JSON.toJSONString(data));
        } else if (articleId == -1) {
            // The empty string is treated as no draft by getSaveData's length check.
            ACache.get(this).put(SAVE_DATA, "");
        }
    }
}

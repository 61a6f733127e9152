/*
 * Lets the user write either a new post with a title (type 0 or 3) or a reply to an article or
 * comment (type 1), with images placed inside the body text. Images come from the chooser panel,
 * the gallery picker, the camera, or a "uploadPicture" notification that is routed to
 * uploadImages. Each image is compressed by deallImg and uploaded by uploadPager, and the upload's
 * success callback inserts it into the body as an ImageSpan over an img tag that carries the
 * returned URL. Batches go one image at a time using resultList and the index i. Sending goes
 * through QuanZiHttpRequest, and all replies return to success or fail keyed by request code.
 */
package com.pribero.tiyushe.activity.circle;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.img.MultiImageSelectorActivity;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.base.BaseDialog;
import com.pribero.tiyushe.cropper.CompressImageUtils;
import com.pribero.tiyushe.model.Original;
import com.pribero.tiyushe.model.cricle.CricleReplyEntity;
import com.pribero.tiyushe.model.cricle.PostsedCirclesEventEntity;
import com.pribero.tiyushe.myinterface.OnCompressListener;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.OkhttpUtilRequest;
import com.pribero.tiyushe.net.QuanZiHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.DarkUtil;
import com.pribero.tiyushe.util.DataCleanManager;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.ImageCompressAsyncTask;
import com.pribero.tiyushe.util.dalog.PicChooseDialog;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.tiyushe.view.MyEditText;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.webview.WebViewActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.nereo.multiimageselector.bean.Image;
import me.nereo.multiimageselector.utils.FileUtils;

public class ActPostedCircles extends BaseActivity implements PicChooseDialog.PicChooseDialogInterface, HttpCallBackListener {
    private TitleBarView mTitleBarView;
    private FrameLayout mFrameLayout;
    private EditText mEtTitle;
    private MyEditText mTvEditContent;
    private TextView mTvAddImg;
    private LinearLayout mLlContent;
    private PicChooseDialog picChooseDialog;
    /**
     * Output file for the camera. It is created in showCameraAction, kept across activity
     * recreation by onSaveInstanceState and onRestoreInstanceState, and compressed when request
     * 100 returns RESULT_OK.
     */
    private File mTmpFile;
    private String titleStr;
    private String contentStr;
    private int type;//0、3 发帖 1 回复
    private String articleId;
    private String groupId;
    private String parentReplyId;
    /**
     * Latest title text, stored by onTextChanged and read by afterTextChanged for the 25-character
     * check.
     */
    private CharSequence temp;
    /**
     * Absolute paths of the compressed files that deallImg produces; removeTempImg deletes each of
     * them in onDestroy.
     */
    private ArrayList<String> mTempPath;
    private QuanZiHttpRequest quanZiHttpRequest;
    private String parentName;
    private String onclick;
    List<Image> images = new ArrayList<>();
    /**
     * Request code for the gallery picker; the camera uses the literal 100, so the two results are
     * told apart in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 200;
    private OkhttpUtilRequest okhttpUtilRequest;
    private GestureDetector gestureDetector;

    /**
     * The type is stored as "web_type". The id is read back as groupId for types 0 and 3 and as
     * articleId for type 1, and parentId becomes parentReplyId in both cases.
     */
    public static void startActivity(Context context, int type, String id, String parentId, String parentName, String onclick) {
        Intent intent = new Intent(context, ActPostedCircles.class);
        intent.putExtra("id", id);
        intent.putExtra("parent_reply_id", parentId);
        intent.putExtra("web_type", type);
        intent.putExtra("parentName", parentName);
        intent.putExtra("onclick", onclick);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        isSetStatusBar=false;
        DarkUtil.setDarkStatusIcon(this, true);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.toolbar_white));

        // Any earlier "uploadPicture" registration is dropped before this activity registers, so
        // the notification is delivered to uploadImages on this instance.
        getNotificationCenter().removeObserver("uploadPicture");
        getNotificationCenter().addObserver(this, "uploadPicture", "uploadImages");
        mTitleBarView = new TitleBarView(baseActivity, 1);
        mTempPath = new ArrayList<>();
        mEtTitle = (EditText) findViewById(R.id.et_title);
        mTvEditContent = (MyEditText) findViewById(R.id.et_content);
        mTvAddImg = (TextView) findViewById(R.id.tv_add_img);
        mLlContent = (LinearLayout) findViewById(R.id.ll_content);
        mFrameLayout = (FrameLayout) findViewById(R.id.f_container);
        // ADJUST_RESIZE shrinks the layout when the keyboard opens, and STATE_HIDDEN keeps the
        // keyboard closed when the screen first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        quanZiHttpRequest = new QuanZiHttpRequest(mContext);
        // A missing extra defaults to 0, so the screen then behaves as a new post.
        type = getIntent().getIntExtra("web_type", 0);
        parentName = getIntent().getStringExtra("parentName");
        // Any type other than 0, 1 or 3 sets neither id, and the send button then does nothing
        // because its listener only handles these three values.
        if (type == 0 || type == 3) {
            mEtTitle.setVisibility(View.VISIBLE);
            mTitleBarView.setTitle("发表帖子");
            groupId = getIntent().getStringExtra("id");
            parentReplyId = getIntent().getStringExtra("parent_reply_id");
        } else if (type == 1) {
            articleId = getIntent().getStringExtra("id");
            parentReplyId = getIntent().getStringExtra("parent_reply_id");
            // With no parent reply id this is a top-level comment on the article; otherwise it is
            // a reply to a comment, and parentName is shown as the hint.
            if (AppUtil.isEmpty(parentReplyId)) {
                mTvEditContent.setHint("请输入内容");
                mTitleBarView.setTitle("发表评论");
            } else {
                mTitleBarView.setTitle("回复评论");
                mTvEditContent.setHint(parentName);
            }
            mEtTitle.setVisibility(View.GONE);
        }

        onclick = getIntent().getStringExtra("onclick");
        initEvent();
    }

    @Override
    public void initData() {
        // Puts the picture chooser fragment into f_container; the add-image button later only
        // toggles the container's visibility.
        addFragment();
    }

    private void initEvent() {
        mTvAddImg.setOnClickListener(this);
        mTitleBarView.setRight("发送", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((type == 0 || type == 3)) {//发帖
                    if (validation()) {
                        article();
                    }
                } else if (type == 1) {//发表评论回复
                    if (AppUtil.isEmpty(mTvEditContent.getText().toString().trim())) {
                        showShortToast("请输入内容");
                        return;
                    }
                    // contentStr keeps the untrimmed text, so the img tags and line breaks
                    // inserted by setImage are sent unchanged; trim is used only for the emptiness
                    // check.
                    contentStr = mTvEditContent.getText().toString();
                    reply();
                }
            }
        });
        mTvEditContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvEditContent.clearFocus();
            }
        });
        // Makes the title focusable again after onScroll disabled it. Returning false lets the
        // EditText still handle the touch itself.
        mEtTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEtTitle.setFocusable(true);
                mEtTitle.setFocusableInTouchMode(true);
                mEtTitle.requestFocus();
                return false;
            }
        });
        mEtTitle.addTextChangedListener(mTextWatcher);
        mTitleBarView.getBack().setOnClickListener(this);
        // A scroll gesture in the body removes focus from both fields and makes the title
        // unfocusable, so the scroll leaves no field focused until the title is touched again.
        mTvEditContent.setMyGestureListener(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                mTvEditContent.clearFocus();
                mEtTitle.clearFocus();
                mEtTitle.setFocusable(false);
                mEtTitle.setFocusableInTouchMode(false);
                mEtTitle.requestFocus();
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        });
    }

    /**
     * The title is required only for post types, while content is required for every type. On
     * success it leaves the trimmed title in titleStr and the untrimmed body in contentStr, ready
     * for article().
     */
    private boolean validation() {
        String content = mTvEditContent.getText().toString().trim();
        if (type == 0 || type == 3) {
            titleStr = mEtTitle.getText().toString().trim();
            if (AppUtil.isEmpty(titleStr)) {
                showShortToast("请输入标题");
                return false;
            }
        }
        if (AppUtil.isEmpty(content)) {
            showShortToast("请输入内容");
            return false;
        }
        contentStr = mTvEditContent.getText().toString();
        return true;
    }

    private void article() {
        showLoadingDialog("正在发布...", false);
        quanZiHttpRequest.article(HttpRequestCode.QUANZI_ARTICLE, String.valueOf(groupId), contentStr, titleStr, this);
    }

    private void reply() {
        showLoadingDialog("正在发布...", false);
        quanZiHttpRequest.reply(HttpRequestCode.QUANZI_REPLY, articleId, parentReplyId, contentStr, this);
    }

    /**
     * Limits the title to 25 characters. When the text grows past that, a toast is shown, the
     * character just before the cursor is deleted, and the text and cursor are written back.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private int editStart;
        private int editEnd;

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        public void afterTextChanged(Editable s) {
            editStart = mEtTitle.getSelectionStart();
            editEnd = mEtTitle.getSelectionEnd();
            if (temp.length() > 25) {
                showShortToast("已经超过了25个字！");
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                mEtTitle.setText(s);
                mEtTitle.setSelection(tempSelection);
            }
        }
    };

    /**
     * Handles the "uploadPicture" notification. The data is parsed as a JSON array of file paths,
     * the chooser panel is hidden, and the paths start a batch upload. Parse errors are printed
     * and otherwise ignored.
     */
    public void uploadImages(Object data) {
        if (data == null) {
            return;
        }
        try {
            cancel();
            ArrayList<String> result = (ArrayList<String>) JSON.parseArray(data.toString(), String.class);
            upload(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The back arrow uses the same discard check as the system back key.
        if (id == R.id.topbar_back) { //返回
            showDoialg();
        } else if (id == R.id.tv_add_img) {//添加图片
            if (picChooseDialog != null) {
                picChooseDialog.setResultListNUll();
            }
            // The add-image button toggles the chooser panel between shown and gone.
            if (mFrameLayout.getVisibility() == View.VISIBLE) {
                mFrameLayout.setVisibility(View.GONE);
            } else if (mFrameLayout.getVisibility() == View.GONE) {
                mFrameLayout.setVisibility(View.VISIBLE);
            }
            AppUtil.clearInputMethod(v);
        }
    }

    /**
     * 添加图片选择的fragment
     */
    private void addFragment() {
        picChooseDialog = PicChooseDialog.newInterest(baseActivity, mContext);
        picChooseDialog.setPicChooseDialogInterface(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.f_container, picChooseDialog).commit();
    }

    /**
     * 从相册选择图片
     */
    private void addImgByGallery() {
        // Opens the multi-image picker with the camera tile hidden and up to 9 selectable images.
        // The chosen paths return under "select_result" with REQUEST_IMAGE.
        Intent intent = new Intent(baseActivity, MultiImageSelectorActivity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", false);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", 9);
        // 选择模式
        intent.putExtra("select_count_mode", 1);
        intent.putExtra("is_show_big_img", true);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * Batch cursor: i is the index of the next path to compress. It starts at 1 because upload and
     * topGallery start index 0 themselves. For 3 paths, index 0 runs first, then i=1 selects path
     * 1 and becomes 2, then path 2 and i becomes 3, and at 3 the batch resets to i=1 with
     * resultList null.
     */
    private List<String> resultList;
    private int i = 1;

    /**
     * Starts a batch unless AppUtil.isEmpty reports the list empty. Only the first path is
     * compressed here; the rest follow one by one from the callbacks.
     */
    private void upload(ArrayList<String> result) {
        if (AppUtil.isEmpty(result)) {
            return;
        }
        this.resultList = result;
        deallImg(result.get(0));
    }


    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        try {

            // Camera result: on RESULT_OK the single file is compressed and uploaded without
            // setting resultList.
            if (requestCode == 100) {
                if (resultCode == RESULT_OK) {
                    if (mTmpFile != null) {
                        deallImg(mTmpFile.getPath());
                    }
                } else {
                    // If the capture was cancelled, the empty temp file is deleted; delete() is
                    // tried once.
                    if (mTmpFile != null && mTmpFile.exists()) {
                        boolean success = mTmpFile.delete();
                        if (success) {
                            mTmpFile = null;
                        }
                    }
                }
            } else if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE) {
                ArrayList<String> paths = result.getStringArrayListExtra("select_result");
                upload(paths);
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the camera file path so the result can still find the file if the activity is
        // recreated while the camera app is in front.
        if (mTmpFile != null) {
            outState.putString("posted_circles_tmp_file", mTmpFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String tmpPath = savedInstanceState.getString("posted_circles_tmp_file");
        if (tmpPath != null) {
            mTmpFile = new File(tmpPath);
        }
    }

    /**
     * 选择相机
     */
    private void showCameraAction() {
        // Runs only when some activity can handle the capture intent. The temp file is shared
        // through FileProvider under the authority package name plus ".fileprovider", and a file
        // that could not be created gives a toast instead.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            try {
                mTmpFile = FileUtils.createTmpFile(mContext);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (mTmpFile != null && mTmpFile.exists()) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", mTmpFile));
                startActivityForResult(takePictureIntent, 100);
            } else {
                showShortToast("图片错误");
            }
        } else {
            showShortToast(R.string.msg_no_camera);
        }
    }

    /**
     * Compresses one image in the background. onStart shows the loading dialog. A non-null file is
     * uploaded and its path recorded for cleanup. A null file is reported as too large, and the
     * batch moves on to the next path or resets when none remain.
     */
    private void deallImg(String path) {
        ImageCompressAsyncTask.initImageCompressAsyncTask(this).setPathStr(path).setOnCompressListener(new OnCompressListener() {

            @Override
            public void onStart() {
                showLoadingDialog("正在上传...", false);
            }

            @Override
            public void onSuccess(File file) {
                dismissLoadingDialog();
                if (file != null) {
                    String tempPath = file.getAbsolutePath();
                    // The next image is not started here; success() continues the batch only after
                    // this upload completes, so images enter the body in selection order.
                    uploadPager(tempPath);
                    mTempPath.add(tempPath);
                } else {
                    Toast.makeText(mContext, "您上传的图片太大了", Toast.LENGTH_SHORT).show();
                    if (resultList != null && i < resultList.size()) {
                        deallImg(resultList.get(i));
                        i++;
                    } else {
                        i = 1;
                        resultList = null;
                    }
                }
            }
        }).execute();
    }

    @Override
    public void topGallery(List<String> result) {
        if (AppUtil.isEmpty(result)) {
            return;
        }
        this.resultList = result;
        deallImg(result.get(0));
    }

    @Override
    public void gallery() {
        addImgByGallery();
    }

    @Override
    public void takePic() {
        showCameraAction();
    }

    /**
     * Hides the chooser panel if it is open. uploadImages also calls this before starting an
     * upload.
     */
    @Override
    public void cancel() {
        if (mFrameLayout.getVisibility() == View.VISIBLE) {
            mFrameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getNotificationCenter().removeObserver("uploadPicture");
        //删除临时文件
        removeTempImg();
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_posted_circles;
    }

    /**
     * Deletes each recorded temp file and removes its entry. An exception stops the loop, leaving
     * the remaining entries in the list.
     */
    private void removeTempImg() {
        try {
            if (mTempPath == null || mTempPath.size() <= 0) {
                return;
            }
            for (Iterator<String> iterator = mTempPath.iterator(); iterator.hasNext(); ) {
                String path = iterator.next();
                DataCleanManager.deleteFile(path);
                iterator.remove();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在内容中插入图片
     */
    private void setImage(final Bitmap bitmap, String path, String url) {
        try {
            Log.e("===", "====>" + url);
            ImageSpan imageSpan = new ImageSpan(this, bitmap);
            String tagUrl = "<img data-original=" + "\"" + url + "\"" + " />";
            SpannableString spannableString = new SpannableString(tagUrl + " \n\n");//img 标签将被 ImageSpan 替换
            spannableString.setSpan(imageSpan, 0, tagUrl.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int index = mTvEditContent.getSelectionStart();
            Editable mEditable = mTvEditContent.getEditableText();
            // With no cursor, or with the cursor at the end, the image is appended; otherwise it
            // is inserted at the cursor.
            if (index < 0 || index >= mTvEditContent.length()) {
                mEditable.append(spannableString);
            } else {
                mEditable.insert(index, spannableString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Path of the file being uploaded. success() reads it to decode the bitmap, which works
     * because uploads run one at a time.
     */
    private String path;

    private void uploadPager(String path) {
        if (path == null) {
            return;
        }
        if (okhttpUtilRequest == null) {
            // Created once and reused. This activity serves as both context and listener, so
            // upload replies reach success and fail.
            okhttpUtilRequest = new OkhttpUtilRequest(this, this);
        }
        this.path = path;
        StringBuffer sb = new StringBuffer(ApiUrl.getQuanZiUrl(mContext, "uploader/index.html"));
        sb.append("&module=global");
        okhttpUtilRequest.uploadImage(HttpRequestCode.UPLOAD_IAMGE, sb.toString(), new File(path));
    }


    @Override
    public void onBackPressed() {
        // An open chooser panel is closed first; a second back press then goes to the discard
        // check.
        if (picChooseDialog != null && mFrameLayout.getVisibility() == View.VISIBLE) {
            mFrameLayout.setVisibility(View.GONE);
        } else {
            showDoialg();
        }
    }


    //弹出框
    public void showDoialg() {
        // Finishes at once when both the title and the body are empty. Otherwise a dialog asks for
        // confirmation: the confirm button finishes, and "继续编辑" only closes the dialog.
        String content = mTvEditContent.getText().toString().trim();
        titleStr = mEtTitle.getText().toString().trim();
        if (AppUtil.isEmpty(content) && AppUtil.isEmpty(titleStr)) {
            finish();
        } else {
            BaseDialog.getDialog(mContext, "温馨提示", "您正在编辑确定要退出吗？", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    finish();
                }
            }, "继续编辑", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }).show();
        }
    }

    @Override
    public void success(int requestCode, String msg) {
        dismissLoadingDialog();
        // After a post, any onclick value is broadcast as "sendSuccess". For type 3,
        // WebViewActivity is also opened with parentReplyId.
        if (requestCode == HttpRequestCode.QUANZI_ARTICLE) {
            showShortToast("发帖成功");
            if (!AppUtil.isEmpty(onclick)) {
                getNotificationCenter().sendNotification("sendSuccess", onclick);
            }
            if(type == 3){
                WebViewActivity.startAction(baseActivity, "", parentReplyId, "", "", "", 0);
            }
            finish();
        } else if (requestCode == HttpRequestCode.QUANZI_REPLY) {//回复成功
            try {
                // After a reply, the returned URL and the onclick value are wrapped in a
                // PostsedCirclesEventEntity and broadcast as JSON under "sendSuccess". If parsing
                // fails, a toast is shown and the screen stays open.
                CricleReplyEntity entity = JSONObject.parseObject(msg, CricleReplyEntity.class);
                showShortToast("回复成功");
                String url = entity.getUrl();
                PostsedCirclesEventEntity eventEntity = new PostsedCirclesEventEntity();
                eventEntity.setOnclick(onclick);
                eventEntity.setUrl(url);
                getNotificationCenter().sendNotification("sendSuccess", JSON.toJSONString(eventEntity));
                finish();
            } catch (Exception e) {
                showShortToast("解析数据出错");
            }
        } else if (requestCode == HttpRequestCode.UPLOAD_IAMGE) {
            try {
                Original original = JSON.parseObject(msg, Original.class);
                // The bitmap is scaled to the body's measured width minus 30dp, so it fits inside
                // the field's padding.
                int width = mTvEditContent.getMeasuredWidth() - AppUtil.dip2px(mContext, 30);
                final Bitmap mBitmap = CompressImageUtils.bitmapBigOrSmall(path, width);
                setImage(mBitmap, path, original.getFileurl());
                dismissLoadingDialog();
                // Moves the batch on to the next path, or resets the cursor once the last path has
                // been inserted.
                if (i < resultList.size()) {
                    deallImg(resultList.get(i));
                    i++;
                } else {
                    i = 1;
                    resultList = null;
                }
            } catch (Exception e) {
                dismissLoadingDialog();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void fail(int requestCode, String failMessage, String message) {
        // A failed upload resets the batch, so the remaining selected images are not processed.
        dismissLoadingDialog();
        showShortToast(message);
        if (requestCode == HttpRequestCode.UPLOAD_IAMGE) {
            i = 1;
            resultList = null;
        }
    }
}

/*
 * Collects a feedback message, a contact string and up to three uploaded images, then submits
 * them. addImage opens the selector for the remaining slots. onActivityResult hands the chosen
 * paths to deallImg, which compresses each one and uploads all the results in one request once
 * every compression has finished. The UPLOAD_IAMGE response appends the returned originals to imgs
 * and their file strings to filePath; the two lists stay index-aligned and shrink together in
 * deleteImage. For type 1, the submit button validates the form and sends request 2036 with
 * filePath as a JSON array, and its success finishes the activity.
 */
package com.pribero.tiyushe.activity.me;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lzy.okhttputils.utils.LogSaveUtil;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.img.MultiImageSelectorActivity;
import com.pribero.tiyushe.adapter.comment.CommentUploadImageAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.ImageEntity;
import com.pribero.tiyushe.model.Original;
import com.pribero.tiyushe.myinterface.OnCompressListener;
import com.pribero.tiyushe.myinterface.UploadImageLisenter;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.OkhttpUtilRequest;
import com.pribero.tiyushe.net.UserHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.ImageCompressAsyncTask;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.view.MyDecoration;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.widget.ClearEditText;
import com.pribero.tiyushe.widget.WrapContentHeightRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProblemFeedbackActivity extends BaseActivity implements HttpCallBackListener, UploadImageLisenter {
    private TitleBarView barView;
    //     1:表示是问题反馈
//    2:表示信息违规申述
    private int type = 1;
    private EditText etContent;
    private ClearEditText etContact;
    private String contentStr;
    private String contectStr;
    private UserHttpRequest httpRequest;
    /**
     * imgs and filePath are parallel: index i in both describes the same uploaded image.
     */
    private List<Original> imgs = new ArrayList<>();
    private List<String> filePath = new ArrayList<>();
    private RecyclerView mGridView;
    private CommentUploadImageAdapter mUploadImagesAdapter;
    private OkhttpUtilRequest okhttpUtilRequest;
    // 已处理完的图片数量
    private int dealSize;
    /**
     * Limits both the adapter and the image selector.
     */
    private int MAX_PHOTO_COUNT = 3;
    /**
     * Request code that onActivityResult matches against the selector's result.
     */
    private final int REQUEST_IMAGE = 204;


    public static void startAction(Context context, int type) {
        Intent intent = new Intent(context, ProblemFeedbackActivity.class);
        // Read back in initView, where 1 sets up the feedback form and 2 the appeal form.
        intent.putExtra("web_type", type);
        context.startActivity(intent);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.acitivity_problem_feedback;
    }

    @Override
    public void initView() {
        barView = new TitleBarView(baseActivity);
        // Without the extra, type is 0 and neither branch adds a title or a submit button.
        type = getIntent().getIntExtra("web_type", 0);
        etContent = (EditText) findViewById(R.id.tv_content);
        etContact = (ClearEditText) findViewById(R.id.verify_phone_phone);
        mGridView = (RecyclerView) findViewById(R.id.web_comment_images);
        if (type == 1) {
            barView.setTitle("问题反馈");
            barView.setRight("提交", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (validation()) {
                        showLoadingDialog();
                        // filePath goes out as a JSON array of strings; with no uploaded images it
                        // is "[]".
                        httpRequest.feedBack(2036, contentStr, contectStr, type, JSON.toJSONString(filePath), ProblemFeedbackActivity.this);
                    }
                }
            });
        } else if (type == 2) {
            barView.setTitle("手势申述");
            etContent.setHint("请详尽的描述您的问题");
            barView.setRight("提交", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    validation();
                }
            });
        }
        mUploadImagesAdapter = new CommentUploadImageAdapter(this);
        mUploadImagesAdapter.setMaxCount(MAX_PHOTO_COUNT);
        mUploadImagesAdapter.setLisenter(this);
        initRecyclerView();
        mGridView.setAdapter(mUploadImagesAdapter);
    }
    private void initRecyclerView() {
        WrapContentHeightRecyclerView recyclerView = new WrapContentHeightRecyclerView(this);
        recyclerView.setOrientation(WrapContentHeightRecyclerView.HORIZONTAL);
        mGridView.setLayoutManager(recyclerView);
        // 10dp converted to pixels, used for both spacing arguments.
        int itemDecoration = AppUtil.dip2px(this, 10);
        mGridView.addItemDecoration(new MyDecoration(LinearLayout.HORIZONTAL,itemDecoration, getResources().getColor(R.color.white),itemDecoration));
    }

    @Override
    public void initData() {
        httpRequest = new UserHttpRequest(mContext);
    }

    /**
     * Stores the trimmed inputs in contentStr and contectStr for the request; content is checked
     * before contact, and only the first missing field is reported.
     */
    private boolean validation() {
        contentStr = etContent.getText().toString().trim();
        contectStr = etContact.getText().toString().trim();
        if (TextUtils.isEmpty(contentStr)) {
            if (type == 1) {
                showShortToast("请输入您要反馈的内容");
            } else if (type == 2) {
                showShortToast("请输入您要申述的内容");
            }
            return false;
        }
        if (TextUtils.isEmpty(contectStr)) {
            showShortToast("请输入您的联系方式");
            return false;
        }
        return true;
    }

    @Override
    public void success(int whichRequest, String result) {
        dismissLoadingDialog();
        if (whichRequest == 2036) {
            LogSaveUtil.deleteFile(this);
            showShortToast(result);
            finish();
        } else if (whichRequest == HttpRequestCode.UPLOAD_IAMGE) {
            ToastUtils.showShortToast("上传成功");
            List<ImageEntity> imageEntities = JSONArray.parseArray(result, ImageEntity.class);
            if (imageEntities != null && imageEntities.size() > 0) {
                for (int i = 0; i < imageEntities.size(); i++) {
                    imgs.add(imageEntities.get(i).getOriginal());
                    filePath.add(imageEntities.get(i).getOriginal().getFile());
                }
                mUploadImagesAdapter.setData(imgs);
            }
        }
    }

    @Override
    public void fail(int whichRequest, String errCode, String errMsg) {
        // The loading dialog is closed on any failed request, including uploads.
        dismissLoadingDialog();
        showShortToast(errMsg);
    }

    @Override
    public void addImage() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        // Example: with one image already shown, the selector allows 2 more.
        intent.putExtra("max_select_count", MAX_PHOTO_COUNT - mUploadImagesAdapter.getCunt());
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    public void deleteImage(int position) {
        // Removing the same index from both lists keeps them aligned.
        imgs.remove(position);
        filePath.remove(position);
    }

    @Override
    public void LookImage(int position) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled selections and other request codes are ignored.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            List<String> paths = data.getStringArrayListExtra("select_result");
            deallImg(paths);
        }
    }
    /**
     * Each path is compressed in its own task. Every callback increments dealSize, and when it
     * reaches paths.size() the collected files are uploaded together and both the counter and the
     * list are reset. A null file still counts, so with 3 paths of which one is too large, 2 files
     * are uploaded after the third callback.
     */
    public void deallImg(final List<String> paths) {
        if (AppUtil.isEmpty(paths)) {
            return;
        }
        final List<File> files = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            // Shown before each task starts, so the dialog stays up until success or fail closes
            // it.
            showLoadingDialog("正在上传...", false);
            ImageCompressAsyncTask.initImageCompressAsyncTask(this)
                    .setPathStr(paths.get(i))
                    .setOnCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            if (file != null) {
                                files.add(file);
                            } else {
                                ToastUtils.showShortToast("您上传的图片太大了");
                            }
                            dealSize = dealSize + 1;
                            if (dealSize == paths.size()) {
                                uploadPager(files);
                                dealSize = 0;
                                files.clear();
                            }
                        }
                    }).execute();
        }
    }

    /**
     * The request object is created on first use and then reused; its result reaches success or
     * fail as UPLOAD_IAMGE.
     */
    private void uploadPager(List<File> files) {
        if (okhttpUtilRequest == null) {
            okhttpUtilRequest = new OkhttpUtilRequest(this, this);
        }
        // The upload URL is the Uploader.default endpoint with module=global appended.
        String url = ApiUrl.getUserUrlNew(this, "Uploader.default") + "&module=global";
        okhttpUtilRequest.uploadImage(HttpRequestCode.UPLOAD_IAMGE, url, files);
    }
}

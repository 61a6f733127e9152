/*
 * Edits a grid of uploaded image URLs. The starting list arrives as a JSON string extra, new
 * images come from a multi-select picker, and the save button sends the adapter's list through the
 * event bus and closes the screen. Each picked path is compressed on its own background task. Once
 * every task has reported back, the compressed files go up in one upload request and the URLs in
 * the response are appended to the grid. Deleting an image waits for the user to confirm in a
 * dialog.
 */
package com.pribero.tiyushe.activity.thread;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.img.MultiImageSelectorActivity;
import com.pribero.tiyushe.adapter.threads.ThreadsUplodAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.base.BaseDialog;
import com.pribero.tiyushe.eventbus.EventBusUtil;
import com.pribero.tiyushe.eventbus.EventCode;
import com.pribero.tiyushe.model.web.NdefineEntity;
import com.pribero.tiyushe.myinterface.OnCompressListener;
import com.pribero.tiyushe.myinterface.UploadImageLisenter;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.OkhttpUtilRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.ImageCompressAsyncTask;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.view.TitleBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ThreadsUploadImageActivity extends BaseActivity
        implements UploadImageLisenter,
        HttpCallBackListener {

    /**
     * Request code that matches the picker's result in onActivityResult.
     */
    private final int REQUEST_IMAGE = 60002;

    @BindView(R.id.th_upload_list)
    GridView mGridView;

    private OkhttpUtilRequest okhttpUtilRequest;
    private ThreadsUplodAdapter uplodAdapter;
    /**
     * Counts compress callbacks for the current batch and goes back to zero when the batch is
     * uploaded.
     */
    private int dealSize;


    /**
     * images is expected to be a JSON array of strings, which initData parses.
     */
    public static void startAction(Context context, String images) {
        Intent intent = new Intent(context, ThreadsUploadImageActivity.class);
        intent.putExtra("images", images);
        context.startActivity(intent);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_threads_uploadimage;
    }

    @Override
    public void initView() {
        TitleBarView barView = new TitleBarView(this);
        barView.setTitle("相册");
        uplodAdapter = new ThreadsUplodAdapter(this);
        mGridView.setAdapter(uplodAdapter);
        uplodAdapter.setLisenter(this);
    }

    @Override
    public void initData() {
        String imgs = getIntent().getStringExtra("images");
        // A missing extra, or text that is not a string array, is caught, and the grid keeps
        // whatever the adapter starts with.
        try {
            List<String> images = JSONArray.parseArray(imgs, String.class);
            uplodAdapter.addFirst(images);
        } catch (Exception e) {
        }
    }

    @Override
    public void addImage() {
        selectImage();
    }

    @Override
    public void deleteImage(int postion) {
        showDeleteDialog(postion);
    }

    /**
     * Only the confirm button removes the image at position; cancel just closes the dialog.
     */
    private void showDeleteDialog(final int position) {
        BaseDialog.getDialog(this, "操作提示", "确定删除照片", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                uplodAdapter.removeView(position);
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void LookImage(int postion) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The picker returns its chosen paths under select_result; a cancelled pick or an
                // empty list changes nothing.
                ArrayList<String> imgList = data.getStringArrayListExtra("select_result");
                if (AppUtil.isEmpty(imgList)) {
                    return;
                }
                deallImg(imgList);
            }
        }
    }

    private void selectImage() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", 9);
        // 选择模式
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    private void uploadPager(List<File> list) {
        // The request object is made on the first upload and reused, and this activity receives
        // its success and fail calls.
        if (okhttpUtilRequest == null) {
            okhttpUtilRequest = new OkhttpUtilRequest(this, this);
        }
        okhttpUtilRequest.uploadImage(HttpRequestCode.UPLOAD_IAMGE, ApiUrl.THREADS_UPLOAD_IMG, list);
    }

    @Override
    public void success(int requestCode, String jsonStr) {
        dismissLoadingDialog();
        try {
            // The response is read as a JSON array of URLs and appended after the current images,
            // and the grid jumps to the last cell; a response that does not parse leaves the grid
            // unchanged.
            List<String> imgs = JSONArray.parseArray(jsonStr, String.class);
            uplodAdapter.addMore(imgs);
            mGridView.setSelection(uplodAdapter.getCount() - 1);
        } catch (Exception e) {
        }
    }

    @Override
    public void fail(int requestCode, String jsonStr, String errorMessage) {
        dismissLoadingDialog();
        showShortToast(errorMessage);
    }

    private void deallImg(final List<String> imgArr) {
        if (AppUtil.isEmpty(imgArr)) {
            return;
        }
        final List<File> files = new ArrayList<>();
        for (int i = 0; i < imgArr.size(); i++) {
            // The loading dialog is shown once per path, each time with the same message, and
            // stays until success or fail dismisses it.
            showLoadingDialog("正在上传...", false);
            ImageCompressAsyncTask.initImageCompressAsyncTask(this).setPathStr(imgArr.get(i)).setOnCompressListener(new OnCompressListener() {
                @Override
                public void onSuccess(File file) {

                    // An image the compressor rejects arrives as null and is still counted, so the
                    // batch can finish. For example, with three picks and one too large, dealSize
                    // reaches 3 and two files are uploaded.
                    if (file != null) {
                        files.add(file);
                    } else {
                        ToastUtils.showLongToast("您上传的图片太大了");
                    }
                    dealSize++;
                    if (dealSize == imgArr.size()) {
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

    @OnClick(R.id.th_image_save)
    public void onViewClicked() {
        // The event carries the adapter's current list, so images added or deleted here reach the
        // listener, and the screen closes right after.
        EventBusUtil.sendEvent(new NdefineEntity(EventCode.THREADS_UPLOAD_IMAGE, "", "", uplodAdapter.getData()));
        finish();
    }
}

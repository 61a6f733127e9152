/*
 * Shows a full-width bottom sheet that lists device JPEG/PNG images in a horizontal strip, lets
 * the user tick up to mDesireImageCount of them, open a gallery screen or the camera, and then
 * compresses and uploads the chosen images one at a time. Chosen paths live in resultList; each
 * image goes through deallImg (compress) and then uploadPager (HTTP), and the upload success
 * handler uses the shared index i to start the next path until all are sent. It then passes the
 * collected server URLs to uploadImagListener.onChoose and dismisses. chooseSetting and
 * setUploadImagListener should run before show so that the URL, limits, mode and event names are
 * in place when the view is built. The dialog hides its view while another screen or an upload is
 * running, and closes on resume if the view is still hidden.
 */
package com.pribero.tiyushe.activity.img;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.circle.ActBigPicChoose;
import com.pribero.tiyushe.adapter.circle.PicChooseAdapter;
import com.pribero.tiyushe.application.TysApplication;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.Original;
import com.pribero.tiyushe.myinterface.OnCompressListener;
import com.pribero.tiyushe.myinterface.RecycleViewItemClickListener;
import com.pribero.tiyushe.myinterface.UploadImagListener;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.OkhttpUtilRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.ImageCompressAsyncTask;
import com.pribero.tiyushe.util.dalog.LoadingDialog;
import com.pribero.tiyushe.widget.RecycleViewDivider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multiimageselector.bean.Folder;
import me.nereo.multiimageselector.bean.Image;
import me.nereo.multiimageselector.utils.FileUtils;

public class PicChooseDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Request code for the gallery screen; the camera uses the literal 100 both when launching and
     * in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 200;
    /**
     * Same value as Activity.RESULT_OK (-1), so result codes compare directly against it.
     */
    public static final int RESULT_OK = -1;
    /**
     * Holds the instance most recently built by newInterest; each call overwrites it.
     */
    private static PicChooseDialog picChooseDialog;
    protected View mView;
    private RecyclerView mRVImg;
    private TextView mTvCancel, mTvGallery, mTvTakePic;
    private View mTpBg;
    private Context mContext;
    private Activity mActivity;
    //加载本地图片的标志
    private boolean hasFolderGened = false;
    //相册文件夹列表
    private List<Folder> mResultFolder = new ArrayList<>();
    //已选择的图片
    private ArrayList<String> resultList = new ArrayList<>();
    //所有图片
    ArrayList<Image> allImages = new ArrayList<>();
    private PicChooseAdapter picChooseAdapter;
    //非单选模式下选中的图片的数量
    private int mDesireImageCount = 9;
    /**
     * When true and nothing is selected, the action button reads "拍照" and opens the camera; when
     * false it shows an upload counter such as "上传(0/9)".
     */
    private boolean isTakePic = true;
    //拍摄图片文件
    private File mTmpFile;
    /**
     * Absolute paths of compressed files, appended once each one's upload request has been issued.
     */
    private ArrayList<String> mTempPath = new ArrayList<>();
    /**
     * Server URLs taken from each upload response, in the same order as resultList.
     */
    private ArrayList<String> mUploadList = new ArrayList<>();
    /**
     * Index in resultList of the next image to send; it starts at 1 because the caller sends index
     * 0 itself, and it returns to 1 when a run ends or fails.
     */
    private int i = 1;
    private UploadImagListener uploadImagListener;
    private String uploadUrl = "";
    private int min = 0;
    /**
     * Built on the first upload and then reused, so every image in a run reports to the same
     * callback.
     */
    private OkhttpUtilRequest okhttpUtilRequest;
    private String onChooseEvent, onCancelEvent;

    public PicChooseDialog() {
    }

    /**
     * mContext set here is replaced by getActivity() in initViews once the view exists.
     */
    public PicChooseDialog(Activity activity, Context context) {
        this.mContext = context;
        this.mActivity = activity;
    }

    public static PicChooseDialog newInterest(Activity activity, Context context) {
        picChooseDialog = new PicChooseDialog(activity, context);
        return picChooseDialog;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * num is the selection limit shown in the counter and passed to the gallery screen; isCarema
     * picks the camera or counter mode; both event strings go back unchanged through onChoose and
     * onCancel.
     */
    public void chooseSetting(String uploadUrl, int num, int min, boolean isCarema, String onChooseEvent, String onCancelEvent) {
        this.uploadUrl = uploadUrl;
        this.isTakePic = isCarema;
        this.mDesireImageCount = num;
        this.min = min;
        this.isTakePic = isCarema;
        this.onChooseEvent = onChooseEvent;
        this.onCancelEvent = onCancelEvent;
    }

    public void setUploadImagListener(UploadImagListener uploadImagListener) {
        this.uploadImagListener = uploadImagListener;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.dialog_pic_choose, container, false);
        // Color 0 is fully transparent, so only the layout's own background is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        initViews();
        initEvents();
        // Loader id 0 queries MediaStore; mLoaderCallback.onLoadFinished fills the strip when the
        // cursor arrives.
        getActivity().getSupportLoaderManager().initLoader(0, null, mLoaderCallback);
        initWin();
        return mView;
    }

    protected void initViews() {
        // Drops any earlier "uploadPicture" observer before registering this dialog with
        // uploadImages named as the handler, so a recreated dialog does not leave an older
        // registration in place.
        TysApplication.instance.getNotificationCenter().removeObserver("uploadPicture");
        TysApplication.instance.getNotificationCenter().addObserver(this, "uploadPicture", "uploadImages");
        mRVImg = (RecyclerView) findViewById(R.id.rv_img);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvGallery = (TextView) findViewById(R.id.tv_gallery);
        mTvTakePic = (TextView) findViewById(R.id.tv_take_pic);
        mTpBg = findViewById(R.id.v_bg);
        mContext = getActivity();
        // Horizontal strip with 10dp white dividers between thumbnails.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecycleViewDivider dividerItem = new RecycleViewDivider(LinearLayoutManager.HORIZONTAL);
        dividerItem.setSize(AppUtil.dip2px(mContext, 10));
        dividerItem.setColor(Color.WHITE);
        mRVImg.addItemDecoration(dividerItem);
        mRVImg.setLayoutManager(layoutManager);
        // Starts with no items; setItems is called once the loader delivers images.
        picChooseAdapter = new PicChooseAdapter(null, mContext);
        mRVImg.setAdapter(picChooseAdapter);


        // Initial label depends on the mode, since nothing is selected yet.
        if (isTakePic) {
            mTvTakePic.setTextColor(mContext.getResources().getColor(R.color.news_title));
            mTvTakePic.setText("拍照");
        } else {
            mTvTakePic.setTextColor(mContext.getResources().getColor(R.color.green));
            mTvTakePic.setText("上传(0/" + mDesireImageCount + ")");
        }
    }


    protected void initEvents() {
        mTvCancel.setOnClickListener(this);
        mTvGallery.setOnClickListener(this);
        mTvTakePic.setOnClickListener(this);
        mTpBg.setOnClickListener(this);
        picChooseAdapter.setOnItemClickListener(new RecycleViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                // A tap on the picture opens the full-size preview, passing the position, the
                // limit, the current selection and all images as JSON strings; a tap on the
                // checkmark toggles the selection instead.
                int id = view.getId();
                if (id == R.id.image) {
                    String newArrayList;
                    // An empty selection is sent as an empty string rather than as a JSON array.
                    if (!AppUtil.isEmpty(resultList)) {
                        newArrayList = JSONObject.toJSONString(resultList);
                    } else {
                        newArrayList = "";
                    }
                    ActBigPicChoose.startAction(mContext, position, mDesireImageCount, newArrayList, JSONObject.toJSONString(allImages));
                } else if (id == R.id.checkmark) {
                    Image image = (Image) data;
                    selectImageFromGrid(image);
                }
            }
        });
    }

    /**
     * Toggles one path in resultList and keeps the button label in step. For example, with a limit
     * of 9 and 9 selected, adding shows the limit toast and returns before adapter.select, so the
     * adapter's tick state stays unchanged. Removing the last path restores the mode's idle label.
     */
    private void selectImageFromGrid(Image image) {
        if (resultList.contains(image.path)) {
            resultList.remove(image.path);
            if (resultList.size() != 0) {
                mTvTakePic.setTextColor(getResources().getColor(R.color.green));
                mTvTakePic.setText("上传(" + resultList.size() + "/" + mDesireImageCount + ")");
            } else {
                if (isTakePic) {
                    mTvTakePic.setTextColor(getResources().getColor(R.color.news_title));
                    mTvTakePic.setText("拍照");
                } else {
                    mTvTakePic.setTextColor(getResources().getColor(R.color.green));
                    mTvTakePic.setText("上传(0/" + mDesireImageCount + ")");
                }
            }
        } else {
            if (mDesireImageCount == resultList.size()) {
                showShortToast(mContext, R.string.msg_amount_limit);
                return;
            }
            resultList.add(image.path);
            mTvTakePic.setTextColor(getResources().getColor(R.color.green));
            mTvTakePic.setText("上传(" + resultList.size() + "/" + mDesireImageCount + ")");
        }
        // Keeps the adapter's own selection matched to resultList for both adding and removing.
        picChooseAdapter.select(image);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view is set INVISIBLE before the gallery, the camera or an upload takes over, so
        // coming back to a still-hidden dialog closes it.
        if (mView.getVisibility() == View.INVISIBLE) {
            dismiss();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
            // Cancel and a tap on the dimmed background both report onCancelEvent before closing.
            case R.id.v_bg:
                if (uploadImagListener != null)
                    uploadImagListener.onCancel(onCancelEvent);
                dismiss();
                break;
            case R.id.tv_gallery:
                addImgByGallery();
                setViewVisibility(View.INVISIBLE);
                break;
            case R.id.tv_take_pic:
                // With a selection, the upload starts at resultList.get(0) and the success handler
                // continues from i; with none, the camera opens only in camera mode, and in
                // counter mode the tap does nothing.
                if (!AppUtil.isEmpty(resultList)) {
                    showLoadingDialog("正在上传...", false);
                    deallImg(resultList.get(0));
                    setViewVisibility(View.INVISIBLE);
                } else if (isTakePic) {
                    showCameraAction();
                }
                break;
        }
    }

    private void setViewVisibility(int visibility) {
        if (mView != null) {
            mView.setVisibility(visibility);
        }
    }

    /**
     * Clears the selection in the list and in the adapter; the size check follows clear(), so the
     * label is reset to "拍照".
     */
    public void setResultListNUll() {
        resultList.clear();
        picChooseAdapter.setmSelectedImages(null);
        if (resultList != null && resultList.size() > 0) {
            mTvTakePic.setTextColor(getResources().getColor(R.color.green));
            mTvTakePic.setText("上传(" + resultList.size() + "/" + mDesireImageCount + ")");
        } else {
            mTvTakePic.setTextColor(getResources().getColor(R.color.news_title));
            mTvTakePic.setText("拍照");
        }
    }

    private void addImgByGallery() {
        // Extras for MultiImageSelectorActivity: no camera tile, the same limit, select mode 1 and
        // big-image preview; chosen paths come back under "select_result" with REQUEST_IMAGE.
        Intent intent = new Intent(mContext, MultiImageSelectorActivity.class);
        // whether show camera
        intent.putExtra("show_camera", false);
        intent.putExtra("max_select_count", mDesireImageCount);
        intent.putExtra("select_count_mode", 1);
        intent.putExtra("is_show_big_img", true);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * use the system camera to take a photo
     */
    private void showCameraAction() {
        // 跳转到系统照相机
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A null resolveActivity means no installed app handles image capture.
        if (cameraIntent.resolveActivity(getContext().getPackageManager()) != null) {
            //设置系统相机拍照后的输出路径
            //创建临时文件
            try {
                // If creation throws, mTmpFile keeps its earlier value, and the exists check below
                // decides whether to go on.
                mTmpFile = FileUtils.createTmpFile(mContext);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (mTmpFile != null && mTmpFile.exists()) {
                // The FileProvider URI with authority packageName + ".fileprovider" lets the
                // camera app write into the temp file; the result returns with request code 100.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", mTmpFile));
                setViewVisibility(View.INVISIBLE);
                startActivityForResult(cameraIntent, 100);
            } else {
                showShortToast(mContext, "图片错误");
            }
        } else {
            showShortToast(mContext, R.string.msg_no_camera);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception while handling a result, such as a null data intent, closes the dialog.
        try {
            switch (requestCode) {
                case REQUEST_IMAGE:
                    if (resultCode == RESULT_OK) {
                        // 获取选择的图片
                        ArrayList<String> imagePath = data.getStringArrayListExtra("select_result");
                        // The gallery's list replaces resultList and the upload starts from its
                        // first entry.
                        upload(imagePath);
                    }
                    break;
                case 100:
                    if (resultCode == RESULT_OK) {
                        if (mTmpFile != null) {
                            // Compresses and uploads the single captured file; the run ends in
                            // uploadPager's success handler.
                            deallImg(mTmpFile.getPath());
                            Log.e("mTmpFile", mTmpFile.getPath());
                        }
                    } else {    //删除图片
                        // A cancelled capture leaves an empty temp file; this tries delete()
                        // once and mTmpFile becomes null if it succeeds.
                        if (mTmpFile != null && mTmpFile.exists()) {
                            boolean success = mTmpFile.delete();
                            if (success) {
                                mTmpFile = null;
                            }
                        }
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
            dismiss();
        }

    }

    /**
     * Does nothing when AppUtil.isEmpty reports the list empty; otherwise the list becomes
     * resultList and its first entry is sent, and the rest follow through i.
     */
    private void upload(ArrayList<String> imagePath) {
        if (!AppUtil.isEmpty(imagePath)) {
            resultList = imagePath;
            showLoadingDialog("正在上传...", false);
            deallImg(resultList.get(0));
        }
    }

    /**
     * Compression runs in an AsyncTask; onStart shows the loading dialog again, and a null file in
     * onSuccess is treated as an oversized image, which resets the run, reports cancel and closes.
     */
    private void deallImg(String imgStr) {
        ImageCompressAsyncTask.initImageCompressAsyncTask(mContext)
                .setPathStr(imgStr).setOnCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                showLoadingDialog("正在上传...", false);
            }

            @Override
            public void onSuccess(File file) {
                dismissLoadingDialog();
                if (file != null) {
                    String absolutePath = file.getAbsolutePath();
                    uploadPager(absolutePath);
                    // Recorded after the upload request is issued, so it lists every compressed
                    // file sent.
                    mTempPath.add(absolutePath);
                } else {
                    Toast.makeText(mContext, "您上传的图片太大了", Toast.LENGTH_SHORT).show();
                    i = 1;
                    resultList = null;
                    if (uploadImagListener != null)
                        uploadImagListener.onCancel(onCancelEvent);
                    dismiss();
                }
            }
        }).execute();
    }

    private void uploadPager(String filePath) {
        // The callback is created once and reads the fields as they stand at each response.
        if (okhttpUtilRequest == null) {
            okhttpUtilRequest = new OkhttpUtilRequest(mContext, new HttpCallBackListener() {
                @Override
                public void success(int requestCode, String result) {
                    if (requestCode == HttpRequestCode.UPLOAD_IAMGE) {
                        try {
                            // Each response is parsed as Original and its fileurl is added to
                            // mUploadList.
                            Original resultModel = com.alibaba.fastjson.JSON.parseObject(result, Original.class);
                            mUploadList.add(resultModel.getFileurl());
                            // Steps through the list. With 3 paths and i=1: path 0 done sends path
                            // 1 and i becomes 2; path 1 done sends path 2 and i becomes 3; path 2
                            // done finds 3 not below 3 and delivers the URLs.
                            if (i < resultList.size()) {
                                deallImg(resultList.get(i));
                                i++;
                            } else {
                                dismissLoadingDialog();
                                if (uploadImagListener != null) {
                                    uploadImagListener.onChoose(mUploadList, onChooseEvent);
                                }
                                // Resets the run state before closing.
                                i = 1;
                                resultList = null;
                                mUploadList = null;
                                dismiss();
                            }
                        } catch (Exception e) {
                            // A parse or chaining error hides the loading dialog and closes
                            // without calling the listener.
                            dismissLoadingDialog();
                            dismiss();
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void fail(int requestCode, String error, String errorMsg) {
                    dismissLoadingDialog();
                    // Only upload failures reset the run and show the server's message; a failure
                    // of any request closes the dialog.
                    if (requestCode == HttpRequestCode.UPLOAD_IAMGE) {
                        i = 1;
                        resultList = null;
                        showShortToast(mContext, errorMsg);
                    }
                    dismiss();
                }
            });
        }
        // Sends the file to uploadUrl under request code UPLOAD_IAMGE, which the callback above
        // checks.
        okhttpUtilRequest.uploadImage(HttpRequestCode.UPLOAD_IAMGE, uploadUrl, new File(filePath));
    }

     /**
      * Handler for the "uploadPicture" notification: the object's string form is parsed as a JSON
      * array of strings and passed to upload; a null object is ignored and parse errors are only
      * logged.
      */
     public void uploadImages(Object obj) {
        if (obj == null) {
            return;
        }
        try {
            ArrayList<String> imagePath = (ArrayList<String>) JSON.parseArray(obj.toString(), String.class);
            upload(imagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear search by absolute path; returns null when no folder matches or the list is null.
     */
    private Folder getFolderByPath(String path) {
        if (mResultFolder != null) {
            for (Folder folder : mResultFolder) {
                if (TextUtils.equals(folder.path, path)) {
                    return folder;
                }
            }
        }
        return null;
    }

    /**
     * Searches only inside the inflated layout, so it works only after onCreateView has set mView.
     */
    public View findViewById(int id) {
        return mView.findViewById(id);
    }


    private LoaderManager.LoaderCallbacks<Cursor> mLoaderCallback = new LoaderManager.LoaderCallbacks<Cursor>() {

        // Order matters: the code below reads columns by index (0 path, 1 name, 2 date, 3 MIME
        // type, 4 size).
        private final String[] IMAGE_PROJECTION = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media._ID};

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // Results are sorted newest first by DATE_ADDED; the two "?" placeholders take
            // "image/jpeg" and "image/png".
            CursorLoader cursorLoader = new CursorLoader(mContext, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION,
                    IMAGE_PROJECTION[4] + ">0 AND " + IMAGE_PROJECTION[3] + "=? OR " + IMAGE_PROJECTION[3] + "=? ", new String[]{"image/jpeg", "image/png"},
                    IMAGE_PROJECTION[2] + " DESC");
            return cursorLoader;
        }

        private boolean fileExist(String path) {
            // An empty or null path counts as missing.
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                return file.exists();
            }
            return false;
        }


        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            // A null or empty cursor leaves the previous list and the strip unchanged.
            if (data != null && data.getCount() > 0) {
                // allImages is rebuilt on every load, so the preview always gets the latest list.
                allImages = new ArrayList<Image>();
                data.moveToFirst();
                do {
                    String path = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                    String name = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                    long dateTime = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
                    Image image = null;
                    // Rows whose file is no longer on disk are left out of the strip.
                    if (fileExist(path)) {
                        image = new Image(path, name, dateTime);
                        allImages.add(image);
                    }
                    // Folders are grouped only on the first load; each new parent directory gets a
                    // Folder whose cover is the first image seen, and later images are appended to
                    // it.
                    if (!hasFolderGened && path != null) {
                        // 获取文件夹名称
                        File folderFile = new File(path).getParentFile();
                        if (folderFile != null && folderFile.exists()) {
                            String fp = folderFile.getAbsolutePath();
                            Folder f = getFolderByPath(fp);
                            if (f == null) {
                                Folder folder = new Folder();
                                folder.name = folderFile.getName();
                                folder.path = fp;
                                folder.cover = image;
                                List<Image> imageList = new ArrayList<>();
                                imageList.add(image);
                                folder.images = imageList;
                                mResultFolder.add(folder);
                            } else {
                                f.images.add(image);
                            }
                        }
                    }

                } while (data.moveToNext());

                mRVImg.setVisibility(View.VISIBLE);
                picChooseAdapter.setItems(allImages);

                // Set only after a full pass, so later reloads skip grouping and do not add
                // folders twice.
                if (!hasFolderGened) {
                    hasFolderGened = true;
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }
    };

    /**
     * Stretches the dialog to the display's width and anchors it to the bottom of the screen.
     */
    private void initWin() {
        Window win = getDialog().getWindow();
        Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = display.getWidth();  //设置宽度
        win.setAttributes(lp);
        win.setGravity(Gravity.BOTTOM);
    }

    /**
     * Uses the single static LoadingDialog in BaseActivity; any existing one is dismissed and
     * replaced so the new one is built with this mContext.
     */
    public void showLoadingDialog(String msg, boolean canTouch) {
        if (BaseActivity.loadingDialog != null) {
            BaseActivity.loadingDialog.dismiss();
            BaseActivity.loadingDialog=null;
        }
        if (BaseActivity.loadingDialog == null) {
            BaseActivity.loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialogStytle);
        }
        BaseActivity.loadingDialog.show(msg, canTouch);
    }

    /**
     * Hides the dialog but keeps the reference; the next showLoadingDialog replaces it.
     */
    public void dismissLoadingDialog() {
        if (BaseActivity.loadingDialog != null) {
            BaseActivity.loadingDialog.dismiss();
        }
    }

    /**
     * Empty text shows no toast.
     */
    protected void showShortToast(Context context, String text) {
        if (AppUtil.isEmpty(text)) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the fragment's getString, so the fragment must still be attached.
     */
    protected void showShortToast(Context context, int resId) {
        Toast.makeText(context, getString(resId), Toast.LENGTH_SHORT).show();
    }

}

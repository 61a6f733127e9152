/*
 * Starts album pick, camera capture and crop from one Activity; every result returns to that
 * Activity's onActivityResult with request codes 0, 1 and 2, which the caller has to tell apart.
 * getImageFromCamera returns its output file so the caller can keep it and later hand its uri to
 * startPhotoZoom.
 */
package com.pribero.tiyushe.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 选图流程：相册（请求码 0）、拍照（请求码 1）、裁剪（请求码 2，结果 Bitmap 在 "data" 里）。
 */
public class UploadImage {

    public static final int REQUEST_ALBUM = 0;
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_ZOOM = 2;

    private final Activity activity;

    public UploadImage(Activity activity) {
        this.activity = activity;
    }

    /** 打开相册选图 */
    public void getImageFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /** 打开相机，照片写到返回的文件（传入 null 时新建一个） */
    public File getImageFromCamera(File photoFile) {
        // Passing an earlier file reuses it, so a new photo overwrites the old one.
        File file = photoFile;
        if (file == null) {
            file = new File(BaseFileUtils.getImageCachePath(activity), "camera_" + System.currentTimeMillis() + ".jpg");
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
        // The catch covers the case where no app handles capture; the file is returned even then,
        // although nothing was written to it.
        try {
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            ToastUtils.showShortToast("无法打开相机");
        }
        return file;
    }

    /** 裁剪成 300x300 的正方形，结果以 Bitmap 返回 */
    public void startPhotoZoom(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // With return-data and no EXTRA_OUTPUT, the cropped image comes back as a Bitmap in the
        // result intent rather than as a file.
        intent.putExtra("return-data", true);
        try {
            activity.startActivityForResult(intent, REQUEST_ZOOM);
        } catch (Exception e) {
            ToastUtils.showShortToast("无法裁剪图片");
        }
    }
}

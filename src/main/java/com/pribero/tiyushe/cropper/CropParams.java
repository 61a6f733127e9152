/*
 * Holds the options for one capture, pick or crop flow that CropHelper reads. The constructor and
 * refreshUri point both uris at one new timestamped file in the image cache directory: contentUri
 * is given to the outside camera or crop app, and uri is the file form that CropHelper checks,
 * copies into and compresses.
 */
package com.pribero.tiyushe.cropper;

import android.content.Context;
import android.net.Uri;
import androidx.core.content.FileProvider;

import com.pribero.tiyushe.util.BaseFileUtils;

import java.io.File;

/**
 * 拍照/选图/裁剪的参数：输出文件 uri、是否裁剪（enable）、是否压缩（compress）和裁剪比例尺寸。
 */
public class CropParams {

    public static final String CROP_TYPE = "image/*";
    public static final String OUTPUT_FORMAT = "JPEG";
    public static final int DEFAULT_ASPECT = 1;
    public static final int DEFAULT_OUTPUT = 300;

    /** 拍照或裁剪结果写入的文件 */
    public Uri uri;
    /** 同一文件交给相机和裁剪应用时用的 content uri */
    public Uri contentUri;

    public String type = CROP_TYPE;
    public String outputFormat = OUTPUT_FORMAT;
    public String crop = "true";

    /** 是否裁剪 */
    public boolean enable = true;
    /** 是否压缩结果 */
    public boolean compress = false;

    public boolean scale = true;
    public boolean returnData = false;
    public boolean noFaceDetection = true;
    public boolean scaleUpIfNeeded = true;

    public int aspectX = DEFAULT_ASPECT;
    public int aspectY = DEFAULT_ASPECT;
    public int outputX = DEFAULT_OUTPUT;
    public int outputY = DEFAULT_OUTPUT;

    public CropParams(Context context) {
        refreshUri(context);
    }

    /** 换一个新的输出文件（每次拍照前调用，避免覆盖上一次的图片） */
    public void refreshUri(Context context) {
        // The file is only named here, not created; names come from currentTimeMillis, so calls in
        // the same millisecond get the same file.
        File file = new File(BaseFileUtils.getImageCachePath(context),
                "crop_" + System.currentTimeMillis() + ".jpg");
        uri = Uri.fromFile(file);
        // The authority must match the app's FileProvider, and getUriForFile throws
        // IllegalArgumentException if the cache path is outside the provider's paths.
        contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}

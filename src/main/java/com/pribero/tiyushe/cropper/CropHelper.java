/*
 * Drives a photo flow for a CropHandler: the caller starts a capture or pick using the request
 * codes defined here and passes every activity result into handleResult. handleResult either
 * starts the system crop activity with the same CropParams or calls done. done checks that the
 * output file exists, reports onPhotoCropped, and, when params.compress is set, compresses the
 * file and reports onCompressed. A Context is available only when the handler is itself a Context,
 * and both copying and compressing need it.
 */
package com.pribero.tiyushe.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照、选图与裁剪流程。请求码：拍照 128，相册 127，裁剪 129；
 * 结果经 handleResult 交给 CropHandler（裁剪或压缩后回调 onPhotoCropped / onCompressed）。
 */
public class CropHelper {

    public static final int REQUEST_CAMERA = 128;
    public static final int REQUEST_PICK = 127;
    public static final int REQUEST_CROP = 129;

    /** 拍照，照片经 params.contentUri 写入 params.uri 的文件 */
    public static Intent buildCameraIntent(CropParams params) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera gets the content uri; the same file is read later through params.uri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, params.contentUri);
        return intent;
    }

    /** 打开相册选图 */
    public static void startPicGroup(CropHandler handler) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType(CropParams.CROP_TYPE);
        handler.handleIntent(intent, REQUEST_PICK);
    }

    public static Intent buildCropIntent(Uri source, CropParams params) {
        // The crop extras are read by whatever app answers this action; its output goes to
        // params.uri, the file form of the same path the camera wrote.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, params.type);
        // Grants the crop app read access to the source, which may be a FileProvider content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", params.crop);
        intent.putExtra("scale", params.scale);
        intent.putExtra("aspectX", params.aspectX);
        intent.putExtra("aspectY", params.aspectY);
        intent.putExtra("outputX", params.outputX);
        intent.putExtra("outputY", params.outputY);
        intent.putExtra("return-data", params.returnData);
        intent.putExtra("outputFormat", params.outputFormat);
        intent.putExtra("noFaceDetection", params.noFaceDetection);
        intent.putExtra("scaleUpIfNeeded", params.scaleUpIfNeeded);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, params.uri);
        return intent;
    }

    public static void handleResult(CropHandler handler, int requestCode, int resultCode, Intent data) {
        if (handler == null) {
            return;
        }
        // Results with other request codes are ignored, so a caller can pass in all of its
        // activity results.
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_PICK && requestCode != REQUEST_CROP) {
            return;
        }
        // A cancel is reported through onCancel; any other non-OK code is dropped without a
        // callback.
        if (resultCode == Activity.RESULT_CANCELED) {
            handler.onCancel();
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Must be the same CropParams that started the flow, because every output is read from
        // params.uri.
        CropParams params = handler.getCropParams();
        if (params == null) {
            handler.onFailed("CropParams is null");
            return;
        }
        switch (requestCode) {
            case REQUEST_CAMERA:
                // After capture the photo is either sent to the crop app from contentUri or
                // finished directly from params.uri, the same file.
                if (params.enable) {
                    handler.handleIntent(buildCropIntent(params.contentUri, params), REQUEST_CROP);
                } else {
                    done(handler, params, params.uri);
                }
                break;
            case REQUEST_PICK:
                Uri picked = data == null ? null : data.getData();
                if (picked == null) {
                    handler.onFailed("Data is null");
                    return;
                }
                if (params.enable) {
                    handler.handleIntent(buildCropIntent(picked, params), REQUEST_CROP);
                } else {
                    // Without cropping, a picked image is copied into the params.uri file so that
                    // done can find it on disk.
                    Uri copy = copyToParams(contextOf(handler), picked, params);
                    if (copy == null) {
                        handler.onFailed("Copy image failed");
                    } else {
                        done(handler, params, copy);
                    }
                }
                break;
            case REQUEST_CROP:
                // The crop result is taken from params.uri; the returned data intent is not read.
                done(handler, params, params.uri);
                break;
            default:
                break;
        }
    }

    private static void done(CropHandler handler, CropParams params, Uri uri) {
        File file = uri == null || uri.getPath() == null ? null : new File(uri.getPath());
        if (file == null || !file.exists()) {
            handler.onFailed("Image file not found");
            return;
        }
        // onPhotoCropped is also called when cropping is off.
        handler.onPhotoCropped(uri, file);
        if (params.compress) {
            Context context = contextOf(handler);
            // Without a Context compression is skipped quietly, after onPhotoCropped has already
            // been sent.
            if (context == null) {
                return;
            }
            // The compression runs inside this call, on the thread that called handleResult.
            File compressed = ImageCompress.get(context).putGear(ImageCompress.THIRD_GEAR).load(file).imageCompress();
            handler.onCompressed(Uri.fromFile(compressed), compressed);
        }
    }

    private static Context contextOf(CropHandler handler) {
        // Only a handler that is itself a Context (for example an Activity) can copy or compress.
        return handler instanceof Context ? (Context) handler : null;
    }

    private static Uri copyToParams(Context context, Uri source, CropParams params) {
        if (context == null) {
            return null;
        }
        try {
            InputStream in = context.getContentResolver().openInputStream(source);
            if (in == null) {
                return null;
            }
            OutputStream out = new FileOutputStream(params.uri.getPath());
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1; any exception makes the method return
            // null, which handleResult reports as "Copy image failed".
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            out.close();
            in.close();
            return params.uri;
        } catch (Exception e) {
            return null;
        }
    }
}

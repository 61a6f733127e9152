/*
 * Builds the app's image cache directory and saves Bitmaps into it as JPEG files. saveBitmapFile
 * uses getImageCachePath for the target folder and returns the written file or null.
 */
package com.pribero.tiyushe.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.pribero.tiyushe.base.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 应用文件目录：图片缓存路径，以及把 Bitmap 保存为 jpg 文件。
 */
public class BaseFileUtils {

    /** 图片缓存目录（以 / 结尾），优先外部私有缓存目录 */
    public static String getImageCachePath(Context context) {
        // The images folder is created on demand inside FileUtils.getCachePath; the mkdirs result
        // is not checked.
        File dir = new File(FileUtils.getCachePath(context), "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The trailing separator lets callers append a file name directly.
        return dir.getAbsolutePath() + File.separator;
    }

    /** 把图片保存到图片缓存目录，返回文件；保存失败返回 null */
    public static File saveBitmapFile(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Names come from the current millisecond, so successive saves get distinct files.
        File file = new File(getImageCachePath(context), "img_" + System.currentTimeMillis() + ".jpg");
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            // Quality 100 keeps the most detail, at the cost of larger files.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            // Flushing before returning makes sure the bytes reach the file before the caller
            // reads it.
            os.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

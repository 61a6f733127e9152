/*
 * Compresses one image file through a builder chain: get, optionally putGear and load, then
 * imageCompress, which samples the image down with decodeScaled and writes it as JPEG to the
 * internal cache directory.
 */
package com.pribero.tiyushe.cropper;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片压缩：按档位缩小尺寸并以 JPEG 重新编码，写到应用缓存目录，返回新文件；
 * 失败时返回原文件。档位 1 最轻（长边 1920，质量 85），3 最重（长边 1280，质量 60）。
 */
public class ImageCompress {

    public static final int FIRST_GEAR = 1;
    public static final int SECOND_GEAR = 2;
    public static final int THIRD_GEAR = 3;

    private final Context context;
    private int gear = THIRD_GEAR;
    private File file;

    private ImageCompress(Context context) {
        // Keeping the application context stops an instance from holding on to an Activity.
        this.context = context.getApplicationContext();
    }

    public static ImageCompress get(Context context) {
        return new ImageCompress(context);
    }

    public ImageCompress putGear(int gear) {
        this.gear = gear;
        return this;
    }

    public ImageCompress load(File file) {
        this.file = file;
        return this;
    }

    public File imageCompress() {
        if (file == null || !file.exists()) {
            return file;
        }
        // Any gear other than 1 or 2, including the default, takes the third-gear values.
        int maxSide = gear == FIRST_GEAR ? 1920 : gear == SECOND_GEAR ? 1600 : 1280;
        int quality = gear == FIRST_GEAR ? 85 : gear == SECOND_GEAR ? 75 : 60;
        try {
            // Sampling only halves, so the long side can stay near twice maxSide, e.g. 3800 with
            // maxSide 1920 keeps sample 1 and stays 3800.
            Bitmap bitmap = CompressImageUtils.decodeScaled(file.getAbsolutePath(), maxSide);
            if (bitmap == null) {
                return file;
            }
            // The timestamp gives each call a new file name.
            File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream os = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
            os.close();
            bitmap.recycle();
            return out;
        } catch (Exception e) {
            return file;
        }
    }
}

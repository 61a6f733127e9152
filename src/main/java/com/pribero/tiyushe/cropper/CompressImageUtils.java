/*
 * Decodes local images at a reduced sample size and can rescale the result to an exact width.
 */
package com.pribero.tiyushe.cropper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 按尺寸读取与缩放本地图片。
 */
public class CompressImageUtils {

    /** 读取图片并缩放到指定宽度（保持宽高比）；无法读取时返回 null */
    public static Bitmap bitmapBigOrSmall(String path, int width) {
        // Decoding is bounded at twice the target width on the long side and then rescaled
        // exactly; a width of 0 or less returns the decoded bitmap unscaled.
        Bitmap bitmap = decodeScaled(path, Math.max(width, 1) * 2);
        if (bitmap == null || width <= 0 || bitmap.getWidth() == width) {
            return bitmap;
        }
        // Height follows the width ratio, e.g. 2000x1500 scaled to width 500 gives a height of
        // 375.
        int height = Math.max(1, Math.round(bitmap.getHeight() * (width / (float) bitmap.getWidth())));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /** 按 2 的幂采样读取，使长边不超过 maxSide（采样后可能仍略大） */
    static Bitmap decodeScaled(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // The sample doubles while half the long side still reaches maxSide: 4000 with maxSide
        // 1280 stops at 2 and decodes 2000 wide.
        while (longSide / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}

/*
 * Draws the window's decor view into an ARGB bitmap, hands it to BaseFileUtils.saveBitmapFile and
 * returns the saved path.
 */
package com.pribero.tiyushe.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;

/**
 * 截取当前页面内容并保存为图片文件。
 */
public class ScreenShotUtil {

    /** 截图保存到图片缓存目录，返回文件路径；失败返回 null */
    public static String createShot(Activity activity) {
        try {
            View view = activity.getWindow().getDecorView();
            int width = view.getWidth();
            int height = view.getHeight();
            // A view that is not laid out yet has zero size, and createBitmap throws for that, so
            // the method returns null early instead.
            if (width <= 0 || height <= 0) {
                return null;
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            File file = BaseFileUtils.saveBitmapFile(activity, bitmap);
            // The bitmap is recycled right after the save call, so saveBitmapFile must be done
            // with the pixels before it returns.
            bitmap.recycle();
            return file == null ? null : file.getAbsolutePath();
        } catch (Exception e) {
            LogUtil.e("ScreenShotUtil", "" + e);
            return null;
        }
    }
}

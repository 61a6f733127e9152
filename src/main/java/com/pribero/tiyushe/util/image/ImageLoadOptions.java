/*
 * Builds Universal-Image-Loader display options from one shared base: the same gray placeholder
 * while loading, for an empty URI and on failure, plus memory and disk caching, EXIF orientation
 * and RGB_565 bitmaps. Plain and avatar options are built once and kept in static fields. The
 * search option is rebuilt on each call because its corner radius depends on the context's
 * density.
 */
package com.pribero.tiyushe.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.pribero.tiyushe.util.AppUtil;

/**
 * Universal-Image-Loader 的显示参数：内存和磁盘缓存，加载中/失败时显示浅灰占位。
 */
public class ImageLoadOptions {

    private static final int PLACEHOLDER = Color.parseColor("#f0f0f0");

    private static DisplayImageOptions imgOptions;
    private static DisplayImageOptions avatarOptions;

    /** 普通图片 */
    public static DisplayImageOptions getImgOptions() {
        if (imgOptions == null) {
            imgOptions = baseBuilder().build();
        }
        return imgOptions;
    }

    /** 头像：圆形显示 */
    public static DisplayImageOptions getAvatarOptions() {
        if (avatarOptions == null) {
            // A 1000 px corner radius is larger than half of a typical avatar's side, so the
            // corners meet and the image is drawn round.
            avatarOptions = baseBuilder().displayer(new RoundedBitmapDisplayer(1000)).build();
        }
        return avatarOptions;
    }

    /** 搜索页商品图：4dp 圆角 */
    public static DisplayImageOptions getSearchShoppingOptions(Context context) {
        // The 4dp radius is converted with the given context, so the result is not cached across
        // screens.
        return baseBuilder().displayer(new RoundedBitmapDisplayer(AppUtil.dip2px(context, 4))).build();
    }

    private static DisplayImageOptions.Builder baseBuilder() {
        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha, so a 1000×1000 image takes
        // about 2 MB instead of 4 MB.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(new ColorDrawable(PLACEHOLDER))
                .showImageForEmptyUri(new ColorDrawable(PLACEHOLDER))
                .showImageOnFail(new ColorDrawable(PLACEHOLDER))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }
}

/*
 * Returns the Universal-Image-Loader singleton. When isInited() is false it first passes the
 * application context to TysApplication.initImageLoader, so a caller never gets a loader that has
 * skipped that call.
 */
package com.pribero.tiyushe.util.image;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.application.TysApplication;

/**
 * 取得已初始化的 Universal-Image-Loader；尚未初始化时按应用的配置初始化。
 */
public class ImageLoaderConfig {

    public static ImageLoader ImageLoad(Context context) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            TysApplication.initImageLoader(context.getApplicationContext());
        }
        return loader;
    }
}

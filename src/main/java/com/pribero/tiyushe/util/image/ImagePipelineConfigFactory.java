/*
 * Hands out one Fresco pipeline config, built on first request from the application context. The
 * method is synchronized, so concurrent first calls still build it only once, and later calls
 * return that same object.
 */
package com.pribero.tiyushe.util.image;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * 应用启动时 Fresco.initialize 使用的配置；内容由 Fresco_ImagePipelineConfigUtil 生成
 * （内存缓存为最大堆的 1/4，主缓存与小图缓存放在应用缓存目录），只创建一次。
 */
public class ImagePipelineConfigFactory {

    private static ImagePipelineConfig sImagePipelineConfig;

    public static synchronized ImagePipelineConfig getImagePipelineConfig(Context context) {
        if (sImagePipelineConfig == null) {
            sImagePipelineConfig = Fresco_ImagePipelineConfigUtil.getDefaultImagePipelineConfig(context.getApplicationContext());
        }
        return sImagePipelineConfig;
    }
}

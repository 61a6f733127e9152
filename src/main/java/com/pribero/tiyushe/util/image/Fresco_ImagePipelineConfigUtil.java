/*
 * Builds the Fresco ImagePipelineConfig used to initialise the image pipeline: a bitmap memory
 * cache sized at a quarter of the heap, two disk caches, RGB_565 decoding and resize/rotate for
 * network images. It also bridges Android memory-pressure callbacks to Fresco: a hand-made
 * MemoryTrimmableRegistry keeps a shared list of trimmables, a ComponentCallbacks2 registered on
 * the application context maps trim levels to MemoryTrimType values and calls every entry, and one
 * registered trimmable clears the pipeline's memory caches. Each call registers another callback
 * and list, so it is meant to run once.
 */
package com.pribero.tiyushe.util.image;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.Log;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.disk.NoOpDiskTrimmableRegistry;
import com.facebook.common.internal.Supplier;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.common.util.ByteConstants;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.pribero.tiyushe.base.util.FileUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 图片配置工具
 */
public class Fresco_ImagePipelineConfigUtil {

    /**
     * The long from maxMemory is cast to int; e.g. a 256 MB heap gives a 64 MB memory cache below.
     */
    private static final int MAX_HEAP_SIZE = (int) Runtime.getRuntime().maxMemory();
    private static final int MAX_MEMORY_CACHE_SIZE = MAX_HEAP_SIZE / 4; //内存缓存大小
    private static final int MAX_SMALL_DISK_LOW_CACHE_SIZE = 60 * ByteConstants.MB; //小图低磁盘缓存大小
    private static final int MAX_SMALL_DISK_VERYLOW_CACHE_SIZE = 20 * ByteConstants.MB; //小图极低磁盘缓存大小
    /**
     * The main disk cache is capped at 100 MB normally, 60 MB on low and 20 MB on very low disk
     * space; the small-image cache reuses the 100 MB cap with its own low and very-low limits.
     */
    private static final int MAX_DISK_CACHE_SIZE = 100 * ByteConstants.MB;
    private static final int MAX_DISK_CACHE_LOW_SIZE = 60 * ByteConstants.MB;
    private static final int MAX_DISK_CACHE_VERYLOW_SIZE = 20 * ByteConstants.MB;
    
    private static final String IMAGE_PIPELINE_CACHE_DIR = "ImagePipelineCacheDefault";
    private static final String IMAGE_PIPELINE_SMALL_CACHE_DIR = "ImagePipelineCacheSmall";

    public static ImagePipelineConfig getDefaultImagePipelineConfig(Context context) {
        // 内存缓存配置（最大可用内存的1/4）
        final MemoryCacheParams bitmapCacheParams = new MemoryCacheParams(
                MAX_MEMORY_CACHE_SIZE, // 总内存缓存大小，单位：byte
                Integer.MAX_VALUE, // 内存缓存中图片的最大数量
                MAX_MEMORY_CACHE_SIZE, // 准备清楚但未被删除的缓存图片的总大小上限，单位：byte
                Integer.MAX_VALUE, // 准备清楚但未被删除的缓存图片数量上限
                Integer.MAX_VALUE // 内存缓存中单图片的最大大小，单位：byte
        );

        //提供内存缓存配置
        Supplier<MemoryCacheParams> bitmapCacheParamsSupplier = new Supplier<MemoryCacheParams>() {

            // Always hands back the same params object, so the limits are fixed for the life of
            // the process.
            @Override
            public MemoryCacheParams get() {
                return bitmapCacheParams;
            }
        };

        //小图片缓存设置
        DiskCacheConfig diskSmallCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(context.getApplicationContext().getCacheDir())
                .setBaseDirectoryName(IMAGE_PIPELINE_SMALL_CACHE_DIR)
                .setMaxCacheSize(MAX_DISK_CACHE_SIZE)
                .setMaxCacheSizeOnLowDiskSpace(MAX_SMALL_DISK_LOW_CACHE_SIZE)
                .setMaxCacheSizeOnVeryLowDiskSpace(MAX_SMALL_DISK_VERYLOW_CACHE_SIZE)
                .setDiskTrimmableRegistry(NoOpDiskTrimmableRegistry.getInstance())
                .build();

        //缓存图片设置
        DiskCacheConfig mainDiskCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(FileUtils.getCachePath(context))
                .setBaseDirectoryName(IMAGE_PIPELINE_CACHE_DIR)
                .setMaxCacheSize(MAX_DISK_CACHE_SIZE)
                .setMaxCacheSizeOnLowDiskSpace(MAX_DISK_CACHE_LOW_SIZE)
                .setMaxCacheSizeOnVeryLowDiskSpace(MAX_DISK_CACHE_VERYLOW_SIZE)
                .setDiskTrimmableRegistry(NoOpDiskTrimmableRegistry.getInstance())
                .build();

        // 内存回收：系统的低内存通知分发给登记的缓存
        final List<MemoryTrimmable> trimmables = new CopyOnWriteArrayList<>();
        // Fresco registers its trimmables here once the config is used; the CopyOnWriteArrayList
        // lets trim iterate a snapshot while registrations happen on other threads without a
        // ConcurrentModificationException.
        MemoryTrimmableRegistry memoryTrimmableRegistry = new MemoryTrimmableRegistry() {
            @Override
            public void registerMemoryTrimmable(MemoryTrimmable trimmable) {
                trimmables.add(trimmable);
            }

            @Override
            public void unregisterMemoryTrimmable(MemoryTrimmable trimmable) {
                trimmables.remove(trimmable);
            }
        };
        context.getApplicationContext().registerComponentCallbacks(new ComponentCallbacks2() {
            @Override
            public void onTrimMemory(int level) {
                // Levels at or above TRIM_MEMORY_BACKGROUND (also MODERATE and COMPLETE) count as
                // background pressure. RUNNING_LOW and RUNNING_CRITICAL count as foreground
                // pressure, while RUNNING_MODERATE and UI_HIDDEN trigger nothing.
                if (level >= TRIM_MEMORY_BACKGROUND) {
                    trim(MemoryTrimType.OnSystemLowMemoryWhileAppInBackground);
                } else if (level >= TRIM_MEMORY_RUNNING_LOW && level < TRIM_MEMORY_UI_HIDDEN) {
                    trim(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground);
                }
            }

            @Override
            public void onLowMemory() {
                // The older onLowMemory callback is treated like foreground pressure.
                trim(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground);
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {
            }

            private void trim(MemoryTrimType trimType) {
                for (MemoryTrimmable trimmable : trimmables) {
                    trimmable.trim(trimType);
                }
            }
        });

        // RGB_565 stores two bytes per pixel instead of four and drops alpha, halving bitmap
        // memory at the cost of transparency and colour depth.
        ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(context)
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .setBitmapMemoryCacheParamsSupplier(bitmapCacheParamsSupplier)
                .setSmallImageDiskCacheConfig(diskSmallCacheConfig)
                .setMainDiskCacheConfig(mainDiskCacheConfig)
                .setMemoryTrimmableRegistry(memoryTrimmableRegistry)
                .setResizeAndRotateEnabledForNetwork(true); //开启支持对图片进行调整和旋转
                


        // The trimmable is registered on the registry that is also handed to the builder;
        // memory caches are cleared only for the three heap or system low-memory trim types.
        memoryTrimmableRegistry.registerMemoryTrimmable(new MemoryTrimmable() {
            @Override
            public void trim(MemoryTrimType trimType) {
                // The trim type is matched by its suggested ratio rather than by identity, so any
                // trim type whose ratio equals one of the three listed ones also clears the
                // caches.
                final double suggestedTrimRatio = trimType.getSuggestedTrimRatio();

                Log.d("Fresco缓存", String.format("onCreate suggestedTrimRatio : %f", suggestedTrimRatio));

                if (MemoryTrimType.OnCloseToDalvikHeapLimit.getSuggestedTrimRatio() == suggestedTrimRatio
                        || MemoryTrimType.OnSystemLowMemoryWhileAppInBackground.getSuggestedTrimRatio() == suggestedTrimRatio
                        || MemoryTrimType.OnSystemLowMemoryWhileAppInForeground.getSuggestedTrimRatio() == suggestedTrimRatio
                        ) {
                    //清空缓存
                    ImagePipelineFactory.getInstance().getImagePipeline().clearMemoryCaches();
                }
            }
        });
        // The builder is built after the trimmable is registered, but both hold the same registry
        // object, so the order does not change what Fresco sees.
        return builder.build();
    }

}

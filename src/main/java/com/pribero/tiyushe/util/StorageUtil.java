/*
 * Reads free space on the external storage volume from StatFs, and only while that volume is
 * mounted.
 */
package com.pribero.tiyushe.util;

import android.os.Environment;
import android.os.StatFs;

/**
 * 存储空间信息。
 */
public class StorageUtil {

    /** 外部存储可用字节数；不可用时为 0 */
    public static long getAvailableExternalMemorySize() {
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
                // Free bytes are available blocks times block size, both longs so the product does
                // not overflow int; for example 1,000,000 blocks of 4096 bytes give 4,096,000,000.
                return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
            }
        } catch (Exception e) {
            LogUtil.e("StorageUtil", "" + e);
        }
        return 0;
    }
}

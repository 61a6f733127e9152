/*
 * Directory helpers that fall back to internal storage when the external app directory is null,
 * plus a recursive delete.
 */
package com.pribero.tiyushe.base.util;

import android.content.Context;

import java.io.File;

/**
 * 应用目录：根目录（外部私有文件目录，不可用时为内部文件目录）、缓存目录，以及删除文件。
 */
public class FileUtils {

    /** 应用文件根目录 */
    public static File getAppRootPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** 应用缓存目录 */
    public static File getCachePath(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** 删除文件或目录（递归）；返回是否已不存在 */
    public static boolean deleteFile(String path) {
        // Null or empty gives false, while a path that does not exist gives true.
        if (path == null || path.isEmpty()) {
            return false;
        }
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        if (!file.exists()) {
            return true;
        }
        // Children are deleted first because File.delete fails on a non-empty directory; their
        // results are ignored, but a child left behind makes the final delete return false.
        if (file.isDirectory()) {
            // listFiles returns null on an I/O error, and then the directory is left as it is.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete();
    }
}

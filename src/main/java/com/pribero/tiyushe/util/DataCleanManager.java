/*
 * Deletes files: either every regular file directly inside a folder, or a single file by path.
 */
package com.pribero.tiyushe.util;

import java.io.File;

/**
 * 删除文件与清空目录。
 */
public class DataCleanManager {

    /** 删除目录下的文件（只删文件，不删子目录） */
    public static void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File item : files) {
                    // Subdirectories and their contents are left in place; delete results are not
                    // checked.
                    if (item.isFile()) {
                        item.delete();
                    }
                }
            }
        }
    }

    public static void deleteFile(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        // A path that names a directory or nothing at all is ignored.
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }
}

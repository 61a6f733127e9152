/*
 * Sums file sizes, walking directories recursively, and turns a byte count into text with two
 * decimals and a binary unit.
 */
package com.pribero.tiyushe.util;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件或目录大小的计算与格式化。
 */
public class FileSizeUtil {

    /** 文件或目录（递归）的总字节数；不存在时为 0 */
    public static long getAutoFileOrFilesSizeForLong(String filePath) {
        if (filePath == null) {
            return 0;
        }
        return getSize(new File(filePath));
    }

    private static long getSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles can return null, for example on an I/O error; such a directory then adds
        // nothing to the total.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    /** 字节数格式化为 B/KB/MB/GB 文字 */
    public static String FormetFileSize(long fileS) {
        // "#.00" would drop the integer part of values below one, but every branch that formats
        // divides a count of at least its unit, so the text starts at 1.00; for example, 1536
        // gives "1.50KB".
        DecimalFormat df = new DecimalFormat("#.00");
        if (fileS == 0) {
            return "0B";
        }
        if (fileS < 1024) {
            return fileS + "B";
        } else if (fileS < 1048576) {
            return df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            return df.format((double) fileS / 1048576) + "MB";
        } else {
            return df.format((double) fileS / 1073741824) + "GB";
        }
    }
}

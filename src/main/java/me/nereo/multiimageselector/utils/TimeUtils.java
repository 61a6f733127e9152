/*
 * Formats millisecond timestamps as dates in the China locale, and turns a file path into its
 * last-modified date, with a fixed fallback for missing files.
 */
package me.nereo.multiimageselector.utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String timeFormat(long millisecond, String formatType) { // 时间
        // A new formatter per call means callers share no SimpleDateFormat state.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatType, Locale.CHINA);
        return simpleDateFormat.format(new Date(millisecond));
    }

    public static String formatPhotoDate(long millisecond) { // 根据时间戳获取时间格式
        return timeFormat(millisecond, "yyyy-MM-dd");
    }

    public static String formatPhotoDate(String path) { // 解析path对应的时间
        File file = new File(path);
        if (file.exists()) {
            long time = file.lastModified();
            return formatPhotoDate(time);
        }

        return "1970-01-01";
    }
}

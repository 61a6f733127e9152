package com.pribero.tiyushe.util;

import java.util.Locale;

/**
 * 判断是否应用内跳转链接（aiyuke:// 或 yuqiudi://）。
 */
public class AiyukeUrlUtil {

    public static final String SCHEME_AIYUKE = "aiyuke://";
    public static final String SCHEME_YUQIUDI = "yuqiudi://";

    public static boolean isAiyukeUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase(Locale.ROOT);
        return lower.startsWith(SCHEME_AIYUKE) || lower.startsWith(SCHEME_YUQIUDI);
    }
}

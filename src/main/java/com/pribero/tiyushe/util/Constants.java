package com.pribero.tiyushe.util;

/**
 * 全局常量与服务端时间校准值。
 */
public class Constants {

    /** 追加到 WebView 与网络请求 User-Agent 之后的应用标识 */
    public static final String WEB_USER_AGENT = " aiyuke_android_app";

    /** 选择城市等页面的请求码 */
    public static final int RESULT_CODE = 1001;

    /** 可以带登录信息的自家域名 */
    public static final String[] DOMAIN_NAME = {"sportsfield.example", "athleticclub.example", "leaguenet.example", "portal.example"};

    /** 服务端时间戳（秒），应用初始化时由服务端返回 */
    public static long Token_time;

    /** 取得服务端时间时的本地时间（秒） */
    public static long start_time;
}

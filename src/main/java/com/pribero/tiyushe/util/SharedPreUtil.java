/*
 * Keeps the app's persistent state in one private SharedPreferences file: the logged-in user, the
 * splash ad, the chosen city and saved areas, cached page data and one-time guide flags. Objects
 * are stored as fastjson strings and read back through parse or parseList. Those two helpers turn
 * a missing, empty or malformed value into null or an empty list instead of throwing. Every write
 * ends with apply, whether it goes through saveString, saveBoolean, remove or the one batched
 * editor in logOut. Every read opens the file again through sp, so this class holds no state of
 * its own.
 */
package com.pribero.tiyushe.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.pribero.tiyushe.model.HomeTopBar;
import com.pribero.tiyushe.model.User;
import com.pribero.tiyushe.model.ad.AykAdEntity;
import com.pribero.tiyushe.model.classifiction.SearchHistoryEntity;
import com.pribero.tiyushe.model.club.AreaInfoEntity;
import com.pribero.tiyushe.model.club.CityEntity;
import com.pribero.tiyushe.model.cricle.CircleTabEntity;
import com.pribero.tiyushe.model.store.AreaEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences 存取：登录用户（uid/token/userInfo）、协议同意、开屏广告、城市定位、
 * 各页面缓存数据和首次引导标记。
 */
public class SharedPreUtil {

    /**
     * Every accessor opens this one file name, so changing it leaves all earlier saved values
     * unread.
     */
    private static final String FILE_NAME = "tys_share_data";

    /**
     * These strings are the stored names, so renaming one makes data saved earlier read back as
     * the default.
     */
    private static final String KEY_UID = "uid";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_REFRESH_TOKEN = "refreshToken";
    private static final String KEY_USER = "userInfo";
    private static final String KEY_COOKIE = "cookie";
    private static final String KEY_ACCEPT_PROTOCOL = "is_accept_protocol";
    private static final String KEY_AD = "ayk_ad_entity";
    private static final String KEY_CITY = "city_entity";
    private static final String KEY_CLASSIFICATION = "classification";
    private static final String KEY_CLUB_EVENT_BAR = "club_event_bar";
    private static final String KEY_SEARCH_HISTORY = "search_history";
    private static final String KEY_QUANZI_TAB = "quanzi_tab";
    private static final String KEY_HOME_TABLE = "homeTableDataNew";
    private static final String KEY_FIRST_HOME = "first_in_home";
    private static final String KEY_FIRST_VIDEO = "first_in_video";
    private static final String KEY_FIRST_COMMENT = "first_in_comment";
    private static final String KEY_GUESS_AGREEMENT = "guess_agreement";

    /**
     * The application context is used, so passing an Activity does not keep it alive. The
     * framework hands back the same cached SharedPreferences for a given name, so calling sp on
     * every access is cheap.
     */
    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        // apply updates the in-memory copy at once, so a read right after sees the new value, and
        // it writes to disk in the background without reporting a failure.
        sp(context).edit().putString(key, value).apply();
    }

    /** 未保存时返回空串 */
    public static String getStringData(Context context, String key) {
        // A key that was never saved and a key saved as "" both read as "", and every parser below
        // treats empty text as absent.
        return sp(context).getString(key, "");
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static void remove(Context context, String key) {
        // After removal each getter falls back to its own default: "" for strings, and false or
        // true for flags as each getter chooses.
        sp(context).edit().remove(key).apply();
    }

    /** 用户是否已同意用户协议与隐私政策 */
    public static boolean isAcceptProtocol(Context context) {
        return sp(context).getBoolean(KEY_ACCEPT_PROTOCOL, false);
    }

    // ---------------- 登录用户 ----------------

    public static void saveUser(Context context, User user) {
        // A null user is stored as "" rather than removed, and getUser reads that as not logged in
        // and returns null.
        saveString(context, KEY_USER, user == null ? "" : JSON.toJSONString(user));
    }

    /** 已保存的登录用户；未登录或数据损坏时返回 null */
    public static User getUser(Context context) {
        String json = getStringData(context, KEY_USER);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Each call parses a new User, so changing the returned object does not change what is
            // stored until saveUser is called.
            return JSON.parseObject(json, User.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getUid(Context context) {
        return getStringData(context, KEY_UID);
    }

    public static String getToken(Context context) {
        return getStringData(context, KEY_TOKEN);
    }

    /** 比赛等模块取 token；type 只区分调用方，各模块共用同一个 sso token */
    public static String getToken(Context context, int type) {
        return getToken(context);
    }

    /** 退出登录：清除用户、uid、token 和 cookie */
    public static void logOut(Context context) {
        // One editor and one apply clear all five keys together, so no later read sees a token
        // without a user or the reverse.
        sp(context).edit()
                .remove(KEY_UID)
                .remove(KEY_TOKEN)
                .remove(KEY_REFRESH_TOKEN)
                .remove(KEY_USER)
                .remove(KEY_COOKIE)
                .apply();
    }

    // ---------------- 开屏广告 ----------------

    public static void setAykAdEntity(Context context, String json) {
        if (json == null) {
            // null clears the ad; an empty string is stored instead and still reads back as null.
            remove(context, KEY_AD);
        } else {
            // The JSON is stored without checking, so malformed text only shows up as a null
            // AykAdEntity when read.
            saveString(context, KEY_AD, json);
        }
    }

    public static AykAdEntity getAykAdEntity(Context context) {
        return parse(getStringData(context, KEY_AD), AykAdEntity.class);
    }

    // ---------------- 城市与定位 ----------------

    public static void setCity(Context context, String cityJson) {
        saveString(context, KEY_CITY, cityJson);
    }

    public static CityEntity getCity(Context context) {
        // The city is parsed anew on each call, and getLatlng and getLatlngHeader each call this,
        // so they read whatever city is saved at that moment.
        return parse(getStringData(context, KEY_CITY), CityEntity.class);
    }

    /** 当前城市坐标拼成的查询参数（以 & 开头）；没有定位时返回空串 */
    public static String getLatlng(Context context) {
        CityEntity city = getCity(context);
        // Both coordinates must be present: lat "30.5" and lng "114.3" give "&lat=30.5&lng=114.3",
        // ready to append to a URL that already has a query.
        if (city == null || TextUtils.isEmpty(city.getLat()) || TextUtils.isEmpty(city.getLng())) {
            return "";
        }
        return "&lat=" + city.getLat() + "&lng=" + city.getLng();
    }

    /** 请求头 aiyuke-position 的值 "纬度,经度"；没有定位时返回空串 */
    public static String getLatlngHeader(Context context) {
        CityEntity city = getCity(context);
        if (city == null || TextUtils.isEmpty(city.getLat()) || TextUtils.isEmpty(city.getLng())) {
            return "";
        }
        return city.getLat() + "," + city.getLng();
    }

    public static void saveAddress(Context context, AreaEntity entity, String key) {
        // The caller's key lets several addresses be kept apart. A null entity stores "", and
        // getAddress then returns null.
        saveString(context, key, entity == null ? "" : JSON.toJSONString(entity));
    }

    public static AreaEntity getAddress(Context context, String key) {
        return parse(getStringData(context, key), AreaEntity.class);
    }

    public static void saveAreaInfoEntity(Context context, AreaInfoEntity entity, String key) {
        saveString(context, key, entity == null ? "" : JSON.toJSONString(entity));
    }

    public static AreaInfoEntity getAreaInfoEntity(Context context, String key) {
        return parse(getStringData(context, key), AreaInfoEntity.class);
    }

    // ---------------- 页面缓存 ----------------

    public static void setClassification(Context context, String json) {
        // Page caches are kept as raw JSON text; the matching getters either return it as is or
        // parse it into a list.
        saveString(context, KEY_CLASSIFICATION, json);
    }

    public static String getClassification(Context context) {
        return getStringData(context, KEY_CLASSIFICATION);
    }

    public static void setClubEventBar(Context context, String json) {
        saveString(context, KEY_CLUB_EVENT_BAR, json);
    }

    public static String getClubEventBar(Context context) {
        return getStringData(context, KEY_CLUB_EVENT_BAR);
    }

    public static void setSearchhistory(Context context, String json) {
        saveString(context, KEY_SEARCH_HISTORY, json);
    }

    public static List<SearchHistoryEntity> getSearchhistory(Context context) {
        // Returns an empty list, never null, when no history is saved or the saved text fails to
        // parse.
        return parseList(getStringData(context, KEY_SEARCH_HISTORY), SearchHistoryEntity.class);
    }

    public static void saveQuanziTab(Context context, String json) {
        saveString(context, KEY_QUANZI_TAB, json);
    }

    public static List<CircleTabEntity> getQuanziTabs(Context context) {
        return parseList(getStringData(context, KEY_QUANZI_TAB), CircleTabEntity.class);
    }

    /** 首页顶部栏目缓存（HomeFragment 以 homeTableDataNew 保存） */
    public static List<HomeTopBar> getHomeTable(Context context) {
        return parseList(getStringData(context, KEY_HOME_TABLE), HomeTopBar.class);
    }

    // ---------------- 设置与引导标记 ----------------

    /** 推送消息开关，默认开启 */
    public static boolean getPushMsgSetting(Context context, String key) {
        // Unlike the guide flags below, an unset push key reads true.
        return sp(context).getBoolean(key, true);
    }

    public static void setFirstInHome(Context context, boolean value) {
        saveBoolean(context, KEY_FIRST_HOME, value);
    }

    public static void setFirshInVideo(Context context, boolean value) {
        saveBoolean(context, KEY_FIRST_VIDEO, value);
    }

    public static boolean getFirshInVideo(Context context) {
        // Reads false until setFirshInVideo(true) has been called.
        return sp(context).getBoolean(KEY_FIRST_VIDEO, false);
    }

    public static void setFirstInComment(Context context, boolean value) {
        saveBoolean(context, KEY_FIRST_COMMENT, value);
    }

    public static boolean getFirshInComment(Context context) {
        return sp(context).getBoolean(KEY_FIRST_COMMENT, false);
    }

    public static void setAgreement(Context context, boolean value) {
        saveBoolean(context, KEY_GUESS_AGREEMENT, value);
    }

    public static boolean getGuessAgreement(Context context) {
        return sp(context).getBoolean(KEY_GUESS_AGREEMENT, false);
    }

    private static <T> T parse(String json, Class<T> clazz) {
        // Empty text returns null without calling fastjson, and a parse exception also returns
        // null, so "{bad" behaves like a missing key.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    private static <T> List<T> parseList(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            List<T> list = JSON.parseArray(json, clazz);
            // A null from parseArray is replaced with a new empty list as well, so "[]", missing
            // text and bad text all give an empty list and the result is never null.
            return list == null ? new ArrayList<T>() : list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}

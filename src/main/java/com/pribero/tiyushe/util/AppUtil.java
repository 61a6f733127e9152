/*
 * Static helpers shared across the app. They cover empty checks, dp/sp-to-pixel and screen-size
 * lookups, timestamp and countdown formatting, soft-keyboard control, and launching the dialer,
 * maps or QQ through intents. They also check installed packages, read version info, build
 * coloured text with spans, clean files and parse city JSON. Most helpers fall back to a default
 * value or show a toast instead of throwing when input is empty or no app can handle an intent.
 */
package com.pribero.tiyushe.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pribero.tiyushe.model.classifiction.YearsEntity;
import com.pribero.tiyushe.model.club.CityEntity;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * 通用工具：空值判断、尺寸换算、时间格式化、输入法、拨号、地图、版本信息等。
 */
public class AppUtil {

    public static boolean isEmpty(CharSequence str) {
        // The literal text "null" also counts as empty, because server values may arrive that way;
        // a string of blanks is not empty.
        return str == null || str.length() == 0 || "null".contentEquals(str);
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values: 10 dp at
        // density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /** 屏幕宽度（像素） */
    public static int getWidth(Context context) {
        return getMetrics(context).widthPixels;
    }

    /** 屏幕高度（像素） */
    public static int getHeight(Context context) {
        return getMetrics(context).heightPixels;
    }

    private static DisplayMetrics getMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        // When no WindowManager is available, the resources' metrics are used instead.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        } else {
            dm = context.getResources().getDisplayMetrics();
        }
        return dm;
    }

    /** 下拉刷新的“上次刷新时间”文字 */
    public static String getUpdataTime(Context context) {
        // The current millisecond count has 13 digits, so long2Date treats it as milliseconds.
        return "上次刷新时间： " + long2Date(System.currentTimeMillis() + "", "MM-dd HH:mm");
    }

    /** 毫秒（或秒）时间戳字符串按格式转成日期文字；无法解析时返回空串 */
    public static String long2Date(String time, String format) {
        if (isEmpty(time)) {
            return "";
        }
        try {
            long t = Long.parseLong(time.trim());
            // Values of up to 10 characters are taken as seconds and multiplied by 1000, so
            // "1500000000" and its 13-digit millisecond form give the same text.
            if (time.trim().length() <= 10) {
                t = t * 1000;
            }
            // Only number errors are caught; an invalid pattern in format still throws
            // IllegalArgumentException.
            return new SimpleDateFormat(format, Locale.CHINA).format(new Date(t));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public static String getTime(Date date, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /** 按格式解析日期；失败时返回当前时间 */
    public static Date getDate(String date, String format) {
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(date);
        } catch (ParseException | NullPointerException e) {
            return new Date();
        }
    }

    /** 倒计时秒数格式化为“x天 hh:mm:ss” */
    public static String format(long seconds) {
        if (seconds < 0) {
            // Negative input (a countdown that has passed) is shown as 00:00:00.
            seconds = 0;
        }
        // For example, 90061 seconds gives 1 day, 1 hour, 1 minute and 1 second, shown as "1天
        // 01:01:01"; 3599 gives "00:59:59" with no day part.
        long day = seconds / 86400;
        long hour = seconds % 86400 / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        String hms = String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
        return day > 0 ? day + "天 " + hms : hms;
    }

    public static void clearInputMethod(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding uses the view's window token, so the view does not need focus.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void openInputMethoe(View view) {
        // The view must be focusable and focused before showSoftInput, or the input method ignores
        // the request.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** 评分（字符串或数字）显示到 RatingBar，无法解析时为 0 */
    public static void setRatingBar(RatingBar ratingBar, Object score) {
        float value = 0;
        if (score != null) {
            try {
                // Accepts numbers and numeric strings such as "4.5"; anything unparsable shows as
                // 0.
                value = Float.parseFloat(score.toString().trim());
            } catch (NumberFormatException e) {
                value = 0;
            }
        }
        ratingBar.setRating(value);
    }

    /** 拨打电话（打开拨号盘） */
    public static void tel(Context context, String phone) {
        if (isEmpty(phone)) {
            ToastUtils.showShortToast("暂无电话");
            return;
        }
        // ACTION_DIAL only fills in the number in the dialer, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Catches the case where no dialer handles the intent.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShortToast("无法拨打电话");
        }
    }

    /** 用地图应用打开位置（geo: 链接） */
    public static void toMap(Context context, String lng, String lat) {
        if (isEmpty(lng) || isEmpty(lat)) {
            ToastUtils.showShortToast("暂无位置信息");
            return;
        }
        // The geo URI takes latitude first, while this method's parameters take longitude first.
        // The point is repeated in q= so map apps drop a marker.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Checking resolveActivity first avoids ActivityNotFoundException when no map app is
        // installed.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            ToastUtils.showShortToast("请先安装地图应用");
        }
    }

    /** 是否可由 WebView 打开的网页地址 */
    public static boolean isApi(String url) {
        if (isEmpty(url)) {
            return false;
        }
        String lower = url.trim().toLowerCase(Locale.ROOT);
        // Only http, https and bundled asset pages count as loadable.
        return lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("file:///android_asset/");
    }

    /** 文本片段与颜色按下标一一对应拼接后显示 */
    public static void setText(Context context, TextView textView, List<?> texts, List<Integer> colors) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (texts != null) {
            for (int i = 0; i < texts.size(); i++) {
                // String.valueOf turns a null item into the text "null".
                String piece = String.valueOf(texts.get(i));
                int start = builder.length();
                builder.append(piece);
                // Pieces without a matching non-null colour keep the TextView's default colour.
                // EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text appended later.
                if (colors != null && i < colors.size() && colors.get(i) != null) {
                    builder.setSpan(new ForegroundColorSpan(colors.get(i)), start, builder.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        textView.setText(builder);
    }

    /** 整段文字中 colorText 部分用颜色资源 colorRes 显示 */
    public static void setTextColorStyle(Context context, TextView textView, int colorRes, String text, String colorText) {
        if (text == null) {
            text = "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (!isEmpty(colorText)) {
            // Only the first occurrence of colorText is coloured; if it is absent, the text shows
            // uncoloured.
            int start = text.indexOf(colorText);
            if (start >= 0) {
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)), start,
                        start + colorText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(builder);
    }

    /** 最近 count 年（含今年），从今年往前 */
    public static ArrayList<YearsEntity> getYears(int count) {
        ArrayList<YearsEntity> list = new ArrayList<>();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // With count 3, the list holds this year and the two before it, newest first; zero or a
        // negative count gives an empty list.
        for (int i = 0; i < count; i++) {
            YearsEntity entity = new YearsEntity();
            entity.setYears(String.valueOf(year - i));
            list.add(entity);
        }
        return list;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        // Any failure gives null, so getVersionName returns "" and getVersionCode returns 0.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isApkInstalledQQ(Context context) {
        // TIM is accepted as an alternative QQ client.
        return isInstalled(context, "com.tencent.mobileqq") || isInstalled(context, "com.tencent.tim");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // Only the lookup result matters; NameNotFoundException means the package is not
            // visible as installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** 打开与该 QQ 号的聊天 */
    public static void startQQ(Context context, String qq) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Without an app for the mqqwpa scheme, startActivity throws, which shows the install
        // hint.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShortToast("请先安装手机qq");
        }
    }

    public static boolean isNumeric(String str) {
        if (isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // Character.isDigit rejects signs and decimal points, so "-1" and "1.5" are false, as
            // are "" and "null".
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** 删除目录中修改时间早于 curTime 的文件，返回删除的个数 */
    public static int clearCacheFolder(File dir, long curTime) {
        int deletedFiles = 0;
        if (dir != null && dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (child.isDirectory()) {
                        // Children are emptied first so that the directory itself can then be
                        // deleted. Deleted directories are counted too.
                        deletedFiles += clearCacheFolder(child, curTime);
                    }
                    // A file is counted only if it is older than curTime and the delete actually
                    // succeeded.
                    if (child.lastModified() < curTime && child.delete()) {
                        deletedFiles++;
                    }
                }
            }
        }
        return deletedFiles;
    }

    /** 主界面 MainActivity 是否仍在任务栈中 */
    public static boolean isHasMainTabActivity(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        String main = MainStartAction.mainClass.getName();
        try {
            // Each of the app's own tasks is checked, matching the main class name against the
            // task's base or top activity.
            for (ActivityManager.AppTask task : am.getAppTasks()) {
                ActivityManager.RecentTaskInfo info = task.getTaskInfo();
                if (isMain(info.baseActivity, main) || isMain(info.topActivity, main)) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Errors while reading task info are logged and reported as not found.
            LogUtil.e("isHasMainTabActivity", "" + e);
        }
        return false;
    }

    private static boolean isMain(ComponentName name, String main) {
        return name != null && main.equals(name.getClassName());
    }

    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    public static String getRandomString(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is drawn uniformly from the 62 letters and digits with
            // java.util.Random.
            sb.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    /** 服务端返回的城市 JSON 转成 CityEntity；空或解析失败返回 null */
    public static CityEntity getCity(String json) {
        // Unlike isEmpty above, the text "null" is passed on to the parser.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, CityEntity.class);
        } catch (Exception e) {
            return null;
        }
    }
}

package com.pribero.tiyushe.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.pribero.tiyushe.model.ShareData;

import java.io.File;

/**
 * 分享与第三方登录。
 * 本构建没有 ShareSDK 的分享面板与授权登录，分享交给系统分享面板（文字 + 链接，或截图文件）；
 * 第三方（微信）登录不可用，直接回调 loginOtherError。
 */
public class ShareUtil {

    /** 第三方登录回调 */
    public interface LoginOthreListener {
        void success(String openid, String nickname, String oauthType, String iconurl);

        void loginOtherError();

        void loginOtherCancel();
    }

    public static void showShare(Context context, String platform, ShareData data, ShareListener listener) {
        if (data == null) {
            ToastUtils.showShortToast("暂无分享数据");
            return;
        }
        showShare(context, platform, data.getContent(), data.image, data.getTitle(), data.url, data.description, listener);
    }

    public static void showShare(Context context, String platform, String content, String image, String title,
                                 String url, String description) {
        showShare(context, platform, content, image, title, url, description, null);
    }

    /**
     * 用系统分享面板分享标题、内容和链接。platform（"all"、Wechat.NAME 等）只决定面板标题，
     * 打开面板时回调 listener.onStartShare；系统面板不返回结果，所以不会再有完成、失败或取消的回调。
     */
    public static void showShare(Context context, String platform, String content, String image, String title,
                                 String url, String description, ShareListener listener) {
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            text.append(title);
        }
        String body = !TextUtils.isEmpty(content) ? content : description;
        if (!TextUtils.isEmpty(body) && !body.equals(title)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(body);
        }
        if (!TextUtils.isEmpty(url)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(url);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        if (listener != null) {
            listener.onStartShare(platform);
        }
        startChooser(context, intent);
    }

    /** 分享本地图片（如直播截图） */
    public static void showShare(Context context, String imagePath) {
        if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
            ToastUtils.showShortToast("分享失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        startChooser(context, intent);
    }

    /** 系统分享一段文字 */
    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text == null ? "" : text);
        startChooser(context, intent);
    }

    /** 第三方授权登录（platformName 如 Wechat.NAME，oauthType 如 "weixin"） */
    public static void login(Context context, String platformName, String oauthType, LoginOthreListener listener) {
        if (!AppUtil.isWeixinAvilible(context)) {
            ToastUtils.showShortToast("请先安装微信");
        } else {
            ToastUtils.showShortToast("暂不支持第三方登录");
        }
        if (listener != null) {
            listener.loginOtherError();
        }
    }

    /** 登录页的微信登录，activity 同时是登录回调 */
    public static void loginWithWeChat(Activity activity) {
        login(activity, "Wechat", "weixin",
                activity instanceof LoginOthreListener ? (LoginOthreListener) activity : null);
    }

    private static void startChooser(Context context, Intent intent) {
        Intent chooser = Intent.createChooser(intent, "分享到");
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (Exception e) {
            ToastUtils.showShortToast("分享失败");
        }
    }
}

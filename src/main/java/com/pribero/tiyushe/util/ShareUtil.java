package com.pribero.tiyushe.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.pribero.tiyushe.model.ShareData;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 分享与第三方登录。
 * 本构建没有 ShareSDK 的分享面板，分享交给系统分享面板（文字 + 链接，或截图文件）；
 * 第三方登录经 ShareSDK 的平台授权，登录页的微信登录经微信 SDK 的 SendAuth。
 */
public class ShareUtil {

    /** 与 WXEntryActivity 相同的微信 AppID */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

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

    /** 第三方授权登录（platformName 如 Wechat.NAME，oauthType 如 "weixin"），经 ShareSDK 的平台授权并读取用户 */
    public static void login(final Context context, String platformName, final String oauthType, final LoginOthreListener listener) {
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
                if (listener != null) {
                    listener.success(plat.getDb().getUserId(), plat.getDb().getUserName(), oauthType, plat.getDb().getUserIcon());
                }
            }

            @Override
            public void onError(Platform plat, int action, Throwable t) {
                if (!AppUtil.isWeixinAvilible(context)) {
                    ToastUtils.showShortToast("请先安装微信");
                }
                if (listener != null) {
                    listener.loginOtherError();
                }
            }

            @Override
            public void onCancel(Platform plat, int action) {
                if (listener != null) {
                    listener.loginOtherCancel();
                }
            }
        });
        platform.showUser(null);
    }

    /** 登录页的微信登录：向微信发授权请求，微信的回答到 WXEntryActivity；没有微信时 activity 作为登录回调收到 loginOtherError */
    public static void loginWithWeChat(Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WX_APP_ID);
        api.registerApp(WX_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        if (!api.sendReq(req)) {
            ToastUtils.showShortToast("请先安装微信");
            if (activity instanceof LoginOthreListener) {
                ((LoginOthreListener) activity).loginOtherError();
            }
        }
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

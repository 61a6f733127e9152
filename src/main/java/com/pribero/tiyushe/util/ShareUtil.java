/*
 * Every share path ends in share or in startChooser. share sends through a ShareSDK Platform when
 * the name resolves to one, and otherwise builds a plain-text ACTION_SEND; image and text shares
 * go straight to the chooser. "all" first shows a ListDialog on the main thread and maps the
 * tapped row through CHOICES. login authorizes through a Platform and passes its user id, name and
 * icon to a LoginOthreListener.
 */
package com.pribero.tiyushe.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.pribero.tiyushe.model.ShareData;
import com.pribero.tiyushe.util.dalog.ListDialog;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 分享与第三方登录。
 * 分享经 ShareSDK 的平台（微信好友、朋友圈），或系统分享面板（文字 + 链接，或截图文件）；
 * 第三方登录经 ShareSDK 的平台授权，登录页的微信登录经微信 SDK 的 SendAuth。
 */
public class ShareUtil {

    /** "all" 的选择框各项对应的平台，"all" 为系统分享面板 */
    private static final String[] CHOICES = {Wechat.NAME, WechatMoments.NAME, "all"};

    /** 与 WXEntryActivity 相同的微信 AppID */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /** 第三方登录回调 */
    public interface LoginOthreListener {
        /**
         * openid, nickname and iconurl are the user id, user name and user icon read from the
         * Platform's database; oauthType is passed back exactly as the caller gave it to login.
         */
        void success(String openid, String nickname, String oauthType, String iconurl);

        /**
         * Called on any platform error, and also from loginWithWeChat when the request cannot be
         * sent.
         */
        void loginOtherError();

        void loginOtherCancel();
    }

    /**
     * Null data shows a toast and fires no callback at all, not even onStartShare.
     */
    public static void showShare(Context context, String platform, ShareData data, ShareListener listener) {
        if (data == null) {
            ToastUtils.showShortToast("暂无分享数据");
            return;
        }
        // Mixes ShareData getters with public fields; description is used only when content is
        // empty.
        showShare(context, platform, data.getContent(), data.image, data.getTitle(), data.url, data.description, listener);
    }

    public static void showShare(Context context, String platform, String content, String image, String title,
                                 String url, String description) {
        showShare(context, platform, content, image, title, url, description, null);
    }

    /**
     * 分享标题、内容和链接。platform 为 Wechat.NAME、WechatMoments.NAME 时经 ShareSDK 的平台分享，
     * listener 收到开始、完成、失败或取消；"all" 先让用户选微信好友、微信朋友圈或其他应用
     * （系统分享面板，只回调 onStartShare，不返回结果）。
     */
    public static void showShare(Context context, String platform, String content, String image, String title,
                                 String url, String description, ShareListener listener) {
        // The dialog needs an Activity. With any other Context, "all" goes straight to share
        // unchanged. The tapped position indexes CHOICES directly, so the labels and CHOICES must
        // stay in the same order.
        if ("all".equals(platform) && context instanceof Activity) {
            // 网页的 JS 接口在后台线程调用，选择框在主线程弹出
            new Handler(Looper.getMainLooper()).post(() -> new ListDialog(context, (Activity) context,
                    Arrays.asList("微信好友", "微信朋友圈", "其他应用")).setonListDialgItemClickListener(position ->
                    share(context, CHOICES[position], content, image, title, url, description, listener)));
            return;
        }
        share(context, platform, content, image, title, url, description, listener);
    }

    private static void share(final Context context, String platform, String content, String image, String title,
                              String url, String description, final ShareListener listener) {
        // onStartShare fires before anything is sent, on both the Platform path and the system
        // path.
        if (listener != null) {
            listener.onStartShare(platform);
        }
        // Example: empty content with the description "Final tonight" shares "Final tonight" as
        // the text.
        String body = !TextUtils.isEmpty(content) ? content : description;
        Platform plat = ShareSDK.getPlatform(platform);
        // When the name resolves to no Platform, control falls through to the plain-text system
        // share below.
        if (plat != null) {
            Platform.ShareParams params = new Platform.ShareParams();
            params.setShareType(Platform.SHARE_WEBPAGE);
            params.setTitle(title);
            params.setText(body);
            params.setImageUrl(image);
            params.setUrl(url);
            // Set before share so no result is missed; each call installs its own listener on the
            // Platform.
            plat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform p, int action, HashMap<String, Object> res) {
                    if (listener != null) {
                        listener.onCompleteShare(p);
                    }
                }

                @Override
                public void onError(Platform p, int action, Throwable t) {
                    // Every error shows a toast; its text depends only on whether WeChat is
                    // installed, whatever platform failed.
                    ToastUtils.showShortToast(AppUtil.isWeixinAvilible(context) ? "分享失败" : "请先安装微信");
                    if (listener != null) {
                        listener.onErrorShare(p);
                    }
                }

                @Override
                public void onCancel(Platform p, int action) {
                    if (listener != null) {
                        listener.onCancelShare(p);
                    }
                }
            });
            plat.share(params);
            return;
        }
        // Joins title, body and url with newlines, skipping empty parts and any body equal to the
        // title; for example, title "Derby", body "Derby" and url "u" give "Derby\nu".
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            text.append(title);
        }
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
        // The subject is set only when there is a title, while EXTRA_TEXT always carries the
        // joined text, possibly empty.
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        startChooser(context, intent);
    }

    /** 分享本地图片（如直播截图） */
    public static void showShare(Context context, String imagePath) {
        // A missing path or file shows a failure toast instead of opening the chooser.
        if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
            ToastUtils.showShortToast("分享失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The authority is the package name plus ".fileprovider"; it must match the provider
        // declared in the manifest, or getUriForFile throws.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(imagePath)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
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
                // The toast appears only when WeChat is missing, but the listener gets
                // loginOtherError on every error.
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
        // showUser(null) starts the request; its outcome arrives in one of the three callbacks
        // above.
        platform.showUser(null);
    }

    /** 登录页的微信登录：向微信发授权请求，微信的回答到 WXEntryActivity；没有微信时 activity 作为登录回调收到 loginOtherError */
    public static void loginWithWeChat(Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WX_APP_ID);
        api.registerApp(WX_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo requests profile access; the state "login" comes back unchanged in the
        // reply.
        req.scope = "snsapi_userinfo";
        req.state = "login";
        // sendReq returns false when the request cannot be handed to WeChat, for example when it
        // is not installed. True only means the request was sent; the login result comes later.
        if (!api.sendReq(req)) {
            ToastUtils.showShortToast("请先安装微信");
            // Only an Activity that implements LoginOthreListener hears of the failure; any other
            // caller gets just the toast.
            if (activity instanceof LoginOthreListener) {
                ((LoginOthreListener) activity).loginOtherError();
            }
        }
    }

    private static void startChooser(Context context, Intent intent) {
        // Wrapping the intent in a chooser shows the picker every time, even if the user has set a
        // default app.
        Intent chooser = Intent.createChooser(intent, "分享到");
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Any exception from startActivity becomes a failure toast instead of a crash.
        try {
            context.startActivity(chooser);
        } catch (Exception e) {
            ToastUtils.showShortToast("分享失败");
        }
    }
}

package com.pribero.tiyushe.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开应用内链接（aiyuke://open_h5/网址 等）：交给主界面处理，
 * MainActivity 取出 open_h5 后面的网址用 WebViewActivity 打开。
 * 不认识的链接只回到主界面，避免和 WebViewActivity 互相转发。
 */
public class AiyukeStartActionUtil {

    public static final String HOST_OPEN_H5 = "open_h5";

    public static void openWindow(Context context, String url) {
        if (context == null || !AiyukeUrlUtil.isAiyukeUrl(url)) {
            return;
        }
        Uri uri = Uri.parse(url.trim());
        Intent intent = new Intent(context, MainStartAction.mainClass);
        if (HOST_OPEN_H5.equalsIgnoreCase(uri.getHost())) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
        } else {
            LogUtil.e("AiyukeStartActionUtil", "unsupported link: " + url);
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // SINGLE_TOP reuses the main screen if it is already on top, delivering the intent to
        // onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}

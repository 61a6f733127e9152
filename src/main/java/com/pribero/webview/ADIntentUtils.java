package com.pribero.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.pribero.tiyushe.util.LogUtil;

import java.net.URISyntaxException;
import java.util.Locale;

/**
 * 网页里的非网页链接（intent://、weixin://、tel: 等）交给对应的应用打开；
 * http/https/file 链接由 WebView 自己加载。
 */
public class ADIntentUtils {

    private final Activity activity;

    public ADIntentUtils(Activity activity) {
        this.activity = activity;
    }

    /** 返回 true 表示链接已处理（或被拦下），false 表示让 WebView 继续加载 */
    public boolean shouldOverrideUrlLoadingByApp(WebView view, String url) {
        if (url == null) {
            return true;
        }
        String lower = url.toLowerCase(Locale.ROOT);
        if (lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("file://")
                || lower.startsWith("about:") || lower.startsWith("javascript:")) {
            return false;
        }
        try {
            Intent intent;
            if (lower.startsWith("intent://")) {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Dropping the component and selector means the target activity is chosen only by
                // the action, data and browsable category, not by a class the URI names.
                intent.setComponent(null);
                intent.setSelector(null);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            } else if (intent.getStringExtra("browser_fallback_url") != null) {
                view.loadUrl(intent.getStringExtra("browser_fallback_url"));
            } else {
                LogUtil.e("ADIntentUtils", "no app for " + url);
            }
        } catch (URISyntaxException | ActivityNotFoundException e) {
            LogUtil.e("ADIntentUtils", "" + e);
        }
        return true;
    }
}

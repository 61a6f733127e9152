/*
 * Lets the page's owner claim a link before the client's own routing runs.
 */
package com.pribero.webview;

import android.webkit.WebView;

/**
 * 页面外部接管链接跳转：返回 true 表示已处理，WebView 不再处理该链接。
 */
public interface IShouldOverrideUrlLoad {
    boolean shouldOverrideUrlLoading(WebView view, String url);
}

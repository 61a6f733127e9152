/*
 * A WebView that enables JavaScript and DOM storage in both constructors, so views made in code
 * and views inflated from XML behave alike.
 */
package com.pribero.tiyushe.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 可下拉刷新的网页（PullToRefreshWebView）里的 WebView：开启 JavaScript 与 DOM 存储。
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
        init();
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}

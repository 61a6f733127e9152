/*
 * Contract for receiving the title of a web page while it loads.
 */
package com.pribero.tiyushe.webview;

/**
 * 获取网页加载中标题
 */
public interface OnWebTitleListener {
    public void setWebTitle(String webTitle);
}

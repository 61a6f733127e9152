/*
 * Handles file inputs for a page hosted in a Fragment. Without a chooser, or once the fragment is
 * detached, it returns false and the WebView applies its own default. Otherwise the page's
 * callback is handed to the chooser before the picker starts, so whoever handles the activity
 * result can find it.
 */
package com.pribero.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

/**
 * Fragment 中网页的 WebChromeClient：网页选择文件时把回调交给 FileChooserImplForAndroid，
 * 再由 fragment 打开系统文件选择（请求码 2），结果在 fragment 的 onActivityResult 中回传。
 */
public class TYSFragmentWebChromeClient extends WebChromeClient {

    public static final int REQUEST_FILE_CHOOSER = 2;

    private final Fragment fragment;
    private final WebView webView;
    private TYSWebChromeClient.FileChooserImplForAndroid fileChooser;

    public TYSFragmentWebChromeClient(Fragment fragment, WebView webView) {
        this.fragment = fragment;
        this.webView = webView;
    }

    public void setmFileChooserImplForAndroid(TYSWebChromeClient.FileChooserImplForAndroid fileChooser) {
        this.fileChooser = fileChooser;
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        // isAdded guards startActivityForResult, which throws on a fragment that is not attached
        // to an activity.
        if (fileChooser == null || !fragment.isAdded()) {
            return false;
        }
        String acceptType = "";
        if (params != null && params.getAcceptTypes() != null && params.getAcceptTypes().length > 0
                && params.getAcceptTypes()[0] != null) {
            acceptType = params.getAcceptTypes()[0];
        }
        fileChooser.UploadMessageForAndroid5(filePathCallback, acceptType);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(acceptType.isEmpty() ? "*/*" : acceptType);
        try {
            fragment.startActivityForResult(Intent.createChooser(intent, "File Chooser"), REQUEST_FILE_CHOOSER);
        } catch (Exception e) {
            // If no picker can start, answering with an empty array ends the page's pending
            // request; true is still returned because the callback has been used.
            filePathCallback.onReceiveValue(new Uri[0]);
        }
        return true;
    }
}

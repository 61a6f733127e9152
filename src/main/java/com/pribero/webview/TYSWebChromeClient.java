/*
 * Tracks a page's full-screen video. customView and customViewCallback are set together on show
 * and cleared on hide, and inCustomView reports that state. Showing moves the video into
 * videoView, hides contentView and forces landscape; hiding reverses each step and forces
 * portrait. File inputs reach the FileChooserImplForAndroid with a single accept type, which is
 * rewritten to a camera or recording marker when the page asks for capture.
 */
package com.pribero.webview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pribero.tiyushe.webview.OnWebTitleListener;

/**
 * 统一的 WebChromeClient：网页视频全屏（放进 videoView 并隐藏内容区，横屏）、
 * 标题回调 OnWebTitleListener，以及把网页选择文件交给 FileChooserImplForAndroid。
 */
public class TYSWebChromeClient extends WebChromeClient {

    /** 网页 <input type="file"> 的处理者 */
    public interface FileChooserImplForAndroid {
        void UploadMessage(ValueCallback<Uri> uploadMessage, String acceptType);

        void UploadMessageForAndroid5(ValueCallback<Uri[]> uploadMessage, String acceptType);
    }

    private final Context context;
    private final WebView webView;
    /**
     * Container for the full-screen view; when it is null, every full-screen request is refused.
     */
    private final FrameLayout videoView;
    private final LinearLayout contentView;
    /**
     * Non-null exactly while a full-screen view is shown; inCustomView reads it as the flag.
     */
    private View customView;
    private CustomViewCallback customViewCallback;
    private FileChooserImplForAndroid fileChooser;
    private OnWebTitleListener titleListener;

    public TYSWebChromeClient(Context context, WebView webView, FrameLayout videoView, LinearLayout contentView) {
        this.context = context;
        this.webView = webView;
        this.videoView = videoView;
        this.contentView = contentView;
    }

    public void setmFileChooserImplForAndroid(FileChooserImplForAndroid fileChooser) {
        this.fileChooser = fileChooser;
    }

    public void setWebTitle(OnWebTitleListener listener) {
        this.titleListener = listener;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Null titles are skipped, so the listener only ever receives a string.
        if (titleListener != null && title != null) {
            titleListener.setWebTitle(title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        if (fileChooser == null) {
            return false;
        }
        String acceptType = "";
        if (params != null && params.getAcceptTypes() != null && params.getAcceptTypes().length > 0) {
            acceptType = params.getAcceptTypes()[0];
            if (params.isCaptureEnabled() && acceptType.startsWith("image")) {
                acceptType = "image/camera";
            } else if (params.isCaptureEnabled() && acceptType.startsWith("video")) {
                acceptType = "video/record";
            }
        }
        // Returning true tells the WebView the request is taken, so the chooser now owns the
        // callback and has to answer it.
        fileChooser.UploadMessageForAndroid5(filePathCallback, acceptType);
        return true;
    }

    /** 网页视频是否处于全屏 */
    public boolean inCustomView() {
        return customView != null;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Calling onCustomViewHidden at once tells the page that full screen was declined.
        if (videoView == null) {
            callback.onCustomViewHidden();
            return;
        }
        // A second request while a view is already shown is declined the same way, so only the
        // first view and callback are kept.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        videoView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setVisibility(View.VISIBLE);
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
        // Orientation is forced only when the context is an Activity; other contexts leave it as
        // it is.
        if (context instanceof Activity) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onHideCustomView() {
        // The early return makes repeated calls do nothing, e.g. hideCustomView when no video is
        // full screen.
        if (customView == null) {
            return;
        }
        if (videoView != null) {
            videoView.removeView(customView);
            videoView.setVisibility(View.GONE);
        }
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
        // customView is cleared before the callback runs, so inCustomView already reports false
        // while the page handles the hidden notice.
        customView = null;
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
        if (context instanceof Activity) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** 退出网页视频全屏 */
    public void hideCustomView() {
        // The same exit path the WebView uses, offered to callers outside the WebView.
        onHideCustomView();
    }
}

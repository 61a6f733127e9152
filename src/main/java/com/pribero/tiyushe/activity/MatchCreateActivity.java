/*
 * Shows a match-creation web page in a WebView with a JS bridge named TYSNAV, reloads each
 * navigation itself so same-host URLs get an ID token appended, and serves personalised responses
 * for match-module requests when logged in. A file input on the page opens PhotoSelectActivity,
 * and its result leads through camera or album, then a crop, to a compressed bitmap. That bitmap
 * is saved and handed to whichever static file callback the page is waiting on. Leaving by
 * hardware back, the title bar back or a game-list link calls MatchUtil.refreshGameList with the
 * same string before finishing.
 */
package com.pribero.tiyushe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import androidx.core.content.FileProvider;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.jsinterface.JSBridgeTYSNAV;
import com.pribero.tiyushe.util.BaseFileUtils;
import com.pribero.tiyushe.util.MatchUtil;
import com.pribero.tiyushe.util.UploadImage;
import com.pribero.tiyushe.util.image.ImageUtil;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.webview.WebViewSettings;

import java.io.File;

public class MatchCreateActivity extends BaseActivity {

    private TitleBarView titleBarView;
    private WebView webView;
    /**
     * Starts as the intent's "matchDetailUrl" extra and is overwritten by every URL that
     * shouldOverrideUrlLoading reloads itself.
     */
    private String matchCreateUrl;
    /**
     * Host of the starting URL and the only host treated as the match server; it stays fixed after
     * getIntentData.
     */
    private String matchHost;
    public Handler mHandler = new Handler();

    private File mCurrentPhotoFile;
    private UploadImage uploadImage;
    /**
     * Static, so shared by every instance of this activity; a new chooser request first answers
     * any pending callback with null.
     */
    private static ValueCallback<Uri> mUploadMessage;
    private static ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Request code for PhotoSelectActivity, whose result codes 100, 101 and 0 lead to camera,
     * album or cancel in onActivityResult.
     */
    private final int PHOTO_REQUEST_SELECT = 700;
    private Bitmap photo;

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_match_create;
    }

    @Override
    public void initView() {
        // Created before anything else because onActivityResult relies on it for the camera, album
        // and crop steps.
        uploadImage = new UploadImage(baseActivity);
        // Must run before initweb, which loads matchCreateUrl and whose client needs matchHost.
        getIntentData();
        initweb();
    }

    private void initweb() {
        webView = (WebView) findViewById(R.id.match_create_webView);

        // The bridge is attached for the first URL whatever its host; later navigations add or
        // remove it using WebViewSettings.isTysApi.
        webView.addJavascriptInterface(new JSBridgeTYSNAV(mContext, webView,mHandler), "TYSNAV");
        new WebViewSettings(baseActivity, webView);
        webView.setWebViewClient(new myWebViewClient());

        webView.setWebChromeClient(new myChromeClient());

        webView.loadUrl(matchCreateUrl);

        Log.e("ActivityName", this.toString());
        titleBarView = new TitleBarView(baseActivity);
        titleBarView.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("titlebarview", "back");
                MatchUtil.refreshGameList(mContext, "com.pribero.tiyushe.activity.match.refreshList");
                baseActivity.finish();
            }
        });
    }

    private void getIntentData() {
        matchCreateUrl = getIntent().getStringExtra("matchDetailUrl");
        // A missing extra leaves both fields null, so isMatchHost is false for every URL and
        // nothing gets a token or is intercepted.
        matchHost = matchCreateUrl == null ? null : Uri.parse(matchCreateUrl).getHost();
        Log.e("MatchCreateActivity", "getUrl from IntentData:" + matchCreateUrl);
    }

    private boolean isMatchHost(String url) {
        if (matchHost == null || url == null) {
            return false;
        }
        // Compared case-insensitively; a URL without a host gives null here, which
        // equalsIgnoreCase treats as no match.
        return matchHost.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    @Override
    public void initData() {

    }


    private class myWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e(mContext.toString(), "shouldOverrideUrlLoad.." + url);
            // The game list page is never loaded in this WebView; the list is refreshed and this
            // screen closes instead.
            if (url.contains("?rm=MatchModule&rc=Game&ra=gameList")) {
                MatchUtil.refreshGameList(mContext, "com.pribero.tiyushe.activity.match.refreshList");
                MatchCreateActivity.this.finish();
                return true;
            } else {
                Log.e(mContext.toString(), "shouldOverrideUrlLoad..with uid&ssotoken");
                // A URL already holding uid and ssotoken is loaded unchanged so the token is not
                // added twice; a same-host URL gets MatchUtil.getIdToken appended as-is to its
                // end; any other host is loaded unchanged.
                if (url.contains("&uid=") && url.contains("&ssotoken=")) {
                    matchCreateUrl = url;
                } else if (isMatchHost(url)) {
                    matchCreateUrl = url + MatchUtil.getIdToken(mContext);
                } else {
                    matchCreateUrl = url;
                }
                // Checked on each navigation so that only pages accepted by isTysApi can reach
                // TYSNAV.
                if (WebViewSettings.isTysApi(url)) {
                    view.addJavascriptInterface(new JSBridgeTYSNAV(mContext, view, mHandler), "TYSNAV");
                } else {
                    view.removeJavascriptInterface("TYSNAV");
                }
                // Returning true after loadUrl drops the original navigation in favour of this
                // possibly token-extended URL.
                view.loadUrl(matchCreateUrl);
                return true;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            MatchUtil.showNetError(view, errorCode, description, failingUrl);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            Log.e(mContext.toString(), "shouldInterceptRequest.url:" + request.getUrl().toString());
            // Delegates to the String overload so both callback forms share one rule set.
            return shouldInterceptRequest(view, request.getUrl().toString());
        }


        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Only intercepted when logged in, on the match host, with rm=MatchModule, rc and ra
            // present and neither uid nor ssotoken. For example, a same-host
            // "?rm=MatchModule&rc=Game&ra=detail" goes to MatchUtil, but the same URL with "&uid="
            // loads normally.
            if (!isLogin() || !isMatchHost(url) || !url.contains("?rm=MatchModule") || !url.contains("&rc=") || !url.contains("&ra=")
                || url.contains("&uid=") || url.contains("&ssotoken=")) {

                return super.shouldInterceptRequest(view, url);
            } else {
                Log.e(mContext.toString(), "shouldInterceptRequest：" + url);
                WebResourceResponse webResourceResponse = MatchUtil.getPersonalWebResourceResp(mContext, url);
                // A null from MatchUtil falls back to the WebView's own loading.
                if (webResourceResponse != null) {
                    return webResourceResponse;
                } else {
                    return super.shouldInterceptRequest(view, url);
                }
            }

        }
    }

    private class myChromeClient extends WebChromeClient {
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooser(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            // The earlier callback is answered with null before being replaced, which closes out
            // the previous request.
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }

            mUploadMessage = uploadMsg;
            PhotoSelectActivity.startAction(baseActivity, PHOTO_REQUEST_SELECT);
        }


        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = null;
            }
            mFilePathCallback = filePathCallback;
            PhotoSelectActivity.startAction(baseActivity, PHOTO_REQUEST_SELECT);
            // Returning true takes ownership of the callback, so onActivityResult must answer it
            // later.
            return true;
        }

        public void onProgressChanged(WebView view, int newProgress) {
            // Progress 0 shows the loading dialog, 100 hides it and copies the page title into the
            // title bar, and values in between change nothing.
            if (newProgress == 100) {
                dismissLoadingDialog();
                titleBarView.setTitle(view.getTitle());
            }
            if (newProgress == 0) {
                showLoadingDialog();
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Matches the title bar back button so the list is refreshed however the user leaves.
        MatchUtil.refreshGameList(mContext, "com.pribero.tiyushe.activity.match.refreshList");
        this.finish();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        Log.e("ActivityResult", requestCode + "," + resultCode);
        Log.e("filepathcallback NULL?", mFilePathCallback == null ? "yes" : "no");

        switch (requestCode) {
            case PHOTO_REQUEST_SELECT:
                if (resultCode == 100) {
                    // The returned file is kept because the camera result in case 1 needs it to
                    // build the URI to crop.
                    mCurrentPhotoFile = uploadImage.getImageFromCamera(mCurrentPhotoFile);

                } else if (resultCode == 101) {
                    uploadImage.getImageFromAlbum();

                } else if (resultCode == 0) {
                    // Result code 0 equals RESULT_CANCELED, so the recursive cancel calls below
                    // also land here and answer both callbacks with no file.
                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(null);
                    }
                    if (mFilePathCallback != null) {
                        mFilePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, null));
                    }
                    mUploadMessage = null;
                    mFilePathCallback = null;
                }

                break;
            // Request codes 0, 1 and 2 are the album, camera and crop results: the first two start
            // the crop, the last delivers the image.
            case 0:
                if (intent == null) {
                    // the album was left: the page's file input is answered with nothing
                    onActivityResult(PHOTO_REQUEST_SELECT, RESULT_CANCELED, null);
                    return;
                }
                Uri uri = intent.getData();
                uploadImage.startPhotoZoom(uri);
                break;
            case 1:
                if (resultCode == RESULT_OK && mCurrentPhotoFile != null) {
                    // The authority is the package name plus ".fileprovider" and has to match the
                    // FileProvider declared for the app.
                    uploadImage.startPhotoZoom(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mCurrentPhotoFile));
                } else {
                    onActivityResult(PHOTO_REQUEST_SELECT, RESULT_CANCELED, null);
                }

                break;
            case 2:
                if (intent == null) {
                    // the cropping was left
                    onActivityResult(PHOTO_REQUEST_SELECT, RESULT_CANCELED, null);
                    return;
                }
                Bundle extras = intent.getExtras();
                if (extras == null) {
                    onActivityResult(PHOTO_REQUEST_SELECT, RESULT_CANCELED, null);
                    return;
                }
                // The cropped image comes back as a Bitmap in the "data" extra rather than as a
                // file.
                photo = extras.getParcelable("data");

                photo = ImageUtil.compress(photo, 120, 70, 100);

                // API 21 and later answer the Uri[] callback from onShowFileChooser; older
                // versions answer the single-Uri one from openFileChooser.
                if (Build.VERSION.SDK_INT >= 21) {
                    if (mFilePathCallback == null) {
                        return;
                    }
                    Intent picIntent = new Intent();
                    picIntent.setData(Uri.fromFile(BaseFileUtils.saveBitmapFile(this, photo)));
                    // parseResult receives the crop's resultCode and an Intent whose data is the
                    // saved bitmap file's URI.
                    mFilePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, picIntent));
                    mFilePathCallback = null;

                } else {
                    if (mUploadMessage == null) {
                        return;
                    }

                    mUploadMessage.onReceiveValue(Uri.fromFile(BaseFileUtils.saveBitmapFile(this, photo)));
                    mUploadMessage = null;
                }

                Log.d("", "====uploadImage====");
                break;
            default:
                // Any other request code clears both callbacks without calling them.
                mUploadMessage = null;
                mFilePathCallback = null;
                break;
        }
    }
}

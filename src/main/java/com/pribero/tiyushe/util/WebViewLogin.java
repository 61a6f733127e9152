/*
 * Logs a user in to the web side by loading a login URL carrying the uid and token in an
 * off-screen WebView, then reading the page body through a JavaScript bridge. One shared instance
 * holds the current activity, user, callback and type, and login sets them. The bridge, the
 * WebView error handlers and a 15-second timer each end in loginSuccess or loginFail. For type 1
 * nothing reads the page, so the timer ends the attempt through loginFail, which shows no toast
 * for that type.
 */
package com.pribero.tiyushe.util;

import android.net.http.SslError;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.eventbus.EventBusUtil;
import com.pribero.tiyushe.eventbus.EventCode;
import com.pribero.tiyushe.model.User;
import com.pribero.tiyushe.model.web.NdefineEntity;
import com.pribero.tiyushe.myinterface.LoginCallback;
import com.pribero.tiyushe.net.ApiUrl;

/**
 *
 * 通过网页完成用户登录
 */

public class WebViewLogin {

  private WebView mWebView;
  /**
   * Created with the instance, so posts go to the looper of the thread that first calls
   * getInstance.
   */
  private Handler mHandler = new Handler();
  private static WebViewLogin instance;
  private BaseActivity context;
  private User user;
  private LoginCallback callback;
  private TimeCount time;
  // 0: 用户登录, 1: 仅网页登录
  private int type;

  private WebViewLogin(BaseActivity context) {
    this.context = context;
  }

  /**
   * The instance lives on, but each call replaces the activity it uses for dialogs, preferences
   * and finish.
   */
  public static synchronized WebViewLogin getInstance(BaseActivity context) {
    if (instance == null) {
      instance = new WebViewLogin(context);
    }
    instance.context = context;
    return instance;
  }

  /**
   * 网页登录
   */
  public void login(int type, User user) {
    login(type, user, null);
  }

  public void login(int type, User user, LoginCallback callback) {
    this.user = user;
    this.callback = callback;
    this.type = type;
    // A null user fails at once, before any web view or timer is created.
    if (user == null) {
      loginFail();
      return;
    }
    final String token = user.getToken();
    final String uid = user.getUid();

    if (type == 0) {
      context.showLoadingDialog("登录中...", false);
    }

    // The token travels as the ssotoken query parameter.
    String loginWebUrl = ApiUrl.getFromApp(ApiUrl.USER_LOGIN_WEB + "?uid=" + uid + "&ssotoken=" +
        token + "&clientOS=ANDROID");
    // Logs only the base path, not the full URL with the token.
    LogUtil.e("loginWebUrl==", ApiUrl.USER_LOGIN_WEB);
    mWebView = new WebView(context);
    WebSettings websetting = mWebView.getSettings();
    //启用javascript功能
    websetting.setJavaScriptEnabled(true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      websetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
    websetting.setUserAgentString(websetting.getUserAgentString() + Constants.WEB_USER_AGENT);
    // Pages reach JavaInter as window.loginWeb.
    mWebView.addJavascriptInterface(new JavaInter(), "loginWeb");
    myWebViewClient client = new myWebViewClient(mWebView);
    mWebView.setWebViewClient(client);
    mWebView.loadUrl(loginWebUrl);
    // If neither success nor failure arrives within 15 s, TimeCount calls loginFail.
    startTimeCount();
  }

  /**
   * Can run on the JavaScript bridge thread, so destroy is posted to the handler. Unlike
   * loginSuccess, this leaves mWebView set. The failure toast is shown only for type 0.
   */
  private void loginFail() {
    if (mWebView != null) {
      //可能在子线程调用，切到主线程销毁
      mHandler.post(new Runnable() {
        @Override
        public void run() {
          mWebView.destroy();
        }
      });
    }
    context.dismissLoadingDialog();
    if (type == 0) {
      ToastUtils.showShortToast("网页登录失败");
    }
    if (callback != null) {
      callback.loginFail();
    }

    cancelTimeCount();
  }

  /**
   * Reached through the handler. Type 1 stops after tearing down the web view, while type 0 saves
   * the credentials and user and broadcasts the login. Any exception falls back to loginFail.
   */
  private void loginSuccess() {
    context.dismissLoadingDialog();
    cancelTimeCount();

    try {
      if (mWebView != null) {
        mWebView.destroy();
        mWebView = null;
      }

      if (type == 1) {
        return;
      }

      SharedPreUtil.saveString(context, "uid", user.getUid());
      SharedPreUtil.saveString(context, "token", user.getToken());
      SharedPreUtil.saveString(context, "refreshToken", user.getRefresh_token());

      SharedPreUtil.saveUser(context, user);
      context.getNotificationCenter().sendNotification("loginSuccessNew", 200);
      EventBusUtil.sendEvent(new NdefineEntity(EventCode.LOGIN_SUCCESS, "login_success", "0"));
      ToastUtils.showShortToast("登录成功");

      if (callback != null) {
        callback.loginSuccess();
      }
      // Runs after the callback, so callers see success before this activity closes.
      ScreenManager.getScreenManager().popAllActivityExceptOne();
      context.finish();

    } catch (Exception e) {
      e.printStackTrace();
      loginFail();
    }
  }

  private class myWebViewClient extends WebViewClient {
    private WebView mWebView;

    public myWebViewClient(WebView mWebView) {
      this.mWebView = mWebView;
    }

    /**
     * Keeps every redirect inside this WebView instead of handing it to a browser.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      LogUtil.d("=====sssssssssss=======" + url);
      mWebView.loadUrl(url);
      return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      // Only a fully loaded page is read, and for type 0 its body HTML is passed to getHTML.
      if (view.getProgress() == 100) {
        LogUtil.e("=======favicon=====" + view.getFavicon());
        LogUtil.e("==============loginfish================", url);
        if(type == 0) {
          mWebView.loadUrl("javascript:window.loginWeb.getHTML(document.body.innerHTML)");
        }
      }
      super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String
        failingUrl) {
      super.onReceivedError(view, errorCode, description, failingUrl);
      LogUtil.e("webloggin===", "fail==1");
      if (type == 0) {
        loginFail();
      }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      super.onReceivedError(view, request, error);
      LogUtil.e("webloggin===", "fail==2");
      if (type == 0 && request.isForMainFrame()) {
        loginFail();
      }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      handler.cancel();
    }
  }

  public class JavaInter {

    @JavascriptInterface
    public void getHTML(String html) {
      LogUtil.e("html====", "loginhtml============" + html);
      if (!AppUtil.isEmpty(html) && html.contains("succ")) {
        mHandler.post(new Runnable() {
          @Override
          public void run() {
            loginSuccess();
          }
        });

      } else if (!AppUtil.isEmpty(html)) {
        LogUtil.e("webloggin===", "fail==3");
        loginFail();
      }



    }
  }

  public void startTimeCount() {
    // 15 s in total with 1 s ticks, and onTick does nothing.
    time = new TimeCount(15000, 1000);
    time.start();
  }

  public void cancelTimeCount(){
    if (time != null) {
      time.cancel();
    }
  }

  private class TimeCount extends CountDownTimer {
    public TimeCount(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
      // Calling loginFail here covers type 1 and pages that never report back.
      cancel();
      loginFail();
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }
  }
}

package com.pribero.tiyushe.testutil;

import android.webkit.WebView;

import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.util.WebViewLogin;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * The web login page that {@link WebViewLogin} opens after an app login: waits for it, then answers
 * through its {@code loginWeb} bridge the way the page does when it has loaded.
 */
public final class WebLoginPage {

    private WebLoginPage() {
    }

    /** Waits for the login page to be opened for the activity; returns the URL it loads. */
    public static String opened(BaseActivity activity) throws Exception {
        return shadowOf(webView(activity)).getLastLoadedUrl();
    }

    /** The page reports its body, e.g. {"type":"succ"} once the web session is set. */
    public static void answer(BaseActivity activity, String body) throws Exception {
        ((WebViewLogin.JavaInter) shadowOf(webView(activity)).getJavascriptInterface("loginWeb")).getHTML(body);
        // Lets the work the answer queued run before the test reads the stored user.
        ServerRule.settle();
    }

    private static WebView webView(BaseActivity activity) throws Exception {
        // The web view is read from WebViewLogin's mWebView field by reflection, so renaming that
        // field breaks this helper.
        Field field = WebViewLogin.class.getDeclaredField("mWebView");
        field.setAccessible(true);
        WebViewLogin login = WebViewLogin.getInstance(activity);
        // Polls until the field is set, so this can be called before the login has opened its
        // page.
        ServerRule.waitFor(() -> field.get(login) != null);
        return (WebView) field.get(login);
    }
}

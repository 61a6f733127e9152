package com.pribero.tiyushe.testutil;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.jsinterface.JSBridgeTYSNAV;
import com.pribero.webview.WebViewActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/** An in-app web page as the app opens it, its TYSNAV bridge and the script the app runs in it. */
public final class WebPage {

    private static final Pattern ESCAPE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

    private WebPage() {
    }

    /** Opens the page through WebViewActivity.startAction, as the app's links do. */
    public static WebViewActivity open(String url) {
        Application app = RuntimeEnvironment.getApplication();
        WebViewActivity.startAction(app, url);
        // startAction only starts an activity, and the page is built here from the intent it
        // started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        // setup() runs the lifecycle through resume, so the page's web view exists when this
        // returns.
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    /** The TYSNAV object the page's script calls. */
    public static JSBridgeTYSNAV bridge(WebViewActivity page) {
        return bridge((WebView) page.findViewById(R.id.web_webview));
    }

    public static JSBridgeTYSNAV bridge(WebView webView) {
        return (JSBridgeTYSNAV) shadowOf(webView).getJavascriptInterface("TYSNAV");
    }

    /** The last javascript the app ran in the page (once queued work has run), with its \\uXXXX string escapes read back. */
    public static String lastScript(WebViewActivity page) {
        return lastScript((WebView) page.findViewById(R.id.web_webview));
    }

    public static String lastScript(WebView webView) {
        // Queued work runs first, so the last loaded URL is the latest script the app ran.
        ServerRule.settle();
        String url = shadowOf(webView).getLastLoadedUrl();
        Matcher m = ESCAPE.matcher(url);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
        }
        return m.appendTail(sb).toString();
    }
}

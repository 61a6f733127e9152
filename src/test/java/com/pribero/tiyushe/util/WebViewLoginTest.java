package com.pribero.tiyushe.util;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.dalmelio.yuqiudi.R;
import com.pribero.tiyushe.activity.MainActivity;
import com.pribero.tiyushe.jsinterface.JSBridgeTYSNAV;
import com.pribero.tiyushe.testutil.Accounts;
import com.pribero.tiyushe.testutil.Screens;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.WebLoginPage;
import com.pribero.tiyushe.testutil.WebPage;
import com.pribero.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A logged-in user stays logged in on the web pages: the web session is set at start and by a page's account binding. */
@RunWith(RobolectricTestRunner.class)
public class WebViewLoginTest {

    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public Screens screens = new Screens();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void loggedIn() throws Exception {
        // The main screen opens with the protocol already accepted, before the user is stored.
        SharedPreUtil.saveBoolean(app, "is_accept_protocol", true);
        Accounts.logIn(app);
    }

    @Test
    public void webSessionFollowsTheAppLogin() throws Exception {
        // at start the main screen sets the web session of the stored user
        MainActivity main = screens.open(MainActivity.class, new Intent(app, MainActivity.class));
        String session = WebLoginPage.opened(main);
        // uid=42 and ssotoken=tk42 are the stored user's. startsWith leaves room for more
        // parameters after them.
        assertTrue(session, session.startsWith("https://sso.sportsfield.example/V3/App/AppData/WebViewLogin/set?uid=42&ssotoken=tk42"));

        // a page that bound another account logs the app in as that user
        WebViewActivity.startAction(app, "https://sso.sportsfield.example/bind.html");
        // The bind page is built from the intent that startAction started.
        WebViewActivity page = screens.open(WebViewActivity.class, ServerRule.nextStartedActivity());
        WebView webView = page.findViewById(R.id.web_webview);
        JSBridgeTYSNAV bridge = WebPage.bridge(webView);
        bridge.bindAccountFinished("{\"uid\":\"47\",\"token\":\"tk7\",\"refresh_token\":\"rt7\"}");
        // Lets the bind's queued work reopen the login page before it is looked up.
        ServerRule.settle();
        // Only the new uid and token are checked here, not the whole URL.
        assertTrue(WebLoginPage.opened(page).contains("uid=47&ssotoken=tk7"));
        // The new user and token are checked only after the page answers succ.
        WebLoginPage.answer(page, "{\"type\":\"succ\"}");
        assertEquals("47", SharedPreUtil.getUser(app).getUid());
        assertEquals("tk7", SharedPreUtil.getToken(app));
        ServerRule.settle();
        // Once the web session is set, the page gets a login_success event with '0' as its second
        // argument.
        assertEquals("javascript:typeof(window.triggerEvent)=='function'&&window.triggerEvent('login_success','0')",
                WebPage.lastScript(webView));

        // an answer the app can't read is said, and the user stays
        bridge.bindAccountFinished("not json");
        // The toast and the kept uid 47 are checked after queued work has run.
        ServerRule.settle();
        assertTrue(ShadowToast.showedToast("登录失败"));
        assertEquals("47", SharedPreUtil.getUser(app).getUid());
    }
}

/*
 * Checks the account-and-password login. The submit button checks username, password and the
 * agreement tick in that order, then sends the login request and opens the web login page. Only
 * the page's answer through WebLoginPage stores the user and finishes the screen. submit() builds
 * a fully filled screen that the success and failure tests share.
 */
package com.pribero.tiyushe.activity.user;

import android.widget.EditText;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.testutil.Forms;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.testutil.WebLoginPage;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.view.AgreeMentView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Log in with account and password through the stand-in server and the web login page. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Starts LoginActivity with no extras; each call gives a new instance.
     */
    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void emptyFieldsOrUntickedAgreementAreRefused() throws Exception {
        LoginActivity activity = open();
        // Submit stops at the first failing check, so as fields are filled one by one each toast
        // names the next missing piece.
        Touch.press(activity, R.id.login_submit);
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.login_phone)).setText("13800000000");
        Touch.press(activity, R.id.login_submit);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.login_pass)).setText("secret");
        Touch.press(activity, R.id.login_submit);
        // With both fields filled but the agreement unticked, the login is still refused.
        assertEquals("必须同意协议后才能登录", ShadowToast.getTextOfLatestToast());
        // settle comes before the null check, so a request sent late would still be caught.
        ServerRule.settle();
        assertNull(server.received("SSO/SSO/login"));

        // the agreement can be read from the login screen
        Touch.press(activity, R.id.agree_1);
        // The agreement link starts a screen whose newsUrl extra equals AgreeMentView.AGREE1.
        assertEquals(AgreeMentView.AGREE1, ServerRule.nextStartedActivity().getStringExtra("newsUrl"));
    }

    /** Logs in with a tick on the agreement; the web login page then opens. */
    private LoginActivity submit() {
        LoginActivity activity = open();
        ((EditText) activity.findViewById(R.id.login_phone)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.login_pass)).setText("secret");
        // Pressing cb_agree ticks the agreement, which starts unticked as the refusal test shows.
        Touch.press(activity, R.id.cb_agree);
        Touch.press(activity, R.id.login_submit);
        return activity;
    }

    @Test
    public void accountLoginStoresTheUserAfterTheWebLogin() throws Exception {
        // uid 42 from this reply appears in the web login URL and, after success, in the stored
        // user.
        server.put("sso.sportsfield.example", "V3/App/SSO/SSO/login", "index",
                "{\"uid\":\"42\",\"token\":\"tk\",\"refresh_token\":\"rt\",\"username\":\"li\"}");
        LoginActivity activity = submit();
        assertTrue(WebLoginPage.opened(activity).contains("uid=42"));
        // the password goes out as its MD5 (UTF-8 bytes, 32 lower-case hex digits), not as typed
        String md5 = String.format("%032x",
                new BigInteger(1, MessageDigest.getInstance("MD5").digest("secret".getBytes(StandardCharsets.UTF_8))));
        // The expected body lists its fields in alphabetical order: empty authcode and
        // countryCode, the digest computed above in place of the password, submit=1 and the
        // username.
        assertEquals("authcode=&countryCode=&password=" + md5 + "&submit=1&username=13800000000", Forms.own(server.body("SSO/SSO/login")));
        // Nothing is stored yet and the screen stays open; the login reply alone is not enough.
        assertNull(SharedPreUtil.getUser(activity));
        assertFalse(activity.isFinishing());

        // the web login page reports success through the loginWeb bridge
        WebLoginPage.answer(activity, "{\"type\":\"succ\"}");
        assertEquals("42", SharedPreUtil.getUser(activity).getUid());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedWebLoginStoresNothing() throws Exception {
        // A reply with only uid and token is enough to reach the web login page.
        server.put("sso.sportsfield.example", "V3/App/SSO/SSO/login", "index", "{\"uid\":\"42\",\"token\":\"tk\"}");
        LoginActivity activity = submit();
        WebLoginPage.answer(activity, "{\"type\":\"err\"}");

        // An err answer from the page shows the failure toast, stores no user and leaves the
        // screen open.
        assertEquals("网页登录失败", ShadowToast.getTextOfLatestToast());
        assertNull(SharedPreUtil.getUser(activity));
        assertFalse(activity.isFinishing());
    }
}

/*
 * Robolectric tests for a third-party login that comes back without a phone, followed through
 * phone verification to sign-up or to a direct login. verifyScreen() registers the login callback
 * answer, feeds a third-party result into LoginActivity, and builds the VerifyPhoneActivity that
 * the login starts. fillAndGoOn() then submits phone, code and agreement, and the ValidateCode
 * answer decides the outcome: RegisterNextActivity for sign-up, the web login page for a phone
 * already bound, or a captcha step. A signed-up or bound user is only saved after
 * WebLoginPage.answer reports success.
 */
package com.pribero.tiyushe.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.testutil.WebLoginPage;
import com.pribero.tiyushe.util.MD5Util;
import com.pribero.tiyushe.util.SharedPreUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A third-party account without a phone: verify a phone, then sign up (or log in when the phone is bound). */
@RunWith(RobolectricTestRunner.class)
public class VerifyPhoneActivityTest {

    /**
     * The SSO host on which every answer in this class is registered.
     */
    private static final String SSO = "sso.sportsfield.example";

    @Rule
    public ServerRule server = new ServerRule();

    /** The third-party login answers on the login screen; the server wants a phone first. */
    private VerifyPhoneActivity verifyScreen(String code) throws Exception {
        // The callback answers with the given code type and a message asking for a phone; the
        // tests pass 1011 or 1041.
        server.put(SSO, "V3/App/SSO/UserRegister/Callback", "index", "{\"type\":\"" + code + "\",\"msg\":\"请绑定手机号\"}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Hands in a third-party result (openid, nickname, platform, avatar link), as the login
        // screen would receive it.
        login.success("wx-open-1", "羽球小王", "weixin", "https://img.example/head.png");
        Intent intent = ServerRule.nextStartedActivity();
        // The server's message is shown as a toast before the verify screen opens.
        assertEquals("请绑定手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("UserRegister/Callback").contains("openid=wx-open-1"));
        assertEquals(VerifyPhoneActivity.class.getName(), intent.getComponent().getClassName());
        VerifyPhoneActivity verify = Robolectric.buildActivity(VerifyPhoneActivity.class, intent).setup().get();
        assertEquals("完善资料", ((TextView) verify.findViewById(R.id.topbar_title)).getText().toString());
        // The captcha field stays hidden until ValidateCode asks for a captcha.
        assertFalse(verify.findViewById(R.id.login_auth_code).isShown());
        return verify;
    }

    /**
     * Fills the phone and SMS code and ticks the agreement box, then presses next; every test uses
     * the same phone and code 6688.
     */
    private static void fillAndGoOn(VerifyPhoneActivity verify) {
        ((EditText) verify.findViewById(R.id.verify_phone_phone)).setText("13800000000");
        ((EditText) verify.findViewById(R.id.verify_phone_code)).setText("6688");
        ((CheckBox) verify.findViewById(R.id.cb_agree)).setChecked(true);
        Touch.press(verify, R.id.verify_phone_next);
    }

    @Test
    public void verifiedPhoneSignsUpTheAccount() throws Exception {
        server.put(SSO, "App/api.htm", "MobileCode.sendSmsCode", "\"ok\"");
        server.put(SSO, "V3/App/SSO/UserRegister/ValidateCode", "index", "\"ok\"");
        server.put(SSO, "V3/App/SSO/UserRegister/Register", "index", "{\"uid\":\"43\",\"token\":\"tk3\",\"username\":\"羽球小王\"}");
        VerifyPhoneActivity verify = verifyScreen("1011");

        ((EditText) verify.findViewById(R.id.verify_phone_phone)).setText("13800000000");
        // This button asks for an SMS code; it is pressed after only the phone field is filled.
        Touch.press(verify, R.id.verify_phone_btncode);
        ServerRule.waitFor(() -> "获取验证码成功，请耐心等待".equals(ShadowToast.getTextOfLatestToast()));
        String sms = server.received("MobileCode.sendSmsCode");
        // The SMS request carries the phone, the openid from the third-party login and country
        // code 86.
        assertTrue(sms, sms.contains("mobile=13800000000") && sms.contains("openid=wx-open-1") && sms.contains("countryCode=86"));
        // After a successful request the button shows the 60-second countdown label.
        assertEquals("60S后获取", ((TextView) verify.findViewById(R.id.verify_phone_btncode)).getText().toString());

        fillAndGoOn(verify);
        // A plain "ok" from ValidateCode opens RegisterNextActivity for sign-up.
        Intent next = ServerRule.nextStartedActivity();
        assertTrue(server.received("UserRegister/ValidateCode").contains("mobilecode=6688"));
        assertEquals(RegisterNextActivity.class.getName(), next.getComponent().getClassName());

        RegisterNextActivity register = Robolectric.buildActivity(RegisterNextActivity.class, next).setup().get();
        assertEquals("完善资料", ((TextView) register.findViewById(R.id.topbar_title)).getText().toString());
        // The user name is prefilled with the third-party nickname.
        assertEquals("羽球小王", ((EditText) register.findViewById(R.id.register_username)).getText().toString());
        ((EditText) register.findViewById(R.id.register_pass)).setText("secret6");
        ((EditText) register.findViewById(R.id.register_repass)).setText("secret6");
        Touch.press(register, R.id.register_submit);
        // The uid and token from the Register answer are handed to the web login page as uid and
        // ssotoken.
        assertTrue(WebLoginPage.opened(register).contains("uid=43&ssotoken=tk3"));
        String sent = server.received("UserRegister/Register");
        assertTrue(sent, sent.contains("mobile=13800000000") && sent.contains("mobilecode=6688")
                && sent.contains("openid=wx-open-1") && sent.contains("password=" + MD5Util.GetMD5Code("secret6")));
        assertTrue(ShadowToast.showedToast("注册成功"));
        // The user is saved with uid 43 only after the web login page answers succ.
        WebLoginPage.answer(register, "{\"type\":\"succ\"}");
        assertEquals("43", SharedPreUtil.getUser(register).getUid());
    }

    @Test
    public void boundPhoneLogsInAndAnUnknownOneSignsUpAsUpdate() throws Exception {
        // A 2004 answer carries an existing uid and token, so the phone is already bound and the
        // account logs in without a sign-up form.
        server.put(SSO, "V3/App/SSO/UserRegister/ValidateCode", "index",
                "{\"type\":\"2004\",\"msg\":{\"uid\":\"44\",\"token\":\"tk4\"}}");
        VerifyPhoneActivity verify = verifyScreen("1041");
        fillAndGoOn(verify);
        assertTrue(WebLoginPage.opened(verify).contains("uid=44"));
        assertTrue(ShadowToast.showedToast("绑定成功"));
        WebLoginPage.answer(verify, "{\"type\":\"succ\"}");
        assertEquals("44", SharedPreUtil.getUser(verify).getUid());

        // A 1041 answer from ValidateCode still leads to sign-up, but marked with userErr
        // "update".
        server.put(SSO, "V3/App/SSO/UserRegister/ValidateCode", "index", "{\"type\":\"1041\",\"msg\":\"手机号未注册\"}");
        // A second login run in the same test; its callback answer replaces the first one.
        verify = verifyScreen("1011");
        fillAndGoOn(verify);
        Intent next = ServerRule.nextStartedActivity();
        assertEquals(RegisterNextActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("update", next.getStringExtra("userErr"));
    }

    @Test
    public void askedForCaptchaIsShownRefreshedAndSentWithTheCodeRequest() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 80 by 36 PNG, so the test has a real image to decode and show as the captcha.
        Bitmap.createBitmap(80, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        server.putFile(SSO, "index.php", "png", png.toByteArray());
        // Type 1010 from ValidateCode makes the screen fetch a captcha and show its input field.
        server.put(SSO, "V3/App/SSO/UserRegister/ValidateCode", "index", "{\"type\":\"1010\",\"msg\":\"请输入图形验证码\"}");
        // The path is registered exactly as the screen sends it, double slash included.
        server.put(SSO, "V3/App//Common/SendOauthCode/sendSmsCode", "index", "\"ok\"");
        VerifyPhoneActivity verify = verifyScreen("1011");
        fillAndGoOn(verify);
        ImageView captcha = verify.findViewById(R.id.login_auth);
        ServerRule.waitFor(() -> captcha.getDrawable() != null);
        assertTrue(verify.findViewById(R.id.login_auth_code).isShown());

        // Clears the image so the next wait can only pass if the refresh loads the captcha again.
        captcha.setImageDrawable(null);
        Touch.press(verify, R.id.login_auth_refresh);
        ServerRule.waitFor(() -> captcha.getDrawable() != null);

        ((EditText) verify.findViewById(R.id.login_auth_code)).setText("ab12");
        // Once a captcha is shown, the code request goes to SendOauthCode and carries the typed
        // captcha as authcode.
        Touch.press(verify, R.id.verify_phone_btncode);
        ServerRule.waitFor(() -> "获取验证码成功，请耐心等待".equals(ShadowToast.getTextOfLatestToast()));
        String sms = server.received("SendOauthCode/sendSmsCode");
        assertTrue(sms, sms.contains("mobile=13800000000") && sms.contains("authcode=ab12"));
    }

    @Test
    public void signUpFormRefusesBadInput() throws Exception {
        // Register answers with an error, so the final valid submit must fail on the server side.
        server.put(SSO, "V3/App/SSO/UserRegister/Register", "index", "{\"type\":\"err\",\"msg\":\"用户名已存在\"}");
        // Opens the form directly with phone, code and a self account type, without a third-party
        // login.
        Intent form = new Intent(RuntimeEnvironment.getApplication(), RegisterNextActivity.class)
                .putExtra("phone", "13800000000").putExtra("mobileCode", "6688").putExtra("userOauthType", "self");
        RegisterNextActivity register = Robolectric.buildActivity(RegisterNextActivity.class, form).setup().get();
        EditText name = register.findViewById(R.id.register_username);
        EditText pass = register.findViewById(R.id.register_pass);
        EditText again = register.findViewById(R.id.register_repass);
        // Each case holds name, password, repeated password and the expected toast; 12345 has five
        // characters, so it fails the 6-to-24 rule.
        String[][] cases = {
                {"", "", "", "请输入用户名"},
                {"li", "12345", "", "请输入6到24位数密码"},
                {"li", "secret6", "", "请再次输入密码"},
                {"li", "secret6", "secret7", "两次输入的密码不一致，请重新确认"},
        };
        for (String[] c : cases) {
            name.setText(c[0]);
            pass.setText(c[1]);
            again.setText(c[2]);
            Touch.press(register, R.id.register_submit);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // None of the invalid submits reached the server.
        assertNull(server.received("UserRegister/Register"));
        // With the repeat matching, all checks pass and the request goes out, and the server's
        // error message comes back as the toast.
        again.setText("secret6");
        Touch.press(register, R.id.register_submit);
        ServerRule.waitFor(() -> "用户名已存在".equals(ShadowToast.getTextOfLatestToast()));
        // A refused sign-up saves no user and leaves the form open.
        assertNull(SharedPreUtil.getUser(register));
        assertFalse(register.isFinishing());
    }
}

/*
 * Drives password recovery end to end under Robolectric. open() reaches the recovery screen
 * through the login screen's forget button. Each test registers server replies for the code send,
 * the code check and the reset, then types into views and presses buttons. newPassword() takes
 * over once the code check starts the new-password screen. The tests then inspect the requests the
 * server rule recorded and the web login page that opens.
 */
package com.pribero.tiyushe.activity.user;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.testutil.WebLoginPage;
import com.pribero.tiyushe.util.SharedPreUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Recover a password from the login screen, by phone or by e-mail, then log in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class ForgetActivityTest {

    /**
     * Host for every recovery reply in this class; the code-check and reset paths are FORGET plus
     * a method suffix, for example FORGET + "checkAuthCodeByMobile".
     */
    private static final String SSO = "sso.sportsfield.example";
    private static final String FORGET = "V3/App/SSO/ForgetPassword/";

    /**
     * JUnit builds a new instance of the test class for each test method, so each test starts with
     * its own ServerRule and no replies carried over.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Goes through the login screen rather than starting ForgetActivity directly, so the intent
     * the forget link builds is the one under test.
     */
    private ForgetActivity open() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Touch.press(login, R.id.login_forget);
        // Robolectric records the intent the press asked to start but does not launch it, so the
        // test builds the activity from that intent itself.
        Intent intent = ServerRule.nextStartedActivity();
        assertEquals(ForgetActivity.class.getName(), intent.getComponent().getClassName());
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class, intent).setup().get();
        // The title check confirms the recovery layout came up before any test types into it.
        assertEquals("找回密码", ((TextView) forget.findViewById(R.id.topbar_title)).getText().toString());
        return forget;
    }

    /** Sets the new password on the screen the verified code opens; returns that screen. */
    private static NewPassActivity newPassword(Intent intent) {
        // Fails before any view lookup if the code check started some other screen.
        assertEquals(NewPassActivity.class.getName(), intent.getComponent().getClassName());
        NewPassActivity newPass = Robolectric.buildActivity(NewPassActivity.class, intent).setup().get();
        ((EditText) newPass.findViewById(R.id.newpass_pass)).setText("newpass8");
        ((EditText) newPass.findViewById(R.id.newpass_repass)).setText("newpass8");
        // Both fields hold the same 8-character value, inside the 6-to-24 range checked in the
        // third test, so the press reaches the reset request.
        Touch.press(newPass, R.id.newpass_submit);
        return newPass;
    }

    @Test
    public void phoneCodeResetsThePasswordAndLogsIn() throws Exception {
        // Replies for the phone path in call order: SMS send, code check, then the reset whose uid
        // 45 later shows up in the web login URL and the stored user.
        server.put(SSO, "App/api.htm", "MobileCode.sendSmsCode", "\"ok\"");
        server.put(SSO, FORGET + "checkAuthCodeByMobile", "index", "{\"gesturepwd\":\"0\"}");
        server.put(SSO, FORGET + "resetPasswordByMobile", "index", "{\"uid\":\"45\",\"token\":\"tk5\"}");
        ForgetActivity forget = open();
        // Phone mode is the default; the e-mail code button stays hidden until the e-mail radio is
        // pressed.
        assertFalse(forget.findViewById(R.id.forget_emali_codget).isShown());

        ((EditText) forget.findViewById(R.id.forget_phone_phone)).setText("13800000000");
        Touch.press(forget, R.id.forget_phone_getcode);
        // The send runs off the main thread, so the test polls for the success toast instead of
        // asserting right after the press.
        ServerRule.waitFor(() -> "验证码发送成功，请耐耐心等待".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.received("MobileCode.sendSmsCode").contains("type=forgetpassword"));
        // Once the send succeeds, the button label switches to the 60-second countdown.
        assertEquals("60S后获取", ((TextView) forget.findViewById(R.id.forget_phone_getcode)).getText().toString());

        ((EditText) forget.findViewById(R.id.forget_phone_code)).setText("6688");
        Touch.press(forget, R.id.forget_next);
        // This press checks the code; its reply starts NewPassActivity, whose submit sends the
        // reset with mobile, authcode and the new password together.
        NewPassActivity newPass = newPassword(ServerRule.nextStartedActivity());
        assertEquals("找回密码", ((TextView) newPass.findViewById(R.id.topbar_title)).getText().toString());
        assertTrue(WebLoginPage.opened(newPass).contains("uid=45"));
        String reset = server.received("resetPasswordByMobile");
        assertTrue(reset, reset.contains("mobile=13800000000") && reset.contains("authcode=6688") && reset.contains("password=newpass8"));
        // The success toast comes before the web login answer, so setting the password and logging
        // in are separate steps.
        assertTrue(ShadowToast.showedToast("设置密码成功"));
        WebLoginPage.answer(newPass, "{\"type\":\"succ\"}");
        // The user is stored only after the web page reports success; 45 comes from the reset
        // reply registered above.
        assertEquals("45", SharedPreUtil.getUser(newPass).getUid());
        // The recovery screen is finishing too, not only the new-password screen.
        assertTrue(forget.isFinishing());
    }

    @Test
    public void emailCodeResetsThePassword() throws Exception {
        // The e-mail code uses a different path and method than the SMS code, while the check and
        // reset reuse FORGET with an Email suffix.
        server.put(SSO, "index.php", "SSO.ForgetPassword.sendEmailCodeOnForgetPassword", "\"ok\"");
        server.put(SSO, FORGET + "checkAuthCodeByEmail", "index", "{\"gesturepwd\":\"0\"}");
        server.put(SSO, FORGET + "resetPasswordByEmail", "index", "{\"uid\":\"46\",\"token\":\"tk6\"}");
        ForgetActivity forget = open();

        // Pressing the e-mail radio swaps the visible inputs: the address field shows and the
        // phone field hides.
        Touch.press(forget, R.id.forget_radio_email);
        assertTrue(forget.findViewById(R.id.forget_emali_address).isShown());
        assertFalse(forget.findViewById(R.id.forget_phone_phone).isShown());
        ((EditText) forget.findViewById(R.id.forget_emali_address)).setText("li@mail.example");
        Touch.press(forget, R.id.forget_emali_codget);
        ServerRule.waitFor(() -> "发送成功，请留意你的邮箱".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.received("sendEmailCodeOnForgetPassword").contains("email=li@mail.example"));

        ((EditText) forget.findViewById(R.id.forget_emali_code)).setText("5511");
        Touch.press(forget, R.id.forget_next);
        NewPassActivity newPass = newPassword(ServerRule.nextStartedActivity());
        assertTrue(WebLoginPage.opened(newPass).contains("uid=46"));
        String reset = server.received("resetPasswordByEmail");
        // Only email and authcode are checked here; the phone test covers the password in the
        // reset.
        assertTrue(reset, reset.contains("email=li@mail.example") && reset.contains("authcode=5511"));
    }

    @Test
    public void missingInputAndRefusedCodesAreShown() throws Exception {
        // Only the code check gets a reply: an err object whose msg is the toast expected later.
        server.put(SSO, FORGET + "checkAuthCodeByMobile", "index", "{\"type\":\"err\",\"msg\":\"验证码错误\"}");
        ForgetActivity forget = open();
        // With the phone empty, the code button and next are both refused with the same
        // missing-phone toast.
        Touch.press(forget, R.id.forget_phone_getcode);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        Touch.press(forget, R.id.forget_next);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) forget.findViewById(R.id.forget_phone_phone)).setText("13800000000");
        Touch.press(forget, R.id.forget_next);
        // A phone without a code fails on the code, so the checks run phone first, then code.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) forget.findViewById(R.id.forget_phone_code)).setText("0000");
        Touch.press(forget, R.id.forget_next);
        // The refused check toasts the server's msg and starts no activity.
        ServerRule.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(org.robolectric.Shadows.shadowOf(forget).getNextStartedActivity());

        // the new password must be 6 to 24 long and typed twice the same
        Intent intent = new Intent(forget, NewPassActivity.class).putExtra("mobile", "13800000000").putExtra("authcode", "6688");
        // The new-password screen is built straight from an intent carrying mobile and authcode
        // extras, skipping the code check.
        NewPassActivity newPass = Robolectric.buildActivity(NewPassActivity.class, intent).setup().get();
        ((EditText) newPass.findViewById(R.id.newpass_pass)).setText("12345");
        Touch.press(newPass, R.id.newpass_submit);
        // Five characters is below the minimum of six; the repeat field is still empty at this
        // point.
        assertEquals("请输入6到24位数密码", ShadowToast.getTextOfLatestToast());
        ((EditText) newPass.findViewById(R.id.newpass_pass)).setText("newpass8");
        ((EditText) newPass.findViewById(R.id.newpass_repass)).setText("newpass9");
        Touch.press(newPass, R.id.newpass_submit);
        // Eight characters passes the length rule, so the mismatch check is what refuses it.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // settle lets pending work finish, so the null check below cannot pass just because a
        // request had not arrived yet.
        ServerRule.settle();
        // The key is a fragment of the path, so resetPassword would match either the mobile or the
        // email reset; null means neither was sent.
        assertNull(server.received("resetPassword"));
        assertFalse(newPass.isFinishing());
    }
}

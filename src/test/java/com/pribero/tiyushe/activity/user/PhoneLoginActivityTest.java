/*
 * Exercises the SMS-code login reached from the login screen's right title button. The tests pick
 * an area code on ActPhoneAreaCode, request an SMS code, follow the button's countdown on the main
 * looper's clock, and log in. Robolectric records started activities rather than running them, so
 * the area-code result is passed back by hand with receiveResult. As with the password login, the
 * user is stored only once WebLoginPage answers success. The second test walks through the
 * refusals in the order the screen checks them.
 */
package com.pribero.tiyushe.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.me.ActPhoneAreaCode;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.testutil.WebLoginPage;
import com.pribero.tiyushe.util.SharedPreUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in with a phone number and an SMS code, from the login screen's title button. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {

    /**
     * Host for every request in this class: the country list, the SMS send and the code login all
     * use app/api and differ only by method name.
     */
    private static final String ACCOUNT = "account.sportsfield.example";

    @Rule
    public ServerRule server = new ServerRule();

    /** Opens the phone login from the login screen's title button. */
    private PhoneLoginActivity open() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The right slot of the login screen's top bar carries the phone-login label; checking its
        // text before the press makes the test fail clearly if the slot holds something else.
        TextView phoneLogin = login.findViewById(R.id.topbar_right);
        assertEquals("手机号登录", phoneLogin.getText().toString());
        Touch.press(phoneLogin);
        Intent intent = ServerRule.nextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), intent.getComponent().getClassName());
        PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class, intent).setup().get();
        Touch.layOut(activity);
        return activity;
    }

    @Test
    public void phoneAndSmsCodeLogIn() throws Exception {
        // Two countries are registered and the test picks the second, so the requests must carry
        // 852, not the first entry's code.
        server.put(ACCOUNT, "app/api", "fast-login.countrycode",
                "[{\"country\":\"中国\",\"phoneCode\":\"86\"},{\"country\":\"香港\",\"phoneCode\":\"852\"}]");
        server.put(ACCOUNT, "app/api", "fast-login.sendMobileCode", "\"ok\"");
        server.put(ACCOUNT, "app/api", "fast-login.loginWithCode",
                "{\"uid\":\"42\",\"token\":\"tk\",\"refresh_token\":\"rt\",\"username\":\"li\"}");
        PhoneLoginActivity activity = open();
        assertEquals("手机号登录", ((TextView) activity.findViewById(R.id.topbar_title)).getText().toString());

        // area code from the list of countries
        Touch.press(activity, R.id.tv_phone_code);
        // The area-code screen is started for a result, so it is read from the for-result queue;
        // pick.intent is needed again later to deliver that result.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ActPhoneAreaCode.class.getName(), pick.intent.getComponent().getClassName());
        ActPhoneAreaCode areas = Robolectric.buildActivity(ActPhoneAreaCode.class, pick.intent).setup().get();
        // The list fills from the network, so the test waits until the row labelled with country
        // and code exists before pressing it.
        ServerRule.waitFor(() -> Touch.find(areas.findViewById(R.id.lv_area), "香港 +852") != null);
        Touch.press(Touch.find(areas.findViewById(R.id.lv_area), "香港 +852"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // a list performs its click after the pressed state
        assertTrue(areas.isFinishing());
        // Hands the pick screen's result code and intent back to the phone login, as Android would
        // on return.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        // The field shows the code with a plus sign, while the requests carry it without one, as
        // the countryCode=852 checks below show.
        assertEquals("+852", ((TextView) activity.findViewById(R.id.tv_phone_code)).getText().toString());

        // the SMS code is sent, and the button counts down
        ((EditText) activity.findViewById(R.id.verify_phone_phone)).setText("51234567");
        Touch.press(activity, R.id.verify_phone_btncode);
        ServerRule.waitFor(() -> "获取验证码成功，请耐心等待".equals(ShadowToast.getTextOfLatestToast()));
        String sms = server.received("fast-login.sendMobileCode");
        // These are substring checks on the request text, so field order does not matter.
        assertTrue(sms, sms.contains("mobile=51234567") && sms.contains("countryCode=852") && sms.contains("type=register"));
        TextView codeButton = activity.findViewById(R.id.verify_phone_btncode);
        // The countdown starts at 60, and the button is disabled while it runs.
        assertEquals("60S后获取", codeButton.getText().toString());
        assertFalse(codeButton.isEnabled());
        // Advancing the main looper one second moves the label from 60S to 59S, so the countdown
        // runs on main-thread delays, not real time.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("59S后获取", codeButton.getText().toString());
        // Another 60 seconds, 61 in all, passes the end of the count: the label changes to the
        // retry text and the button is enabled again.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("重新获取", codeButton.getText().toString());
        assertTrue(codeButton.isEnabled());

        // log in: the user is stored once the web login page has set the session
        ((EditText) activity.findViewById(R.id.verify_phone_code)).setText("6688");
        ((CheckBox) activity.findViewById(R.id.cb_agree)).setChecked(true);
        // The reply's uid and token go into the web login URL as uid=42&ssotoken=tk.
        Touch.press(activity, R.id.verify_phone_next);
        assertTrue(WebLoginPage.opened(activity).contains("uid=42&ssotoken=tk"));
        String login = server.received("fast-login.loginWithCode");
        assertTrue(login, login.contains("mobile=51234567") && login.contains("code=6688") && login.contains("countryCode=852"));
        // No user is stored until the web page answers.
        assertNull(SharedPreUtil.getUser(activity));
        WebLoginPage.answer(activity, "{\"type\":\"succ\"}");
        assertEquals("42", SharedPreUtil.getUser(activity).getUid());
        // Success shows a toast and finishes the phone login screen.
        assertTrue(ShadowToast.showedToast("登录成功"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyFieldsUntickedAgreementAndRefusedCodeAreShown() throws Exception {
        // Only the SMS send has a reply, an err with msg; the login method has none, and the test
        // checks it is never called.
        server.put(ACCOUNT, "app/api", "fast-login.sendMobileCode", "{\"type\":\"err\",\"msg\":\"发送太频繁\"}");
        PhoneLoginActivity activity = open();

        // With the phone empty, the code button and next refuse alike with the missing-phone
        // toast.
        Touch.press(activity, R.id.verify_phone_btncode);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        Touch.press(activity, R.id.verify_phone_next);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.verify_phone_phone)).setText("13800000000");
        Touch.press(activity, R.id.verify_phone_next);
        // With a phone but no code, the code check is the one that fails.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.verify_phone_code)).setText("6688");
        ((CheckBox) activity.findViewById(R.id.cb_agree)).setChecked(false);
        // Unticking the agreement after both fields are filled shows the agreement is the last of
        // the checks.
        Touch.press(activity, R.id.verify_phone_next);
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        assertNull(server.received("fast-login.loginWithCode"));

        // a refused SMS request shows the server's word and leaves the button usable
        Touch.press(activity, R.id.verify_phone_btncode);
        ServerRule.waitFor(() -> "发送太频繁".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.findViewById(R.id.verify_phone_btncode).isEnabled());
        assertFalse(((Activity) activity).isFinishing());
    }
}

/*
 * Robolectric tests that drive the login screen's WeChat button end to end. WXAPIFactory is given
 * a lambda that plays WeChat and returns a SendAuth.Resp with the chosen error code and auth code;
 * WXEntryActivity is then built from the intent the button started. ServerRule serves canned JSON
 * per host, path and method and records what the app sends, so each test first registers answers
 * and then checks both the requests and the next started activity.
 */
package com.dalmelio.yuqiudi.wxapi;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.activity.user.PhoneLoginActivity;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.testutil.WebLoginPage;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat's answer to the login screen's button: an account to bind asks for a phone; a refused or cancelled answer is said. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * Host of the account API whose answers the tests register.
     */
    private static final String ACCOUNT = "account.sportsfield.example";

    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by each test; finish tears it down only when a test has built it.
     */
    private ActivityController<LoginActivity> login;

    @After
    public void finish() {
        // The null check lets a test that fails before building the screen end without a second
        // error here.
        if (login != null) {
            login.pause().stop().destroy();
        }
    }

    /** The login screen's WeChat button; WeChat (played here) comes back to the app with its answer. */
    private WXEntryActivity answer(int errCode, String code) throws Exception {
        // Each call replaces the WeChat answer, so one login screen can be answered several times
        // with different codes.
        WXAPIFactory.setWeChat(req -> {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = errCode;
            resp.code = code;
            return resp;
        });
        Touch.press(login.get(), R.id.login_home_wechat);
        // The button must have started WXEntryActivity; the intent it started carries WeChat's
        // answer into the activity built below.
        Intent intent = ServerRule.nextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void newWeChatUserBindsAPhone() throws Exception {
        // needReg makes the login answer ask for registration; its userInfo is what the bind
        // screen must receive.
        server.put(ACCOUNT, "app/api", "wechat.loginWithCode",
                "{\"type\":\"needReg\",\"msg\":{\"userInfo\":\"wx-user-7\"}}");
        // Answer for the phone screen's login, which is used later in the same test.
        server.put(ACCOUNT, "app/api", "fast-login.loginWithCode", "{\"uid\":\"42\",\"token\":\"tk\"}");
        login = Robolectric.buildActivity(LoginActivity.class).setup();
        ((CheckBox) login.get().findViewById(R.id.cb_agree)).setChecked(true);

        // The entry screen closes itself right after handing the code on.
        assertTrue(answer(BaseResp.ErrCode.ERR_OK, "wx-code-1").isFinishing());
        Intent bind = ServerRule.nextStartedActivity();
        // The auth code from WeChat is sent as the code parameter.
        assertTrue(server.received("wechat.loginWithCode").contains("code=wx-code-1"));
        assertEquals(PhoneLoginActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("wx-user-7", bind.getStringExtra("userinfo"));

        // the phone screen binds: its login carries the WeChat account
        PhoneLoginActivity phone = Robolectric.buildActivity(PhoneLoginActivity.class, bind).setup().get();
        // Opened with userinfo, the phone screen titles itself for binding and starts with the
        // agreement box ticked.
        assertEquals("绑定手机号", ((TextView) phone.findViewById(R.id.topbar_title)).getText().toString());
        assertTrue(((CheckBox) phone.findViewById(R.id.cb_agree)).isChecked());
        ((EditText) phone.findViewById(R.id.verify_phone_phone)).setText("13800000000");
        ((EditText) phone.findViewById(R.id.verify_phone_code)).setText("6688");
        Touch.press(phone, R.id.verify_phone_next);
        // The login request is sent in the background, so the test polls until it has arrived.
        ServerRule.waitFor(() -> server.received("fast-login.loginWithCode") != null);
        assertTrue(server.received("fast-login.loginWithCode").contains("userInfo=wx-user-7"));
        // The web login page's success answer closes the phone screen.
        WebLoginPage.answer(phone, "{\"type\":\"succ\"}");
        assertTrue(phone.isFinishing());
    }

    @Test
    public void cancelledOrRefusedAnswerIsSaid() throws Exception {
        login = Robolectric.buildActivity(LoginActivity.class).setup();

        // Both answers close the entry screen and only show a toast; the two codes differ only in
        // the message.
        assertTrue(answer(BaseResp.ErrCode.ERR_USER_CANCEL, null).isFinishing());
        assertEquals("用户取消登录", ShadowToast.getTextOfLatestToast());
        assertTrue(answer(BaseResp.ErrCode.ERR_AUTH_DENIED, null).isFinishing());
        assertEquals("用户拒绝授权", ShadowToast.getTextOfLatestToast());
        // settle lets pending background work finish before the test checks that nothing was sent
        // or started.
        ServerRule.settle();
        assertNull(server.received("wechat.loginWithCode"));
        assertNull(shadowOf(app).getNextStartedActivity());
        // The login screen stays open after both answers.
        assertTrue(!login.get().isFinishing());
    }
}

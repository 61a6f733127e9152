/*
 * Plays both sides of a WeChat login. WXAPIFactory.setWeChat installs a handler that answers the
 * auth request the login screen's button sends. The WXEntryActivity started in reply is built from
 * the recorded intent. The code in the answer goes to the account server's wechat.loginWithCode,
 * and the user is stored once the web login page answers success on the login screen.
 */
package com.pribero.tiyushe.activity.user;

import android.content.Intent;

import com.dalmelio.yuqiudi.wxapi.WXEntryActivity;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.testutil.WebLoginPage;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Log in with WeChat: the login screen's button, WeChat's answer (played by the test), the stored user. */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void weChatAnswerLogsTheUserIn() throws Exception {
        // The handler answers only a request with scope snsapi_userinfo and returns null
        // otherwise, so the test depends on the button asking for that scope.
        WXAPIFactory.setWeChat(req -> {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.code = "wx-code";
            return "snsapi_userinfo".equals(((SendAuth.Req) req).scope) ? resp : null;
        });
        server.put("account.sportsfield.example", "app/api", "wechat.loginWithCode",
                "{\"uid\":\"42\",\"token\":\"tk\",\"refresh_token\":\"rt\",\"username\":\"li\"}");
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = screen.get();
        Touch.press(login, R.id.login_home_wechat);

        Intent answer = ServerRule.nextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // The entry screen handles the answer and finishes at once.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        assertTrue(entry.isFinishing());

        // The web login answer goes to the login screen, not the entry screen.
        WebLoginPage.answer(login, "{\"type\":\"succ\"}");
        // The code from the handler's answer reached the server, which links the two sides.
        assertTrue(server.received("wechat.loginWithCode").contains("code=wx-code"));
        assertEquals("42", SharedPreUtil.getUser(login).getUid());
        assertTrue(login.isFinishing());
        // Driving the controller through pause, stop and destroy ends the screen's lifecycle
        // inside this test.
        screen.pause().stop().destroy(); // off the event bus
    }
}

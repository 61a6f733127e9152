/*
 * Opens settings from the Me screen's settings button and checks its rows. The cache row sizes and
 * clears the image cache, the push switch flips a stored flag, and logout makes a server call,
 * drops the stored user and hides its button. The about, contact and rate rows open the version
 * screen, the contact web page and the store page.
 */
package com.pribero.tiyushe.activity.me;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.testutil.Accounts;
import com.pribero.tiyushe.util.BaseFileUtils;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.webview.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: the image cache, the push switch, logout and the about / contact / rate rows. */
@RunWith(RobolectricTestRunner.class)
public class ActSettingTest {

    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens settings the way the user does: the Me screen's settings button. */
    private ActSetting open() throws Exception {
        // Settings is reached through the Me screen so that the intent is the one the app itself
        // builds.
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        Touch.press(me, R.id.me_setting);
        Intent intent = ServerRule.nextStartedActivity();
        assertEquals(ActSetting.class.getName(), intent.getComponent().getClassName());
        // Called after each press that starts a screen, before the test goes on.
        ServerRule.settle();
        return Robolectric.buildActivity(ActSetting.class, intent).setup().get();
    }

    @Test
    public void cacheIsSizedAndClearedPushIsStoredAndLogoutLogsOut() throws Exception {
        // The account logged in here is sent as uid=42 at logout, as the check below shows.
        Accounts.logIn(app);
        File cached = new File(BaseFileUtils.getImageCachePath(app), "a.jpg");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2048 bytes is 2048 / 1024 = 2 KB, shown as "2.00KB".
            out.write(new byte[2048]);
        }
        server.put("sso.sportsfield.example", "App/api.htm", "Mipush.logout", "\"ok\"");
        ActSetting activity = open();
        // the size is read 200 ms after the screen opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("2.00KB", Touch.text(activity, R.id.tv_file_size));

        Touch.press(activity, R.id.rl_file_size);
        // Clearing deletes the file, and the row then shows the no-cache text.
        assertEquals("暂无缓存", Touch.text(activity, R.id.tv_file_size));
        assertFalse(cached.exists());

        // The flag is read before the press, and the wait ends once its stored value has changed.
        boolean push = SharedPreUtil.getPushMsgSetting(app, "msg_setting");
        Touch.press(activity, R.id.sw_msg);
        ServerRule.waitFor(() -> SharedPreUtil.getPushMsgSetting(app, "msg_setting") != push);

        Touch.press(activity, R.id.btn_logout);
        // Logout makes a server call, clears the stored user and hides the logout button.
        ServerRule.waitFor(() -> server.received("Mipush.logout") != null);
        assertTrue(server.received("Mipush.logout").contains("uid=42"));
        assertNull(SharedPreUtil.getUser(app));
        assertFalse(activity.findViewById(R.id.btn_logout).isShown());
    }

    @Test
    public void aboutContactAndRateOpenTheirPages() throws Exception {
        ActSetting activity = open();
        // Without a login the logout button is GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_logout).getVisibility());

        Touch.press(activity, R.id.rl_version);
        assertEquals(ActVersion.class.getName(), ServerRule.nextStartedActivity().getComponent().getClassName());
        ServerRule.settle();

        Touch.press(activity, R.id.rl_contact);
        Intent contact = ServerRule.nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), contact.getComponent().getClassName());
        assertEquals("https://app.example/static/contactus", contact.getStringExtra("newsUrl"));
        ServerRule.settle();

        Touch.press(activity, R.id.rl_high_praise);
        Intent rate = ServerRule.nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rating opens the app's own store page through a market URI.
        assertEquals(Uri.parse("market://details?id=com.pribero.tiyushe"), rate.getData());
    }
}

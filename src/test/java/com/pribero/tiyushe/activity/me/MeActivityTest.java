/*
 * Checks the Me screen for a logged-in user and for a logged-out one. Stubs answer the account
 * center, whose counts, VIP flag and URLs fill the header, and the ad call, whose rows join the
 * list. The list rows and header items are pressed one at a time, and the class of each started
 * screen is checked. Login-gated rows and items open the login screen when no user is stored, and
 * the scanner opens only after the camera permission is granted.
 */
package com.pribero.tiyushe.activity.me;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.me.download.DownLoadMainActivity;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.testutil.Accounts;
import com.pribero.webview.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.hugo.android.scanner.CaptureActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me screen: the user's header, its account pages, the rows and the QR scanner. */
@RunWith(RobolectricTestRunner.class)
public class MeActivityTest {

    static final String ACCOUNT = "account.sportsfield.example";
    static final String CONTENT = "content.sportsfield.example";
    /**
     * attention 5 and fan 12 make up the follow line. comment 3, message 12 and cart 1 fill the
     * message, notice and cart badges, and isVip shows the VIP icon. Each URL ends in the path
     * segment that the header test expects for its item.
     */
    private static final String CENTER = "{\"comment\":3,\"message\":12,\"cart\":1,\"attention\":\"5\",\"fan\":\"12\","
            + "\"isVip\":true,\"zmtType\":0,\"url\":{\"order\":\"https://shop.sportsfield.example/order\","
            + "\"cart\":\"https://shop.sportsfield.example/cart\",\"couponCode\":\"https://shop.sportsfield.example/coupon\","
            + "\"vipCenter\":\"https://account.sportsfield.example/vip\",\"myMessage\":\"https://account.sportsfield.example/msg\","
            + "\"messageBox\":\"https://account.sportsfield.example/box\"}}";

    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    private MeActivity open() {
        return Robolectric.buildActivity(MeActivity.class).setup().get();
    }

    private void feed() {
        server.put(ACCOUNT, "app/api", "my.index", CENTER);
        // Two top rows need a login (iflogin yes). The bottom help row does not, and it carries
        // its own URL.
        server.put(CONTENT, "App/api.htm", "My.getAd", "{\"top\":[{\"title\":\"我的俱乐部\",\"gotoType\":1,\"iflogin\":\"yes\","
                + "\"description\":\"\"},{\"title\":\"我的活动\",\"gotoType\":3,\"iflogin\":\"yes\",\"description\":\"\"}],"
                + "\"bottom\":[{\"title\":\"帮助中心\",\"gotoType\":9,\"iflogin\":\"no\","
                + "\"description\":\"\",\"url\":\"https://account.sportsfield.example/help\"}]}");
    }

    private static View row(MeActivity activity, String title) {
        // Walks up the parents of the title's text to the enclosing rl_bro row. It fails if the
        // title is missing or has no such row.
        TextView text = Touch.find(activity.findViewById(R.id.me_list), title);
        assertNotNull(title + " is not listed", text);
        for (View v = text; v != null; v = (View) v.getParent()) {
            if (v.getId() == R.id.rl_bro) {
                return v;
            }
        }
        throw new AssertionError(title + " has no row");
    }

    private static String pressedOpens(View view) throws Exception {
        Touch.press(view);
        // Returns the class of the screen the press started.
        return ServerRule.nextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void hubShowsTheUserAndEachRowOpensItsScreen() throws Exception {
        Accounts.logIn(app);
        feed();
        MeActivity activity = open();
        Touch.layOut(activity);

        // Waits for both stubs to be answered: the follow line comes from the center call, and the
        // help row from the ad call.
        ServerRule.waitFor(() -> ((TextView) activity.findViewById(R.id.me_user_num)).getText().length() > 0
                && Touch.find(activity.findViewById(R.id.me_list), "帮助中心") != null);
        // Name and phone come from the account that Accounts.logIn stored.
        assertEquals("李宗伟", ((TextView) activity.findViewById(R.id.me_user_name)).getText().toString());
        assertEquals("账号：13800000000", ((TextView) activity.findViewById(R.id.me_user_phone)).getText().toString());
        assertEquals("5 关注    12 粉丝", ((TextView) activity.findViewById(R.id.me_user_num)).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.me_message_dot)).getText().toString());
        assertEquals("12", ((TextView) activity.findViewById(R.id.me_header_notice_dot)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.me_header_cart_dot)).getText().toString());
        assertTrue(activity.findViewById(R.id.vip_icon).isShown());

        assertEquals(ActMyClub.class.getName(), pressedOpens(row(activity, "我的俱乐部")));
        assertEquals(ActMyEvent.class.getName(), pressedOpens(row(activity, "我的活动")));
        // The download, favourite and history rows are matched by titles that are not in the ad
        // stub.
        assertEquals(DownLoadMainActivity.class.getName(), pressedOpens(row(activity, "最近下载")));
        assertEquals(ActMyFavorite.class.getName(), pressedOpens(row(activity, "我的收藏")));
        assertEquals(ActMyBrowse.class.getName(), pressedOpens(row(activity, "浏览历史")));
        Touch.press(row(activity, "帮助中心"));
        Intent web = ServerRule.nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://account.sportsfield.example/help", web.getStringExtra("newsUrl"));
    }

    @Test
    public void headerOpensTheAccountPages() throws Exception {
        Accounts.logIn(app);
        feed();
        MeActivity activity = open();
        ServerRule.waitFor(() -> activity.findViewById(R.id.me_header_member).isShown());
        // Items and pages are paired by index, in the order of the center's URLs: order, cart,
        // couponCode, vipCenter, myMessage and messageBox.
        int[] items = {R.id.me_header_order_item, R.id.me_header_cart_item, R.id.me_header_coupon,
                R.id.me_header_member, R.id.me_header_message_item, R.id.me_header_notice_item};
        String[] pages = {"order", "cart", "coupon", "vip", "msg", "box"};
        for (int i = 0; i < items.length; i++) {
            Touch.press(activity, items[i]);
            Intent web = ServerRule.nextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertTrue(web.getStringExtra("newsUrl").endsWith("/" + pages[i]));
            ServerRule.settle();
        }
    }

    @Test
    public void loggedOutTheGatedRowsAndAccountPagesOpenLogin() throws Exception {
        feed();
        MeActivity activity = open();
        Touch.layOut(activity);
        assertTrue(activity.findViewById(R.id.me_user_login).isShown());
        // With no stored user, the login button is shown and opens the login screen, and so do the
        // gated header items and rows.
        assertEquals(LoginActivity.class.getName(), pressedOpens(activity.findViewById(R.id.me_user_login)));
        ServerRule.settle();
        assertEquals(LoginActivity.class.getName(), pressedOpens(activity.findViewById(R.id.me_header_order_item)));
        ServerRule.settle();
        assertEquals(LoginActivity.class.getName(), pressedOpens(row(activity, "我的收藏")));
        // downloads need no login
        assertEquals(DownLoadMainActivity.class.getName(), pressedOpens(row(activity, "最近下载")));
    }

    @Test
    public void scannerNeedsTheCamera() throws Exception {
        MeActivity activity = open();
        Touch.press(activity, R.id.me_scanner);
        // Without the camera permission the scanner shows a toast and starts nothing.
        assertEquals("用户未授予权限，无法打开", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        ServerRule.settle();
        // The same press opens the scanner once the permission is granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(CaptureActivity.class.getName(), pressedOpens(activity.findViewById(R.id.me_scanner)));
    }
}

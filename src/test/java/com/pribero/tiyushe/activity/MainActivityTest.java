/*
 * Robolectric tests of MainActivity. The is_accept_protocol preference is set to true before each
 * test, and ServerRule supplies canned answers per host, path and method. Tests read the visible
 * fragment from the fragment manager and follow the next started activity for links and the store
 * tab. They wait on background loads with waitFor before asserting.
 */
package com.pribero.tiyushe.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.circle.FragmentMainCircle;
import com.pribero.tiyushe.activity.home.HomeFragment;
import com.pribero.tiyushe.activity.me.MeActivity;
import com.pribero.tiyushe.activity.playball.ActivityFragment;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The main screen: its tabs, the store, incoming links and the start-up popup. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Hosts whose API answers the tests register.
     */
    private static final String CONTENT = "content.sportsfield.example";
    private static final String ACCOUNT = "account.sportsfield.example";

    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void consent() {
        SharedPreUtil.saveBoolean(app, "is_accept_protocol", true);
    }

    private MainActivity open(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Returns the first fragment that is added and not hidden, or null; the tests treat it as the
     * current tab.
     */
    private Fragment shown(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /**
     * True when some view under the given one shows the text, as found by Touch.find.
     */
    private static boolean shows(View view, String text) {
        return Touch.find(view, text) != null;
    }

    @Test
    public void homeShowsItsChannelsAndTheTabsSwitch() throws Exception {
        // Info.Maps lists the home channels with version 3; its single channel names Info.TopLine
        // as the API that fills the list.
        server.put(CONTENT, "App/api.htm", "Info.Maps", "{\"version\":\"3\",\"isUpdate\":true,\"list\":["
                + "{\"id\":\"1\",\"name\":\"头条\",\"layout\":\"newsList\",\"apiType\":\"toutiao\",\"apiUrl\":\"Info.TopLine\"}]}");
        server.put(CONTENT, "App/api.htm", "Info.TopLine", "{\"totalCount\":1,\"newsList\":["
                + "{\"id\":\"9\",\"table\":\"article\",\"title\":\"国羽夺冠\"}]}");
        MainActivity activity = open(new Intent(app, MainActivity.class));
        assertTrue(shown(activity) instanceof HomeFragment);

        // The news title appears once the channel's list has loaded in the background.
        ServerRule.waitFor(() -> shows(activity.findViewById(R.id.listView), "国羽夺冠"));
        // The list version from Info.Maps is stored under homeTableVersionNew.
        assertEquals("3", SharedPreUtil.getStringData(app, "homeTableVersionNew"));

        // After each press, the visible fragment belongs to the pressed tab.
        Touch.press(activity, R.id.main_tab_circle);
        assertTrue(shown(activity) instanceof FragmentMainCircle);

        Touch.press(activity, R.id.main_tab_activity);
        assertTrue(shown(activity) instanceof ActivityFragment);
    }

    @Test
    public void storeOpensTheStorePage() throws Exception {
        MainActivity activity = open(new Intent(app, MainActivity.class));
        // The store tab starts a WebViewActivity with the store URL in its newsUrl extra.
        Touch.press(activity, R.id.main_tab_store);
        Intent web = ServerRule.nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(ApiUrl.STORE_MAIN_URL, web.getStringExtra("newsUrl"));
    }

    @Test
    public void linksAndTabTypesOpenTheirScreens() throws Exception {
        String url = "https://content.sportsfield.example/news/5.html";
        open(new Intent(Intent.ACTION_VIEW, Uri.parse("yuqiudi://open_h5/" + url)).setClass(app, MainActivity.class));
        Intent web = ServerRule.nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("newsUrl"));

        // goMainTabType 3 starts MeActivity.
        open(new Intent(app, MainActivity.class).putExtra("goMainTabType", 3));
        assertEquals(MeActivity.class.getName(), ServerRule.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startPopupShowsAndReportsItsButton() throws Exception {
        // app-check.index returns a notice popup with one button; app-check.add answers the report
        // sent when a button is pressed.
        server.put(ACCOUNT, "app/api", "app-check.index", "{\"id\":\"5\",\"popupType\":\"notice\","
                + "\"title\":\"新赛季\",\"content\":\"报名开始\",\"btns\":[{\"text\":\"知道了\"}]}");
        server.put(ACCOUNT, "app/api", "app-check.add", "\"ok\"");
        open(new Intent(app, MainActivity.class));

        // The popup appears only after the start-up check returns, so the test waits for a showing
        // dialog.
        ServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout buttons = dialog.findViewById(R.id.update_verson_buttons);
        // The first child of the button row is the single button from btns.
        Touch.press(buttons.getChildAt(0));

        ServerRule.waitFor(() -> server.received("app-check.add") != null);
        // The report's body must carry id=1 with parameters on both sides.
        assertTrue(server.received("app-check.add").contains("&id=1&"));
    }
}

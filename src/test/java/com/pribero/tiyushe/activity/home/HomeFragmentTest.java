/*
 * Tests the Home tab's channel bar and header, and holds helpers the other Home tests share. maps
 * builds an Info.Maps answer from channel rows; openChannel stubs it, opens the main activity,
 * waits for the named tab in the bar and presses it, and shownPage reads the current fragment back
 * from a pager. The tests cover the fragment each row maps to, an unknown layout among known ones,
 * a cached table shown while an update is asked for, the failure view and its retry with a
 * login-required table, and the header's three buttons. Each test finishes the activity it opened.
 */
package com.pribero.tiyushe.activity.home;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.MainActivity;
import com.pribero.tiyushe.activity.circle.FragmentNewCircle;
import com.pribero.tiyushe.activity.classification.ClassificationActivity;
import com.pribero.tiyushe.activity.me.MeActivity;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.webview.WebViwFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The Home tab: its channel bar from the server or the cache, and the header's three buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Host and API path that this and the other tests pass with a method name to server.put.
     */
    public static final String CONTENT = "content.sportsfield.example";
    public static final String API = "App/api.htm";

    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sets the consent flag before each test here; openHome sets it again so callers from other
     * test classes get it too.
     */
    @Before
    public void consent() {
        SharedPreUtil.saveBoolean(app, "is_accept_protocol", true);
    }

    /** Opens the app's main screen on its Home tab. */
    static MainActivity openHome() {
        SharedPreUtil.saveBoolean(RuntimeEnvironment.getApplication(), "is_accept_protocol", true);
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
    }

    /** The Info.Maps answer with the given channels, each {name, layout, apiType, apiUrl}. */
    static String maps(String version, boolean isLogin, String[]... channels) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < channels.length; i++) {
            // Ids are 1-based positions, and a comma precedes each row but the first: two rows
            // give {"id":"1",...},{"id":"2",...}.
            list.append(i == 0 ? "" : ",").append("{\"id\":\"").append(i + 1).append("\",\"name\":\"").append(channels[i][0])
                    .append("\",\"layout\":\"").append(channels[i][1]).append("\",\"apiType\":\"").append(channels[i][2])
                    .append("\",\"apiUrl\":\"").append(channels[i][3]).append("\"}");
        }
        // isUpdate is always true; isLogin comes from the argument, and only
        // failedBarReloadsAndLoginChannelOpensLogin passes true.
        return "{\"version\":\"" + version + "\",\"isUpdate\":true,\"isLogin\":" + isLogin + ",\"list\":[" + list + "]}";
    }

    /** Opens Home with the given channels and presses the named one's tab. */
    public static MainActivity openChannel(ServerRule server, String name, String[]... channels) throws Exception {
        // Version "3" is what eachChannelLayoutOpensItsPage later finds stored under
        // homeTableVersionNew.
        server.put(CONTENT, API, "Info.Maps", maps("3", false, channels));
        MainActivity activity = openHome();
        ServerRule.waitFor(() -> Touch.find(activity.findViewById(R.id.ps_home), name) != null);
        pressTab(activity, name);
        return activity;
    }

    /** Presses the channel's tab and lets the pager slide to its page. */
    static void pressTab(MainActivity activity, String name) {
        Touch.press(Touch.find(activity.findViewById(R.id.ps_home), name));
        Touch.frames(activity);
    }

    /** The page the Home pager shows. */
    static Fragment shownPage(MainActivity activity) {
        return shownPage((ViewPager) activity.findViewById(R.id.pager_home));
    }

    /** The page a pager of fragments shows. */
    public static Fragment shownPage(ViewPager pager) {
        // Reads the page at the pager's current index from its adapter; the cast requires a
        // FragmentPagerAdapter.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    @Test
    public void eachChannelLayoutOpensItsPage() throws Exception {
        String[][] channels = {
                {"头条", "newsList", "toutiao", "Info.TopLine"},
                {"羽球", "newsList", "news", "Info.Badminton"},
                {"赛事", "eventList", "", "Event.Home"},
                {"教学", "techList", "", "Tech.Home"},
                {"视频", "videoList", "", "Video.Home"},
                {"球星", "starList", "", "SportPlayer.hotList"},
                {"专题", "webList", "", "https://content.sportsfield.example/topic.html"},
                {"圈子", "quanzi", "", ""}};
        // pages[i] is the expected class for channels[i]: the two newsList rows differ only in
        // apiType and map to different fragments, so the choice depends on apiType as well as on
        // the layout.
        Class<?>[] pages = {NewsFragment.class, TopLineFragment.class, EventFragment.class, TeachFragment.class,
                VideoFragment.class, StarFragment.class, WebViwFragment.class, FragmentNewCircle.class};
        MainActivity activity = openChannel(server, "头条", channels);

        for (int i = 0; i < channels.length; i++) {
            pressTab(activity, channels[i][0]);
            Fragment page = shownPage(activity);
            assertEquals(pages[i], page.getClass());
            // The page must be both resumed and shown, so one created but not on screen fails; the
            // channel name is the failure message.
            assertTrue(channels[i][0], page.isResumed() && page.getView().isShown());
        }
        assertEquals("3", SharedPreUtil.getStringData(app, "homeTableVersionNew"));
        activity.finish();
    }

    @Test
    public void aChannelOfAnUnknownLayoutLeavesTheOtherTabsOnTheirPages() throws Exception {
        MainActivity activity = openChannel(server, "赛事", new String[]{"比赛", "matchList", "", "Match.Home"},
                new String[]{"头条", "newsList", "news", "Info.Badminton"}, new String[]{"赛事", "eventList", "", "Event.Home"});
        // The matchList row comes first, yet the events tab still shows EventFragment and the more
        // button passes type 1, so the unknown row does not shift the later pages.
        assertEquals(EventFragment.class, shownPage(activity).getClass());

        Touch.press(activity, R.id.home_search_more);
        assertEquals(1, ServerRule.nextStartedActivity().getIntExtra("type", -1));
        activity.finish();
    }

    @Test
    public void cachedChannelsAreShownAndRechecked() throws Exception {
        // Seeds a cached table at version 3 with one channel; the app must show it at once and ask
        // Info.UpdateMaps with that version instead of Info.Maps.
        SharedPreUtil.saveString(app, "homeTableVersionNew", "3");
        SharedPreUtil.saveString(app, "homeTableDataNew",
                "[{\"id\":\"1\",\"name\":\"要闻\",\"layout\":\"newsList\",\"apiType\":\"news\",\"apiUrl\":\"Info.Badminton\"}]");
        server.put(CONTENT, API, "Info.UpdateMaps", maps("4", false, new String[]{"新闻", "newsList", "news", "Info.News"}));
        MainActivity activity = openHome();

        ServerRule.waitFor(() -> server.received("api=Info.UpdateMaps") != null);
        assertTrue(server.received("api=Info.UpdateMaps").contains("version=3"));
        // The ampersand ends the method name, so only a request for Info.Maps itself would match.
        assertNull(server.received("api=Info.Maps&"));
        assertNotNull(Touch.find(activity.findViewById(R.id.ps_home), "要闻"));
        // The cached channel is still on the bar while the update lands: version 4 and its one
        // channel replace the stored table.
        ServerRule.waitFor(() -> "4".equals(SharedPreUtil.getStringData(app, "homeTableVersionNew")));
        assertEquals("新闻", SharedPreUtil.getHomeTable(app).get(0).getName());
        activity.finish();
    }

    @Test
    public void failedBarReloadsAndLoginChannelOpensLogin() throws Exception {
        MainActivity activity = openHome();
        // Info.Maps is not stubbed yet, so the bar request fails and the retry view appears.
        ServerRule.waitFor(() -> activity.findViewById(R.id.http_fail_refresh).isShown());
        assertNotNull(Touch.find(activity.getWindow().getDecorView(), "加载失败了，再试一次"));

        // isLogin true makes the retry start LoginActivity while the bar still fills with the
        // channel.
        server.put(CONTENT, API, "Info.Maps", maps("5", true, new String[]{"头条", "newsList", "news", "Info.Badminton"}));
        Touch.press(activity, R.id.http_fail_refresh);
        assertEquals(LoginActivity.class.getName(), ServerRule.nextStartedActivity().getComponent().getClassName());
        assertNotNull(Touch.find(activity.findViewById(R.id.ps_home), "头条"));
        assertFalse(activity.findViewById(R.id.load_fail).isShown());
        activity.finish();
    }

    @Test
    public void headerOpensSearchClassificationOfTheTabAndMe() throws Exception {
        MainActivity activity = openChannel(server, "赛事",
                new String[]{"头条", "newsList", "news", "Info.Badminton"}, new String[]{"赛事", "eventList", "", "Event.Home"});

        Touch.press(activity, R.id.home_search_more);
        Intent classify = ServerRule.nextStartedActivity();
        assertEquals(ClassificationActivity.class.getName(), classify.getComponent().getClassName());
        // With the events tab shown, the more button passes type 1; the search button below passes
        // class_type 0.
        assertEquals(1, classify.getIntExtra("type", -1));

        Touch.press(activity, R.id.home_search_content);
        Intent search = ServerRule.nextStartedActivity();
        assertEquals(ActSearch.class.getName(), search.getComponent().getClassName());
        assertEquals(0, search.getIntExtra("class_type", -1));

        Touch.press(activity, R.id.home_search_user_icon);
        assertEquals(MeActivity.class.getName(), ServerRule.nextStartedActivity().getComponent().getClassName());
        activity.finish();
    }
}

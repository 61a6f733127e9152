/*
 * Covers the circle tab inside the main screen: the menu request, the recommended list's three
 * kinds of row, the group header, the post button's login gate and the fallback when no menu
 * arrives. openCircleTab and circleView are shared with the other circle tests, which reach the
 * tab through the static FragmentMainCircle.fragmentMainCircle. For that reason setUp and the
 * @After method clear it, and a test that opens the main screen twice clears it in between. CIRCLE
 * is the host every circle test serves its replies on.
 */
package com.pribero.tiyushe.activity.circle;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.MainActivity;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.testutil.Accounts;
import com.pribero.tiyushe.testutil.Screens;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.webview.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The circle tab: its menu, the post lists, the group header and the post button. */
@RunWith(RobolectricTestRunner.class)
public class FragmentMainCircleTest {

    /**
     * Every circle test refers to this constant, so changing it moves all their canned replies
     * together.
     */
    static final String CIRCLE = "circle.sportsfield.example";

    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public Screens screens = new Screens();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        SharedPreUtil.saveBoolean(app, "is_accept_protocol", true);
        FragmentMainCircle.fragmentMainCircle = null;
    }

    /** The circle tab is one shared instance: leave none bound to this test's screens. */
    @After
    public void dropTheSharedCircleTab() {
        FragmentMainCircle.fragmentMainCircle = null;
    }

    /** Opens the main screen on its circle tab. */
    static MainActivity openCircleTab(Screens screens) {
        MainActivity activity = screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The tab press is what brings up the circle fragment; circleView() reads the static
        // instance, so call it only after this.
        Touch.press(activity, R.id.main_tab_circle);
        return activity;
    }

    static View circleView() {
        // Throws NullPointerException if no circle tab has been opened since the field was last
        // cleared.
        return FragmentMainCircle.fragmentMainCircle.getView();
    }

    private static View shown(MainActivity activity, String text) {
        // Searches the whole window from the decor view, so text inside the tab fragment is found
        // as well.
        return Touch.find(activity.getWindow().getDecorView(), text);
    }

    private static String name(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void postsOfEachKindOpenTheirScreens() throws Exception {
        server.put(CIRCLE, "v1.1/site/menu-list.html", "index", "{\"appMenu\":["
                + "{\"content\":\"推荐\",\"keywords\":\"new\",\"url\":\"site/recommend.html\"},"
                + "{\"content\":\"视频\",\"keywords\":\"video\",\"url\":\"site/video-list.html\"}]}");
        // Three rows: 11 with an image, 12 text only, and 13 with serviceAd 2 and a url. The
        // groups hold 羽球 and the 全部 entry of groupType "all", which starts the picker.
        server.put(CIRCLE, "v1.1/site/recommend.html", "index", "{\"totalCount\":3,"
                + "\"page\":{\"curpage\":1,\"pagetotal\":1,\"total\":3,\"next\":\"#\"},"
                + "\"groups\":[{\"id\":\"5\",\"group_name\":\"羽球\",\"groupType\":\"1\"},"
                + "{\"id\":\"0\",\"group_name\":\"全部\",\"groupType\":\"all\"}],"
                + "\"article_list\":["
                + "{\"id\":11,\"title\":\"图片帖\",\"username\":\"li\",\"imgs\":[{\"mall\":\"http://img.example/1.jpg\"}]},"
                + "{\"id\":12,\"title\":\"文字帖\",\"username\":\"wang\"},"
                + "{\"id\":13,\"title\":\"广告帖\",\"serviceAd\":2,\"url\":\"https://ad.example/1\"}]}");
        MainActivity activity = openCircleTab(screens);
        // The ad is the last row, so once it shows, the whole list has rendered.
        ServerRule.waitFor(() -> shown(activity, "广告帖") != null);
        // The fetched menu is stored in preferences; the second test relies on such a stored menu
        // to show the tab when the request fails.
        assertEquals("推荐", SharedPreUtil.getQuanziTabs(app).get(0).getContent());

        Touch.press(shown(activity, "图片帖"));
        Intent detail = ServerRule.nextStartedActivity();
        assertEquals(CircleDetailActivity.class.getName(), name(detail));
        assertEquals(11, detail.getIntExtra("id", 0));
        ServerRule.settle();
        Touch.press(shown(activity, "文字帖"));
        assertEquals(12, ServerRule.nextStartedActivity().getIntExtra("id", 0));
        ServerRule.settle();
        Touch.press(shown(activity, "广告帖"));
        Intent ad = ServerRule.nextStartedActivity();
        // The ad row opens its url in the web screen instead of the post detail.
        assertEquals(WebViewActivity.class.getName(), name(ad));
        assertEquals("https://ad.example/1", ad.getStringExtra("newsUrl"));

        Touch.press(shown(activity, "羽球"));
        Intent group = ServerRule.nextStartedActivity();
        assertEquals(GroupDetailActivity.class.getName(), name(group));
        Touch.press(shown(activity, "全部"));
        Intent picker = ServerRule.nextStartedActivity();
        assertEquals(CircleSelectListActivity.class.getName(), name(picker));
        assertEquals("group", picker.getStringExtra("h5callback"));

        // The post button needs a login: the first press starts login, and the same press after
        // Accounts.logIn starts the writing screen.
        Touch.press(circleView().findViewById(R.id.tv_post));
        assertEquals(LoginActivity.class.getName(), name(ServerRule.nextStartedActivity()));
        Accounts.logIn(app);
        Touch.press(circleView().findViewById(R.id.tv_post));
        assertEquals(ArticlePublishActivity.class.getName(), name(ServerRule.nextStartedActivity()));
    }

    @Test
    public void noMenuShowsTheFailViewUnlessOneIsCached() throws Exception {
        MainActivity activity = openCircleTab(screens);
        // No menu reply is served, so the request fails; waiting for any toast marks that the
        // failure was handled.
        ServerRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        View fail = circleView().findViewById(R.id.load_fail);
        assertTrue(fail.isShown());
        assertNotNull(Touch.find(fail, "加载失败了，再试一次"));

        // a menu cached by an earlier visit shows at once, and a failed fetch stays silent
        SharedPreUtil.saveQuanziTab(app, "[{\"content\":\"推荐\",\"keywords\":\"new\",\"url\":\"site/recommend.html\"}]");
        server.put(CIRCLE, "v1.1/site/recommend.html", "index", "{\"totalCount\":1,"
                + "\"page\":{\"curpage\":1,\"pagetotal\":1,\"total\":1,\"next\":\"#\"},\"article_list\":[{\"id\":12,\"title\":\"文字帖\"}]}");
        // Clearing the static tab forces a new fragment for the second visit, and resetting toasts
        // lets assertNull show that the second visit raised none.
        FragmentMainCircle.fragmentMainCircle = null;
        ShadowToast.reset();
        MainActivity again = openCircleTab(screens);
        ServerRule.waitFor(() -> shown(again, "文字帖") != null);
        assertNotNull(shown(again, "推荐"));
        assertFalse(circleView().findViewById(R.id.load_fail).isShown());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}

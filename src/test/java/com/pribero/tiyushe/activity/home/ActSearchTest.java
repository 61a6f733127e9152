package com.pribero.tiyushe.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.MainActivity;
import com.pribero.tiyushe.activity.circle.FragmentMainCircle;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.webview.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.pribero.tiyushe.activity.home.HomeFragmentTest.API;
import static com.pribero.tiyushe.activity.home.HomeFragmentTest.CONTENT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search: hot words, the keyword history and the results page, from Home and from the Circle tab. */
@RunWith(RobolectricTestRunner.class)
public class ActSearchTest {

    @Rule
    public ServerRule server = new ServerRule();

    private static final String[] NEWS = {"头条", "newsList", "news", "Info.Badminton"};

    private static ActSearch start(Intent intent) {
        assertEquals(ActSearch.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ActSearch.class, intent).setup().get();
    }

    /** Opens search from the Home header. */
    private ActSearch openFromHome() throws Exception {
        MainActivity home = HomeFragmentTest.openChannel(server, "头条", NEWS);
        Touch.press(home, R.id.home_search_content);
        return start(ServerRule.nextStartedActivity());
    }

    private static String results(Activity search) {
        WebView web = search.findViewById(R.id.news_detail_webview);
        return web.isShown() ? shadowOf(web).getLastLoadedUrl() : null;
    }

    private static void search(Activity search, String word) {
        ((EditText) search.findViewById(R.id.et_search)).setText(word);
        Touch.press(search, R.id.tv_search);
    }

    @Test
    public void hotWordsKeywordsAndHistoryShowTheirResults() throws Exception {
        server.put(CONTENT, API, "Search.info", "{\"searchConf\":{\"search_background_content\":\"搜索赛事、球星\","
                + "\"search_keywords\":[\"林丹\",\"全英赛\"]},\"searchAd\":[],"
                + "\"searchVideo\":[{\"id\":\"5\",\"title\":\"热门视频一\",\"url\":\"https://content.sportsfield.example/v/5.html\"}]}");
        ActSearch search = openFromHome();
        ServerRule.waitFor(() -> Touch.find(search, "林丹") != null);
        assertEquals("搜索赛事、球星", ((EditText) search.findViewById(R.id.et_search)).getHint().toString());

        Touch.pressText(search.getWindow().getDecorView(), "热门视频一");
        Intent video = ServerRule.nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getStringExtra("newsUrl").endsWith("v/5.html"));

        Touch.pressText(search.getWindow().getDecorView(), "林丹");
        assertEquals(ApiUrl.SEARCH + "林丹", results(search));
        search(search, "谌龙");
        assertEquals(ApiUrl.SEARCH + "谌龙", results(search));
        search.finish();

        // a new search screen lists the keyword, which searches again, until the history is cleared
        ActSearch again = openFromHome();
        Touch.pressText(again.getWindow().getDecorView(), "谌龙");
        assertEquals(ApiUrl.SEARCH + "谌龙", results(again));
        ((EditText) again.findViewById(R.id.et_search)).setText("");
        Touch.pressText(again.getWindow().getDecorView(), "清空搜索历史");
        assertNull(Touch.find(again, "谌龙"));
    }

    @Test
    public void emptyOrRepeatedKeywordsAreNotKept() throws Exception {
        ActSearch search = openFromHome();
        search(search, "  ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(results(search));

        search(search, "谌龙");
        search(search, "林丹");
        search(search, "谌龙");
        ((EditText) search.findViewById(R.id.et_search)).setText("");
        assertEquals(2, SharedPreUtil.getSearchhistory(search).size());
        assertNotNull(Touch.find(search, "林丹"));
    }

    @Test
    public void circleTabSearchesCircles() throws Exception {
        MainActivity home = HomeFragmentTest.openChannel(server, "头条", NEWS);
        Touch.press(home, R.id.main_tab_circle);
        Touch.pressText(home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentMainCircle).findFirst().get().getView(), "搜索");
        ActSearch search = start(ServerRule.nextStartedActivity());

        assertFalse(search.findViewById(R.id.ll_top).isShown());
        search(search, "球拍");
        assertEquals(ApiUrl.QUANZI_SEARCH + "球拍", results(search));
        assertNull(server.received("api=Search.info"));
    }
}

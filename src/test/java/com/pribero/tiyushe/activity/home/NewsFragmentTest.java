/*
 * Exercises the headline channel of MainActivity's home under Robolectric with canned Info.TopLine
 * answers built by news() for one row and page() for a list answer with its live cards.
 * HomeFragmentTest.openChannel opens MainActivity on the channel, and each test then waits for the
 * RecyclerView to fill; row() finds a shown row and pressRow() opens one. The tests check which
 * activity each row kind starts and with which extras, the live card's refresh and play-count
 * text, paging that drops a repeated row, the pull-down recommendation and the reload after a
 * failed first page.
 */
package com.pribero.tiyushe.activity.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.MainActivity;
import com.pribero.tiyushe.activity.live.LiveActivity;
import com.pribero.tiyushe.activity.video.NewsVideoActivity;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.webview.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.pribero.tiyushe.activity.home.HomeFragmentTest.API;
import static com.pribero.tiyushe.activity.home.HomeFragmentTest.CONTENT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The headline channel (apiType toutiao): its rows, live cards, pull-down recommendation and paging. */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    /**
     * One video-live card with id 77 and play count 12345; tests remove or change its fields with
     * String.replace.
     */
    static final String LIVE = "{\"infoid\":\"77\",\"liveType\":\"0\",\"special\":\"全英赛直播\",\"playnumber\":\"12345\","
            + "\"playInfo\":{\"playMode\":\"live\",\"url\":\"https://content.sportsfield.example/live/77.html\"}}";

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * One list row whose dataSign is "s" plus the id, so a row repeated on a later page keeps the
     * same data sign.
     */
    static String news(String id, String table, String title) {
        return "{\"id\":\"" + id + "\",\"table\":\"" + table + "\",\"title\":\"" + title + "\",\"dataSign\":\"s" + id
                + "\",\"commentCount\":\"3\",\"url\":\"https://content.sportsfield.example/news/" + id + ".html\"}";
    }

    /** A news list answer: {@code next} is "#" on the last page. */
    static String page(String next, String lives, String... rows) {
        // totalCount is the number of rows passed, while page always claims 2 pages and 9 items;
        // havingid h1 comes back in the next-page request, as the paging test checks.
        return "{\"totalCount\":" + rows.length + ",\"havingid\":\"h1\",\"page\":{\"curpage\":1,\"pagetotal\":2,\"total\":9,\"next\":\""
                + next + "\"},\"videoliveInfo\":[" + lives + "],\"newsList\":[" + String.join(",", rows) + "]}";
    }

    /**
     * Opens the channel described as {name, "newsList", apiType, api} and returns once the list
     * has rows.
     */
    private MainActivity openHeadlines() throws Exception {
        MainActivity activity = HomeFragmentTest.openChannel(server, "头条",
                new String[]{"头条", "newsList", "toutiao", "Info.TopLine"});
        RecyclerView list = activity.findViewById(R.id.listView);
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return activity;
    }

    /** The shown row of the list that holds the given text. */
    static View row(MainActivity activity, String text) {
        return Touch.row((ViewGroup) activity.findViewById(R.id.listView), text);
    }

    /**
     * Scrolls the row into view, presses it and returns the started intent's extras as text, so
     * callers can look for a key=value pair or a URL fragment.
     */
    private static String pressRow(MainActivity activity, String text, Class<?> screen) throws Exception {
        Touch.press(Touch.scrollTo(activity.findViewById(R.id.listView), text));
        Intent next = ServerRule.nextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next.getExtras().toString();
    }

    @Test
    public void eachRowKindOpensItsScreen() throws Exception {
        server.put(CONTENT, API, "Info.TopLine", page("#", LIVE, news("9", "article", "国羽夺冠"),
                news("10", "video", "决赛视频"), news("11", "plugin_photos", "决赛图集")));
        MainActivity activity = openHeadlines();

        // Live card opens LiveActivity by liveId, article opens WebViewActivity by url, video
        // opens NewsVideoActivity by infoId, plugin_photos opens NewsPictureActivity by newsId.
        assertTrue(pressRow(activity, "全英赛直播", LiveActivity.class).contains("liveId=77"));
        assertTrue(pressRow(activity, "国羽夺冠", WebViewActivity.class).contains("news/9.html"));
        assertTrue(pressRow(activity, "决赛视频", NewsVideoActivity.class).contains("infoId=10"));
        assertTrue(pressRow(activity, "决赛图集", NewsPictureActivity.class).contains("newsId=11"));
        activity.finish();
    }

    /**
     * The refresh button on a live card re-requests that card by liveId and redraws it from the
     * answer.
     */
    @Test
    public void liveCardRefreshesItsScore() throws Exception {
        server.put(CONTENT, API, "Info.TopLine", page("#", LIVE, news("9", "article", "国羽夺冠")));
        server.put(CONTENT, API, "News.VideoLive", "{\"detail\":{\"infoid\":\"77\",\"liveType\":\"0\",\"special\":\"全英赛决赛第二局\","
                + "\"playnumber\":\"23456\",\"score\":{\"max\":\"21\",\"min\":\"19\",\"real\":\"1:1\"}}}");
        MainActivity activity = openHeadlines();

        Touch.press(row(activity, "全英赛直播").findViewById(R.id.tv_title_refresh));
        ServerRule.waitFor(() -> row(activity, "全英赛决赛第二局") != null);
        assertTrue(server.received("api=News.VideoLive").contains("liveId=77"));
        // playnumber 23456 shows as 2.3万人: 23456 / 10000 = 2.3456, shown to one decimal.
        assertNotNull(row(activity, "2.3万人"));
        activity.finish();
    }

    /**
     * A card with no playnumber and one with an empty playnumber both show 0人, and the article row
     * after them still renders.
     */
    @Test
    public void liveCardsWithoutAPlayCountShowNone() throws Exception {
        // A liveType 1 card with no special; its expostor text is what locates its row.
        String shopping = "{\"infoid\":\"78\",\"liveType\":\"1\",\"playnumber\":\"\",\"expostor\":\"直播购物\"}";
        server.put(CONTENT, API, "Info.TopLine", page("#", LIVE.replace("\"playnumber\":\"12345\",", "") + "," + shopping,
                news("9", "article", "国羽夺冠")));
        MainActivity activity = openHeadlines();

        assertEquals("0人", ((TextView) row(activity, "全英赛直播").findViewById(R.id.tv_playnumber)).getText().toString());
        assertEquals("0人", ((TextView) row(activity, "直播购物").findViewById(R.id.tv_playnumber)).getText().toString());
        assertNotNull(row(activity, "国羽夺冠"));
        activity.finish();
    }

    @Test
    public void pullingDownRecommendsAndScrollingLoadsMore() throws Exception {
        // Six rows with next 2, so a further page exists.
        server.put(CONTENT, API, "Info.TopLine", page("2", "", news("9", "article", "国羽夺冠"), news("10", "article", "混双晋级"),
                news("11", "article", "女单出局"), news("12", "article", "男双夺冠"), news("13", "article", "青训开营"),
                news("14", "article", "联赛开幕")));
        MainActivity activity = openHeadlines();
        // The first page is requested as page=0.
        assertTrue(server.received("api=Info.TopLine").contains("page=0"));

        // the next page repeats a row already shown, by its data sign
        server.put(CONTENT, API, "Info.TopLine", page("#", "", news("14", "article", "联赛开幕"), news("15", "article", "名将退役")));
        RecyclerView list = activity.findViewById(R.id.listView);
        // Drags up at most ten times, stopping once the page=1 request is seen.
        for (int i = 0; i < 10 && server.received("page=1&") == null; i++) {
            Touch.drag(list, -300, 0);
        }
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() > 6);
        // The next-page request echoes the havingid from the first answer.
        assertTrue(server.received("page=1&").contains("havingid=h1"));
        // 6 rows + 2 on the next page − 1 repeated (data sign s14) = 7.
        assertEquals(7, list.getAdapter().getItemCount());
        assertNotNull(Touch.scrollTo(list, "名将退役"));

        // Answer for the pull-down recommendation: two new rows.
        server.put(CONTENT, API, "News.Like", page("#", "", news("20", "article", "今日推荐"), news("21", "article", "热门推荐")));
        // Scrolls back to the top; the single drag after this loop then pulls down from the top.
        for (int i = 0; i < 10 && list.canScrollVertically(-1); i++) {
            Touch.drag(list, 300, 0);
        }
        Touch.drag(list, 300, 0);
        ServerRule.waitFor(() -> row(activity, "今日推荐") != null);
        // The recommendation request carries index=2, and the message counts the 2 new rows.
        assertTrue(server.received("api=News.Like").contains("index=2"));
        assertNotNull(Touch.find(activity.getWindow().getDecorView(), "成功为你推荐2条内容"));
        activity.finish();
    }

    /**
     * With no Info.TopLine answer registered before opening, the first page fails and the refresh
     * view appears.
     */
    @Test
    public void failedFirstPageOffersReload() throws Exception {
        MainActivity activity = HomeFragmentTest.openChannel(server, "头条",
                new String[]{"头条", "newsList", "toutiao", "Info.TopLine"});
        View page = HomeFragmentTest.shownPage(activity).getView();
        ServerRule.waitFor(() -> page.findViewById(R.id.http_fail_refresh).isShown());

        server.put(CONTENT, API, "Info.TopLine", page("#", "", news("9", "article", "国羽夺冠")));
        Touch.press(page.findViewById(R.id.http_fail_refresh));
        ServerRule.waitFor(() -> row(activity, "国羽夺冠") != null);
        // After the reload the failure text is gone from the page.
        assertNull(Touch.find(page, "加载失败了，再试一次"));
        activity.finish();
    }
}

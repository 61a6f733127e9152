/*
 * Exercises a category channel whose rows sit in a ListView with the live strip above them,
 * reusing NewsFragmentTest's builders for canned answers. open() shows the channel through
 * HomeFragmentTest.openChannel and waits until the adapter holds more than its headers plus one.
 * The tests check the screens started from the strip and the rows with their extras, a second live
 * card of another type, a card with no play count, and a failed next page retried from the list
 * footer. Once the fake server is shut down, the channel must reopen showing the rows of its last
 * first page.
 */
package com.pribero.tiyushe.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.MainActivity;
import com.pribero.tiyushe.activity.live.LiveActivity;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.webview.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.pribero.tiyushe.activity.home.HomeFragmentTest.API;
import static com.pribero.tiyushe.activity.home.HomeFragmentTest.CONTENT;
import static com.pribero.tiyushe.activity.home.NewsFragmentTest.LIVE;
import static com.pribero.tiyushe.activity.home.NewsFragmentTest.news;
import static com.pribero.tiyushe.activity.home.NewsFragmentTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A category channel (a newsList channel of another apiType): its rows, the live strip above them, paging and the offline copy. */
@RunWith(RobolectricTestRunner.class)
public class TopLineFragmentTest {

    /**
     * Channel description {name, "newsList", apiType, api}; apiType is news, unlike the headline
     * channel's toutiao.
     */
    private static final String[] CHANNEL = {"羽球", "newsList", "news", "Info.Badminton"};

    @Rule
    public ServerRule server = new ServerRule();

    private ListView open() throws Exception {
        MainActivity activity = HomeFragmentTest.openChannel(server, "羽球", CHANNEL);
        ListView list = activity.findViewById(R.id.lv_top_line).findViewById(android.R.id.list);
        // The adapter's count includes the header views, so the wait passes only once it exceeds
        // them by more than one.
        ServerRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + 1);
        return list;
    }

    /**
     * count article rows with ids 1 to count, titled 羽球新闻 followed by the id.
     */
    private static String[] rows(int count) {
        List<String> rows = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            rows.add(news("" + i, "article", "羽球新闻" + i));
        }
        return rows.toArray(new String[0]);
    }

    @Test
    public void rowsAndTheLiveStripOpenTheirScreens() throws Exception {
        server.put(CONTENT, API, "Info.Badminton", page("#", LIVE, news("9", "article", "国羽夺冠"), news("11", "plugin_photos", "决赛图集")));
        server.put(CONTENT, API, "News.VideoLive", "{\"detail\":{\"infoid\":\"77\",\"liveType\":\"0\",\"special\":\"全英赛决赛第二局\","
                + "\"playnumber\":\"800\",\"playInfo\":{\"playMode\":\"live\"}}}");
        ListView list = open();

        // Refreshing the card in the strip replaces its title with the special from the
        // News.VideoLive detail.
        Touch.press(Touch.scrollTo(list, "全英赛直播").findViewById(R.id.tv_title_refresh));
        ServerRule.waitFor(() -> Touch.find(list, "全英赛决赛第二局") != null);
        assertTrue(server.received("api=News.VideoLive").contains("liveId=77"));
        // The strip has its own list, lv_live_list; its refreshed row opens LiveActivity with
        // liveId 77.
        Touch.press(Touch.row(list.findViewById(R.id.lv_live_list), "全英赛决赛第二局"));
        Intent live = ServerRule.nextStartedActivity();
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("77", live.getStringExtra("liveId"));

        Touch.press(Touch.scrollTo(list, "国羽夺冠"));
        Intent web = ServerRule.nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("newsUrl").endsWith("news/9.html"));

        Touch.press(Touch.scrollTo(list, "决赛图集"));
        Intent gallery = ServerRule.nextStartedActivity();
        assertEquals(NewsPictureActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals("11", gallery.getStringExtra("newsId"));
    }

    /**
     * A second card with liveType 2 in the same answer must not keep the first card or the rows
     * from showing.
     */
    @Test
    public void aLiveOfAnotherKindLeavesTheStripAndRowsShown() throws Exception {
        String other = LIVE.replace("\"liveType\":\"0\"", "\"liveType\":\"2\"");
        server.put(CONTENT, API, "Info.Badminton", page("#", LIVE + "," + other, news("9", "article", "国羽夺冠"), news("11", "plugin_photos", "决赛图集")));
        ListView list = open();
        assertNotNull(Touch.scrollTo(list, "全英赛直播"));
        assertNotNull(Touch.scrollTo(list, "决赛图集"));
    }

    @Test
    public void aLiveWithoutAPlayCountShowsNone() throws Exception {
        // playnumber is emptied rather than removed, and shows as 0人.
        server.put(CONTENT, API, "Info.Badminton", page("#", LIVE.replace("\"12345\"", "\"\""), news("9", "article", "国羽夺冠")));
        ListView list = open();
        TextView count = Touch.scrollTo(list, "全英赛直播").findViewById(R.id.tv_playnumber);
        assertEquals("0人", count.getText().toString());
    }

    @Test
    public void failedNextPageRetriesFromTheFooterAndOfflineShowsTheLastCopy() throws Exception {
        // Ten rows with next 2, so reaching the end asks for page 1.
        server.put(CONTENT, API, "Info.Badminton", page("2", "", rows(10)));
        ListView list = open();
        assertTrue(server.received("api=Info.Badminton").contains("page=0"));

        // The next-page request gets an error answer.
        server.put(CONTENT, API, "Info.Badminton", "{\"type\":\"err\",\"msg\":\"服务繁忙\"}");
        Touch.scrollTo(list, "羽球新闻10");
        // Drags past the last row to set off loading the next page.
        Touch.drag(list, -200, 0);
        // The footer switches to its retry text while the rows already loaded stay.
        ServerRule.waitFor(() -> Touch.find(list, "重新加载") != null);
        assertTrue(server.received("page=1&") != null);
        assertNotNull(Touch.find(list, "羽球新闻10"));

        server.put(CONTENT, API, "Info.Badminton", page("#", "", news("31", "article", "下一页新闻")));
        TextView footer = list.findViewById(R.id.list_footer_tx);
        // Pressing the footer retries page 1, now answered as the last page, so the footer ends on
        // 无更多数据.
        Touch.press(list.findViewById(R.id.list_footer_item));
        ServerRule.waitFor(() -> "无更多数据".equals(footer.getText().toString()));
        assertNotNull(Touch.scrollTo(list, "下一页新闻"));
        ((Activity) list.getContext()).finish();

        // with no network the channel shows the copy of its last first page
        server.server.shutdown();
        // The server is down, so the rows come from the stored copy of the ten-row first page
        // loaded earlier.
        ViewGroup offline = open();
        assertNotNull(Touch.scrollTo(offline, "羽球新闻1"));
    }
}

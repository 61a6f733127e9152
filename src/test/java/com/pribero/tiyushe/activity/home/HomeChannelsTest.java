/*
 * Tests the event, video, teaching and star channels of Home. Each test stubs the channel's API
 * answers, opens Home with the channel as its only tab, presses rows and checks the class and
 * extras of each intent started. pressOpens waits for the text before pressing, since rows arrive
 * from the stubbed server after the page opens, and start builds whichever activity an intent
 * names so a test can follow into the schedule, grid and album screens. The last test checks that
 * the category and search buttons of the event and video pages open their screens with different
 * class types.
 */
package com.pribero.tiyushe.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.MainActivity;
import com.pribero.tiyushe.activity.classification.ActClassification;
import com.pribero.tiyushe.activity.classification.ClassificationActivity;
import com.pribero.tiyushe.activity.video.NewsVideoActivity;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.webview.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.pribero.tiyushe.activity.home.HomeFragmentTest.API;
import static com.pribero.tiyushe.activity.home.HomeFragmentTest.CONTENT;
import static com.pribero.tiyushe.activity.home.NewsFragmentTest.news;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The events, video, teaching and star channels of Home, and the screens their rows open. */
@RunWith(RobolectricTestRunner.class)
public class HomeChannelsTest {

    /**
     * Paging block appended to list answers, with curpage, pagetotal and total all 1.
     */
    private static final String PAGE_END = "\"page\":{\"curpage\":1,\"pagetotal\":1,\"total\":1,\"next\":\"#\"}";

    @Rule
    public ServerRule server = new ServerRule();

    /** Opens the channel and returns its page view. */
    private View openChannel(String name, String layout, String api) throws Exception {
        // The channel's name is both its bar label and the tab pressed, and its apiType is left
        // empty.
        MainActivity activity = HomeFragmentTest.openChannel(server, name, new String[]{name, layout, "", api});
        return HomeFragmentTest.shownPage(activity).getView();
    }

    /** Presses the text and returns the screen it opens, checked by class. */
    private static Intent pressOpens(View root, String text, Class<?> screen) throws Exception {
        ServerRule.waitFor(() -> Touch.find(root, text) != null);
        Touch.pressText(root, text);
        Intent next = ServerRule.nextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Starts the screen an intent names, as the app does. */
    private static Activity start(Intent intent) throws Exception {
        // Loads the class named by the intent's component, so one helper serves every screen;
        // asSubclass throws ClassCastException when that class is not an Activity.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    @Test
    public void eventsChannelShowsLiveAndPastEventsAndTheSchedule() throws Exception {
        // One live event, opened as a web page by its url, and one past item with table video,
        // opened in the player by its id.
        server.put(CONTENT, API, "Event.Home", "{\"live\":[{\"title\":\"全英公开赛\",\"date\":\"03-12\",\"timeShow\":\"进行中\","
                + "\"timeType\":\"conduct\",\"url\":\"https://content.sportsfield.example/event/1.html\"}],"
                + "\"past\":[{\"id\":\"301\",\"table\":\"video\",\"type\":\"PAST\",\"title\":\"去年决赛回放\"}]}");
        server.put(CONTENT, API, "Event.GetAllFutureList", "{\"list\":[{\"title\":\"世锦赛\",\"date\":\"08-20\",\"timeShow\":\"预告\","
                + "\"timeType\":\"future\",\"url\":\"https://content.sportsfield.example/event/2.html\"}]," + PAGE_END + "}");
        View page = openChannel("赛事", "eventList", "Event.Home");

        assertTrue(pressOpens(page, "全英公开赛", WebViewActivity.class).getStringExtra("newsUrl").endsWith("event/1.html"));
        assertEquals("301", pressOpens(page, "去年决赛回放", NewsVideoActivity.class).getStringExtra("infoId"));
        Intent more = pressOpens(page, "查看更多", ActMoreVideo.class);
        assertEquals("PAST", more.getStringExtra("type"));
        // The more link passes the past row's type and the Event.GetPastList call as extras, for
        // the list screen to load from.
        assertEquals("Event.GetPastList", more.getStringExtra("url"));

        Activity schedule = start(pressOpens(page, "未来三个月赛事时间安排", ActTrailerList.class));
        assertTrue(pressOpens(schedule.getWindow().getDecorView(), "世锦赛", WebViewActivity.class)
                .getStringExtra("newsUrl").endsWith("event/2.html"));
        // The schedule screen asks for its list starting at page 1.
        assertTrue(server.received("api=Event.GetAllFutureList").contains("page=1"));
    }

    @Test
    public void videoChannelAndItsCategoryGridOpenVideos() throws Exception {
        // Two sections: item 402 has table article, so it opens as a web page rather than in the
        // player, and the Tournaments section's url names the call its grid loads.
        server.put(CONTENT, API, "Video.Home", "[{\"title\":\"精选\",\"type\":\"Hot\",\"video\":[{\"id\":\"401\",\"table\":\"video\",\"title\":\"杀球集锦\"}]},"
                + "{\"title\":\"比赛视频\",\"type\":\"Tournaments\",\"url\":\"Video.Tournaments\","
                + "\"video\":[{\"id\":\"402\",\"table\":\"article\",\"title\":\"决赛图文\",\"url\":\"https://content.sportsfield.example/v/402.html\"}]}]");
        server.put(CONTENT, API, "Video.Tournaments", "{\"list\":[" + news("403", "video", "半决赛全场") + "]," + PAGE_END + "}");
        View page = openChannel("视频", "videoList", "Video.Home");

        assertEquals("401", pressOpens(page, "杀球集锦", NewsVideoActivity.class).getStringExtra("infoId"));
        assertTrue(pressOpens(page, "决赛图文", WebViewActivity.class).getStringExtra("newsUrl").endsWith("v/402.html"));

        Activity grid = start(pressOpens(page, "比赛视频", ActMoreVideo.class));
        assertEquals("403", pressOpens(grid.getWindow().getDecorView(), "半决赛全场", NewsVideoActivity.class).getStringExtra("infoId"));
        // The grid's request carries the section's type field, Tournaments.
        assertTrue(server.received("api=Video.Tournaments").contains("type=Tournaments"));
    }

    @Test
    public void teachingChannelOpensAlbumsWithTheirThreeOrders() throws Exception {
        server.put(CONTENT, API, "Tech.Home", "{\"havingid\":\"\",\"newsList\":[" + news("501", "video", "正手发球") + "]," + PAGE_END + "}");
        server.put(CONTENT, API, "Tech.Group", "{\"list\":[{\"id\":\"601\",\"title\":\"步法专辑\",\"author\":\"李教练\",\"updateNumber\":\"12\"}],"
                + PAGE_END + "}");
        View page = openChannel("教学", "techList", "Tech.Home");
        assertEquals("501", pressOpens(page, "正手发球", NewsVideoActivity.class).getStringExtra("infoId"));

        Activity teach = start(pressOpens(page, "教学专辑", ActTeach.class));
        View screen = teach.getWindow().getDecorView();
        ServerRule.waitFor(() -> Touch.find(screen, "步法专辑") != null);
        // The album list first loads with function=new; each sort tab then sends another request,
        // waited for because it is not sent at once.
        assertTrue(server.received("api=Tech.Group").contains("function=new"));
        Touch.pressText(screen, "最热");
        ServerRule.waitFor(() -> server.received("function=top") != null);
        Touch.pressText(screen, "评论最多");
        ServerRule.waitFor(() -> server.received("function=comment") != null);
        assertEquals("601", pressOpens(screen, "步法专辑", ActTeachAlbumDetail.class).getStringExtra("newsId"));
        // The category button of the album screen and of the channel page both open
        // ClassificationActivity with type 2.
        assertEquals(2, pressOpens(screen, "分类", ClassificationActivity.class).getIntExtra("type", -1));
        pressOpens(screen, "搜索", ActSearch.class);

        assertEquals(2, pressOpens(page, "分类", ClassificationActivity.class).getIntExtra("type", -1));
    }

    @Test
    public void teachingChannelWithABannerKeepsItsAlbumBar() throws Exception {
        server.put(CONTENT, API, "Tech.Home", "{\"havingid\":\"\",\"slideImage\":[{\"id\":\"511\",\"title\":\"步法入门\","
                + "\"url\":\"https://content.sportsfield.example/s/511.html\"}],\"newsList\":[" + news("501", "video", "正手发球") + "],"
                + PAGE_END + "}");
        View page = openChannel("教学", "techList", "Tech.Home");
        pressOpens(page, "教学专辑", ActTeach.class);
    }

    @Test
    public void starChannelOpensAStarPageAndALetterBelowTheFold() throws Exception {
        server.put(CONTENT, API, "SportPlayer.hotList", "{\"list\":[{\"id\":\"7\",\"name\":\"林丹\","
                + "\"appurl\":\"https://content.sportsfield.example/star/7.html\"}],\"playerRanking\":null}");
        View page = openChannel("球星", "starList", "SportPlayer.hotList");

        Intent star = pressOpens(page, "林丹", WebViewActivity.class);
        assertTrue(star.getStringExtra("newsUrl").endsWith("star/7.html"));
        assertEquals("7", star.getStringExtra("newsId"));
        // Z is not in the stubbed answer; it is a letter entry whose page URL ends with letter=Z
        // and whose title adds the letter after the channel name.
        Intent letter = pressOpens(page, "Z", WebViewActivity.class);
        assertTrue(letter.getStringExtra("newsUrl").endsWith("player/list.htm?letter=Z"));
        assertEquals("球星-Z", letter.getStringExtra("newsTitle"));
    }

    @Test
    public void eventsAndVideoChannelsOpenClassificationAndSearch() throws Exception {
        MainActivity activity = HomeFragmentTest.openChannel(server, "赛事",
                new String[]{"赛事", "eventList", "", "Event.Home"}, new String[]{"视频", "videoList", "", "Video.Home"});
        View events = HomeFragmentTest.shownPage(activity).getView();
        Intent classify = pressOpens(events, "分类", ActClassification.class);
        // The events page passes class_type 1 and the video page class_type 0, each with its
        // channel name as the title.
        assertEquals(1, classify.getIntExtra("class_type", -1));
        assertEquals("赛事", classify.getStringExtra("title"));
        pressOpens(events, "搜索", ActSearch.class);

        HomeFragmentTest.pressTab(activity, "视频");
        View videos = HomeFragmentTest.shownPage(activity).getView();
        classify = pressOpens(videos, "分类", ActClassification.class);
        assertEquals(0, classify.getIntExtra("class_type", -1));
        assertEquals("视频", classify.getStringExtra("title"));
        pressOpens(videos, "搜索", ActSearch.class);
    }
}

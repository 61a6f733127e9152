/*
 * Opens the live room and checks its parts. From the room's base data it shows the score, players,
 * watcher count and tabs, and its line popup either loads a line in the player or opens it in the
 * web screen. The chat runs over the room's socket, checked by a second socket client joined to
 * the same room. The forecast, data, schedule and mall tabs each fetch or load their own content.
 * Because the room's network and socket work runs on other threads, the tests advance the main
 * looper in short steps until the screen shows the expected text.
 */
package com.pribero.tiyushe.activity.live;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.MainActivity;
import com.pribero.tiyushe.activity.guess.GuessChampionDetailActivity;
import com.pribero.tiyushe.activity.guess.GuessSingleDetailActivity;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.testutil.Accounts;
import com.pribero.tiyushe.testutil.Screens;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.webview.WebViewActivity;

import io.socket.client.IO;
import io.socket.client.Socket;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live room: its base data, lines and score, the chat on the room's socket, and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    static final String CONTENT = "content.sportsfield.example";
    /**
     * Room 730 with 1200 hits. It has five menu tabs, each carrying the parameter its tab sends:
     * specialId 5, problemId 3, liveId 730 and a shop URL. It has three lines whose keys are
     * words, native_url and url. The TeamData request sends leftPlayerData and rightPlayerData
     * (501 and 502) as its team ids, not leftTeamId and rightTeamId.
     */
    static final String LIVE = "{\"liveId\":\"730\",\"title\":\"决赛\",\"hits\":1200,\"matchType\":0,\"problemId\":0,\"firstLine\":2,"
            + "\"leftTeamId\":11,\"rightTeamId\":12,\"leftPlayerData\":\"501\",\"rightPlayerData\":\"502\","
            + "\"appMenu\":[{\"name\":\"聊天\",\"module\":\"chat\"},{\"name\":\"竞猜\",\"module\":\"forecast\",\"specialId\":\"5\"},"
            + "{\"name\":\"数据\",\"module\":\"data\",\"problemId\":3},{\"name\":\"赛程\",\"module\":\"plan_log\",\"liveId\":\"730\"},"
            + "{\"name\":\"商城\",\"module\":\"mall\",\"webUrl\":\"https://shop.sportsfield.example/live\"}],"
            + "\"line\":[{\"id\":1,\"name\":\"比分直播\",\"key\":\"words\"},{\"id\":2,\"name\":\"高清\",\"key\":\"native_url\",\"value\":\"https://video.sportsfield.example/v730\"},"
            + "{\"id\":3,\"name\":\"外站\",\"key\":\"url\",\"value\":\"https://tv.sportsfield.example/730\"}],"
            + "\"player\":{\"real\":\"21:19\",\"big\":\"1:0\",\"small\":\"11:9\",\"left\":{\"support\":\"10\",\"player\":[{\"name\":\"林丹\",\"image\":\"\"}]},"
            + "\"right\":{\"support\":\"8\",\"player\":[{\"name\":\"李宗伟\",\"image\":\"\"}]}}}";

    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public Screens screens = new Screens();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each test starts with the protocol marked as accepted.
     */
    @Before
    public void consent() {
        SharedPreUtil.saveBoolean(app, "is_accept_protocol", true);
    }

    /**
     * Stubs the base data and opens the room for liveId 730, the id the socket and the tab
     * requests use.
     */
    private LiveActivity room() {
        server.put(CONTENT, "App/api.htm", "Live.Base", LIVE);
        return screens.open(LiveActivity.class, new Intent(app, LiveActivity.class).putExtra("liveId", "730"));
    }

    /** Another member of the room's socket. */
    private Socket member() throws Exception {
        IO.Options options = new IO.Options();
        // forceNew gives this client its own connection instead of one shared with any other
        // socket in this JVM. It therefore counts as a separate member of the room.
        options.forceNew = true;
        // The query string puts the client in the same module and room as the screen's socket.
        return IO.socket(server.server.url() + "/?module=video_live&infoid=730", options);
    }

    /** Presses a tab of the room and lets its pager scroll there. */
    static void openTab(LiveActivity room, String name) {
        Touch.press(Touch.find(room, name));
        // The pager scrolls to the tab only after frames run.
        Touch.frames(room);
    }

    /** Runs the main looper for the given time while okhttp's and the socket's threads answer. */
    static void run(long ms) throws InterruptedException {
        // Each step advances the looper by 50 ms and then sleeps 20 ms of real time so background
        // threads can post their results. For example, run(100) takes two steps: 100 ms of looper
        // time and about 40 ms of real time.
        for (long t = 0; t < ms; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    @Test
    public void liveCardOpensTheRoomWithItsScoreLinesAndWatchers() throws Exception {
        // One channel whose feed holds one live card for room 730.
        server.put(CONTENT, "App/api.htm", "Info.Maps", "{\"version\":\"3\",\"isUpdate\":true,\"list\":["
                + "{\"id\":\"1\",\"name\":\"推荐\",\"layout\":\"newsList\",\"apiType\":\"toutiao\",\"apiUrl\":\"News.Feed\"}]}");
        server.put(CONTENT, "App/api.htm", "News.Feed", "{\"totalCount\":1,\"havingid\":\"1\",\"page\":{\"next\":\"#\"},"
                + "\"videoliveInfo\":[{\"liveType\":\"0\",\"infoid\":\"730\",\"special\":\"全英公开赛决赛\",\"playnumber\":\"1200\","
                + "\"playInfo\":{\"playMode\":\"native\"}}]}");
        MainActivity main = screens.open(MainActivity.class, new Intent(app, MainActivity.class));
        ServerRule.waitFor(() -> Touch.find(main, "全英公开赛决赛") != null);
        // Pressing the first row of the feed starts the room.
        Touch.press(((RecyclerView) main.findViewById(R.id.listView)).getChildAt(0));
        Intent intent = ServerRule.nextStartedActivity();
        assertEquals(LiveActivity.class.getName(), intent.getComponent().getClassName());

        server.put(CONTENT, "App/api.htm", "Live.Base", LIVE.replace("\"firstLine\":2", "\"firstLine\":1"));
        LiveActivity room = screens.open(LiveActivity.class, intent);
        View screen = room.getWindow().getDecorView();
        // This count comes from the base data's hits. The socket's counts below replace it.
        ServerRule.waitFor(() -> Touch.find(room, "1200人观看比赛") != null);
        assertTrue(server.received("api=Live.Base").contains("liveId=730"));
        for (String shown : new String[]{"21:19", "林丹", "李宗伟", "聊天", "竞猜", "数据", "赛程", "商城"}) {
            assertNotNull(shown, Touch.find(screen, shown));
        }
        // the room's socket joins the room; its initData gives the watchers now in it
        ServerRule.waitFor(() -> {
            run(100);
            return Touch.find(screen, "1人观看比赛") != null;
        });
        assertTrue(server.received("/socket.io/").contains("infoid=730"));
        // a second member joining, then leaving, changes the count
        Socket other = member();
        other.connect();
        // Joining the second client raises the count to 2, and its disconnect brings it back to 1.
        ServerRule.waitFor(() -> {
            run(100);
            return Touch.find(screen, "2人观看比赛") != null;
        });
        other.disconnect();
        ServerRule.waitFor(() -> {
            run(100);
            return Touch.find(screen, "1人观看比赛") != null;
        });

        // Choosing the native_url line loads its URL into a WebView placed as the player view's
        // first child.
        Touch.press(Touch.find(screen, "切换线路"));
        Touch.press(Touch.find(Touch.latestPopup(), "高清"));
        WebView player = (WebView) ((ViewGroup) room.findViewById(R.id.live_player_view)).getChildAt(0);
        assertEquals("https://video.sportsfield.example/v730", shadowOf(player).getLastLoadedUrl());

        // The line button opens the same line choices, and a url-key line opens the web screen
        // instead of the player.
        Touch.press(room, R.id.tv_live_line);
        Touch.press(Touch.find(Touch.latestPopup(), "外站"));
        Intent web = ServerRule.nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://tv.sportsfield.example/730", web.getStringExtra("newsUrl"));
    }

    @Test
    public void chatNeedsALoginAWordAndAPauseThenReachesTheRoom() throws Exception {
        LiveActivity room = room();
        View screen = room.getWindow().getDecorView();
        ServerRule.waitFor(() -> Touch.find(room, "发送") != null);
        EditText text = room.findViewById(R.id.tv_comment);
        text.setText("好球");
        Touch.press(room, R.id.tv_send);
        // Sending while logged out goes to the login screen.
        assertEquals(LoginActivity.class.getName(), ServerRule.nextStartedActivity().getComponent().getClassName());

        Accounts.logIn(app);
        // another member of the room, to see what the room gets
        Socket other = member();
        BlockingQueue<String> heard = new LinkedBlockingQueue<>();
        // Everything the room broadcasts reaches this queue, so the poll calls below can show
        // whether a message reached the room.
        other.on("broadcast", args -> heard.add(args[0].toString()));
        other.connect();
        try {
            // Gives both sockets time to join the room before anything is sent.
            run(1000);
            text.setText(" ");
            Touch.press(room, R.id.tv_send);
            assertEquals("请输入您聊天的内容", ShadowToast.getTextOfLatestToast());
            // new char[81] is 81 NUL characters. Replacing them gives 81 copies of 球, one more
            // than the 80 the toast allows.
            text.setText(new String(new char[81]).replace('\0', '球'));
            Touch.press(room, R.id.tv_send);
            assertEquals("聊天内容不能超过80个字", ShadowToast.getTextOfLatestToast());
            // Neither rejected message may reach the room.
            assertNull(heard.poll(500, TimeUnit.MILLISECONDS));

            text.setText("好球");
            Touch.press(room, R.id.tv_send);
            // An accepted message clears the input.
            assertEquals("", text.getText().toString());
            String got = heard.poll(5, TimeUnit.SECONDS);
            assertNotNull(got);
            assertTrue(got, got.contains("\"message\":\"好球\""));
            // shown once: the room's echo of one's own message is left out
            run(1000);
            ListView messages = room.findViewById(R.id.live_message_list);
            // The room also sends one's own message back, but the list shows it once, as the "我"
            // row.
            assertEquals(1, messages.getAdapter().getCount());
            assertEquals("我:  好球", rowText(messages, 0));

            text.setText("再来");
            Touch.press(room, R.id.tv_send);
            // A second send right away is refused with a wait of 2 or 3 seconds, depending on how
            // much time has passed since the first send.
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().matches("[23]秒后再输入"));
            assertNull(heard.poll(500, TimeUnit.MILLISECONDS));

            // what others say in the room shows up
            other.emit("postMessage", "{\"content\":\"加油\",\"uid\":\"77\",\"sessionid\":\"s77\"}");
            ServerRule.waitFor(() -> {
                run(100);
                return messages.getAdapter().getCount() == 2;
            });
            assertTrue(rowText(messages, 1).endsWith(":  加油"));
        } finally {
            other.disconnect();
        }
    }

    /**
     * Row 61 has problem_type 2 and opens the single-match screen. Row 62 has problem_type 1 and
     * gamecate 1 and opens the champion screen, found by its deadline text.
     */
    static final String GUESS_LIST = "{\"page\":{\"curpage\":1,\"pagetotal\":1},\"list\":["
            + "{\"problem_id\":\"61\",\"problem_type\":2,\"special_name\":\"全英赛男单\",\"draws\":\"半决赛\",\"status\":1,"
            + "\"join_deadline\":\"18:00截止\",\"left_team\":{\"team\":[{\"name\":\"林丹\"}],\"support_rate\":\"60%\"},"
            + "\"right_team\":{\"team\":[{\"name\":\"李宗伟\"}],\"support_rate\":\"40%\"}},"
            + "{\"problem_id\":\"62\",\"problem_type\":1,\"gamecate\":1,\"status\":1,\"join_deadline\":\"6月1日截止\"}]}";

    @Test
    public void roomTabsShowPredictionsTeamDataScheduleAndMall() throws Exception {
        server.put(CONTENT, "App/api.htm", "Forecast.List", GUESS_LIST);
        server.put(CONTENT, "App/api.htm", "Live.TeamData", "{\"left\":{\"team_name\":\"中国队\",\"win_rate\":\"60%\",\"support_rate\":\"60\"},"
                + "\"right\":{\"team_name\":\"马来西亚队\",\"win_rate\":\"40%\",\"support_rate\":\"40\"}}");
        server.put(CONTENT, "App/api.htm", "Live.PlanLog", "[{\"type\":\"single\",\"match\":\"男单决赛\",\"score\":\"2:1\","
                + "\"cLeft\":[{\"name\":\"谌龙\"}],\"cRight\":[{\"name\":\"安赛龙\"}]}]");
        LiveActivity room = room();
        View screen = room.getWindow().getDecorView();
        ServerRule.waitFor(() -> Touch.find(room, "赛程") != null);

        openTab(room, "竞猜");
        ServerRule.waitFor(() -> Touch.find(room, "全英赛男单") != null);
        // The forecast tab sends the specialId 5 from its menu entry.
        assertTrue(server.received("api=Forecast.List").contains("special_id=5"));

        openTab(room, "数据");
        ServerRule.waitFor(() -> Touch.find(room, "中国队") != null);
        // The problemId comes from the data tab's menu entry, and the two team ids come from the
        // base data's player-data fields.
        assertTrue(server.received("api=Live.TeamData").contains("problemId=3&leftTeamId=501&rightTeamId=502"));

        openTab(room, "赛程");
        ServerRule.waitFor(() -> Touch.find(room, "男单决赛") != null);
        assertTrue(server.received("api=Live.PlanLog").contains("liveId=730"));
        assertNotNull(Touch.find(screen, "谌龙"));

        // The mall tab shows its WebView, loaded from the menu entry's webUrl.
        openTab(room, "商城");
        WebView mall = room.findViewById(R.id.wb_circle);
        assertTrue(mall.isShown());
        assertTrue(shadowOf(mall).getLastLoadedUrl().startsWith("https://shop.sportsfield.example/live"));
    }

    @Test
    public void roomPredictionRowsOpenTheMatchAndChampionScreens() throws Exception {
        server.put(CONTENT, "App/api.htm", "Forecast.List", GUESS_LIST);
        LiveActivity room = room();
        View screen = room.getWindow().getDecorView();
        ServerRule.waitFor(() -> Touch.find(room, "赛程") != null);
        openTab(room, "竞猜");
        ServerRule.waitFor(() -> Touch.find(room, "全英赛男单") != null);

        Touch.press(Touch.find(screen, "全英赛男单"));
        Intent single = ServerRule.nextStartedActivity();
        assertEquals(GuessSingleDetailActivity.class.getName(), single.getComponent().getClassName());
        assertEquals("61", single.getStringExtra("problemId"));
        Touch.press(Touch.find(screen, "6月1日截止"));
        Intent champion = ServerRule.nextStartedActivity();
        assertEquals(GuessChampionDetailActivity.class.getName(), champion.getComponent().getClassName());
        assertEquals("62", champion.getStringExtra("problemId"));
        // The champion screen gets guess type 1.
        assertEquals(1, champion.getIntExtra("guessType", 0));
    }

    private static String rowText(ListView list, int position) {
        // The row is built straight from the adapter, so the text can be read whether or not the
        // list has laid it out.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.tv_content)).getText().toString();
    }

}

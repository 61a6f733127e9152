/*
 * Opens the main screen on its circle tab with a one-entry menu pointing at the video list, then
 * checks a video row. Pressing the row's author opens the post detail for article 31, and the
 * player's start button sends a play report for that same id. The tab fragment is held in a static
 * field, so it is cleared before and after each test; otherwise a fragment bound to an earlier
 * test's activity would answer circleView(). The protocol flag is saved as accepted before the
 * main screen opens.
 */
package com.pribero.tiyushe.activity.circle;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.MainActivity;
import com.pribero.tiyushe.testutil.Screens;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The circle tab's video list: rows open their post, a video starts and its play is reported. */
@RunWith(RobolectricTestRunner.class)
public class CircleVideoRecycleFragmentTest {

    static final String CIRCLE = FragmentMainCircleTest.CIRCLE;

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

    @Test
    public void aVideoRowOpensItsPostAndItsPlayIsReported() throws Exception {
        server.put(CIRCLE, "v1.1/site/menu-list.html", "index", "{\"appMenu\":["
                + "{\"content\":\"视频\",\"keywords\":\"video\",\"url\":\"site/video-list.html\"}]}");
        // One video, article 31 with hits "100"; the row shows the hits as 100播放, and the id is
        // what the detail intent and the play report must both carry.
        server.put(CIRCLE, "v1.1/site/video-list.html", "index", "{\"totalCount\":1,\"page\":{\"curpage\":1,\"pagetotal\":1},"
                + "\"list\":[{\"articleId\":31,\"title\":\"杀球教学\",\"username\":\"li\",\"videoPlayUrl\":\"http://v.example/1.mp4\","
                + "\"videoIndexImage\":\"http://img.example/v.jpg\",\"hits\":\"100\",\"playTime\":\"03:20\",\"replyNumber\":\"2\",\"createDate\":\"今天\"}]}");
        server.put(CIRCLE, "v1.1/article/play-video.html", "index", "\"ok\"");
        MainActivity activity = FragmentMainCircleTest.openCircleTab(screens);
        // the list asks for its first page a moment after it shows
        ServerRule.waitFor(() -> {
            // The first page is requested a moment after the list shows, so frames have to advance
            // inside the wait for that request to be sent.
            Touch.frames(activity);
            return Touch.find(activity.getWindow().getDecorView(), "杀球教学") != null;
        });
        assertNotNull(Touch.find(activity.getWindow().getDecorView(), "100播放"));

        Touch.press(Touch.find(activity.getWindow().getDecorView(), "li"));
        Intent post = ServerRule.nextStartedActivity();
        assertEquals(CircleDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(31, post.getIntExtra("id", 0));
        ServerRule.settle();

        // The player is looked up in the shared circle fragment's own view, which setUp cleared so
        // it belongs to this test's screen.
        View player = FragmentMainCircleTest.circleView().findViewById(R.id.video_item_player);
        Touch.press(player.findViewById(R.id.start));
        ServerRule.waitFor(() -> server.received("article/play-video.html") != null);
        assertTrue(server.received("article/play-video.html").contains("articleId=31"));
        // The wait ends once the video manager reports list position 0, the only row in this list.
        ServerRule.waitFor(() -> GSYVideoManager.instance().getPlayPosition() == 0);
    }
}

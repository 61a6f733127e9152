/*
 * Tests the browsing-history screen ActMyBrowse under Robolectric. A @Before step logs in,
 * registers canned PlayLog.showarticle and PlayLog.showvideo answers, builds the screen through a
 * controller kept in screen and waits for the article row. The tests then open and delete that
 * article row, open a row on the video tab, and recreate the activity. Finding a row's checkbox
 * and a view on the shown page reuses helpers from ActMyFavoriteTest, whose content host this
 * class shares.
 */
package com.pribero.tiyushe.activity.me;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.testutil.Accounts;
import com.pribero.tiyushe.testutil.Screens;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Browsing history: article rows open and are deleted; the video tab's rows open. */
@RunWith(RobolectricTestRunner.class)
public class ActMyBrowseTest {

    static final String CONTENT = ActMyFavoriteTest.CONTENT;

    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public Screens screens = new Screens();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controller kept so a test can recreate the activity; browse is the instance it first built.
     */
    private ActivityController<ActMyBrowse> screen;
    private ActMyBrowse browse;

    @Before
    public void open() throws Exception {
        Accounts.logIn(app);
        // One article entry: log_id 57 names the history entry, id 10 the article, commentscount
        // 8.
        server.put(CONTENT, "App/api.htm", "PlayLog.showarticle", "{\"page\":{\"curpage\":1,\"pagetotal\":1,\"total\":1,\"next\":\"#\"},"
                + "\"list\":[{\"log_id\":\"57\",\"id\":\"10\",\"module\":\"article\",\"title\":\"国羽夺冠\",\"commentscount\":\"8\","
                + "\"url\":\"https://content.sportsfield.example/news/10.html\"}]}");
        server.put(CONTENT, "App/api.htm", "PlayLog.showvideo", "{\"page\":{\"curpage\":1,\"pagetotal\":1,\"total\":1,\"next\":\"#\"},"
                + "\"list\":[{\"log_id\":\"58\",\"id\":\"20\",\"title\":\"杀球教学\",\"label\":\"教学\",\"special_from\":\"技术专辑\","
                + "\"url\":\"https://content.sportsfield.example/video/20.html\"}]}");
        // as Me's 浏览历史 row opens it (MeActivityTest)
        screen = screens.build(ActMyBrowse.class, new Intent(app, ActMyBrowse.class).putExtra("title", "最近浏览"));
        browse = screen.get();
        ServerRule.waitFor(() -> Touch.find(browse, "国羽夺冠") != null);
    }

    @Test
    public void articleRowsOpenAndAreDeleted() throws Exception {
        // commentscount 8 shows as 8评论.
        assertNotNull(Touch.find(browse, "8评论"));
        Touch.press(Touch.find(browse, "国羽夺冠"));
        Intent article = ServerRule.nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("https://content.sportsfield.example/news/10.html", article.getStringExtra("newsUrl"));

        // The delete answer is a bare JSON string, which the screen then shows as a toast.
        server.put(CONTENT, "App/api.htm", "PlayLog.delete", "\"删除成功\"");
        // The top bar's right button is pressed before any row can be checked.
        Touch.press(browse, R.id.topbar_right);
        Touch.press(ActMyFavoriteTest.checkOf(browse, "国羽夺冠"));
        TextView delete = (TextView) ActMyFavoriteTest.onShownPage(browse, R.id.delete_delete);
        // The button's label counts the checked rows, here one.
        assertEquals("删除(1)", delete.getText().toString());
        Touch.press(delete);
        ServerRule.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Rows are deleted by log_id 57, not by the article id 10.
        assertTrue(server.received("PlayLog.delete").contains("&ids[]=57"));
    }

    @Test
    public void videoTabRowsOpen() throws Exception {
        // Switching to the video tab loads PlayLog.showvideo.
        Touch.press(Touch.find(browse, "视频"));
        ServerRule.waitFor(() -> {
            // Touch.frames runs inside the wait, so each poll advances the screen before searching
            // the shown page.
            Touch.frames(browse);
            return Touch.find(ActMyFavoriteTest.onShownPage(browse, R.id.lv_list), "杀球教学") != null;
        });
        // special_from is shown on the video row.
        assertNotNull(Touch.find(ActMyFavoriteTest.onShownPage(browse, R.id.lv_list), "技术专辑"));
        Touch.press(Touch.find(ActMyFavoriteTest.onShownPage(browse, R.id.lv_list), "杀球教学"));
        Intent video = ServerRule.nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("https://content.sportsfield.example/video/20.html", video.getStringExtra("newsUrl"));
    }

    @Test
    public void aRecreatedScreenListsTheArticlesAgain() throws Exception {
        // The recreated activity must request and show the articles again.
        ActMyBrowse again = screen.recreate().get();
        ServerRule.waitFor(() -> Touch.find(again, "国羽夺冠") != null);
    }
}

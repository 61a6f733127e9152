/*
 * Robolectric tests that open a WebViewActivity, call its JSBridgeTYSNAV methods showAppComment
 * and showWriteArticle, and follow the ActPostedCircles screen that these start. Each one types
 * into the screen, presses send, and checks the toast, the form body that ServerRule recorded, and
 * the callback script the page finally gets. Screens opens and recreates activities for the tests.
 */
package com.pribero.tiyushe.activity.circle;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.jsinterface.JSBridgeTYSNAV;
import com.pribero.tiyushe.testutil.Accounts;
import com.pribero.tiyushe.testutil.Screens;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.testutil.WebPage;
import com.pribero.webview.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Posting and replying from a page: the page's showWriteArticle / showAppComment, the write screen, the page told. */
@RunWith(RobolectricTestRunner.class)
public class ActPostedCirclesTest {

    /**
     * The circle host is shared with FragmentMainCircleTest so both register answers on the same
     * server name.
     */
    static final String CIRCLE = FragmentMainCircleTest.CIRCLE;

    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public Screens screens = new Screens();

    private final Application app = RuntimeEnvironment.getApplication();
    private WebViewActivity page;

    private JSBridgeTYSNAV openPage() {
        // The page is kept in a field because later steps read the last script it ran.
        page = screens.open(WebViewActivity.class, new Intent(app, WebViewActivity.class)
                .putExtra("newsUrl", "https://circle.sportsfield.example/a/7.html"));
        return WebPage.bridge(page);
    }

    private ActPostedCircles openWriteScreen() throws Exception {
        // The write screen is opened from the exact intent the bridge started, so the extras built
        // from the page's JSON reach it.
        Intent intent = ServerRule.nextStartedActivity();
        assertEquals(ActPostedCircles.class.getName(), intent.getComponent().getClassName());
        return screens.open(ActPostedCircles.class, intent);
    }

    /**
     * A null toast means the send is expected to pass validation, so no toast text is checked.
     */
    private void send(ActPostedCircles screen, String toast) {
        Touch.press(screen, R.id.topbar_right);
        if (toast != null) {
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void replyFromAPageIsSentAndThePageTold() throws Exception {
        // The reply endpoint's answer carries the url of the new reply.
        server.put(CIRCLE, "v1.1/reply/post.html", "index", "{\"url\":\"https://circle.sportsfield.example/a/7.html#r9\"}");
        openPage().showAppComment("{\"article_id\":\"7\",\"parent_reply_id\":\"r3\",\"parent_reply_name\":\"回复张三\",\"callback\":\"onReplied\"}");
        ActPostedCircles screen = openWriteScreen();
        Touch.layOut(screen);
        send(screen, "请输入内容");
        // settle lets any queued work finish, so the null check below really shows that no request
        // was sent for empty content.
        ServerRule.settle();
        assertNull(server.received("reply/post.html"));

        ((EditText) screen.findViewById(R.id.et_content)).setText("同去");
        send(screen, null);
        ServerRule.waitFor(screen::isFinishing);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        String sent = server.received("reply/post.html");
        // The body is passed as the failure message so a mismatch shows what was sent; the fields
        // come from the page JSON and the typed text.
        assertTrue(sent, sent.contains("article_id=7") && sent.contains("parent_reply_id=r3") && sent.contains("content=同去"));
        // The page's "callback" name from the JSON is called behind a typeof guard.
        ServerRule.waitFor(() -> WebPage.lastScript(page).startsWith("javascript:typeof(onReplied)"));
    }

    @Test
    public void postFromAPageNeedsLoginTitleAndBody() throws Exception {
        JSBridgeTYSNAV bridge = openPage();
        bridge.showWriteArticle("{\"group_id\":\"5\",\"callback\":\"onPosted\"}");
        ServerRule.settle();
        // Without a logged-in account the bridge opens LoginActivity instead of the write screen.
        assertEquals(LoginActivity.class.getName(), ServerRule.nextStartedActivity().getComponent().getClassName());

        Accounts.logIn(app);
        server.put(CIRCLE, "v1.1/article/post.html", "index", "\"ok\"");
        bridge.showWriteArticle("{\"group_id\":\"5\",\"callback\":\"onPosted\"}");
        ActPostedCircles screen = openWriteScreen();
        // With an article post, the title is checked before the content, so the toasts come in
        // that order.
        send(screen, "请输入标题");
        ServerRule.settle();
        ((EditText) screen.findViewById(R.id.et_title)).setText("周末约球");
        send(screen, "请输入内容");
        ServerRule.settle();
        assertNull(server.received("article/post.html"));

        ((EditText) screen.findViewById(R.id.et_content)).setText("周六下午");
        send(screen, null);
        ServerRule.waitFor(screen::isFinishing);
        assertEquals("发帖成功", ShadowToast.getTextOfLatestToast());
        String sent = server.received("article/post.html");
        assertTrue(sent, sent.contains("group_id=5") && sent.contains("title=周末约球") && sent.contains("content=周六下午"));
        ServerRule.waitFor(() -> WebPage.lastScript(page).startsWith("javascript:typeof(onPosted)"));
    }

    @Test
    public void aRecreatedWriteScreenKeepsItsPicturePicker() throws Exception {
        // web_type 1 with id "7" opens the screen in its article mode; recreate rebuilds it as
        // after a configuration change, and the picture picker view must still be there.
        ActivityController<ActPostedCircles> screen = screens.build(ActPostedCircles.class,
                new Intent(app, ActPostedCircles.class).putExtra("web_type", 1).putExtra("id", "7"));
        assertNotNull(screen.get().findViewById(R.id.tv_take_pic));
        assertNotNull(screen.recreate().get().findViewById(R.id.tv_take_pic));
    }
}

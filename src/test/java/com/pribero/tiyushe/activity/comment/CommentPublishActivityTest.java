/*
 * Tests the comment box a web page opens through its script bridge. The bridge call starts
 * CommentPublishActivity for a result; a send while logged out must start login and post nothing.
 * After logging in, a second send must post the text with the item id and table, then finish the
 * box with result code 1108 and the server's answer as its data.
 */
package com.pribero.tiyushe.activity.comment;

import android.content.Intent;
import android.widget.EditText;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.testutil.Accounts;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.testutil.WebPage;
import com.pribero.webview.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.pribero.tiyushe.activity.home.HomeFragmentTest.API;
import static com.pribero.tiyushe.activity.home.HomeFragmentTest.CONTENT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The full-screen comment a web page opens through the TYSNAV bridge. */
@RunWith(RobolectricTestRunner.class)
public class CommentPublishActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void aPageOpensTheCommentWhichSendsOnceLoggedInAndReturnsIt() throws Exception {
        WebViewActivity page = WebPage.open("https://content.sportsfield.example/news/9.html");
        WebPage.bridge(page).openCommentBox("9", "article");
        // The bridge starts the box for a result, so its intent is read from the for-result queue
        // rather than the plain started-activity one.
        ShadowActivity.IntentForResult opened = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CommentPublishActivity.class.getName(), opened.intent.getComponent().getClassName());
        CommentPublishActivity box = Robolectric.buildActivity(CommentPublishActivity.class, opened.intent).setup().get();

        ((EditText) box.findViewById(R.id.comment_publish_content)).setText("说得好");
        Touch.pressText(box.getWindow().getDecorView(), "发送");
        assertEquals(LoginActivity.class.getName(), ServerRule.nextStartedActivity().getComponent().getClassName());
        // The server records no such request, which shows the logged-out send stopped before
        // posting.
        assertTrue(server.received("api=Guestbook.Release") == null);

        Accounts.logIn(box);
        server.put(CONTENT, API, "Guestbook.Release", "{\"id\":\"c8\",\"message\":\"说得好\",\"contactname\":\"李宗伟\"}");
        // the send button ignores a second tap within half a second of the first (clock time)
        Thread.sleep(600);
        Touch.pressText(box.getWindow().getDecorView(), "发送");
        ServerRule.waitFor(box::isFinishing);
        String sent = server.body("api=Guestbook.Release");
        assertTrue(sent, sent.contains("message=说得好") && sent.contains("infoid=9") && sent.contains("table=article"));
        // The box hands the server's answer back to the page: result code 1108 and the answer's
        // JSON under the data extra, recognised by the id c8 stubbed above.
        assertEquals(1108, shadowOf(box).getResultCode());
        Intent result = shadowOf(box).getResultIntent();
        assertTrue(result.getStringExtra("data").contains("\"id\":\"c8\""));
    }
}

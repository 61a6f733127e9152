/*
 * Drives the feedback screen end to end: the settings screen is opened over served answers, its
 * feedback row starts ProblemFeedbackActivity, and that intent is built into a live activity. The
 * send button is then pressed three times, first with nothing typed, then with content only, then
 * with content and a phone number. The first two presses must only toast, with no request and no
 * finish. The last must post both values and close the screen.
 */
package com.pribero.tiyushe.activity.me;

import android.content.Intent;
import android.widget.EditText;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Feedback from the settings screen: the empty-field toasts, the post, and the screen closing. */
@RunWith(RobolectricTestRunner.class)
public class ProblemFeedbackActivityTest {

    /**
     * Serves canned answers keyed by host, path and method name, and records what the app sends,
     * so no network is used.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void feedbackNeedsTextAndContactThenPostsAndCloses() throws Exception {
        // The served answer is the text the final toast is checked against, so changing one means
        // changing the other.
        server.put("sso.sportsfield.example", "App/api.htm", "FeedBack.FeedBack", "\"感谢您的反馈\"");
        // the settings screen checks for an update as it opens
        server.put("account.sportsfield.example", "app/api", "app-check.check", "{\"popupType\":\"none\"}");
        // Building ActSetting fires its update check at once, so that answer has to be registered
        // before this line.
        ActSetting setting = Robolectric.buildActivity(ActSetting.class).setup().get();
        Touch.press(setting, R.id.rl_feedback);
        // Robolectric only records the feedback intent, so the test builds the activity from it by
        // hand.
        Intent intent = ServerRule.nextStartedActivity();
        assertEquals(ProblemFeedbackActivity.class.getName(), intent.getComponent().getClassName());
        ProblemFeedbackActivity activity = Robolectric.buildActivity(ProblemFeedbackActivity.class, intent).setup().get();

        // Content is checked before contact, so an empty form gets the content toast and not the
        // contact one.
        Touch.press(activity, R.id.topbar_right);
        assertEquals("请输入您要反馈的内容", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.tv_content)).setText("直播卡顿");
        // Runs pending main-thread work so the typed text is in place before the next press.
        ServerRule.settle();
        Touch.press(activity, R.id.topbar_right);
        assertEquals("请输入您的联系方式", ShadowToast.getTextOfLatestToast());
        // received gives null when no request reached that method, which proves the two refused
        // sends posted nothing.
        assertNull(server.received("FeedBack.FeedBack"));
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.verify_phone_phone)).setText("13800000000");
        ServerRule.settle();
        Touch.press(activity, R.id.topbar_right);
        // The post answers off the test thread, so the test polls until the screen finishes rather
        // than checking once.
        ServerRule.waitFor(activity::isFinishing);
        assertTrue(ShadowToast.showedToast("感谢您的反馈"));
        // The request body must carry both the typed content and the phone number.
        String body = server.body("FeedBack.FeedBack");
        assertTrue(body, body.contains("直播卡顿") && body.contains("13800000000"));
    }
}

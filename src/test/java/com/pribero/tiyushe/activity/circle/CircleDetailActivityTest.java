/*
 * Exercises the post detail screen against canned detail and comment-list replies. open() serves
 * both, starts the screen for post 7 and waits until the title and the last comment have both
 * rendered. The logged-in test walks every action in one run, waiting for each request and
 * settling before the next press, because later checks read the latest received request. The
 * logged-out test presses the three gated buttons and expects login each time, with nothing sent.
 * The static helpers find the WebView, the comment row around a view, the list's item count and
 * whether a comment's like is coloured.
 */
package com.pribero.tiyushe.activity.circle;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.testutil.Accounts;
import com.pribero.tiyushe.testutil.Screens;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A circle post: header, counts, comments; sort, author-only, collect, follow, like, comment, reply. */
@RunWith(RobolectricTestRunner.class)
public class CircleDetailActivityTest {

    static final String CIRCLE = FragmentMainCircleTest.CIRCLE;
    /**
     * Post 7 by member uid 9 in group 5, with 5 likes and 3 shares, not yet liked, followed or
     * collected; the checks read these back, such as 5 becoming 6 after a like and attentionUid=9
     * in the follow request.
     */
    static final String DETAIL = "{\"id\":7,\"title\":\"周末约球\",\"seeNumber\":\"10\",\"replyNumber\":\"2\","
            + "\"groupId\":\"5\",\"groupName\":\"羽球\",\"memberName\":\"li\",\"memberUid\":\"9\","
            + "\"createTime\":\"今天\",\"contentPageUrl\":\"https://circle.sportsfield.example/a/7.html\","
            + "\"praiseNumber\":5,\"shareNumber\":3,\"currentIsPraise\":false,\"isAttend\":false,\"currentIsHouse\":false}";
    /**
     * Two comments with ids c1 and c2 and no child replies; those ids are what the like and reply
     * steps expect as parentid.
     */
    static final String COMMENTS = "{\"page\":{\"curpage\":1,\"pagetotal\":1,\"total\":2},\"list\":["
            + "{\"id\":\"c1\",\"contactname\":\"张三\",\"message\":\"第一条\",\"floor_math\":1,\"childComment\":[]},"
            + "{\"id\":\"c2\",\"contactname\":\"李四\",\"message\":\"第二条\",\"floor_math\":2,\"childComment\":[]}]}";

    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public Screens screens = new Screens();

    private final Application app = RuntimeEnvironment.getApplication();

    private CircleDetailActivity open() throws Exception {
        server.put(CIRCLE, "v1.1/article/get-detail.html", "index", DETAIL);
        server.put(CIRCLE, "v1.1/reply/list.html", "index", COMMENTS);
        // as a post row opens it (FragmentMainCircleTest)
        Intent intent = new Intent(app, CircleDetailActivity.class).putExtra("id", 7);
        CircleDetailActivity activity = screens.open(CircleDetailActivity.class, intent);
        Touch.layOut(activity);
        // The detail and the comment list come from separate requests that may answer in either
        // order, so the wait needs both the title and the second comment.
        ServerRule.waitFor(() -> Touch.find(activity, "第二条") != null && Touch.find(activity, "周末约球") != null);
        return activity;
    }

    /**
     * Fills whichever dialog was shown last, so it must follow a press that opens the comment
     * dialog; passing "" exercises the empty-comment refusal.
     */
    private Dialog typeAndSend(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.web_comment_content)).setText(text);
        Touch.press(dialog, R.id.web_comment_send);
        return dialog;
    }

    @Test
    public void readsCommentsLikesAndReplies() throws Exception {
        Accounts.logIn(app);
        CircleDetailActivity activity = open();
        // The header joins the view count 10 and the reply count 2 with two spaces, so the lookup
        // must match that exact text.
        assertNotNull(Touch.find(activity, "浏览10  评论2"));
        assertNotNull(Touch.find(activity, "羽球"));
        assertNotNull(Touch.find(activity, "5"));
        assertNotNull("the share box keeps its word beside the count", Touch.find(activity.findViewById(R.id.ll_share), "分享"));
        assertEquals("3", Touch.text(activity, R.id.circle_share));
        assertNotNull(Touch.find(activity, "第一条"));
        assertEquals("https://circle.sportsfield.example/a/7.html", shadowOf(webView(activity.getWindow().getDecorView())).getLastLoadedUrl());

        // each reload is answered before the next press (one page request at a time)
        int shown = rows(activity);
        Touch.press(activity, R.id.circle_comment_sort);
        ServerRule.waitFor(() -> server.received("orderType=desc") != null && rows(activity) > shown);
        int sorted = rows(activity);
        Touch.press(activity, R.id.comment_only);
        ServerRule.waitFor(() -> server.received("queryType=self") != null && rows(activity) > sorted);

        Touch.press(activity, R.id.video_collect);
        ServerRule.waitFor(() -> server.received("article/house.html") != null);
        assertTrue(server.received("article/house.html").contains("&id=7"));
        ServerRule.settle();
        Touch.press(activity, R.id.center_attention1);
        ServerRule.waitFor(() -> server.received("members/attention.html") != null);
        assertTrue(server.received("members/attention.html").contains("attentionUid=9"));
        assertNotNull(Touch.find(activity, "已关注"));
        ServerRule.settle();

        // the like shows at once; a refusal from the server is told
        server.put(CIRCLE, "v1.1/reply/praise.html", "index", "{\"type\":\"err\",\"msg\":\"点赞失败\"}");
        Touch.press(activity, R.id.ll_praise);
        // The count moves from 5 to 6 right after the press, before the error reply arrives.
        assertNotNull(Touch.find(activity, "6"));
        ServerRule.waitFor(() -> ShadowToast.showedToast("点赞失败"));
        // For a like on the post itself, parentid is the post id 7.
        assertTrue(server.received("reply/praise.html").contains("parentid=7"));
        ServerRule.settle();

        // a comment's like marks that comment
        server.put(CIRCLE, "v1.1/reply/praise.html", "index", "{\"commentId\":\"c2\",\"count\":1,\"state\":2}");
        Touch.press(commentRow(Touch.find(activity, "第二条")).findViewById(R.id.comment_praise));
        ServerRule.waitFor(() -> server.received("parentid=c2") != null);
        ServerRule.waitFor(() -> praised(activity, "第二条"));
        assertFalse(praised(activity, "第一条"));
        ServerRule.settle();

        // a reply to the first comment goes under the first comment
        server.put(CIRCLE, "v1.1/reply/msg.html", "index", "{\"id\":\"c3\",\"contactname\":\"me\",\"message\":\"同去\"}");
        Touch.press(Touch.find(activity, "第一条"));
        typeAndSend("同去");
        ServerRule.waitFor(() -> Touch.find(activity, "me") != null);
        // parentid=c1 ties the reply to the pressed comment, and the new reply's author "me" must
        // then sit inside that comment's row.
        assertTrue(server.received("reply/msg.html").contains("parentid=c1"));
        assertNotNull(Touch.find(commentRow(Touch.find(activity, "第一条")), "me"));
        ServerRule.settle();

        // a comment: an empty one is refused, a written one is sent and the list reloads
        Touch.press(activity, R.id.video_comment_publish);
        typeAndSend("");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ServerRule.settle();
        // The list requests are counted before sending because received would already find the
        // earlier ones; only a larger count shows the reload.
        int lists = count("reply/list.html");
        typeAndSend("好帖");
        ServerRule.waitFor(() -> count("reply/list.html") > lists);
        // A top-level comment sends parentid with no value: the pattern accepts parentid= at the
        // end of the form or followed by another field, never with a value.
        assertTrue(server.received("message=好帖").matches(".*[ &]parentid=(&.*)?"));
    }

    @Test
    public void loggedOutLikeFollowAndCollectOpenLogin() throws Exception {
        CircleDetailActivity activity = open();
        // With no login, each of like, follow and collect must start LoginActivity instead of
        // acting.
        for (int id : new int[]{R.id.ll_praise, R.id.center_attention1, R.id.video_collect}) {
            Touch.press(activity, id);
            assertEquals(LoginActivity.class.getName(), ServerRule.nextStartedActivity().getComponent().getClassName());
            ServerRule.settle();
        }
        // The like count still reads 5, so the logged-out press changed nothing shown.
        assertNotNull(Touch.find(activity, "5"));
        assertNull(server.received("reply/praise.html"));
        assertNull(server.received("members/attention.html"));
        assertNull(server.received("article/house.html"));
    }

    /** The comment's like shows as given (green). */
    private static boolean praised(CircleDetailActivity activity, String comment) {
        TextView like = commentRow(Touch.find(activity, comment)).findViewById(R.id.comment_praise);
        // Any colour other than the green resource counts as not liked.
        return like.getCurrentTextColor() == activity.getResources().getColor(R.color.green);
    }

    private static int rows(CircleDetailActivity activity) {
        // Reads the adapter's item count, not the laid-out children, so rows not yet on screen are
        // counted too.
        return ((RecyclerView) activity.findViewById(R.id.circle_detail_list)).getAdapter().getItemCount();
    }

    private int count(String part) throws InterruptedException {
        // Counts every received path that contains part, repeats included, so a second list
        // request raises the count even though received already finds the first.
        int n = 0;
        for (String path : server.paths()) {
            n += path.contains(part) ? 1 : 0;
        }
        return n;
    }

    /** The post's body page. */
    private static WebView webView(View view) {
        // Depth-first search through child views in order, returning the first WebView met, or
        // null when there is none.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The comment row of the list that holds the view. */
    private static View commentRow(View view) {
        // Climbs parents until the view's parent is the RecyclerView; the start view must be
        // inside that list, or the climb reaches a parent that is not a View and the cast throws.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}

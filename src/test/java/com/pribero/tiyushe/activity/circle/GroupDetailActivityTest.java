/*
 * Tests a group page served as 羽球, id 5, with 10 members and 3 posts and not joined, along with
 * one article and replies for join and exit. open() starts the page with groupId 5 and waits until
 * the count line reads 10关注  |  3帖子, which only happens once the view reply has been applied.
 * Logged in, two presses of the follow button join and then exit, moving the member count 10, 11,
 * 10, with each request naming groupId=5. Logged out, the press opens login and no join request is
 * sent.
 */
package com.pribero.tiyushe.activity.circle;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.testutil.Accounts;
import com.pribero.tiyushe.testutil.Screens;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A group's page: its header, joining and leaving, the login gate. */
@RunWith(RobolectricTestRunner.class)
public class GroupDetailActivityTest {

    static final String CIRCLE = FragmentMainCircleTest.CIRCLE;

    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public Screens screens = new Screens();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void serve() {
        server.put(CIRCLE, "v1.1/group/view.html", "index", "{\"isJoined\":0,\"group\":{\"id\":\"5\","
                + "\"group_name\":\"羽球\",\"avatar_url\":\"http://img.example/g.png\",\"synopsis\":\"一起打球\",\"member_num\":10,\"article_num\":3}}");
        server.put(CIRCLE, "v1.1/group/articles.html", "index", "{\"page\":{\"curpage\":1,\"pagetotal\":1,\"total\":1},"
                + "\"article_list\":[{\"id\":21,\"title\":\"组内帖\",\"username\":\"li\"}]}");
        server.put(CIRCLE, "v1.1/group/join.html", "index", "\"加入成功\"");
        server.put(CIRCLE, "v1.1/group/exit.html", "index", "\"已退出\"");
    }

    private GroupDetailActivity open() throws Exception {
        // as the circle tab's group header opens it (FragmentMainCircleTest)
        GroupDetailActivity activity = screens.open(GroupDetailActivity.class, new Intent(app, GroupDetailActivity.class).putExtra("groupId", "5"));
        // The count line joins member_num and article_num with two spaces, a bar and two more
        // spaces, so the text waited for must match exactly.
        ServerRule.waitFor(() -> "10关注  |  3帖子".equals(count(activity)));
        return activity;
    }

    private static String count(GroupDetailActivity activity) {
        return ((TextView) activity.findViewById(R.id.group_count)).getText().toString();
    }

    @Test
    public void joinAndExitChangeTheMemberCount() throws Exception {
        Accounts.logIn(app);
        GroupDetailActivity activity = open();
        Touch.layOut(activity);
        assertNotNull(Touch.find(activity.getWindow().getDecorView(), "一起打球"));
        // With the header fully open, the compact bar's alpha must be exactly 0, with zero
        // tolerance.
        assertEquals("the compact title bar, with its 返回, is faded out under the open header",
                0f, activity.findViewById(R.id.group_bar_item).getAlpha(), 0f);

        Touch.press(activity, R.id.group_attention);
        // A successful join raises the member count from 10 to 11 on the page.
        ServerRule.waitFor(() -> "11关注  |  3帖子".equals(count(activity)));
        assertTrue(server.received("group/join.html").contains("groupId=5"));
        assertEquals("已关注", ((TextView) activity.findViewById(R.id.group_attention)).getText().toString());
        // Settling after the join keeps the exit press from racing the join's reply.
        ServerRule.settle();

        Touch.press(activity, R.id.group_attention);
        // The second press on the same button leaves the group and the count falls back to 10.
        ServerRule.waitFor(() -> "10关注  |  3帖子".equals(count(activity)));
        assertTrue(server.received("group/exit.html").contains("groupId=5"));
    }

    @Test
    public void loggedOutJoinOpensLogin() throws Exception {
        GroupDetailActivity activity = open();
        Touch.press(activity, R.id.group_attention);
        assertEquals(LoginActivity.class.getName(), ServerRule.nextStartedActivity().getComponent().getClassName());
        // The login gate stops the join before any request is made.
        assertNull(server.received("group/join.html"));
    }
}

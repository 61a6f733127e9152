/*
 * Opens a user's profile from three places and checks what it shows: the Me header for the
 * logged-in user, a web page's openPersonalPage bridge call, and a circle post's avatar without
 * Accounts.logIn. serve() registers the member detail and article list before each test. open()
 * checks that the started intent targets UserCenterMain2Activity, builds the screen through
 * Screens, then waits until both replies have filled it. The follow button either sends an
 * attention request with the viewed uid or, without a login, starts LoginActivity.
 */
package com.pribero.tiyushe.activity.user.center;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.circle.CircleDetailActivity;
import com.pribero.tiyushe.activity.me.MeActivity;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.testutil.Accounts;
import com.pribero.tiyushe.testutil.Screens;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.testutil.WebPage;
import com.pribero.webview.WebViewActivity;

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

/** A user's profile from the Me header, a page and a post's avatar: name, counts, bio, articles, follow. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterMain2ActivityTest {

    /**
     * Package-private host shared by every reply in this class.
     */
    static final String CIRCLE = "circle.sportsfield.example";

    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public Screens screens = new Screens();

    /**
     * The Robolectric application, used to log in and to build the intent for each test's first
     * screen.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void serve() {
        // Counts arrive as strings; isAttend false means the follow button starts unfollowed, and
        // profile is the bio text the first test looks for.
        server.put(CIRCLE, "v1.1/members/detail.html", "index", "{\"userName\":\"林丹\",\"attention\":\"12\",\"fan\":\"3400\","
                + "\"praiseNumber\":\"56\",\"joinDay\":\"300\",\"profile\":\"超级丹\",\"isAttend\":false,\"img\":\"http://img.example/a.png\"}");
        // One article on page 1 of 1, so the list has a single row, whose url the first test
        // expects in the started intent.
        server.put(CIRCLE, "v1.1/members/article-list.html", "index", "{\"page\":{\"curpage\":1,\"pagetotal\":1},\"list\":["
                + "{\"title\":\"我的训练\",\"day\":\"03\",\"month\":\"5月\",\"groupLabel\":\"羽球\",\"replyNumber\":\"4\",\"praiseNumber\":\"9\","
                + "\"url\":\"https://circle.sportsfield.example/a/40.html\"}]}");
    }

    private UserCenterMain2Activity open(Intent started) throws Exception {
        assertEquals(UserCenterMain2Activity.class.getName(), started.getComponent().getClassName());
        UserCenterMain2Activity profile = screens.open(UserCenterMain2Activity.class, started);
        // Waits for text from both replies, the article title and the user name, because the two
        // requests finish independently.
        ServerRule.waitFor(() -> Touch.find(profile, "我的训练") != null && Touch.find(profile, "林丹") != null);
        return profile;
    }

    @Test
    public void ownProfileFromTheMeHeader() throws Exception {
        // After Accounts.logIn, the Me header sends uid 42 as queryUid.
        Accounts.logIn(app);
        MeActivity me = screens.open(MeActivity.class, new Intent(app, MeActivity.class));
        Touch.press(me, R.id.me_user_info);
        UserCenterMain2Activity profile = open(ServerRule.nextStartedActivity());
        assertTrue(server.received("members/detail.html").contains("queryUid=42"));
        assertNotNull(Touch.find(profile, "我的主页"));
        assertNotNull(Touch.find(profile, "超级丹"));
        // Each count renders as number, line break, label, which is why the searched text contains
        // a newline.
        assertNotNull(Touch.find(profile, "3400\n粉丝"));
        // On one's own profile the follow button is gone.
        assertEquals(View.GONE, profile.findViewById(R.id.user_center_attend).getVisibility());

        // an article row opens the article
        Touch.press(((View) Touch.find(profile, "我的训练").getParent().getParent().getParent()).findViewById(R.id.tv_onclick));
        // Pressing the row's tv_onclick, found three parents above the title text, started a
        // WebViewActivity with the article's url as newsUrl.
        Intent article = ServerRule.nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("https://circle.sportsfield.example/a/40.html", article.getStringExtra("newsUrl"));
    }

    @Test
    public void aPageOpensAProfileToFollow() throws Exception {
        Accounts.logIn(app);
        // The page is opened with a circle article url, then its JavaScript bridge is called
        // directly, as the page's script would call it.
        WebViewActivity page = screens.open(WebViewActivity.class, new Intent(app, WebViewActivity.class)
                .putExtra("newsUrl", "https://circle.sportsfield.example/a/7.html"));
        WebPage.bridge(page).openPersonalPage("77");
        UserCenterMain2Activity profile = open(ServerRule.nextStartedActivity());
        assertTrue(server.received("members/detail.html").contains("queryUid=77"));
        // The follow and like counts and the join days from the detail reply show with their
        // labels.
        assertNotNull(Touch.find(profile, "12\n关注"));
        assertNotNull(Touch.find(profile, "56\n获赞"));
        assertNotNull(Touch.find(profile, "加入300天"));

        // The attention reply is registered only now, just before the press that needs it.
        server.put(CIRCLE, "v1.1/members/attention.html", "index", "\"ok\"");
        Touch.press(profile, R.id.user_center_attend);
        // The follow request runs in the background, so the test waits for it before checking its
        // uid and the changed label.
        ServerRule.waitFor(() -> server.received("members/attention.html") != null);
        assertTrue(server.received("members/attention.html").contains("attentionUid=77"));
        assertNotNull(Touch.find(profile, "已关注"));
    }

    @Test
    public void aPostAvatarOpensAProfileWhoseFollowNeedsLogin() throws Exception {
        // The post's memberUid 77 is what the avatar passes on as the profile's uid extra.
        server.put(CIRCLE, "v1.1/article/get-detail.html", "index", "{\"id\":7,\"title\":\"周末约球\",\"memberName\":\"林丹\","
                + "\"memberUid\":\"77\",\"contentPageUrl\":\"https://circle.sportsfield.example/a/7.html\"}");
        CircleDetailActivity post = screens.open(CircleDetailActivity.class, new Intent(app, CircleDetailActivity.class).putExtra("id", 7));
        // Waits for the detail request, then settles so the reply is applied before the avatar is
        // pressed.
        ServerRule.waitFor(() -> server.received("article/get-detail.html") != null);
        ServerRule.settle();
        Touch.press(post, R.id.circle_avatar);
        UserCenterMain2Activity profile = open(ServerRule.nextStartedActivity());
        assertEquals("77", profile.getIntent().getStringExtra("uid"));

        // This test never calls Accounts.logIn, so follow starts LoginActivity, sends no attention
        // request and leaves the unfollowed label.
        Touch.press(profile, R.id.user_center_attend);
        assertEquals(LoginActivity.class.getName(), ServerRule.nextStartedActivity().getComponent().getClassName());
        assertNull(server.received("members/attention.html"));
        assertNotNull(Touch.find(profile, "+ 关注"));
    }
}

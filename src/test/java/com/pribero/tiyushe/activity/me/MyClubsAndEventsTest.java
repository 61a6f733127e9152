/*
 * Checks the my-clubs and my-activities screens against canned server answers. Each test logs in,
 * registers the list answer, builds the activity with Robolectric, then checks shown texts, the
 * intents that row and button presses start, and the query the server received. Nothing is shared
 * beyond the server rule, so each test puts its own answer before building the screen.
 */
package com.pribero.tiyushe.activity.me;

import android.app.Application;
import android.content.Intent;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.club.ClubMainTabAvtivity;
import com.pribero.tiyushe.activity.club.ClubSearchActivity;
import com.pribero.tiyushe.activity.playball.ActivityDetailActivity;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.testutil.Accounts;
import com.pribero.webview.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** My clubs and my activities (their rows in Me: MeActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class MyClubsAndEventsTest {

    static final String TYS = "main.athleticclub.example";

    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void myClubsListManagedAndJoinedClubs() throws Exception {
        Accounts.logIn(app);
        // One managed club with an admin url and one joined club without one, so the two sections
        // and the manager button each have data.
        server.put(TYS, "V3/App//AppData/SportClub/MyClub", "index", "{\"haspage\":0,"
                + "\"manage\":[{\"clubname\":\"飞羽俱乐部\",\"cid\":\"7\",\"members\":\"30\",\"grouptitle\":\"会长\",\"url\":\"https://main.athleticclub.example/admin/7\"}],"
                + "\"myclub\":[{\"clubname\":\"晨练俱乐部\",\"cid\":\"8\",\"members\":\"12\",\"grouptitle\":\"会员\"}]}");
        ActMyClub clubs = Robolectric.buildActivity(ActMyClub.class).setup().get();
        Touch.shown(clubs, "我管理的俱乐部");
        Touch.shown(clubs, "我加入的俱乐部");
        // The joined club's line joins its member count 12 and grouptitle with the row's own
        // spacing, and finding it in the decor view checks that exact format.
        assertNotNull(Touch.find(clubs.getWindow().getDecorView(), "会员12人    会员"));

        // The joined club opens its club page with cid 8 as clubId. btn_manager opens the managed
        // club's url in the web view, and club_search opens search with clubType 1.
        Touch.press(Touch.shown(clubs, "晨练俱乐部"));
        Intent club = ServerRule.nextStartedActivity();
        assertEquals(ClubMainTabAvtivity.class.getName(), club.getComponent().getClassName());
        assertEquals("8", club.getStringExtra("clubId"));
        Touch.press(clubs, R.id.btn_manager);
        Intent admin = ServerRule.nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), admin.getComponent().getClassName());
        assertEquals("https://main.athleticclub.example/admin/7", admin.getStringExtra("newsUrl"));
        Touch.press(clubs, R.id.club_search);
        Intent search = ServerRule.nextStartedActivity();
        assertEquals(ClubSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(1, search.getIntExtra("clubType", 0));
    }

    @Test
    public void myActivitiesListTheSignedUpOnes() throws Exception {
        Accounts.logIn(app);
        // One signed-up activity with 3 of 12 places taken, which the row shows as 3/12人.
        server.put(TYS, "V3/App//AppData/SportActivityMember/show", "index", "{\"page\":{\"curpage\":1,\"pagetotal\":1,\"total\":1},"
                + "\"list\":[{\"id\":\"70\",\"cid\":\"7\",\"clubname\":\"飞羽俱乐部\",\"title\":\"周末双打\",\"arena_name\":\"西湖馆\","
                + "\"curmembers\":\"3\",\"max_members\":\"12\",\"sportclub_activity_state\":2,\"show_sportclub_activity_state\":\"报名中\"}]}");
        ActMyEvent events = Robolectric.buildActivity(ActMyEvent.class).setup().get();
        Touch.press(Touch.shown(events, "西湖馆"));
        Intent detail = ServerRule.nextStartedActivity();
        assertEquals(ActivityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("70", detail.getStringExtra("club_activity_id"));
        assertNotNull(Touch.find(events.getWindow().getDecorView(), "3/12人"));
        // The list request must ask with type=1.
        assertTrue(server.received("SportActivityMember/show").contains("type=1"));
    }

    @Test
    public void aRecreatedActivitiesListShowsThemAgain() throws Exception {
        Accounts.logIn(app);
        // Holds only the fields the row needs; Touch.shown on the instance returned by recreate()
        // checks that the new screen loads and shows the row again.
        server.put(TYS, "V3/App//AppData/SportActivityMember/show", "index", "{\"page\":{\"curpage\":1,\"pagetotal\":1,\"total\":1},"
                + "\"list\":[{\"id\":\"70\",\"cid\":\"7\",\"clubname\":\"飞羽俱乐部\",\"title\":\"周末双打\",\"arena_name\":\"西湖馆\"}]}");
        ActivityController<ActMyEvent> events = Robolectric.buildActivity(ActMyEvent.class).setup();
        Touch.shown(events.get(), "西湖馆");
        Touch.shown(events.recreate().get(), "西湖馆");
    }
}

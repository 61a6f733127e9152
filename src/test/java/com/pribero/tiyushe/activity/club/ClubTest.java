/*
 * Covers the club screens against answers put under a single main host: searching and joining,
 * browsing a club's home, members and activity tabs, topping up a balance, and recovering clubs by
 * a group number. The @Before hook logs in ahead of every test. clubHome puts the home-page answer
 * most tests share, varying only the viewer's member state. open builds an activity through its
 * full setup, and next checks which screen the last press started before handing on its intent, so
 * a test chains screens by passing each intent on to open. received checks a request's URL and
 * body checks its posted form.
 */
package com.pribero.tiyushe.activity.club;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.playball.ActivityDetailActivity;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.testutil.Accounts;
import com.pribero.tiyushe.util.SharedPreUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Clubs: search and join, a club's home, members and activities, a top-up, and recovering clubs through a QQ group. */
@RunWith(RobolectricTestRunner.class)
public class ClubTest {

    /**
     * Host every club endpoint is put under; only the clubs-found list uses the SSO host.
     */
    static final String TYS = "main.athleticclub.example";

    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test, so every screen here opens with a logged-in account.
     */
    @Before
    public void logIn() {
        Accounts.logIn(app);
    }

    /** A club's home page as the server sends it; state 0 is a visitor, 1 a member. */
    private void clubHome(int state) {
        // Keys such as show_memeber_state and memeber are matched exactly as written here. The
        // single recent activity (id 70, day 12-13) and the member balance of 50 feed later
        // asserts.
        server.put(TYS, "V3/App//AppData/SportClub/index", "index", "{\"state\":{\"show_memeber_state\":" + state + ",\"is_manager\":0},"
                + "\"qcord\":{\"data\":\"\"},\"introduce\":{\"data\":\"每周三次活动\"},"
                + "\"sportClubDetail\":{\"data\":{\"clubname\":\"飞羽俱乐部\",\"membercount\":\"30\",\"actperweek\":\"3\",\"cid\":\"7\",\"state\":\"1\"}},"
                + "\"memeber\":{\"membercount\":\"30\",\"data\":[{\"avatar\":\"\"}]},"
                + "\"recent\":{\"data\":[{\"cid\":\"7\",\"id\":\"70\",\"show_day\":\"12-13\",\"show_arena\":\"西湖馆\",\"show_fromtime\":\"19:00\",\"show_totime\":\"21:00\"}]},"
                + "\"joinclub\":{\"data\":{\"money\":\"50\",\"nickname\":\"小李\",\"group\":{\"grouptitle\":\"会员\"}}}}");
    }

    /**
     * Builds the club page for club 7 and returns only once the name label shows, meaning the home
     * answer has been bound.
     */
    private ClubMainTabAvtivity openClub() throws Exception {
        Intent intent = new Intent(app, ClubMainTabAvtivity.class).putExtra("clubId", "7").putExtra("club_name", "飞羽俱乐部");
        ClubMainTabAvtivity club = Robolectric.buildActivity(ClubMainTabAvtivity.class, intent).setup().get();
        ServerRule.waitFor(() -> "飞羽俱乐部".equals(((TextView) club.findViewById(R.id.club_home_name)).getText().toString()));
        return club;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume, so its views exist and its
        // first requests are already on their way.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Takes the most recently started intent and fails unless it targets the expected class, then
     * returns it for open.
     */
    private static Intent next(Class<?> expected) throws Exception {
        Intent intent = ServerRule.nextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void searchAClubAndAskToJoinIt() throws Exception {
        server.put(TYS, "V3/App//AppData/SportClub/list", "index", "{\"pages\":{\"next\":\"#\"},"
                + "\"data\":[{\"clubname\":\"飞羽俱乐部\",\"cid\":\"7\",\"members\":\"30\",\"grouptitle\":\"羽毛球\"}]}");
        clubHome(0);
        server.put(TYS, "V3/App//AppData/SportClub/joinClub", "index", "\"ok\"");
        ClubSearchActivity search = open(ClubSearchActivity.class, new Intent(app, ClubSearchActivity.class));
        ((EditText) search.findViewById(R.id.et_search)).setText("飞");
        // A one-character keyword is refused with a toast, and the assertNull below proves no list
        // request was made.
        Touch.press(search, R.id.tv_search);
        assertEquals("请输入最少两个关键字", ShadowToast.getTextOfLatestToast());
        assertNull(server.received("SportClub/list"));

        ((EditText) search.findViewById(R.id.et_search)).setText("飞羽");
        Touch.press(search, R.id.tv_search);
        Touch.press(Touch.shown(search, "飞羽俱乐部"));
        // The keyword is sent URL-encoded in the list request.
        assertTrue(server.received("SportClub/list").contains("keyword=%E9%A3%9E%E7%BE%BD"));
        // Each result row's subtitle is the member count and the group title with four spaces
        // between them, for example 30 and a sport giving one line.
        assertNotNull(Touch.find(search.getWindow().getDecorView(), "会员30人    羽毛球"));
        Intent clubIntent = next(ClubMainTabAvtivity.class);
        assertEquals("7", clubIntent.getStringExtra("clubId"));

        ClubMainTabAvtivity club = open(ClubMainTabAvtivity.class, clubIntent);
        // The home subtitle is built from membercount 30 and actperweek 3, with three spaces
        // between them.
        Touch.shown(club, "会员30人   每周3场活动");
        Touch.press(club, R.id.club_home_add);
        AddClubActivity join = open(AddClubActivity.class, next(AddClubActivity.class));
        assertEquals("飞羽俱乐部", ((TextView) join.findViewById(R.id.club_add_name)).getText().toString());
        Touch.press(join, R.id.topbar_right);
        // Sending the join form without a nickname stops at a toast, and the page stays open.
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) join.findViewById(R.id.club_add_nickname)).setText("小李");
        ((EditText) join.findViewById(R.id.club_add_msg)).setText("周末能来");
        ServerRule.settle();
        Touch.press(join, R.id.topbar_right);
        // The join page closes only after the joinClub answer, so this wait covers the request
        // too.
        ServerRule.waitFor(join::isFinishing);
        assertEquals("加入俱乐部成功", ShadowToast.getTextOfLatestToast());
        String body = server.body("SportClub/joinClub");
        // The posted form carries the club id 7 along with the nickname and message that were
        // typed.
        assertTrue(body, body.contains("cid=7") && body.contains("nickname=小李") && body.contains("msg=周末能来"));
    }

    @Test
    public void visitAClubItsMembersAndActivities() throws Exception {
        clubHome(0);
        // the day tabs the club tab stored when it loaded
        SharedPreUtil.setClubEventBar(app, "[{\"show_time\":\"今天\",\"cn\":\"周六\",\"submit\":\"d1\"}]");
        server.put(TYS, "V3/App//AppData/SportMember/Index", "index", "{\"page\":{\"curpage\":1,\"pagetotal\":1,\"total\":1},"
                + "\"managerArr\":[{\"id\":\"1\",\"uid\":\"501\",\"nickname\":\"老王\",\"grouptitle\":\"会长\",\"clubsex\":\"0\"}],"
                + "\"otherArr\":[{\"id\":\"2\",\"uid\":\"502\",\"nickname\":\"小芳\",\"grouptitle\":\"会员\",\"clubsex\":\"1\"}]}");
        server.put(TYS, "V3/App//AppData/SportClub/Activity", "index", "{\"pages\":{\"curpage\":1,\"pagetotal\":1,\"total\":1},"
                + "\"club\":{\"clubname\":\"飞羽俱乐部\"},\"activity\":[{\"cid\":\"7\",\"activity_id\":\"71\",\"title\":\"周日单打\","
                + "\"arenaname\":\"东湖馆\",\"curmembers\":\"2\",\"max_members\":\"8\",\"statecode\":1}]}");
        ClubMainTabAvtivity club = openClub();
        // The member-count button reads membercount from the home answer, giving 30 inside the
        // brackets.
        assertEquals("俱乐部成员(30人)", ((TextView) club.findViewById(R.id.club_home_person_count)).getText().toString());
        // Pressing the recent entry's day opens the activity detail with that entry's id, 70.
        Touch.press(Touch.shown(club, "12-13"));
        assertEquals("70", next(ActivityDetailActivity.class).getStringExtra("club_activity_id"));

        Touch.press(club, R.id.club_home_person_count);
        MemberListActivity members = open(MemberListActivity.class, next(MemberListActivity.class));
        // managerArr and otherArr become two sections, with managers listed first.
        Touch.shown(members, "管理者");
        Touch.shown(members, "会员");
        Touch.press(Touch.shown(members, "小芳"));
        // A member row passes that member's uid, 502, to the page it opens; the list is requested
        // for club 7, page 1.
        assertEquals("502", ServerRule.nextStartedActivity().getStringExtra("uid"));
        assertTrue(server.received("SportMember/Index").contains("cid=7&page=1"));

        Touch.press(club, R.id.club_tab_two);
        // Lets the second tab's pager lay out and draw before its row is looked up.
        Touch.frames(club);
        Touch.press(Touch.shown(club, "东湖馆"));
        assertEquals("71", next(ActivityDetailActivity.class).getStringExtra("club_activity_id"));
        // The activity tab sends the stored day tab's submit value, d1, as time, followed by the
        // club id.
        assertTrue(server.received("SportClub/Activity").contains("time=d1&cid=7"));
    }

    @Test
    public void topUpAMemberBalanceAsksToPay() throws Exception {
        // State 1 makes the viewer a member, so the balance from joinclub shows as 50元.
        clubHome(1);
        server.put(TYS, "V3/App//AppData/SportCharge/ChargeFee", "index", "{\"type\":\"4001\",\"msg\":{\"payid\":\"p1\","
                + "\"totalfee\":\"100\",\"prompt\":\"余额不足，请先充值\",\"payTitle\":\"充值到飞羽俱乐部\"}}");
        ClubMainTabAvtivity club = openClub();
        assertEquals("50元", ((TextView) club.findViewById(R.id.club_home_price)).getText().toString());
        Touch.press(club, R.id.club_add);
        Dialog amount = ShadowDialog.getLatestDialog();
        Touch.press(amount, R.id.wallt_dialog_confirm);
        // Confirming with no amount keeps the dialog open; an amount of 100 closes it and sends
        // the charge.
        assertTrue(amount.isShowing());
        ((EditText) amount.findViewById(R.id.wallt_dialog_price)).setText("100");
        Touch.press(amount, R.id.wallt_dialog_confirm);
        assertTrue(!amount.isShowing());

        // Waits until the newest dialog has a title view, which is the pay dialog built from the
        // 4001 charge answer.
        ServerRule.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.wallt_dialog_title) != null);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("充值到飞羽俱乐部", ((TextView) pay.findViewById(R.id.wallt_dialog_title)).getText().toString());
        // The pay dialog shows payTitle and the yuan sign followed by totalfee.
        assertEquals("￥100", ((TextView) pay.findViewById(R.id.wallt_dialog_price)).getText().toString());
        String body = server.body("ChargeFee");
        assertTrue(body, body.contains("cid=7") && body.contains("totalfee=100"));
    }

    @Test
    public void recoverClubsThroughTheirQQGroup() throws Exception {
        // Answer type 2003 opens the verify page with an auth code and the clubs found; type 2002
        // (put later) opens the bound-account page instead.
        server.put(TYS, "V3/App/AppData/VerifyQQ/checkQQ", "index", "{\"type\":\"2003\",\"msg\":{\"authcode\":\"A1B2\","
                + "\"clubList\":[{\"clubname\":\"飞羽俱乐部\",\"cid\":\"7\"}]}}");
        server.put(TYS, "V3/App/AppData/VerifyQQ/checkAuthStatus", "index", "\"验证成功\"");
        server.put(TYS, "V3/App/AppData/VerifyQQ/mergeMembers", "index", "\"合并成功\"");
        server.put("sso.sportsfield.example", "V3/App", "SSO.Member.HasFound", "[{\"clubname\":\"飞羽俱乐部\",\"cid\":\"7\"}]");
        ClubVerifyStartActivity start = open(ClubVerifyStartActivity.class, new Intent(app, ClubVerifyStartActivity.class));
        Touch.press(start, R.id.club_qq_confirm);
        // An empty number is refused with a toast before any check request is made.
        assertEquals("请输入qq号码", ShadowToast.getTextOfLatestToast());
        ((EditText) start.findViewById(R.id.club_qq_num)).setText("12345");
        Touch.press(start, R.id.club_qq_confirm);
        Intent verify = next(ClubQQVerifyActivity.class);
        assertTrue(server.body("checkQQ").contains("qq=12345"));

        ClubQQVerifyActivity group = open(ClubQQVerifyActivity.class, verify);
        // The verify page shows the auth code after a colon.
        assertEquals(":A1B2", ((TextView) group.findViewById(R.id.club_qq_qqverify1)).getText().toString());
        Touch.shown(group, "飞羽俱乐部");
        // the page asks every three seconds whether the code reached the group
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // After the three-second poll, a success answer from checkAuthStatus leads to mergeMembers
        // and then to the result page, which receives the typed number.
        Intent back = next(ActBackClub.class);
        assertEquals("12345", back.getStringExtra("qq"));
        assertNotNull(server.received("mergeMembers"));

        ActBackClub found = open(ActBackClub.class, back);
        // The count in the heading comes from the one club in the clubs-found answer.
        Touch.shown(found, "为你找回1个俱乐部");
        assertTrue(server.received("HasFound").contains("qq=12345"));

        // a QQ number bound to another account shows that account
        server.put(TYS, "V3/App/AppData/VerifyQQ/checkQQ", "index", "{\"type\":\"2002\",\"msg\":{\"qq\":\"12345\",\"mobile\":\"138****0000\"}}");
        ClubVerifyStartActivity again = open(ClubVerifyStartActivity.class, new Intent(app, ClubVerifyStartActivity.class));
        ((EditText) again.findViewById(R.id.club_qq_num)).setText("12345");
        Touch.press(again, R.id.club_qq_confirm);
        ActQqIsBound bound = open(ActQqIsBound.class, next(ActQqIsBound.class));
        assertEquals("138****0000", ((TextView) bound.findViewById(R.id.tv_phone_num)).getText().toString());
        // For a number already bound to an account, the start page opens the bound page, showing
        // the masked mobile, and closes itself.
        assertTrue(again.isFinishing());
    }

    @Test
    public void aRecreatedClubShowsItsHomeAgain() throws Exception {
        clubHome(0);
        ActivityController<ClubMainTabAvtivity> club = Robolectric.buildActivity(ClubMainTabAvtivity.class,
                new Intent(app, ClubMainTabAvtivity.class).putExtra("clubId", "7").putExtra("club_name", "飞羽俱乐部")).setup();
        Touch.shown(club.get(), "会员30人   每周3场活动");
        // After recreate, the rebuilt page shows the same home subtitle, so the home data is
        // loaded or restored on each creation.
        Touch.shown(club.recreate().get(), "会员30人   每周3场活动");
    }
}

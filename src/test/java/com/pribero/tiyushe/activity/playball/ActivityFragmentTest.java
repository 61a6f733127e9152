/*
 * Drives the main screen's 赛事 tab under Robolectric. setUp clears the tab fragments' static
 * instances and registers default answers for the stringing, training and club lists. openTab
 * builds MainActivity and switches to the tab, while pressTab and openClubTab move between inner
 * tabs and advance layout and frames. Tests check the city shown in the title bar and the city,
 * coordinates or day sent with each list request, using sent(), which scans every recorded path.
 * tearDown pauses, stops and destroys the main screen and settles pending work before the next
 * test.
 */
package com.pribero.tiyushe.activity.playball;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.MainActivity;
import com.pribero.tiyushe.activity.club.ActGetCity;
import com.pribero.tiyushe.activity.club.ClubMainTabAvtivity;
import com.pribero.tiyushe.activity.club.ClubSearchActivity;
import com.pribero.tiyushe.activity.club.ClubVerifyStartActivity;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.testutil.Accounts;
import com.pribero.tiyushe.util.SharedPreUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 赛事 tab: its city bar, the stringing, training and club lists, and the club tab's rows. */
@RunWith(RobolectricTestRunner.class)
public class ActivityFragmentTest {

    /**
     * One host per list: TYS serves the club days and home, TRAINING the schools, and STRINGING
     * the stringing shops.
     */
    static final String TYS = "main.athleticclub.example";
    static final String TRAINING = "training.athleticclub.example";
    static final String STRINGING = "services.athleticclub.example";

    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        // the tab fragments are kept in static fields; each test starts its own
        ActivityFragment.activityFragment = null;
        PlayBallFragment.mPlayBallFragment = null;
        // The stored is_accept_protocol flag is set to true before any screen is built.
        SharedPreUtil.saveBoolean(app, "is_accept_protocol", true);
        // Default answers for every list the tab loads. A test that needs a different answer puts
        // it again after setUp, as the club-tab test does for SportClub/Home.
        server.put(STRINGING, "api/app.html", "threader/list", "{\"has_join\":true,\"page\":{\"curpage\":1,\"pagetotal\":1},"
                + "\"data\":[{\"name\":\"王师傅\",\"business_id\":\"5\",\"distance\":\"2km\",\"sell_order\":\"8\",\"min_price\":\"30\"}]}");
        server.put(STRINGING, "api/app.html", "commodity/string", "[]");
        server.put(TRAINING, "api/app.html", "school/list", "{\"page\":{\"curpage\":1,\"pagetotal\":1},"
                + "\"data\":[{\"id\":\"11\",\"schoolName\":\"阳光羽球学校\",\"dist\":\"3km\",\"course\":\"羽毛球\",\"title\":\"体育馆\"}]}");
        server.put(TYS, "V3/App/AppData/SportClub/SetTime", "index", "[{\"show_time\":\"今天\",\"cn\":\"周六\",\"submit\":\"d1\"},"
                + "{\"show_time\":\"明天\",\"cn\":\"周日\",\"submit\":\"d2\"}]");
        // The club home answer holds one nearby activity with 3 of 12 places.
        server.put(TYS, "V3/App//AppData/SportClub/Home", "index", "{\"advertise\":{\"hasAd\":\"0\"},\"flag\":0,\"nflag\":0,\"page\":1,"
                + "\"nearby\":[{\"clubname\":\"飞羽俱乐部\",\"cid\":\"7\",\"activity_id\":\"70\",\"title\":\"周末双打\",\"arenaname\":\"西湖馆\","
                + "\"show_day\":\"12-13\",\"show_fromtime\":\"19:00\",\"curmembers\":\"3\",\"max_members\":\"12\",\"distance\":\"1.2\","
                + "\"state\":\"报名中\",\"statecode\":1,\"enrollcode\":1,\"enroll\":\"可报名\"}]}");
    }

    @After
    public void tearDown() {
        // main stays null when a test never opened the tab. Settling afterwards lets requests
        // still in flight finish before the next test.
        if (main != null) {
            main.pause().stop().destroy();
        }
        ServerRule.settle();
    }

    /** Opens the app's main screen and its 赛事 tab. */
    private MainActivity openTab() {
        // Kept in main so tearDown can close it and the recreation test can call recreate().
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        Touch.press(main.get(), R.id.main_tab_activity);
        return main.get();
    }

    private void pressTab(MainActivity activity, int stripId, String title) {
        // Lays out first so the strip's tab views have positions to press. The title is searched
        // only within the given strip, and the frames afterwards let the pager move to the page.
        Touch.layOut(activity);
        TextView tab = Touch.find(activity.findViewById(stripId), title);
        assertNotNull(title + " tab", tab);
        Touch.press(tab);
        Touch.frames(activity);
    }

    /** Presses the club tab and lets its day tabs come up (they are built 200 ms after the day list arrives). */
    private void openClubTab(MainActivity activity) throws Exception {
        pressTab(activity, R.id.ps_activity_home, "俱乐部");
        // The day tabs depend on SetTime's answer. Waiting for that request and then advancing
        // frames lets their delayed build run.
        ServerRule.waitFor(() -> server.received("SportClub/SetTime") != null);
        Touch.frames(activity);
    }

    /**
     * True when a single recorded path contains every part; parts spread over different requests
     * do not count. For example, sent("school/list", "city=330100") needs both in one path, and
     * with no parts the result is true as soon as any path is logged.
     */
    private boolean sent(String... parts) throws InterruptedException {
        for (String path : server.paths()) {
            boolean all = true;
            for (String part : parts) {
                all &= path.contains(part);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /** Whether the text is shown inside the screen (not on a pager's page beside it). */
    private static boolean onScreen(View root, String text) {
        TextView view = Touch.find(root, text);
        // getGlobalVisibleRect returns false for a view clipped wholly off screen, so a row on a
        // neighbouring pager page counts as not shown even though find sees it.
        return view != null && view.getGlobalVisibleRect(new Rect());
    }

    @Test
    public void aPickedCityReloadsTheThreeLists() throws Exception {
        // The saved city has a name, a code and coordinates. The stringing list is sent the name
        // and coordinates, while the training and club lists are sent the code.
        SharedPreUtil.setCity(app, "{\"city\":\"杭州\",\"code\":\"330100\",\"lat\":\"30.2\",\"lng\":\"120.1\"}");
        MainActivity activity = openTab();
        View root = activity.getWindow().getDecorView();
        assertEquals("杭州", ((TextView) activity.findViewById(R.id.tv_title_left)).getText().toString());
        ServerRule.waitFor(() -> Touch.find(root, "王师傅") != null);
        // The city name goes into the query percent-encoded, next to the saved lat and lng.
        assertTrue(sent("threader/list", "city=%E6%9D%AD%E5%B7%9E", "lat=30.2", "lng=120.1"));
        pressTab(activity, R.id.ps_activity_home, "培训");
        ServerRule.waitFor(() -> Touch.find(root, "阳光羽球学校") != null);
        assertTrue(sent("school/list", "city=330100"));
        openClubTab(activity);
        ServerRule.waitFor(() -> Touch.find(root, "周末双打") != null);
        // The club list asks for the first day through d1, the submit value from SetTime.
        assertTrue(sent("SportClub/Home", "time=d1", "city=330100"));

        // The title's city opens the city picker for a result.
        Touch.press(activity, R.id.tv_title_left);
        Intent pick = ServerRule.nextStartedActivity();
        assertEquals(ActGetCity.class.getName(), pick.getComponent().getClassName());
        ActGetCity cities = Robolectric.buildActivity(ActGetCity.class, pick).setup().get();
        // the hot cities are a list header, there after a layout pass
        ServerRule.waitFor(() -> {
            Touch.layOut(cities);
            return Touch.find(cities.getWindow().getDecorView(), "上海市") != null;
        });
        Touch.press(Touch.find(cities.getWindow().getDecorView(), "上海市"));
        assertTrue(cities.isFinishing());
        // The picker's result code and intent are handed to the main screen by hand with
        // receiveResult; settle then lets the reloads go out.
        shadowOf(activity).receiveResult(pick, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        ServerRule.settle();

        assertEquals("上海市", ((TextView) activity.findViewById(R.id.tv_title_left)).getText().toString());
        // The picked city's code is saved, and every list is asked again with the new city.
        assertEquals("310100", SharedPreUtil.getCity(app).getCode());
        ServerRule.waitFor(() -> sent("threader/list", "city=%E4%B8%8A%E6%B5%B7%E5%B8%82")
                && sent("school/list", "city=310100") && sent("SportClub/Home", "city=310100"));
    }

    @Test
    public void aLocationFixSetsTheCity() throws Exception {
        // Grants location permission and feeds a GPS fix of 31.3, 120.6 before the screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.3);
        fix.setLongitude(120.6);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(fix);
        // The Advertise.Setting answer maps the fix to a city. It is sent the fix's coordinates,
        // and the title, saved code and saved lat all follow from it.
        server.put("content.sportsfield.example", "App/api.htm", "Advertise.Setting",
                "{\"agentCity\":{\"city\":\"苏州市\",\"code\":\"320500\"}}");

        MainActivity activity = openTab();

        ServerRule.waitFor(() -> "苏州市".equals(((TextView) activity.findViewById(R.id.tv_title_left)).getText().toString()));
        assertTrue(sent("api=Advertise.Setting", "lng=120.6", "lat=31.3"));
        assertEquals("320500", SharedPreUtil.getCity(app).getCode());
        assertEquals("31.3", SharedPreUtil.getCity(app).getLat());
        // The stringing list is reloaded with the fix's coordinates.
        ServerRule.waitFor(() -> sent("threader/list", "lat=31.3", "lng=120.6"));
    }

    @Test
    public void clubTabListsEachDayAndOpensRowsAndSearch() throws Exception {
        // The same activity listed under auth instead of nearby, with enrollcode 0; the test
        // expects the 我的俱乐部活动 header with it.
        String day = "{\"advertise\":{\"hasAd\":\"0\"},\"flag\":0,\"nflag\":0,\"page\":1,"
                + "\"auth\":[{\"clubname\":\"飞羽俱乐部\",\"cid\":\"7\",\"activity_id\":\"70\",\"title\":\"周末双打\",\"arenaname\":\"西湖馆\","
                + "\"curmembers\":\"3\",\"max_members\":\"12\",\"statecode\":1,\"enrollcode\":0}]}";
        server.put(TYS, "V3/App//AppData/SportClub/Home", "index", day);
        // both days load at once: the stand-in answers 明天 (time=d2) with its own row
        Dispatcher data = server.server.getServer().getDispatcher();
        server.server.getServer().setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                return request.getPath().contains("SportClub/Home") && request.getPath().contains("time=d2")
                        ? new MockResponse().setBody(StandInServer.envelope(day.replace("周末双打", "周日早场"))) : data.dispatch(request);
            }
        });
        MainActivity activity = openTab();
        View root = activity.getWindow().getDecorView();
        openClubTab(activity);
        // Both days' pages may hold loaded lists, so onScreen tells them apart: only the first
        // day's row may be visible.
        ServerRule.waitFor(() -> onScreen(root, "周末双打") && !onScreen(root, "周日早场"));
        assertNotNull(Touch.find(root, "我的俱乐部活动"));
        assertNotNull(Touch.find(root, "3/12人"));
        Touch.press(Touch.find(root, "周末双打"));
        Intent detail = ServerRule.nextStartedActivity();
        assertEquals(ActivityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("70", detail.getStringExtra("club_activity_id"));
        // The club name in the row opens the club page with cid 7.
        Touch.press(Touch.find(root, "飞羽俱乐部"));
        Intent club = ServerRule.nextStartedActivity();
        assertEquals(ClubMainTabAvtivity.class.getName(), club.getComponent().getClassName());
        assertEquals("7", club.getStringExtra("clubId"));

        // Each day tab's title joins show_time and cn from SetTime with a newline.
        pressTab(activity, R.id.ps_home_club, "明天\n周日");
        ServerRule.waitFor(() -> onScreen(root, "周日早场") && !onScreen(root, "周末双打"));

        Touch.press(activity, R.id.club_search);
        assertEquals(ClubSearchActivity.class.getName(), ServerRule.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clubTabAsksALoggedInUserWithoutAQQGroupToRecoverClubs() throws Exception {
        Accounts.logIn(app);
        // An err answer from shouldSetQQ is what makes the club tab start the recovery screen.
        server.put(TYS, "V3/App//AppData/VerifyQQ/shouldSetQQ", "index", "{\"type\":\"err\",\"msg\":\"请完善你的信息\"}");
        MainActivity activity = openTab();
        openClubTab(activity);
        // the check runs when the club tab comes back into sight, once its page is in place
        pressTab(activity, R.id.ps_activity_home, "培训");
        pressTab(activity, R.id.ps_activity_home, "俱乐部");
        assertEquals(ClubVerifyStartActivity.class.getName(), ServerRule.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMainScreenRecreatedOnTheClubTabShowsTheTabAgain() throws Exception {
        // The club row must show first. On the recreated instance, the stringing list's row is
        // what gets checked.
        openClubTab(openTab());
        Touch.shown(main.get(), "周末双打");
        Touch.shown(main.recreate().get(), "王师傅");
    }
}

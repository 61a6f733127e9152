/*
 * Drives the prediction screens under Robolectric against a fake HTTP server. Each test registers
 * canned JSON answers with ServerRule.put, opens an activity through Screens or an Intent, and
 * waits for the answer to reach the views. It then presses views through Touch and checks both
 * what the server received and which activity was started next. The champion and single-match
 * detail screens share one pick popup: its shown income is the odds times the chosen days, and its
 * submit posts amount and item_id to Forecast.Forecast. The hub tests cover the agreement popup,
 * the tabs, a recreated hub and opening a result from the user's own records, with login and
 * agreement state set up front through Accounts and SharedPreUtil.
 */
package com.pribero.tiyushe.activity.guess;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.testutil.Accounts;
import com.pribero.tiyushe.testutil.Forms;
import com.pribero.tiyushe.testutil.Screens;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.util.SharedPreUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Predictions: champion and single-match picks, their limits, the result, and the prediction hub. */
@RunWith(RobolectricTestRunner.class)
public class GuessTest {

    /**
     * Host and path every canned answer in this class is registered under; each put also names the
     * api, which requests carry as api=<name>, the text received() is matched against.
     */
    private static final String CONTENT = "content.sportsfield.example";
    private static final String API = "App/api.htm";

    /**
     * JUnit builds a new instance of this class per test, so each test gets its own ServerRule and
     * Screens.
     */
    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public Screens screens = new Screens();

    /**
     * Robolectric's application, used to build Intents and to hold the login and agreement state
     * set before screens open.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Full champion path: detail request, pick popup, submit, success popup, and the result page
     * that popup leads to.
     */
    @Test
    public void championPickShowsItemsAndOddsAndSubmits() throws Exception {
        Accounts.logIn(app);
        // Two items with problem_type 1; can_use equals max_limit at 10, and every entry of days
        // (1, 3, 5) is below it, so no refusal or offer of the limit can appear here.
        server.put(CONTENT, API, "Forecast.ChampionDetail", "{\"status\":1,\"is_check\":false,\"can_entry\":false,\"problem_type\":1,"
                + "\"items\":[{\"item_id\":\"901\",\"odds\":\"3.5\",\"support_rate\":\"20\",\"team\":[{\"name\":\"谌龙\"}]},"
                + "{\"item_id\":\"902\",\"odds\":\"2.0\",\"support_rate\":\"45\",\"team\":[{\"name\":\"石宇奇\"}]}],"
                + "\"popup\":{\"max_limit\":10,\"can_use\":10,\"my_vip\":\"10天\",\"days\":[1,3,5]},"
                + "\"top\":{\"special_name\":\"全英赛\"}}");
        server.put(CONTENT, API, "Forecast.Forecast", "{\"id\":\"7001\"}");
        // guessType 1 yields the 男单冠军预言 title checked below; the paused-problem test passes 2 and
        // expects 女单冠军预言.
        GuessChampionDetailActivity screen = screens.open(GuessChampionDetailActivity.class,
                new Intent(app, GuessChampionDetailActivity.class).putExtra("problemId", "62").putExtra("guessType", 1));
        View root = screen.getWindow().getDecorView();
        // Waiting for the second item's name ensures the detail answer has been applied before any
        // view is checked.
        ServerRule.waitFor(() -> Touch.find(screen, "石宇奇") != null);
        Touch.layOut(screen);
        // The problemId extra reaches the server as problem_id.
        assertTrue(server.received("api=Forecast.ChampionDetail").contains("problem_id=62"));
        assertNotNull(Touch.find(root, "男单冠军预言"));
        assertNotNull(Touch.find(root, "2.0"));

        // The item row is the name's parent view; pressing it opens the pick popup for item 902.
        Touch.press((View) Touch.find(root, "石宇奇").getParent());
        View pop = Touch.latestPopup();
        // 2.00 is the item's odds 2.0 times 1, the first entry of popup.days.
        assertEquals("2.00", Touch.text(pop, R.id.guess_pop_income));
        Touch.press(Touch.find(pop, "3"));
        // Choosing 3 days: 2.0 × 3 = 6.00, shown with two decimals.
        assertEquals("6.00", Touch.text(pop, R.id.guess_pop_income));
        Touch.press(pop.findViewById(R.id.guess_pop_submit));
        ServerRule.waitFor(() -> server.received("api=Forecast.Forecast") != null);
        // The posted form carries the chosen day count as amount and the pressed item's item_id.
        assertEquals("amount=3&item_id=902", Forms.own(server.body("api=Forecast.Forecast")));

        ServerRule.waitFor(() -> Touch.find(Touch.latestPopup(), "参与成功，在我的里查看预言结果！") != null);
        Touch.press(Touch.find(Touch.latestPopup(), "查看预言"));
        // The recordId extra is the id from the Forecast.Forecast answer, 7001, and the result
        // page sends it back as record_id.
        Intent result = ServerRule.nextStartedActivity();
        assertEquals(GuessResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("7001", result.getStringExtra("recordId"));

        // Registered before the result page opens, since that page requests the record on start.
        server.put(CONTENT, API, "Forecast.RecordDetail", "{\"special_name\":\"全英赛\",\"problem_type_name\":\"冠军预言\","
                + "\"champion\":{\"special_name\":\"全英赛\",\"team_name\":\"石宇奇\"},"
                + "\"result\":{\"status\":1,\"create_time\":\"2024-03-10 12:00\",\"investment\":\"3天\",\"win\":\"6天\",\"my_record\":\"石宇奇\",\"win_team\":\"待揭晓\"}}");
        GuessResultActivity resultPage = screens.open(GuessResultActivity.class, result);
        View page = resultPage.getWindow().getDecorView();
        ServerRule.waitFor(() -> Touch.find(resultPage, "预言类型： 冠军预言") != null);
        assertTrue(server.received("api=Forecast.RecordDetail").contains("record_id=7001"));
        assertNotNull(Touch.find(page, "6天"));
    }

    /**
     * Single-match detail shared by the tests below: left item 801 at odds 1.8, right item 802 at
     * 2.1, max_limit 5 and can_use 3; tests change can_use with String.replace to move between a
     * refusal and an offer of the limit.
     */
    private static final String SINGLE = "{\"status\":1,\"is_check\":false,\"join_deadline\":\"18:00截止\",\"problem_type\":2,\"gamecate\":1,"
            + "\"match_type\":1,\"msg\":\"本场预言已截止\",\"left\":{\"item_id\":\"801\",\"odds\":\"1.8\",\"team_name\":\"林丹\",\"team\":[{\"name\":\"林丹\"}]},"
            + "\"right\":{\"item_id\":\"802\",\"odds\":\"2.1\",\"team_name\":\"李宗伟\",\"team\":[{\"name\":\"李宗伟\"}]},"
            + "\"popup\":{\"max_limit\":5,\"can_use\":3,\"my_vip\":\"3天\",\"days\":[1,2,3]}}";

    /**
     * Registers the detail and the problem's record list, opens problem 61 and returns once the
     * right-hand name shows; any Forecast.Forecast answer must be registered by the caller.
     */
    private GuessSingleDetailActivity single(String detail) throws Exception {
        server.put(CONTENT, API, "Forecast.Detail", detail);
        server.put(CONTENT, API, "Forecast.ProblemRecord", "{\"page\":{\"curpage\":1,\"pagetotal\":1,\"total\":1},"
                + "\"list\":[{\"username\":\"球迷甲\",\"item_name\":\"林丹\",\"investment\":\"2天\",\"create_time\":\"10:00\",\"place\":2}]}");
        GuessSingleDetailActivity screen = screens.open(GuessSingleDetailActivity.class,
                new Intent(app, GuessSingleDetailActivity.class).putExtra("problemId", "61"));
        ServerRule.waitFor(() -> Touch.find(screen, "李宗伟") != null);
        return screen;
    }

    /**
     * With can_use 3, typing 4 days is refused without a request; after re-entering, 2 days submit
     * for the left item.
     */
    @Test
    public void matchPickOverItsDaysIsRefusedAndAValidPickSubmits() throws Exception {
        Accounts.logIn(app);
        server.put(CONTENT, API, "Forecast.Forecast", "{\"id\":\"7002\"}");
        GuessSingleDetailActivity screen = single(SINGLE);
        View root = screen.getWindow().getDecorView();
        Touch.layOut(screen);
        assertTrue(server.received("api=Forecast.Detail").contains("problem_id=61"));
        assertNotNull(Touch.find(root, "单场胜负预言"));
        assertNotNull(Touch.find(root, "1.8"));
        assertNotNull(Touch.scrollTo(screen.findViewById(R.id.guess_single_list), "球迷甲"));

        // ck1 picks the left item, 801; ck2 in the login test picks the right one, 802.
        Touch.press(screen, R.id.guess_detail_prediction_ck1);
        View pop = Touch.latestPopup();
        ((EditText) pop.findViewById(R.id.guess_pop_custom)).setText("4");
        Touch.press(pop.findViewById(R.id.guess_pop_submit));
        // The refusal popup becomes the latest popup, while pop still refers to the pick popup for
        // the presses that follow.
        View refusal = Touch.latestPopup();
        assertNotNull(Touch.find(refusal, "你当前最大参与预言天数3天，请前往充值或重新输入"));
        Touch.press(Touch.find(refusal, "重新输入"));
        // Pressing the 2 option overrides the 4 typed into the custom field, as the posted
        // amount=2 confirms.
        Touch.press(Touch.find(pop, "2"));
        // Odds 1.8 × 2 days = 3.60.
        assertEquals("3.60", Touch.text(pop, R.id.guess_pop_income));
        // The refused submit must not have reached the server.
        assertNull(server.received("api=Forecast.Forecast"));

        Touch.press(pop.findViewById(R.id.guess_pop_submit));
        ServerRule.waitFor(() -> server.received("api=Forecast.Forecast") != null);
        assertEquals("amount=2&item_id=801", Forms.own(server.body("api=Forecast.Forecast")));
        ServerRule.waitFor(() -> Touch.find(Touch.latestPopup(), "参与成功") != null);
    }

    /**
     * With can_use 5 equal to max_limit 5, typing 8 exceeds both; the popup offers 5 instead of
     * refusing, and accepting posts amount=5.
     */
    @Test
    public void overTheLimitWithJustTheLimitInHandTheLimitIsOffered() throws Exception {
        Accounts.logIn(app);
        server.put(CONTENT, API, "Forecast.Forecast", "{\"id\":\"7003\"}");
        GuessSingleDetailActivity screen = single(SINGLE.replace("\"can_use\":3", "\"can_use\":5"));
        Touch.press(screen, R.id.guess_detail_prediction_ck1);
        View pop = Touch.latestPopup();
        ((EditText) pop.findViewById(R.id.guess_pop_custom)).setText("8");
        Touch.press(pop.findViewById(R.id.guess_pop_submit));
        assertNotNull(Touch.find(Touch.latestPopup(), "你当前最大参与预言天数5天，是否使用最大天数"));
        Touch.press(Touch.find(Touch.latestPopup(), "确定使用"));
        ServerRule.waitFor(() -> server.received("api=Forecast.Forecast") != null);
        assertEquals("amount=5&item_id=801", Forms.own(server.body("api=Forecast.Forecast")));
    }

    /**
     * Three gates: a logged-out press opens login, an error answer to the submit is shown in a
     * popup, and a paused champion problem shows its message instead of the pick popup.
     */
    @Test
    public void picksNeedALoginAnOpenProblemAndTheServersConsent() throws Exception {
        // No Accounts.logIn has run yet, so pressing a pick starts LoginActivity.
        GuessSingleDetailActivity screen = single(SINGLE.replace("\"can_use\":3", "\"can_use\":10"));
        Touch.press(screen, R.id.guess_detail_prediction_ck1);
        assertEquals(LoginActivity.class.getName(), ServerRule.nextStartedActivity().getComponent().getClassName());

        // over the day limit, with more days in hand: the limit is offered instead
        Accounts.logIn(app);
        // An answer with type err makes the submit fail; its msg is what the final wait looks for.
        server.put(CONTENT, API, "Forecast.Forecast", "{\"type\":\"err\",\"msg\":\"今日预言次数已用完\"}");
        Touch.press(screen, R.id.guess_detail_prediction_ck2);
        View pop = Touch.latestPopup();
        ((EditText) pop.findViewById(R.id.guess_pop_custom)).setText("8");
        Touch.press(pop.findViewById(R.id.guess_pop_submit));
        // can_use 10 exceeds max_limit 5 here, so the offered maximum is 5, as the posted amount
        // confirms.
        Touch.press(Touch.find(Touch.latestPopup(), "确定使用"));
        ServerRule.waitFor(() -> server.received("api=Forecast.Forecast") != null);
        assertEquals("amount=5&item_id=802", Forms.own(server.body("api=Forecast.Forecast")));
        ServerRule.waitFor(() -> Touch.find(Touch.latestPopup(), "今日预言次数已用完") != null);

        // a paused champion problem shows the server's word and offers no pick
        server.put(CONTENT, API, "Forecast.ChampionDetail", "{\"status\":2,\"msg\":\"预言已暂停\",\"problem_type\":1,"
                + "\"items\":[{\"item_id\":\"901\",\"odds\":\"3.5\",\"team\":[{\"name\":\"谌龙\"}]}],\"popup\":{\"days\":[1,3,5]}}");
        // status 2 with a msg, against status 1 in the open answers; guessType 2 yields the 女单冠军预言
        // title.
        GuessChampionDetailActivity paused = screens.open(GuessChampionDetailActivity.class, new Intent(app, GuessChampionDetailActivity.class)
                .putExtra("problemId", "62").putExtra("guessType", 2));
        View root = paused.getWindow().getDecorView();
        ServerRule.waitFor(() -> Touch.find(paused, "谌龙") != null);
        assertNotNull(Touch.find(root, "女单冠军预言"));
        // The press shows the server's msg in a popup rather than the pick popup.
        Touch.press((View) Touch.find(root, "谌龙").getParent());
        assertNotNull(Touch.find(Touch.latestPopup(), "预言已暂停"));
    }

    /**
     * Canned answers for everything the hub loads: tournament list, prediction list, rankings and
     * the user's records; the list item's join_deadline text is what the hub tests wait for.
     */
    private void hubData() {
        server.put(CONTENT, API, "Forecast.BaseInfo", "{\"match_list\":[{\"special_id\":\"5\",\"special_name\":\"全英公开赛\",\"match_type\":2}]}");
        server.put(CONTENT, API, "Forecast.List", "{\"page\":{\"curpage\":1,\"pagetotal\":1},\"list\":[{\"problem_id\":\"62\",\"problem_type\":1,"
                + "\"gamecate\":1,\"status\":3,\"join_deadline\":\"6月1日截止\"}]}");
        server.put(CONTENT, API, "Forecast.Rank", "{\"rank_type\":[{\"id\":\"0\",\"name\":\"总榜\"}],"
                + "\"list\":[{\"username\":\"球王\",\"rank\":1,\"value\":\"980天\"}]}");
        server.put(CONTENT, API, "Forecast.My", "{\"page\":{\"curpage\":1,\"pagetotal\":1},\"statistics\":{\"count\":\"1\",\"win_rate\":\"100%\",\"profit\":\"6天\"},"
                + "\"list\":[{\"record_id\":\"7001\",\"status\":3,\"problem_type\":2,\"score\":\"2:0\",\"profit\":\"+6天\","
                + "\"left\":[{\"name\":\"林丹\"}],\"right\":[{\"name\":\"李宗伟\"}]}]}");
    }

    @Test
    public void hubAsksForTheAgreementAndShowsItsTabs() throws Exception {
        hubData();
        Intent hub = new Intent(app, GuessActivity.class).putExtra("specialId", "5");

        // declining the agreement leaves the hub
        GuessActivity first = screens.open(GuessActivity.class, hub);
        // Lets pending work finish so the agreement popup is the latest popup.
        ServerRule.settle();
        Touch.press(Touch.latestPopup().findViewById(R.id.guess_agreement_no));
        // Declining finishes the hub.
        assertTrue(first.isFinishing());

        // A second open of the same intent, this time accepting.
        GuessActivity screen = screens.open(GuessActivity.class, hub);
        ServerRule.settle();
        Touch.press(Touch.latestPopup().findViewById(R.id.guess_agreement_yes));
        // Accepting is stored; the other hub tests set the same state directly with setAgreement.
        assertTrue(SharedPreUtil.getGuessAgreement(app));
        assertFalse(screen.isFinishing());
        View root = screen.getWindow().getDecorView();
        // the predictions and the tournament's name come in two requests, in either order
        ServerRule.waitFor(() -> Touch.find(screen, "6月1日截止") != null);
        ServerRule.waitFor(() -> Touch.find(root, "全英公开赛") != null);
        // The specialId extra is sent as special_id.
        assertTrue(server.received("api=Forecast.List").contains("special_id=5"));
        Touch.layOut(screen);

        // Not logged in: pressing the my tab starts login, the game tab stays checked and no
        // Forecast.My request is made.
        Touch.press(screen, R.id.guess_tab_my);
        assertEquals(LoginActivity.class.getName(), ServerRule.nextStartedActivity().getComponent().getClassName());
        assertTrue(((RadioButton) screen.findViewById(R.id.guess_tab_game)).isChecked());
        assertNull(server.received("api=Forecast.My"));

        // The rank tab loads without a login.
        Touch.press(screen, R.id.guess_tab_rank);
        ServerRule.waitFor(() -> Touch.find(screen, "球王") != null);
        assertNotNull(Touch.find(root, "980天"));
    }

    /**
     * The agreement is preset so no popup comes first; after recreate the new activity must load
     * and show the list again.
     */
    @Test
    public void aRecreatedHubListsItsPredictionsAgain() throws Exception {
        SharedPreUtil.setAgreement(app, true);
        hubData();
        // build returns a controller, which recreate() needs.
        ActivityController<GuessActivity> hub = screens.build(GuessActivity.class, new Intent(app, GuessActivity.class).putExtra("specialId", "5"));
        ServerRule.waitFor(() -> Touch.find(hub.get(), "6月1日截止") != null);
        GuessActivity screen = hub.recreate().get();
        ServerRule.waitFor(() -> Touch.find(screen, "6月1日截止") != null);
    }

    @Test
    public void myPredictionsOpenTheirResult() throws Exception {
        Accounts.logIn(app);
        SharedPreUtil.setAgreement(app, true);
        hubData();
        server.put(CONTENT, API, "Forecast.RecordDetail", "{\"special_name\":\"全英赛\",\"problem_type_name\":\"单场胜负\","
                + "\"normal\":{},\"result\":{\"status\":3,\"create_time\":\"2024-03-10 12:00\",\"investment\":\"3天\","
                + "\"win\":\"+6天\",\"my_record\":\"林丹胜\",\"win_team\":\"林丹胜\"}}");
        GuessActivity screen = screens.open(GuessActivity.class, new Intent(app, GuessActivity.class).putExtra("specialId", "5"));
        View root = screen.getWindow().getDecorView();
        ServerRule.waitFor(() -> Touch.find(screen, "6月1日截止") != null);
        Touch.press(screen, R.id.guess_tab_my);
        ServerRule.waitFor(() -> Touch.find(screen, "+6天") != null);
        // The first my-records request asks for page 1 with type and status 0.
        assertTrue(server.received("api=Forecast.My").contains("type=0&status=0&page=1"));
        Touch.layOut(screen);
        // Pressing the record row opens its result; problemType 2 comes from the record's
        // problem_type.
        Touch.press(Touch.find(root, "+6天"));
        Intent result = ServerRule.nextStartedActivity();
        assertEquals(GuessResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(2, result.getIntExtra("problemType", 0));

        GuessResultActivity resultPage = screens.open(GuessResultActivity.class, result);
        View page = resultPage.getWindow().getDecorView();
        ServerRule.waitFor(() -> Touch.find(resultPage, "预言类型： 单场胜负") != null);
        assertTrue(server.received("api=Forecast.RecordDetail").contains("record_id=7001"));
        assertNotNull(Touch.find(page, "林丹胜"));
    }

}

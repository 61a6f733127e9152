/*
 * Exercises the club activity detail screen and the sign-up screen it opens. activity() registers
 * the detail answer with a chosen signed flag, state and price groups; open() builds the detail
 * screen and waits for its title. The tests then follow presses into the sign-up screen, built by
 * hand from the captured intent. They check the flow through the ComputePrice and signup requests
 * the server records, the dialogs and toasts shown, and whether the sign-up screen finishes. An
 * answer can be swapped mid-test with another server.put, and later requests then get the new one.
 */
package com.pribero.tiyushe.activity.playball;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.club.ClubActApplyActivity;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.testutil.Accounts;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A club activity's page and signing up for it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityDetailActivityTest {

    static final String TYS = "main.athleticclub.example";

    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /** The activity as the server sends it: signed up or not, and its state (2 open, 4 ended). */
    private void activity(String signed, String state) {
        // The default has two groups, so the second price line is filled;
        // anActivityWithOnePriceGroupShowsIt passes a single group instead.
        activity(signed, state, "{\"grouptitle\":\"会员\",\"man_price\":\"30\",\"woman_price\":\"20\"},"
                + "{\"grouptitle\":\"非会员\",\"man_price\":\"40\",\"woman_price\":\"30\"}");
    }

    /** The same with the given price groups. */
    private void activity(String signed, String state, String cost) {
        // The state and signed flags go in as quoted strings. The remaining fields fill the detail
        // page's texts that the tests read back, such as the title, price groups and leave
        // description.
        server.put(TYS, "V3/App//AppData/SportActivity/show", "index", "{\"title\":\"周末双打\",\"description\":\"送球拍\","
                + "\"show_time\":\"12-13 19:00\",\"money\":\"30\",\"memeber\":\"3\",\"ball_friends\":[\"a.png\"],"
                + "\"club\":{\"clubname\":\"飞羽俱乐部\",\"cid\":\"7\",\"membercount\":\"30\",\"actperweek\":\"3\",\"max_waigua\":2},"
                + "\"arena\":{\"place\":\"西湖馆\",\"address\":\"西湖路1号\",\"show_arena\":\"3号场\",\"lng\":\"120.1\",\"lat\":\"30.2\"},"
                + "\"manager\":{\"nickname\":\"老王\",\"mobile\":\"\"},"
                + "\"cost\":[" + cost + "],"
                + "\"fine\":{\"notjoin_desc\":\"未到\",\"notjoin_price\":\"10\",\"nosign_desc\":\"未签到\",\"nosign_price\":\"5\"},"
                + "\"content\":{\"desc\":\"自带球\"},\"show_closejointime\":\"12-13 18:00\",\"leave_desc\":\"提前一天请假\","
                + "\"sportclub_activity_state\":\"" + state + "\",\"is_signed\":\"" + signed + "\",\"together_count\":\"2\","
                + "\"closejointime\":\"3600\",\"canceljointime\":\"1800\",\"disable_cancel_join\":\"0\"}");
    }

    private ActivityDetailActivity open() throws Exception {
        // The activity id 70 passed here is what later shows up as aid=70 in the sign-up requests.
        Intent intent = new Intent(app, ActivityDetailActivity.class).putExtra("clubId", "7")
                .putExtra("club_name", "飞羽俱乐部").putExtra("club_activity_id", "70");
        ActivityDetailActivity detail = Robolectric.buildActivity(ActivityDetailActivity.class, intent).setup().get();
        // The detail answer arrives after setup, so waiting until the title shows keeps tests from
        // reading empty fields.
        ServerRule.waitFor(() -> "周末双打".equals(((TextView) detail.findViewById(R.id.club_act_detail_desc)).getText().toString()));
        return detail;
    }

    @Test
    public void viewAnActivityAndSignUpForIt() throws Exception {
        Accounts.logIn(app);
        // Not signed up and state 2, so the submit button offers sign-up.
        activity("0", "2");
        server.put(TYS, "V3/App//AppData/SportActivityMember/ComputePrice", "index",
                "{\"price\":\"30\",\"activity_info\":{\"status_desc\":\"名额充足\"}}");
        // The first signup answer, type 2001, asks for confirmation with confirmValue conflict,
        // and the test later expects conflict=1 in the confirming request.
        server.put(TYS, "V3/App//AppData/SportActivityMember/signup", "index", "{\"type\":\"2001\",\"msg\":{\"needConfirm\":\"yes\","
                + "\"errorMessage\":\"您已报名同时段活动，继续报名？\",\"confirmValue\":\"conflict\"}}");
        ActivityDetailActivity detail = open();
        assertEquals("非会员  男生：40     女生： 30", Touch.text(detail, R.id.club_act_detail_price_desc_two));
        assertEquals("立即报名", Touch.text(detail, R.id.club_act_submit));
        assertTrue(Touch.text(detail, R.id.club_act_apply_time).startsWith("报名截止还有"));

        // an unticked disclaimer stops the sign-up
        Touch.press(detail, R.id.club_act_contract_checkbox);
        // The press above unticks a box that starts ticked. Submit then only toasts and starts
        // nothing, and the next press ticks the box again for the rest of the test.
        Touch.press(detail, R.id.club_act_submit);
        assertEquals("请先同意《活动免责条款》", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        Touch.press(detail, R.id.club_act_contract_checkbox);

        // the sign-up screen's back leaves it
        Touch.press(detail, R.id.club_act_submit);
        // This first sign-up screen only checks that back finishes it; a fresh press below opens
        // the screen the flow continues in.
        ClubActApplyActivity left = Robolectric.buildActivity(ClubActApplyActivity.class, ServerRule.nextStartedActivity()).setup().get();
        Touch.press(left, R.id.topbar_back);
        assertTrue(left.isFinishing());

        Touch.press(detail, R.id.club_act_submit);
        Intent applyIntent = ServerRule.nextStartedActivity();
        assertEquals(ClubActApplyActivity.class.getName(), applyIntent.getComponent().getClassName());
        ClubActApplyActivity apply = Robolectric.buildActivity(ClubActApplyActivity.class, applyIntent).setup().get();
        ServerRule.waitFor(() -> "名额充足".equals(Touch.text(apply, R.id.tv_status_desc)));
        // The first price request carries the activity id and zero extra men and women.
        assertTrue(server.received("ComputePrice").contains("aid=70&waigua_man=0&waigua_woman=0"));

        // one more man comes along: the price is asked again
        server.put(TYS, "V3/App//AppData/SportActivityMember/ComputePrice", "index",
                "{\"price\":\"70\",\"activity_info\":{\"status_desc\":\"名额充足\"}}");
        // The third child of qv_other is pressed to add one extra man. The new count triggers
        // another ComputePrice, answered with price 70, and tv_all_p then counts 2 people.
        ViewGroup men = apply.findViewById(R.id.qv_other);
        Touch.press(men.getChildAt(2));
        ServerRule.waitFor(() -> "70元".equals(Touch.text(apply, R.id.tv_total_price)));
        assertEquals("2", Touch.text(apply, R.id.tv_all_p));

        Touch.press(apply, R.id.btn_ok);
        // the loading dialog shows first; the question comes with the answer
        ServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_message) != null);
        // The signup body carries waigua_man=1 from the extra man added above.
        assertTrue(server.body("signup").contains("waigua_man=1"));
        // Swapping the answer before confirming means the confirming request receives the success
        // message, which the toast then shows.
        server.put(TYS, "V3/App//AppData/SportActivityMember/signup", "index", "\"报名成功\"");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您已报名同时段活动，继续报名？", ((TextView) confirm.findViewById(R.id.base_dialog_message)).getText().toString());
        // button2 accepts the question. The resent request carries conflict=1, and the sign-up
        // screen finishes on success.
        Touch.press(confirm, R.id.base_dialog_button2);
        ServerRule.waitFor(apply::isFinishing);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.received("conflict=1"));
    }

    @Test
    public void anActivityWithOnePriceGroupShowsIt() throws Exception {
        // A single group fills only the first price line.
        activity("0", "2", "{\"grouptitle\":\"会员\",\"man_price\":\"30\",\"woman_price\":\"20\"}");
        ActivityDetailActivity detail = open();
        assertEquals("会员  男生：30     女生： 20", Touch.text(detail, R.id.club_act_detail_price_desc));
        assertEquals("提前一天请假", Touch.text(detail, R.id.club_act_leave_desc));
    }

    @Test
    public void aRefusedSignUpSaysWhy() throws Exception {
        Accounts.logIn(app);
        activity("0", "2");
        server.put(TYS, "V3/App//AppData/SportActivityMember/ComputePrice", "index",
                "{\"price\":\"30\",\"activity_info\":{\"status_desc\":\"名额充足\"}}");
        // A type 3002 answer carries a plain message, which the screen toasts as the reason for
        // the refusal.
        server.put(TYS, "V3/App//AppData/SportActivityMember/signup", "index", "{\"type\":\"3002\",\"msg\":\"名额已满\"}");
        Touch.press(open(), R.id.club_act_submit);
        ClubActApplyActivity apply = Robolectric.buildActivity(ClubActApplyActivity.class, ServerRule.nextStartedActivity()).setup().get();
        ServerRule.waitFor(() -> "名额充足".equals(Touch.text(apply, R.id.tv_status_desc)));
        Touch.press(apply, R.id.btn_ok);
        ServerRule.waitFor(() -> "名额已满".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signUpNeedsALoginAndASignedUpUserCancelsAnEndedActivityIsClosed() throws Exception {
        // Without a login, submit opens the login screen instead of the sign-up screen.
        activity("0", "2");
        Touch.press(open(), R.id.club_act_submit);
        assertEquals(LoginActivity.class.getName(), ServerRule.nextStartedActivity().getComponent().getClassName());

        Accounts.logIn(app);
        // Signed up with state 2: the button offers cancelling, and the contract text counts
        // together_count, 2 people.
        activity("1", "2");
        server.put(TYS, "V3/App/AppData/SportActivityMember/GetSignInfo", "index", "{\"together_count\":\"2\",\"show_waiting\":\"已报名\","
                + "\"total_fee\":\"60\",\"waiting\":0,\"waigua\":{\"waigua_man\":1,\"waigua_woman\":0},"
                + "\"activity_info\":{\"status_desc\":\"报名成功\"}}");
        server.put(TYS, "V3/App//AppData/SportActivityMember/CancelSignup", "index", "\"取消成功\"");
        ActivityDetailActivity signed = open();
        assertEquals("取消报名", Touch.text(signed, R.id.club_act_submit));
        assertEquals("您已报名(2人)本场活动", Touch.text(signed, R.id.club_act_contract_tx));
        Touch.press(signed, R.id.club_act_submit);
        // For a signed-up user, the sign-up screen loads the existing sign info, showing total_fee
        // 60 and show_waiting, and ok cancels the sign-up.
        ClubActApplyActivity apply = Robolectric.buildActivity(ClubActApplyActivity.class, ServerRule.nextStartedActivity()).setup().get();
        ServerRule.waitFor(() -> "60元".equals(Touch.text(apply, R.id.tv_total_price)));
        assertEquals("已报名", Touch.text(apply, R.id.tv_lable));
        Touch.press(apply, R.id.btn_ok);
        ServerRule.waitFor(apply::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // The cancel body ends with the activity id.
        assertTrue(server.body("CancelSignup").endsWith("aid=70"));

        // State 4: the bottom bar shows the ended text and hides the item row.
        activity("0", "4");
        ActivityDetailActivity ended = open();
        assertEquals("报名已经结束", Touch.text(ended, R.id.btom_tx));
        assertTrue(!ended.findViewById(R.id.btom_showitem).isShown());
    }
}

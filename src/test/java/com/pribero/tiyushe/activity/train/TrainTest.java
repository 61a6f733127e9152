/*
 * Robolectric tests of the training screens: the school list in the main screen, a school's page
 * and each of its buttons, a course with paid sign-up and a free trial, coaches and their reviews,
 * and the user's course orders. School page data comes from the school helper; openSchool opens
 * that page straight from an intent. Screens are built with Robolectric and not closed by a rule;
 * only the main screen is kept in a field and torn down after a test. Each press is followed by
 * checking the intent it started, through opened or opens, and by reading the recorded request
 * bodies.
 */
package com.pribero.tiyushe.activity.train;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.MainActivity;
import com.pribero.tiyushe.activity.me.MeActivity;
import com.pribero.tiyushe.activity.playball.ActivityFragment;
import com.pribero.tiyushe.activity.playball.PlayBallFragment;
import com.pribero.tiyushe.testutil.Accounts;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.webview.WebViewActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Training: find a school, its page, a course and applying, coaches and reviews, my course orders. */
@RunWith(RobolectricTestRunner.class)
public class TrainTest {

    /**
     * Host of every training stub; the third argument of each put names the api being answered.
     */
    static final String TRAINING = "training.athleticclub.example";
    static final String API = "api/app.html";

    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by the test that builds the main screen, so tearDown can take that screen through
     * pause, stop and destroy. It stays null in the other tests.
     */
    private ActivityController<MainActivity> main;

    /**
     * Pending work is settled after the main screen is destroyed, so nothing left over runs into
     * the next test.
     */
    @After
    public void tearDown() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        ServerRule.settle();
    }

    /**
     * Checks that the latest started intent targets the given class, then builds and sets up that
     * screen from it.
     */
    private static <T extends Activity> T opened(Class<T> type) throws Exception {
        Intent intent = ServerRule.nextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Presses a view and returns the class name of the screen that the press started.
     */
    private static String opens(View view) throws Exception {
        Touch.press(view);
        return ServerRule.nextStartedActivity().getComponent().getClassName();
    }

    /** A school's page as the server sends it. */
    private void school() {
        // One coach, one course with count "1", a score of 4.5, a phone and module "school". The
        // count feeds the course header, and the module is passed on to the comment list.
        server.put(TRAINING, API, "school/index", "{\"baseInfo\":{\"schoolName\":\"阳光羽球学校\",\"synopsis\":\"专业青少年培训\","
                + "\"score\":\"4.5\",\"telephone\":\"057112345678\",\"module\":\"school\"},"
                + "\"arenas\":[],\"imgs\":{\"count\":1,\"data\":[]},"
                + "\"coach\":{\"count\":\"1\",\"data\":[{\"id\":\"31\",\"staffName\":\"李教练\",\"position\":\"主教练\",\"teachAge\":\"8\"}]},"
                + "\"course\":{\"count\":\"1\",\"data\":[{\"id\":\"21\",\"courseName\":\"少儿启蒙班\",\"type\":\"小班\",\"price\":\"1200\"}]},"
                + "\"comment\":{\"count\":\"0\",\"data\":[]}}");
    }

    @Test
    public void findASchoolAndUseEachPartOfItsPage() throws Exception {
        // The two static fragment holders are cleared and a city with code 330100 and a position
        // is stored before the main screen is built.
        ActivityFragment.activityFragment = null;
        PlayBallFragment.mPlayBallFragment = null;
        SharedPreUtil.saveBoolean(app, "is_accept_protocol", true);
        SharedPreUtil.setCity(app, "{\"city\":\"杭州\",\"code\":\"330100\",\"lat\":\"30.2\",\"lng\":\"120.1\"}");
        // The list reply offers range options 0 and 3 and holds one school with id 11.
        server.put(TRAINING, API, "school/list", "{\"page\":{\"curpage\":1,\"pagetotal\":1},"
                + "\"condition\":{\"range\":[{\"text\":\"全城\",\"value\":\"0\"},{\"text\":\"3km\",\"value\":\"3\"}],"
                + "\"sort\":[{\"text\":\"智能排序\",\"value\":\"1\"}],\"select\":[]},"
                + "\"data\":[{\"id\":\"11\",\"schoolName\":\"阳光羽球学校\",\"dist\":\"3.2km\",\"course\":\"羽毛球\",\"title\":\"体育馆\"}]}");
        server.put("services.athleticclub.example", API, "threader/list", "{\"page\":{\"curpage\":1,\"pagetotal\":0},\"data\":[]}");
        school();
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        MainActivity activity = main.get();
        Touch.press(activity, R.id.main_tab_activity);
        // The training sub-tab is chosen inside the activity home view. Frames are run so its list
        // is shown before the filter is pressed.
        Touch.press(Touch.find(activity.findViewById(R.id.ps_activity_home), "培训"));
        Touch.frames(activity);
        // Choosing 3km sends range=3 with the stored city code 330100.
        Touch.press(Touch.shown(activity, "全城"));
        TextView near = Touch.find(Touch.latestPopup(), "3km");
        Touch.press(near);
        ServerRule.waitFor(() -> server.received("range=3") != null);
        assertTrue(server.received("range=3").contains("api=school/list") && server.received("range=3").contains("city=330100"));

        // The row's rating bar must be at least its minimum height, so the stars are drawn whole.
        RatingBar rowStars = ((View) Touch.shown(activity, "阳光羽球学校").getParent()).findViewById(R.id.proj_star);
        assertTrue("the row's stars are cut", rowStars.getHeight() >= rowStars.getMinHeight());
        Touch.press(Touch.shown(activity, "阳光羽球学校"));
        // The school page asks by schoolId 11 with the stored lat and lng, and shows the course
        // count from the reply as 全部1个课程.
        TrainProjDetailActivity school = opened(TrainProjDetailActivity.class);
        Touch.shown(school, "专业青少年培训");
        RatingBar stars = school.findViewById(R.id.proj_star);
        assertTrue("the school's stars are cut", stars.getHeight() >= stars.getMinHeight());
        assertTrue(server.received("school/index").contains("schoolId=11&lat=30.2&lng=120.1"));
        assertEquals("全部1个课程", ((TextView) school.findViewById(R.id.proj_course_count)).getText().toString());

        // the page's nine presses (numeric ids in its @OnClick)
        assertEquals(TrainCourseListActivity.class.getName(), opens(school.findViewById(R.id.proj_course_item)));
        // The course item, order and apply buttons all lead to the course list, the teacher item
        // to the coach list, and the about item to the description page.
        assertEquals(TrainCourseListActivity.class.getName(), opens(school.findViewById(R.id.proj_detail_order)));
        assertEquals(TrainCourseListActivity.class.getName(), opens(school.findViewById(R.id.proj_detail_apply)));
        assertEquals(TrainTeacherListActivity.class.getName(), opens(school.findViewById(R.id.proj_teacher_item)));
        assertEquals(TrainDescActivity.class.getName(), opens(school.findViewById(R.id.proj_detail_ablout)));
        // The comment list is opened with the module from the school's baseInfo, here "school".
        Touch.press(school, R.id.proj_comment_item);
        Intent comments = ServerRule.nextStartedActivity();
        assertEquals(TrainCommentListActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("school", comments.getStringExtra("module"));
        // The call button dials the school's telephone from the reply.
        Touch.press(school, R.id.proj_detail_call);
        assertEquals("tel:057112345678", ServerRule.nextStartedActivity().getDataString());
        // With this reply the photo item starts no screen.
        Touch.press(school, R.id.proj_photo_item);
        assertNull(shadowOf(app).getNextStartedActivity());
        // The back button finishes the school page.
        Touch.press(school, R.id.proj_detail_back);
        assertTrue(school.isFinishing());
    }

    /**
     * Opens the school page straight from an intent carrying id 11, skipping the list. It waits
     * for the synopsis so the reply has been applied.
     */
    private TrainProjDetailActivity openSchool() throws Exception {
        school();
        TrainProjDetailActivity school = Robolectric.buildActivity(TrainProjDetailActivity.class,
                new Intent(app, TrainProjDetailActivity.class).putExtra("id", "11")).setup().get();
        Touch.shown(school, "专业青少年培训");
        return school;
    }

    @Test
    public void applyForACourseAndBookATrial() throws Exception {
        // Course detail for id 21, the course in the school reply. It has one coach, no comments
        // and comment module "course".
        server.put(TRAINING, API, "course/detail", "{\"courseName\":\"少儿启蒙班\",\"price\":\"1200\",\"avgLevel\":4.5,"
                + "\"typeAgeRange\":\"6-10岁\",\"characteristic\":[\"小班教学\"],\"commentCount\":\"0\",\"commentList\":[],"
                + "\"staffMap\":[{\"id\":\"31\",\"staffName\":\"李教练\"}],\"commentId\":\"21\",\"commentModule\":\"course\"}");
        // This reply fills the sign-up form, including the phone shown prefilled.
        server.put(TRAINING, API, "order/view", "{\"courseName\":\"少儿启蒙班\",\"gymnasiumName\":\"西湖馆\",\"staffName\":\"李教练\","
                + "\"price\":\"1200\",\"phone\":\"13800000000\"}");
        server.put(TRAINING, API, "order/generate", "{\"url\":\"https://pay.athleticclub.example/train/9\"}");
        server.put(TRAINING, API, "reserve/view", "{\"courseName\":\"少儿启蒙班\",\"explain\":[\"试课免费\"]}");
        server.put(TRAINING, API, "reserve/submit", "\"ok\"");
        Touch.press(Touch.shown(openSchool(), "少儿启蒙班"));
        TrainCourseDetailActivity course = opened(TrainCourseDetailActivity.class);
        Touch.shown(course, "￥1200");
        assertTrue("the course's stars are cut", course.findViewById(R.id.train_course_star).getHeight() >= ((RatingBar) course.findViewById(R.id.train_course_star)).getMinHeight());
        assertTrue(server.received("course/detail").contains("courseId=21"));

        Touch.press(course, R.id.proj_detail_apply);
        TrainApplyOrSubscribeActivity apply = opened(TrainApplyOrSubscribeActivity.class);
        Touch.shown(apply, "西湖馆");
        assertEquals("13800000000", ((TextView) apply.findViewById(R.id.train_ac_order_phone)).getText().toString());
        ((TextView) apply.findViewById(R.id.train_ac_order_phone)).setText("1380000");
        // A seven-digit phone is refused with a toast before any order request is made.
        Touch.press(apply, R.id.train_subscribe_confirm);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(server.received("order/generate"));
        ((TextView) apply.findViewById(R.id.train_ac_order_phone)).setText("13900000000");
        ((TextView) apply.findViewById(R.id.train_ac_remark)).setText("周末上课");
        // Pending work is settled so the new phone and remark are in place before the press.
        ServerRule.settle();
        // A valid phone posts the order with courseId 21, the phone and the remark. The pay URL
        // from the reply then opens in the web view and the form finishes.
        Touch.press(apply, R.id.train_subscribe_confirm);
        Intent pay = ServerRule.nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("https://pay.athleticclub.example/train/9", pay.getStringExtra("newsUrl"));
        assertTrue(apply.isFinishing());
        String body = server.body("order/generate");
        assertTrue(body, body.contains("courseId=21") && body.contains("phone=13900000000") && body.contains("remark=周末上课"));

        // The order button opens the same form class for a trial: it shows the reserve reply's
        // explain lines, and submitting leads to the success page rather than payment.
        Touch.press(course, R.id.proj_detail_order);
        TrainApplyOrSubscribeActivity trial = opened(TrainApplyOrSubscribeActivity.class);
        Touch.shown(trial, "试课免费");
        ((TextView) trial.findViewById(R.id.train_ac_order_phone)).setText("13900000000");
        Touch.press(trial, R.id.train_subscribe_confirm);
        TrainPlaySuccessActivity booked = opened(TrainPlaySuccessActivity.class);
        assertEquals("您已成功预约", ((TextView) booked.findViewById(R.id.train_succ_type)).getText().toString());
        assertTrue(server.body("reserve/submit").contains("phone=13900000000"));
    }

    @Test
    public void coachesTheirPageAndReviews() throws Exception {
        // Stubs for the coach list, one coach's detail with gender 1 and comment module staff, one
        // review, and an empty course list for that coach.
        server.put(TRAINING, API, "staff/list", "{\"page\":{\"curpage\":1,\"pagetotal\":1},"
                + "\"data\":[{\"id\":\"31\",\"staffName\":\"李教练\",\"position\":\"主教练\",\"teachAge\":\"8\"}]}");
        server.put(TRAINING, API, "staff/detail", "{\"id\":\"31\",\"staffName\":\"李教练\",\"position\":\"主教练\",\"teachAge\":\"8\","
                + "\"gender\":1,\"teachStyle\":\"耐心细致\",\"commentCount\":\"1\",\"commentId\":\"31\",\"commentModule\":\"staff\","
                + "\"courseList\":[],\"commentList\":[],\"aboutExpire\":[\"带队夺冠\"]}");
        server.put(TRAINING, API, "comment/get-list", "{\"page\":{\"curpage\":1,\"pagetotal\":1},"
                + "\"data\":[{\"userName\":\"王妈妈\",\"message\":\"孩子进步很快\",\"date\":\"2026-12-01\",\"avgLevel\":\"5\"}]}");
        server.put(TRAINING, API, "course/staff-list", "{\"page\":{\"curpage\":1,\"pagetotal\":1},\"data\":[]}");
        // The coach list is asked by schoolId 11 from the school opened here.
        Touch.press(openSchool(), R.id.proj_teacher_item);
        TrainTeacherListActivity coaches = opened(TrainTeacherListActivity.class);
        Touch.press(Touch.shown(coaches, "李教练"));
        assertTrue(server.received("staff/list").contains("schoolId=11"));

        TrainTeacherDetailActivity coach = opened(TrainTeacherDetailActivity.class);
        Touch.shown(coach, "耐心细致");
        assertTrue("the coach's stars are cut", coach.findViewById(R.id.train_teacher_detail_star).getHeight() >= ((RatingBar) coach.findViewById(R.id.train_teacher_detail_star)).getMinHeight());
        // Gender 1 in the reply is shown as 男.
        assertEquals("男", ((TextView) coach.findViewById(R.id.train_teacher_sex)).getText().toString());
        // Apply on the coach page opens the course list, which asks for that coach's courses by
        // staffId 31.
        Touch.press(coach, R.id.proj_detail_apply);
        opened(TrainCourseListActivity.class);
        ServerRule.waitFor(() -> server.received("course/staff-list") != null);
        assertTrue(server.received("course/staff-list").contains("staffId=31"));

        // More reviews opens the comment list. It asks with the coach's commentId 31 and
        // commentModule staff, and with requestType all for the first view.
        Touch.press(coach, R.id.train_teacher_detail_comment_more);
        TrainCommentListActivity reviews = opened(TrainCommentListActivity.class);
        RatingBar reviewStars = ((View) Touch.shown(reviews, "孩子进步很快").getParent()).findViewById(R.id.proj_comment_star);
        assertTrue("the review's stars are cut", reviewStars.getHeight() >= reviewStars.getMinHeight());
        assertTrue(server.received("comment/get-list").contains("infoId=31&module=staff&requestType=all"));
        // The first tab of the review list switches the request type to image.
        Touch.press(reviews, R.id.train_comment_table1);
        ServerRule.waitFor(() -> server.received("requestType=image") != null);
    }

    /** The view of the order list for the given order type (1 unpaid, 2 paid). */
    private static View orders(TrainOrderActivity activity, int type) {
        // Returns the view of the first attached order list fragment whose orderType argument
        // equals type. It fails the test when no such list is attached, for example before its tab
        // has been shown.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TrainOrderListFragment && f.getArguments().getInt("orderType") == type) {
                return f.getView();
            }
        }
        throw new AssertionError("no list of type " + type);
    }

    /**
     * Waits for the row showing the order number, then climbs parents until the next one up is the
     * given list or a ListView. That makes row the item view, so the button is looked up only
     * inside that order's row.
     */
    private static View rowButton(View list, String order, int button) throws Exception {
        ServerRule.waitFor(() -> Touch.find(list, "订单号：" + order) != null);
        TextView no = Touch.find(list, "订单号：" + order);
        View row = no;
        while (row.getParent() != list && !(row.getParent() instanceof android.widget.ListView)) {
            row = (View) row.getParent();
        }
        return row.findViewById(button);
    }

    @Test
    public void myCourseOrdersCancelRefundAndRate() throws Exception {
        // The Me screen builds its entries from the ad reply. The entry titled 我的课程 with gotoType
        // 2 and iflogin yes leads to the course orders.
        Accounts.logIn(app);
        server.put("content.sportsfield.example", "App/api.htm", "My.getAd",
                "{\"top\":[{\"title\":\"我的课程\",\"gotoType\":2,\"iflogin\":\"yes\",\"description\":\"\"}]}");
        server.put(TRAINING, API, "order/list", "{\"page\":{\"curpage\":1,\"pagetotal\":1},\"data\":["
                + "{\"id\":\"801\",\"appOrder\":\"A801\",\"type\":1,\"courseName\":\"少儿启蒙班\",\"price\":\"1200\",\"staffName\":\"李教练\"},"
                + "{\"id\":\"802\",\"appOrder\":\"A802\",\"type\":2,\"isCommented\":0,\"courseName\":\"成人提高班\","
                + "\"courseType\":\"大班\",\"price\":\"900\",\"staffName\":\"李教练\"}]}");
        server.put(TRAINING, API, "order/cancel", "\"ok\"");
        server.put(TRAINING, API, "order/refund", "\"退款申请已提交\"");
        server.put(TRAINING, API, "grade/about-info", "{\"courseName\":\"成人提高班\",\"schoolName\":\"阳光羽球学校\","
                + "\"staffName\":\"李教练\",\"appOrder\":\"A802\"}");
        server.put(TRAINING, API, "grade/send", "\"ok\"");
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        Touch.press(Touch.shown(me, "我的课程"));
        TrainOrderActivity orders = opened(TrainOrderActivity.class);
        Touch.shown(orders, "订单号：A801");
        // The orders screen asks for the unpaid list first, with type=1.
        assertNotNull(server.received("type=1"));

        // an unpaid order is cancelled
        View unpaid = orders(orders, 1);
        // Cancelling asks for confirmation. After it, the row's status becomes 已失效, and the
        // request sends the id 801 rather than the order number A801.
        Touch.press(rowButton(unpaid, "A801", R.id.train_order_btn1));
        Touch.press(ShadowDialog.getLatestDialog(), R.id.base_dialog_button2);
        ServerRule.waitFor(() -> "已失效".equals(((TextView) rowButton(unpaid, "A801", R.id.train_order_type)).getText().toString()));
        assertTrue(server.body("order/cancel").contains("orderId=801"));

        // Switching to the paid tab and running frames attaches the list of type 2 before it is
        // looked up.
        Touch.press(Touch.find(orders.findViewById(R.id.tab_strip), "已支付"));
        Touch.frames(orders);
        View paid = orders(orders, 2);

        // a paid one is rated: each score and text is asked for, then the rating is posted
        Touch.press(rowButton(paid, "A802", R.id.train_order_btn1));
        // The rating page asks about the order by payId 802, the order's id.
        TrainCommentPublishActivity rate = opened(TrainCommentPublishActivity.class);
        Touch.shown(rate, "订单号：A802");
        assertTrue(server.received("grade/about-info").contains("payId=802"));

        // Three groups are rated in order: the course with one bar, the school with three, the
        // coach with three. stars holds the wanted score for each bar in the same shape.
        int[][] steps = {{R.id.train_cp_course_star}, {R.id.train_cp_organization_star1, R.id.train_cp_organization_star2,
                R.id.train_cp_organization_star3}, {R.id.train_cp_teacher_star1, R.id.train_cp_teacher_star2, R.id.train_cp_teacher_star3}};
        int[][] stars = {{4}, {3, 5, 2}, {1, 4, 5}};
        String[] asked = {"请给课程打分", "请给机构所有科目打分", "请给教练所有科目打分"};
        // Each publish press is refused with the prompt for the first group still unrated, then
        // that group's bars are set, so the three prompts appear in order.
        for (int i = 0; i < steps.length; i++) {
            Touch.press(rate, R.id.train_comment_publish);
            assertEquals(asked[i], ShadowToast.getTextOfLatestToast());
            // Score s of five is pressed at fraction (s − 0.5) / 5 along the bar; for example 4
            // gives 0.7, inside the fourth star.
            for (int j = 0; j < steps[i].length; j++) {
                // a finger on the star's middle
                Touch.press(rate.findViewById(steps[i][j]), (stars[i][j] - 0.5f) / 5);
            }
        }
        // With all scores set, the school text is asked for before the coach text, and nothing is
        // posted until both are filled.
        Touch.press(rate, R.id.train_comment_publish);
        assertEquals("请输入机构评价内容", ShadowToast.getTextOfLatestToast());
        ((TextView) rate.findViewById(R.id.train_cp_organization_content)).setText("场地很好");
        Touch.press(rate, R.id.train_comment_publish);
        assertEquals("请输入教练评价内容", ShadowToast.getTextOfLatestToast());
        assertNull(server.received("grade/send"));

        ((TextView) rate.findViewById(R.id.train_cp_teacher_content)).setText("讲解清楚");
        // The anonymous toggle is pressed once, which the post sends as isAnonymous=1.
        Touch.press(rate, R.id.train_cp_anonymous);
        Touch.press(rate, R.id.train_comment_publish);
        ServerRule.waitFor(rate::isFinishing);
        assertEquals("发表评论成功", ShadowToast.getTextOfLatestToast());
        String body = server.body("grade/send");
        // A group's bar scores are joined with slashes in bar order, so 3, 5 and 2 become
        // schoolStar=3/5/2.
        assertTrue(body, body.contains("payId=802") && body.contains("coursePlanStar=4") && body.contains("schoolStar=3/5/2") && body.contains("staffStar=1/4/5")
                && body.contains("schoolComment=场地很好") && body.contains("isAnonymous=1"));
        // After layout the rated order's first button reads 查看评价.
        Touch.layOut(orders);
        assertEquals("查看评价", ((TextView) rowButton(paid, "A802", R.id.train_order_btn1)).getText().toString());

        // and gets a refund: the amount is asked for, the list then shows it refunding
        Touch.press(rowButton(paid, "A802", R.id.train_order_btn2));
        // The refund page shows the order price as the most that can be asked, here 900.
        TrainRefundActivity refund = opened(TrainRefundActivity.class);
        assertEquals("最多￥900", ((TextView) refund.findViewById(R.id.train_refund_price_price_more)).getText().toString());
        ((TextView) refund.findViewById(R.id.train_refund_price)).setText("");
        // An empty amount is refused with a toast.
        Touch.press(refund, R.id.train_order_refund_submit);
        assertEquals("请输入退款金额", ShadowToast.getTextOfLatestToast());
        ((TextView) refund.findViewById(R.id.train_refund_price)).setText("600");
        ((TextView) refund.findViewById(R.id.train_order_refund_why)).setText("时间冲突");
        // Pending work is settled so the amount and reason are in place before submitting.
        ServerRule.settle();
        Touch.press(refund, R.id.train_order_refund_submit);
        ServerRule.waitFor(refund::isFinishing);
        // The refund posts the order id, the amount and the reason, and the refund page finishes.
        body = server.body("order/refund");
        assertTrue(body, body.contains("orderId=802") && body.contains("money=600") && body.contains("reason=时间冲突"));
        // After layout the row's status reads 退款中.
        Touch.layOut(orders);
        assertEquals("退款中", ((TextView) rowButton(paid, "A802", R.id.train_order_type)).getText().toString());
    }
}

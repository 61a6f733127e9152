/*
 * Robolectric tests of the racket stringing screens, driven from the main screen's activity tab or
 * opened straight from an intent. setUp clears two static fragment fields, stores an accepted
 * protocol flag and a city with its position, and stubs the replies those screens ask for on
 * opening. Single tests add the replies they need. Screens are opened through the Screens rule,
 * which closes them after each test, and opened checks that a press started the expected class
 * first. The flows covered are: filtering and opening a stringer, reopening for a second stringer,
 * placing an order, and the multi-screen sign-up with a method pick and an image upload.
 */
package com.pribero.tiyushe.activity.thread;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.MainActivity;
import com.pribero.tiyushe.activity.playball.ActivityFragment;
import com.pribero.tiyushe.activity.playball.PlayBallFragment;
import com.pribero.tiyushe.testutil.Accounts;
import com.pribero.tiyushe.testutil.Screens;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Stringing: find a stringer, their page and services, place an order, sign up as a stringer. */
@RunWith(RobolectricTestRunner.class)
public class ThreadsTest {

    /**
     * Host and path shared by every stringing stub; the third argument of each put names the api
     * being answered.
     */
    static final String STRINGING = "services.athleticclub.example";
    static final String API = "api/app.html";
    /**
     * One stringer as a list row sends it. The same JSON is passed as the datas extra when a
     * stringer page is opened directly, and its business_id 5 is what that page sends when it asks
     * for services and info.
     */
    static final String STRINGER = "{\"name\":\"王师傅\",\"business_id\":\"5\",\"phone\":\"13700000000\",\"distance\":\"2km\","
            + "\"sell_order\":\"8\",\"min_price\":\"30\",\"mechine\":\"电脑穿线机\",\"doway\":\"到店\"}";

    @Rule
    public ServerRule server = new ServerRule();
    /** Each test's screens are closed before the next test. */
    @Rule
    public Screens screens = new Screens();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Static fields outlive a single test, so the two fragment holders are cleared before each
     * one. The stored city supplies lat 30.2 and lng 120.1, which later requests are checked
     * against. The stubs answer the service list, an empty training list, a one-item commodity
     * list, and the stringer's info and comments.
     */
    @Before
    public void setUp() {
        ActivityFragment.activityFragment = null;
        PlayBallFragment.mPlayBallFragment = null;
        SharedPreUtil.saveBoolean(app, "is_accept_protocol", true);
        SharedPreUtil.setCity(app, "{\"city\":\"杭州\",\"code\":\"330100\",\"lat\":\"30.2\",\"lng\":\"120.1\"}");
        server.put(STRINGING, API, "commodity/string", "[]");
        server.put("training.athleticclub.example", API, "school/list", "{\"page\":{\"curpage\":1,\"pagetotal\":0},\"data\":[]}");
        server.put(STRINGING, API, "commodity/list", "[{\"commodity_id\":\"c1\",\"name\":\"BG65\",\"price\":\"35\","
                + "\"diameter\":\"0.70\",\"feature\":\"耐打\",\"sell_order\":\"20\"}]");
        server.put(STRINGING, API, "threader/info", "{\"name\":\"王师傅\",\"phone\":\"13700000000\",\"address\":\"文一路88号\","
                + "\"distance\":\"2km\",\"products\":\"YONEX\",\"description\":\"十年穿线\",\"imgs\":[]}");
        server.put(STRINGING, API, "threader/comment-list", "{\"page\":{\"curpage\":1,\"pagetotal\":1},\"data\":[]}");
    }

    /**
     * Takes the most recently started intent, checks that it targets the expected class, and opens
     * it through the Screens rule so it is closed after the test.
     */
    private <T extends Activity> T opened(Class<T> type) throws Exception {
        Intent intent = ServerRule.nextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return screens.open(type, intent);
    }

    /**
     * Opens the main screen through the rule and switches to the activity tab, where the stringer
     * list is shown.
     */
    private MainActivity stringingTab() {
        MainActivity activity = screens.open(MainActivity.class, new Intent(app, MainActivity.class));
        Touch.press(activity, R.id.main_tab_activity);
        return activity;
    }

    @Test
    public void findAStringerAndSeeTheirServicesAndInfo() throws Exception {
        server.put(STRINGING, API, "threader/list", "{\"has_join\":true,\"page\":{\"curpage\":1,\"pagetotal\":1},"
                + "\"condition\":{\"distance\":[{\"text\":\"全城\",\"value\":\"0\"},{\"text\":\"1km\",\"value\":\"1\"}]},"
                + "\"data\":[" + STRINGER + "]}");
        MainActivity main = stringingTab();
        // The distance filter opens a popup of the reply's condition options. Picking 1km sends
        // distance=1 together with the stored city and its lat and lng.
        Touch.press(Touch.shown(main, "全城"));
        Touch.press(Touch.find(Touch.latestPopup(), "1km"));
        ServerRule.waitFor(() -> server.received("distance=1") != null);
        assertTrue(server.received("distance=1").contains("city=%E6%9D%AD%E5%B7%9E&lat=30.2&lng=120.1"));

        Touch.press(Touch.shown(main, "王师傅"));
        // Pressing the row opens the stringer page with business_id 5, which the commodity list
        // request carries.
        ThreadsDetailActivity stringer = opened(ThreadsDetailActivity.class);
        Touch.shown(stringer, "BG65");
        assertTrue(server.received("commodity/list").contains("business_id=5"));
        // the stringer's info is asked with the stored city's position
        ServerRule.waitFor(() -> server.received("threader/info") != null);
        assertTrue(server.received("threader/info").contains("business_id=5&lat=30.2&lng=120.1"));
        // The info tab is reached by its title. Frames are run before reading so the address has
        // been laid out.
        Touch.press(Touch.find(stringer.findViewById(R.id.th_tab), "资料"));
        Touch.frames(stringer);
        Touch.shown(stringer, "文一路88号");
        // The call button starts a dial intent built from the phone in the info reply.
        Touch.press(stringer, R.id.proj_detail_call);
        assertEquals("tel:13700000000", ServerRule.nextStartedActivity().getDataString());
    }

    @Test
    public void aSecondStringerOpensWithItsOwnServices() throws Exception {
        // The first page is opened straight from the STRINGER extra and is fully shown before it
        // is stopped.
        ActivityController<ThreadsDetailActivity> first = screens.build(ThreadsDetailActivity.class,
                new Intent(app, ThreadsDetailActivity.class).putExtra("datas", STRINGER));
        Touch.shown(first.get(), "BG65");
        // the second stringer's page opens over the first, which stops
        first.pause().stop();
        // The second page gets the same data with business_id changed to 6 by a plain text
        // replace, and its own commodity request must carry 6.
        ThreadsDetailActivity second = screens.open(ThreadsDetailActivity.class, new Intent(app, ThreadsDetailActivity.class)
                .putExtra("datas", STRINGER.replace("\"business_id\":\"5\"", "\"business_id\":\"6\"")));
        Touch.shown(second, "BG65");
        assertTrue(server.received("commodity/list&business_id=6") != null);
        // Bringing the first page back to the front after the second was used must not fail.
        first.restart().resume();
    }

    @Test
    public void placeAnOrder() throws Exception {
        Accounts.logIn(app);
        server.put(STRINGING, API, "order/generate", "{\"url\":\"https://services.athleticclub.example/pay/9\"}");
        ThreadsDetailActivity stringer = screens.open(ThreadsDetailActivity.class,
                new Intent(app, ThreadsDetailActivity.class).putExtra("datas", STRINGER));
        Touch.shown(stringer, "BG65");
        // With no string chosen, submitting is refused with a toast.
        Touch.press(stringer, R.id.th_service_submit);
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());

        // Each add press raises the count of the single listed string by one. Two presses at price
        // 35 give 2 × 35 = 70.00 and a count of 2.
        Touch.press(stringer, R.id.th_service_count_add);
        Touch.press(stringer, R.id.th_service_count_add);
        assertEquals("总计：￥70.00", ((TextView) stringer.findViewById(R.id.th_service_price)).getText().toString());
        assertEquals("数量：2", ((TextView) stringer.findViewById(R.id.th_service_num)).getText().toString());
        Touch.press(stringer, R.id.th_service_submit);
        // The order page repeats the stringer's name, the total and the count as x2.
        ThreadsPlaceOrderActivity order = opened(ThreadsPlaceOrderActivity.class);
        assertEquals("王师傅", ((TextView) order.findViewById(R.id.th_place_order_name)).getText().toString());
        Touch.shown(order, "￥70.00");
        Touch.shown(order, "x2");
        ((TextView) order.findViewById(R.id.th_place_order_remark)).setText("磅数26");
        // Submitting posts the chosen string as a JSON array with its count and the remark as
        // note. It then opens the pay URL from the reply in the web view, and the order page
        // finishes.
        Touch.press(order, R.id.th_place_order_submit);
        Intent pay = ServerRule.nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("https://services.athleticclub.example/pay/9", pay.getStringExtra("newsUrl"));
        assertTrue(order.isFinishing());
        String body = server.body("order/generate");
        assertTrue(body, body.contains("commodity=[{\"commodity_id\":\"c1\",\"number\":2}]") && body.contains("note=磅数26"));
    }

    @Test
    public void signUpAsAStringer() throws Exception {
        Accounts.logIn(app);
        // In this list reply has_join is false and the list is empty.
        server.put(STRINGING, API, "threader/list", "{\"has_join\":false,\"page\":{\"curpage\":1,\"pagetotal\":0},\"data\":[]}");
        server.put(STRINGING, API, "threader/doway", "[{\"text\":\"十字穿法\",\"value\":\"1\"},{\"text\":\"平行穿法\",\"value\":\"2\"}]");
        server.put(STRINGING, API, "uploader/index", "[\"https://img.athleticclub.example/shop1.jpg\"]");
        server.put(STRINGING, API, "threader/apply", "{\"msg\":\"已提交，等待审核\"}");
        MainActivity main = stringingTab();
        Touch.press(Touch.shown(main, "入驻穿线师"));
        ThreadsEnterActivity enter = opened(ThreadsEnterActivity.class);

        // Each submit press is refused with the prompt for the first still-empty field, in the
        // order name, phone, address. That field is filled before the next press, so each prompt
        // is seen once.
        String[][] fields = {{"请输入名称", "王师傅"}, {"请输入联系电话", "13700000000"}, {"请输入地址", "文一路88号"}};
        int[] ids = {R.id.th_enter_name, R.id.th_enter_phone, R.id.th_enter_address};
        for (int i = 0; i < ids.length; i++) {
            Touch.press(enter, R.id.th_enter_submit);
            assertEquals(fields[i][0], ShadowToast.getTextOfLatestToast());
            ((TextView) enter.findViewById(ids[i])).setText(fields[i][1]);
        }
        // With the three text fields filled, the missing stringing method is the next refusal, and
        // still nothing is posted.
        Touch.press(enter, R.id.th_enter_submit);
        assertEquals("请选择穿线法", ShadowToast.getTextOfLatestToast());
        assertNull(server.received("threader/apply"));

        // The method screen is opened from the sign-up form. Picking 十字穿法, whose value is 1, and
        // saving writes its text back into the form, while its value is what doway later sends.
        Touch.press(enter, R.id.th_enter_method);
        ThreadsMethodActivity method = opened(ThreadsMethodActivity.class);
        Touch.press(Touch.shown(method, "十字穿法"));
        Touch.press(method, R.id.th_method_submit);
        assertTrue(method.isFinishing());
        assertEquals("十字穿法", ((TextView) enter.findViewById(R.id.th_enter_method)).getText().toString());

        // The album screen starts its picker for a result. That result is answered by hand with
        // the path of a 40 by 30 JPEG written to the cache dir, which is the file the upload
        // request sends.
        Touch.press(enter, R.id.th_enter_images);
        ThreadsUploadImageActivity album = opened(ThreadsUploadImageActivity.class);
        Touch.press(album, R.id.upload_image);
        Intent pick = shadowOf(album).getNextStartedActivityForResult().intent;
        File photo = new File(app.getCacheDir(), "shop.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(album).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(photo.getPath()))));
        ServerRule.waitFor(() -> server.received("uploader/index") != null);
        // Layout is run inside the wait so the grid's count reflects the adapter after the
        // uploaded image is added.
        ServerRule.waitFor(() -> { Touch.layOut(album); return ((android.widget.GridView) album.findViewById(R.id.th_upload_list)).getCount() > 1; });
        // Saving returns to the form, whose images label counts the one uploaded picture.
        Touch.press(album, R.id.th_image_save);
        assertEquals("已上传1张", ((TextView) enter.findViewById(R.id.th_enter_images)).getText().toString());

        // The full sign-up posts name, phone, the method value as a JSON array and the uploaded
        // URLs. The form then finishes and shows the msg from the reply as a toast.
        Touch.press(enter, R.id.th_enter_submit);
        ServerRule.waitFor(enter::isFinishing);
        assertEquals("已提交，等待审核", ShadowToast.getTextOfLatestToast());
        String body = server.body("threader/apply");
        assertTrue(body, body.contains("name=王师傅") && body.contains("phone=13700000000") && body.contains("doway=[\"1\"]")
                && body.contains("imgs=[\"https://img.athleticclub.example/shop1.jpg\"]"));
    }
}

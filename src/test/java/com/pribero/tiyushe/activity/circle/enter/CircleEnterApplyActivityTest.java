/*
 * Drives the media-certification form from the Me screen through the kind chooser and fills it one
 * field at a time. Each refused submit asserts the toast for the first field still empty, so the
 * order of the fills follows the order in which the form checks its fields. The answers are put on
 * the ServerRule before any screen opens, because the form asks for its join status as soon as it
 * starts. The press, type, shown and pickPhoto helpers all read the apply field, so they can only
 * run once the form is open. A second test checks that an earlier application's answers are filled
 * into the form when it opens.
 */
package com.pribero.tiyushe.activity.circle.enter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.me.ActArea;
import com.pribero.tiyushe.activity.me.MeActivity;
import com.pribero.tiyushe.testutil.Accounts;
import com.pribero.tiyushe.testutil.Screens;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Media certification from the Me header: the form's checks, the area picker, the ID photos, the SMS code, submit. */
@RunWith(RobolectricTestRunner.class)
public class CircleEnterApplyActivityTest {

    /**
     * Host that the circle endpoints are put under; the SSO host below serves the area lists.
     */
    static final String CIRCLE = "circle.sportsfield.example";
    static final String SSO = "sso.sportsfield.example";

    /**
     * Holds the answers each test puts and records the requests that received then looks up.
     */
    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public Screens screens = new Screens();

    /**
     * Application context used for logging in, building the first intent and finding the cache
     * directory for the test photo.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Assigned once the form opens; every helper below dereferences it, so calling one earlier
     * fails.
     */
    private CircleEnterApplyActivity apply;

    /** Scrolls the form to the view, as a finger would, and presses it. */
    private void press(int id) {
        View view = apply.findViewById(id);
        // Lays the form out first so the view has a real width and height for the rectangle below.
        Touch.layOut(apply);
        // With immediate set to true, the parents scroll the view into sight at once, before the
        // press is dispatched.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        Touch.press(view);
    }

    /**
     * Presses submit, asserts that the newest toast names the missing field, then settles pending
     * work before the next step.
     */
    private void submitRefused(String toast) {
        press(R.id.apply_submit);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        ServerRule.settle();
    }

    private void type(int id, String text) {
        ((EditText) apply.findViewById(id)).setText(text);
    }

    private String shown(int id) {
        return ((TextView) apply.findViewById(id)).getText().toString();
    }

    /** Picks an ID photo in the picker the form opens; the form uploads it. */
    private void pickPhoto(int card, String path) throws Exception {
        press(card);
        // Pressing a card starts the picker for a result; its intent is handed back so the result
        // matches that request.
        ShadowActivity.IntentForResult picker = shadowOf(apply).getNextStartedActivityForResult();
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(path);
        // The picker returns its paths as a string list under select_result with RESULT_OK; one
        // path fills one card.
        shadowOf(apply).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        // "正在上传..." shows until the upload is answered
        ServerRule.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Every check the form makes is hit in turn, and the final request is asserted to carry the
     * index values, not the labels.
     */
    @Test
    public void aPersonalApplicationIsCheckedAndSent() throws Exception {
        Accounts.logIn(app);
        // The join status allows editing and lists one kind and two domains; the form shows the
        // names but must send the index, so picking the first domain later sends
        // expertiseDomain=3.
        server.put(CIRCLE, "v1.1/self-media/join-status.html", "index", "{\"editStatus\":true,"
                + "\"protocol\":\"https://circle.sportsfield.example/protocol.html\",\"configure\":{"
                + "\"certificationKind\":[{\"name\":\"个人\",\"index\":\"0\"}],"
                + "\"expertiseDomain\":[{\"name\":\"羽毛球\",\"index\":\"3\"},{\"name\":\"网球\",\"index\":\"7\"}]}}");
        // The first area answer is one province with children, which is why pressing it opens a
        // second area page.
        server.put(SSO, "V3/App/SSO/Area/Area", "index", "[{\"areaname\":\"广东\",\"id\":\"44\",\"haschildren\":true}]");
        server.put(CIRCLE, "v1.1/uploader/app.html", "index", "[{\"original\":{\"fileurl\":\"http://img.example/card.jpg\"}}]");
        server.put(CIRCLE, "v1.1/self-media/join-send-sms.html", "index", "\"验证码已发送\"");
        server.put(CIRCLE, "v1.1/self-media/join-personal.html", "index", "\"提交成功\"");

        MeActivity me = screens.open(MeActivity.class, new Intent(app, MeActivity.class));
        Touch.press(me, R.id.me_circle_center);
        Activity kinds = screens.open(CircleEnterMainActivity.class, ServerRule.nextStartedActivity());
        Touch.press(kinds, R.id.enter_1);
        Intent started = ServerRule.nextStartedActivity();
        // Confirms that the kinds page started the form itself before it is built from that
        // intent.
        assertEquals(CircleEnterApplyActivity.class.getName(), started.getComponent().getClassName());
        apply = screens.open(CircleEnterApplyActivity.class, started);
        // The content only shows once the join-status answer has been bound, so the first press
        // waits for it.
        ServerRule.waitFor(() -> apply.findViewById(R.id.center_apply_content).isShown());

        submitRefused("请输入认证名称");
        type(R.id.apply_name, "羽球达人");
        submitRefused("请选择认证类型");

        press(R.id.apply_type);
        Touch.press(Touch.find(Touch.latestPopup(), "个人"));
        assertEquals("个人", shown(R.id.apply_type));
        submitRefused("请选择擅长领域");

        // the fields' sheet: pick one, confirm
        press(R.id.apply_field);
        View sheet = Touch.latestPopup();
        Touch.press(Touch.find(sheet, "羽毛球"));
        Touch.press(sheet.findViewById(R.id.pop_circle_enter_confirm));
        // The label shows the chosen name while the submitted value stays its index, 3.
        assertEquals("羽毛球", shown(R.id.apply_field));
        submitRefused("请选择所在地区");

        // the area picker: a province, then its city
        press(R.id.apply_address);
        ActArea provinces = screens.open(ActArea.class, ServerRule.nextStartedActivity());
        ServerRule.waitFor(() -> Touch.find(provinces.getWindow().getDecorView(), "广东") != null);
        // The same area path is put again before the province is pressed, so the city page's
        // request gets the city list; that request carries the province id 44.
        server.put(SSO, "V3/App/SSO/Area/Area", "index", "[{\"areaname\":\"深圳\",\"id\":\"4403\",\"haschildren\":false}]");
        Touch.press(Touch.find(provinces.getWindow().getDecorView(), "广东"));
        ActArea cities = screens.open(ActArea.class, ServerRule.nextStartedActivity());
        ServerRule.waitFor(() -> Touch.find(cities.getWindow().getDecorView(), "深圳") != null);
        assertTrue(server.received("Area/Area?ajax=1&id=44") != null);
        Touch.press(Touch.find(cities.getWindow().getDecorView(), "深圳"));
        // The address label joins the province and the city with two spaces, and the city's id
        // 4403 is what the form sends as area.
        assertEquals("广东  深圳", shown(R.id.apply_address));
        // Picking a city closes both area pages, returning straight to the form.
        assertTrue(cities.isFinishing() && provinces.isFinishing());

        submitRefused("请输入运营人姓名");
        type(R.id.apply_user_name, "李宗伟");
        submitRefused("请输入身份证号码");
        type(R.id.apply_user_id, "440300199001010011");
        submitRefused("请上传身份证");

        // A real 64 by 40 PNG is written to the cache so that the upload reads a decodable file.
        File photo = new File(app.getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Both cards use the same file and the upload always answers one URL, so personalImage
        // lists that URL twice.
        pickPhoto(R.id.apply_user_card1, photo.getPath());
        pickPhoto(R.id.apply_user_card2, photo.getPath());
        submitRefused("请输入手机号码");

        // the SMS code: a phone is needed, then the button counts down
        press(R.id.apply_verify_code_btn);
        // Without a phone number the code request is refused with a toast and no SMS is sent.
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast());
        ServerRule.settle();
        type(R.id.apply_user_phone, "13800000000");
        press(R.id.apply_verify_code_btn);
        // The button text turning to the 60-second countdown shows that the SMS answer came back;
        // the request carries the typed mobile.
        ServerRule.waitFor(() -> "60S后获取".equals(shown(R.id.apply_verify_code_btn)));
        assertTrue(server.received("join-send-sms.html").contains("mobile=13800000000"));

        submitRefused("请输入验证码");
        type(R.id.apply_verify_code, "6688");
        submitRefused("请输入邮箱");
        type(R.id.apply_user_email, "li@example.com");
        press(R.id.apply_submit);
        // The form finishes only after a successful submit answer, so waiting on isFinishing also
        // waits for the network call.
        ServerRule.waitFor(apply::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        String sent = server.received("join-personal.html");
        assertTrue(sent, sent.contains("&certificationKind=0&") && sent.contains("certificationName=羽球达人")
                && sent.contains("expertiseDomain=3") && sent.contains("area=4403") && sent.contains("verifyCode=6688")
                && sent.contains("personalImage=[\"http://img.example/card.jpg\",\"http://img.example/card.jpg\"]"));
    }

    /**
     * An application that failed review comes back with joinResource; the form shows its kind and
     * operator name but leaves the certification name empty, because joinResource has none.
     */
    @Test
    public void anEarlierApplicationFillsTheKindLabel() throws Exception {
        Accounts.logIn(app);
        server.put(CIRCLE, "v1.1/self-media/join-status.html", "index", "{\"editStatus\":true,\"errorMsg\":\"审核未通过\","
                + "\"configure\":{\"certificationKind\":[{\"name\":\"个人\",\"index\":\"0\"}],\"expertiseDomain\":[]},"
                + "\"joinResource\":{\"certificationKind\":{\"name\":\"个人\",\"index\":\"0\"},\"personalUsername\":\"李宗伟\"}}");
        MeActivity me = screens.open(MeActivity.class, new Intent(app, MeActivity.class));
        Touch.press(me, R.id.me_circle_center);
        Activity kinds = screens.open(CircleEnterMainActivity.class, ServerRule.nextStartedActivity());
        Touch.press(kinds, R.id.enter_1);
        apply = screens.open(CircleEnterApplyActivity.class, ServerRule.nextStartedActivity());
        ServerRule.waitFor(() -> "李宗伟".equals(shown(R.id.apply_user_name)));
        assertEquals("个人", shown(R.id.apply_type));
        assertEquals("", shown(R.id.apply_name));
    }
}

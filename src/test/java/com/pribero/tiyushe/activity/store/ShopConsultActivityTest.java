/*
 * Robolectric test of the goods questions flow. A goods web page's bridge sets a consult button on
 * the top bar; pressing it opens the question list for that goods id. From the list the top-right
 * button opens a form that posts a new question. Every screen is opened from the intent that the
 * previous press started, so the goods id 7 is carried through each step and checked in the
 * requests the ServerRule recorded.
 */
package com.pribero.tiyushe.activity.store;

import android.content.Intent;
import android.widget.EditText;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.testutil.WebPage;
import com.pribero.webview.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Questions about a goods: the page's consult button, the list, and asking one. */
@RunWith(RobolectricTestRunner.class)
public class ShopConsultActivityTest {

    private static final String SHOP = AddCarDialogActivityTest.SHOP;

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void consultListsTheQuestionsAndAsksOne() throws Exception {
        server.put(SHOP, "app/feedback/index.html", "index", "{\"data\":[{\"username\":\"小林\",\"addtime\":\"12-01\","
                + "\"content\":\"拍子重量多少？\",\"reply\":\"4U\",\"reply_time\":\"12-02\"}],\"pages\":{\"curpage\":1,\"pagetotal\":1}}");
        server.put(SHOP, "app/feedback/create.html", "index", "\"ok\"");
        WebViewActivity page = WebPage.open("https://shop.sportsfield.example/app/goods/7.html");
        // The bridge call asks for a consult top-bar button carrying goods id 7. Pending work is
        // settled before the press so the button is in place.
        WebPage.bridge(page).setTopBarButtons("[[{\"type\":\"consult\",\"params\":{\"goodsid\":\"7\"}}]]");
        ServerRule.settle();
        Touch.press(page, R.id.topbor_right_image);
        Intent intent = ServerRule.nextStartedActivity();
        assertEquals(ShopConsultActivity.class.getName(), intent.getComponent().getClassName());
        ShopConsultActivity list = Robolectric.buildActivity(ShopConsultActivity.class, intent).setup().get();
        ServerRule.waitFor(() -> Touch.find(list.findViewById(R.id.pull_list), "拍子重量多少？") != null);
        // A reply is shown beneath its question with a fixed prefix, and the list request carries
        // the goods id as id=7.
        assertNotNull(Touch.find(list.findViewById(R.id.pull_list), "客服回复：4U"));
        assertTrue(server.received("app/feedback/index.html").contains("id=7"));

        Touch.press(list, R.id.topbar_right);
        Intent ask = ServerRule.nextStartedActivity();
        assertEquals(ShopConsultSubmitActivity.class.getName(), ask.getComponent().getClassName());
        ShopConsultSubmitActivity form = Robolectric.buildActivity(ShopConsultSubmitActivity.class, ask).setup().get();
        ((EditText) form.findViewById(R.id.consult_content)).setText("   ");
        // Text made only of spaces counts as empty: the form shows a prompt toast, posts nothing
        // and stays open.
        Touch.press(form, R.id.topbar_right);
        assertEquals("请输入需要咨询的内容", ShadowToast.getTextOfLatestToast());
        assertNull(server.received("app/feedback/create.html"));
        assertFalse(form.isFinishing());

        ((EditText) form.findViewById(R.id.consult_content)).setText("有白色吗？");
        ServerRule.settle();
        Touch.press(form, R.id.topbar_right);
        // A real question posts the goods id and the text, then the form shows a success toast and
        // closes itself. The wait covers that request's round trip.
        ServerRule.waitFor(form::isFinishing);
        assertEquals("提交咨询成功", ShadowToast.getTextOfLatestToast());
        String body = server.body("app/feedback/create.html");
        assertTrue(body, body.contains("id=7") && body.contains("content=有白色吗？"));
    }
}

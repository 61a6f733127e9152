/*
 * Robolectric tests that drive the store's order list and order detail screens against answers
 * registered on a ServerRule, then check both what the screens send and what they show. open()
 * registers a two-order listing, builds the list activity and waits until a row is drawn. page()
 * and row() find an order row on the pager's current page by its order-number text, then climb to
 * the view that holds the order_btn0 button. Every test logs in first, so each request has a user
 * behind it. When a detail screen is started, its Intent is taken from
 * ServerRule.nextStartedActivity and the test builds the activity itself.
 */
package com.pribero.tiyushe.activity.store;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.testutil.Accounts;
import com.pribero.tiyushe.view.BalanceRechargeDialog;

import org.junit.Before;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The order list's tabs and rows, and the order detail: cancel, receive and pay again. */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    /**
     * Uses the same shop host as AddCarDialogActivityTest, so answers here are registered under
     * that host.
     */
    private static final String SHOP = AddCarDialogActivityTest.SHOP;
    /**
     * One page (curpage 1 of pagetotal 1) with two orders: SN7 with status 1 and a type 1 group,
     * and SN8 with status 4 and a type 4 group.
     */
    private static final String ORDERS = "{\"order_list\":[{\"sn\":\"SN7\",\"status\":1,\"goods_group\":[" + group("O7", "SN7", 1)
            + "]},{\"sn\":\"SN8\",\"status\":4,\"goods_group\":[" + group("O8", "SN8", 4) + "]}],"
            + "\"page_list\":{\"curpage\":1,\"pagetotal\":1}}";

    /**
     * A new ServerRule for each test, so answers registered in one test do not carry over to the
     * next.
     */
    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        // Runs before every test, so the list and detail requests are sent for a logged-in user.
        Accounts.logIn(app);
    }

    /**
     * Builds one goods group holding the order id, its sn, delivery D1, the given type, a total of
     * 210.00 and one line of two items at 100.00 each; the pay test expects that total back as
     * ￥210.00.
     */
    private static String group(String id, String sn, int type) {
        return "{\"order_id\":\"" + id + "\",\"order_sn\":\"" + sn + "\",\"delivery_id\":\"D1\",\"type\":" + type
                + ",\"total_price\":\"210.00\",\"show_refund\":0,\"list\":[{\"sku_name\":\"羽毛球拍\",\"buy_nums\":\"2\","
                + "\"sku_price\":\"100.00\",\"sku_spec\":\"红 M\"}]}";
    }

    /** The answer envelope written out: the stand-in sends data with its own "type" key as it is. */
    private static String succ(String data) {
        // Wraps data as msg under type succ, so an inner "type" such as 6 or 5 stays inside msg
        // and does not replace the outer succ.
        return "{\"type\":\"succ\",\"msg\":" + data + "}";
    }

    private OrderListActivity open() throws Exception {
        // Registered before setup(), because setup() runs the activity through create, start and
        // resume, and the first listing request may go out during that.
        server.put(SHOP, "order", "index", ORDERS);
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // Both orders come in one answer, so once the SN8 row is drawn, the listing has been
        // shown.
        ServerRule.waitFor(() -> row(activity, "订单号：SN8") != null);
        return activity;
    }

    /** The page the pager shows. */
    private static View page(OrderListActivity activity) {
        // Lays the views out first; before layout, child left edges and the pager's scroll offset
        // are not set.
        Touch.layOut(activity);
        ViewPager pager = activity.findViewById(R.id.order_viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The shown page is the child whose left edge equals the pager's scroll offset; for
            // example, item 3 at page width w has left 3w while scrollX is 3w.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        // Null when no child lines up with the scroll offset.
        return null;
    }

    /** The order row in the shown page whose number is the given text, or null. */
    private static View row(OrderListActivity activity, String number) {
        View page = page(activity);
        View v = page == null ? null : Touch.find(page, number);
        // Climbs from the matched text view to the first ancestor that contains order_btn0, which
        // is the row; a null match stays null.
        while (v != null && v.findViewById(R.id.order_btn0) == null) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static TextView button(View row, int id) {
        return row.findViewById(id);
    }

    @Test
    public void tabsListTheOrdersAndARowCancelsAfterItsConfirmation() throws Exception {
        OrderListActivity activity = open();
        View row = row(activity, "订单号：SN7");
        // Status 1 shows the 待付款 label, and the first button offers 立即付款.
        assertNotNull(Touch.find(row, "待付款"));
        assertEquals("立即付款", button(row, R.id.order_btn0).getText().toString());

        // The cancel answer must be registered before the press, because the press leads to the
        // request.
        server.put(SHOP, "order/cancel_order", "index", succ("{\"str\":\"订单已取消\",\"type\":6}"));
        // order_btn1 does not cancel at once; it first opens a confirmation dialog.
        Touch.press(button(row, R.id.order_btn1));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(Touch.find(confirm.getWindow().getDecorView(), "确定取消订单？"));
        // base_dialog_button2 is the confirming button, and only that press sends the cancel
        // request.
        Touch.press(confirm, R.id.base_dialog_button2);
        ServerRule.waitFor(() -> ShadowToast.showedToast("订单已取消"));
        // The cancel request carries the group's order_id (O7), not the order number SN7.
        assertTrue(server.received("order/cancel_order").contains("sn=O7"));
        // Looks the row up again instead of reusing the earlier view, in case the list has redrawn
        // it.
        View cancelled = row(activity, "订单号：SN7");
        assertEquals("再次购买", button(cancelled, R.id.order_btn0).getText().toString());
        assertFalse(button(cancelled, R.id.order_btn1).isShown());

        // The 待收货 tab moves the pager to item 3, whose page then asks for its own orders with
        // type=4.
        Touch.press(Touch.find(activity.findViewById(R.id.order_tab), "待收货"));
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.order_viewpager)).getCurrentItem());
        ServerRule.waitFor(() -> server.received("type=4") != null);
    }

    @Test
    public void aRecreatedListAsksForTheTabsOwnOrders() throws Exception {
        // Builds the activity here rather than through open(), so the controller is kept for
        // recreate().
        server.put(SHOP, "order", "index", ORDERS);
        ActivityController<OrderListActivity> controller = Robolectric.buildActivity(OrderListActivity.class).setup();
        Touch.press(Touch.find(controller.get().findViewById(R.id.order_tab), "待收货"));
        ServerRule.waitFor(() -> server.received("type=4") != null);
        // Lets pending requests finish so that the before count covers only requests sent after
        // recreation.
        ServerRule.settle();
        int before = server.paths().size();
        controller.recreate();
        // Joins only the paths sent since recreation; "&type=4&" proves the restored tab asks for
        // its own type, not the first tab's type 0.
        ServerRule.waitFor(() -> String.join(" ", server.paths().subList(before, server.paths().size())).contains("&type=4&"));
        // Takes the recreated activity through pause, stop and destroy so it ends within this
        // test.
        controller.pause().stop().destroy();
    }

    @Test
    public void updatereFreshAsksForTheFirstPageAgain() throws Exception {
        OrderListActivity activity = open();
        int before = server.paths().size();
        ((OrderFragment) activity.getSupportFragmentManager().getFragments().get(0)).updatereFresh();
        // A refresh must ask for page 1 again with the first tab's type 0.
        ServerRule.waitFor(() -> String.join(" ", server.paths().subList(before, server.paths().size())).contains("&page=1&type=0&"));
    }

    @Test
    public void payAgainFromARowShowsThePayDialogAndAsksWeChat() throws Exception {
        server.put(SHOP, "order/order_pay", "index", OrderConfirmActivityTest.PAY_ORDER);
        // The pay parameters are answered on the SSO host, apart from the shop host that serves
        // the orders.
        server.put("sso.sportsfield.example", "V3/App/SSO/TysPay/PayFee", "index", "{\"appid\":\"wx1\",\"partnerid\":\"p1\","
                + "\"prepayid\":\"pre7\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}");
        OrderListActivity activity = open();
        // On the unpaid SN7 row, order_btn0 is the pay button.
        Touch.press(button(row(activity, "订单号：SN7"), R.id.order_btn0));
        ServerRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BalanceRechargeDialog);
        // Paying again sends the group's order_id (O7) before the dialog appears.
        assertTrue(server.body("order/order_pay").contains("order_id=O7"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's price field shows the group's total_price with a ￥ sign.
        assertEquals("￥210.00", ((EditText) dialog.findViewById(R.id.wallt_dialog_price)).getText().toString());
        Touch.press(dialog, R.id.wallt_dialog_confirm);
        ServerRule.waitFor(() -> server.received("TysPay/PayFee") != null);
        assertTrue(server.received("TysPay/PayFee").contains("payway=wx"));
        // The trade number sent, P7, is not one of the ORDERS ids or numbers.
        assertTrue(server.body("TysPay/PayFee").contains("WIDout_trade_no=P7"));
        // The dialog closes once payment has been asked for.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void detailReceivesAfterItsConfirmationAndTheRowFollows() throws Exception {
        // The detail answer carries a type 4 group, which is the state that offers 确认收货.
        server.put(SHOP, "order/O8", "index", "{\"sn\":\"SN8\",\"system_time\":\"2026-12-01 10:00\",\"address_name\":\"张三\","
                + "\"address_mobile\":\"13900000000\",\"address_detail\":\"广东深圳南山区科技园1号\",\"delivery_amount\":\"10.00\","
                + "\"goods_group\":" + group("O8", "SN8", 4) + "}");
        server.put(SHOP, "order/receiving", "index", succ("{\"str\":\"已确认收货\",\"type\":5}"));
        OrderListActivity list = open();
        // Pressing the row's order_child_item starts the detail screen rather than acting on the
        // order.
        Touch.press(button(row(list, "订单号：SN8"), R.id.order_child_item));
        Intent intent = ServerRule.nextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        ServerRule.waitFor(() -> "订单号：SN8".equals(Touch.text(detail, R.id.order_detail_order_no)));
        // The detail request carries delivery_id D1, taken from the row's group and passed along
        // in the Intent.
        assertTrue(server.received("order/O8").contains("delivery_id=D1"));
        assertEquals("确认收货", Touch.text(detail, R.id.order_btn0));

        // Receiving is also confirmed through a dialog before the receiving request goes out.
        Touch.press(detail, R.id.order_btn0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(Touch.find(confirm.getWindow().getDecorView(), "请确认你已经收到商品，并且同意支付给商家相应的款项"));
        Touch.press(confirm, R.id.base_dialog_button2);
        ServerRule.waitFor(() -> ShadowToast.showedToast("已确认收货"));
        String body = server.body("order/receiving");
        // The body is passed as the failure message so a mismatch shows what was sent.
        assertTrue(body, body.contains("order_id=O8") && body.contains("delivery_id=D1"));
        assertEquals("再次购买", Touch.text(detail, R.id.order_btn0));
        // The list row shows 再次购买 as well, even though the test never reloads the list.
        assertEquals("再次购买", button(row(list, "订单号：SN8"), R.id.order_btn0).getText().toString());
    }

    @Test
    public void detailRefundAsksAboutItsOwnOrder() throws Exception {
        // A type 3 group, which the detail shows with the 申请退款 button.
        server.put(SHOP, "order/O9", "index", "{\"sn\":\"SN9\",\"goods_group\":" + group("O9", "SN9", 3) + "}");
        // The refund answer is a bare JSON string rather than an object.
        server.put(SHOP, "order/get_refund", "index", "\"请联系客服办理退款\"");
        // Opens the detail directly with the two extras it reads: orderId and delivery_id.
        Intent intent = new Intent(app, OrderDetailActivity.class).putExtra("orderId", "O9").putExtra("delivery_id", "D1");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        ServerRule.waitFor(() -> "申请退款".equals(Touch.text(detail, R.id.order_btn0)));

        Touch.press(detail, R.id.order_btn0);
        ServerRule.waitFor(() -> server.received("order/get_refund") != null);
        assertTrue(server.received("order/get_refund").contains("order_id=O9"));
        // Finishes the detail activity, since it was built without a controller to tear it down.
        detail.finish();
    }
}

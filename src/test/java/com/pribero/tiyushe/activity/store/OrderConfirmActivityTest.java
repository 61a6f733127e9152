/*
 * Checks checkout from the cart through order submit and the pay dialog, with served answers for
 * every shop call. checkout loads the cart, presses pay and waits for the served total. submit
 * then posts the order and gets the pay dialog. Both are public static so other tests can reuse
 * them with their own rule. The pick helper relays a picker screen's result back by hand, and the
 * tests use it to set the address and coupon and check the total, validate a new address, keep an
 * edited area, and follow a cancel or a failed Alipay payment to the order list.
 */
package com.pribero.tiyushe.activity.store;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checkout: address and coupon, the order submit, the pay dialog and what a cancel or failure does. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmActivityTest {

    /**
     * Three rackets at 60.10 make 180.30, and with 29.70 freight that gives the 210.00 the server
     * returns.
     */
    static final String SHOP = AddCarDialogActivityTest.SHOP;
    /** Three rackets at 60.10 plus 29.70 freight; the server's total is 210. */
    static final String GOODS = "[{\"id\":\"1\",\"ip_restrict\":\"0\",\"buyed\":\"0\",\"can_buy\":-1,\"freight\":\"29.70\","
            + "\"freight_cut_money\":\"0\",\"skus\":[{\"sku_id\":\"s1\",\"nums\":\"3\",\"shop_price\":\"60.10\","
            + "\"name\":\"羽毛球拍\",\"sku_name\":\"红 M\"}]}]";
    /**
     * Type 4001 is the answer that makes the app show the pay dialog; payid, totalfee and payTitle
     * come back in the dialog and the pay request.
     */
    public static final String PAY_ORDER = "{\"type\":\"4001\",\"msg\":{\"payid\":\"P7\",\"body\":\"羽毛球拍\",\"subject\":\"商城订单\","
            + "\"totalfee\":\"210.00\",\"order_sn\":\"SN7\",\"prompt\":\"请在30分钟内完成支付\",\"payTitle\":\"订单支付\"}}";

    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every test here needs a logged-in account, since the cart and orders are reached only that
     * way.
     */
    @Before
    public void logIn() {
        Accounts.logIn(app);
    }

    /** Opens checkout from the cart's pay button. */
    public static OrderConfirmActivity checkout(ServerRule server, String address) throws Exception {
        // The cart screen lists what this answer returns, so the pay button has goods to check
        // out.
        server.put(SHOP, "app/cart/create.html", "index", GOODS);
        // toJSONString of the address string makes addr_list a JSON string holding it; an empty
        // string leaves checkout with no address.
        server.put(SHOP, "order/clearing", "index", "{\"fee\":{\"real_amount\":\"210.00\"},\"addr_list\":"
                + JSON.toJSONString(address) + ",\"goods_list\":" + GOODS + "}");
        ShopCarActivity cart = Robolectric.buildActivity(ShopCarActivity.class).setup().get();
        // The cart loads asynchronously, so the test waits for the goods row before pressing pay.
        ServerRule.waitFor(() -> Touch.find(cart.findViewById(R.id.view_list_title), "羽毛球拍") != null);
        Touch.press(cart, R.id.shopcar_pay);
        // Built from the intent the pay button started, and ready only once the served 210.00
        // total is shown.
        OrderConfirmActivity activity = Robolectric.buildActivity(OrderConfirmActivity.class, ServerRule.nextStartedActivity()).setup().get();
        ServerRule.waitFor(() -> "210.00元".equals(Touch.text(activity, R.id.order_confirm_price_all)));
        // The clearing request names the chosen SKU.
        assertTrue(server.received("order/clearing").contains("skus=s1"));
        return activity;
    }

    /** Submits with the default address; the server asks for payment (4001), so the pay dialog shows. */
    public static BalanceRechargeDialog submit(ServerRule server, OrderConfirmActivity activity) throws Exception {
        // Expects checkout to have been given address a1, since the posted body must carry
        // address_id=a1.
        server.put(SHOP, "order", "index", PAY_ORDER);
        Touch.press(activity, R.id.order_confirm_pay);
        ServerRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BalanceRechargeDialog);
        // Matches the order post by its path so that other shop calls aren't picked up.
        String body = server.body("/order?");
        assertTrue(body, body.contains("address_id=a1") && body.contains("skus=s1"));
        return (BalanceRechargeDialog) ShadowDialog.getLatestDialog();
    }

    /** Opens the picker the row starts, presses the row with the given text and hands its answer back. */
    private static void pick(OrderConfirmActivity activity, int item, Class<? extends Activity> picker, int list, String row)
            throws Exception {
        // The item press starts the picker, and the test checks that it is the expected class
        // before building it.
        Touch.press(activity, item);
        Intent intent = ServerRule.nextStartedActivity();
        assertEquals(picker.getName(), intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(picker, intent).setup().get();
        ServerRule.waitFor(() -> Touch.find(screen.findViewById(list), row) != null);
        Touch.press(Touch.find(screen.findViewById(list), row));
        assertTrue(screen.isFinishing());
        // Robolectric doesn't hand a started activity's result back on its own, so the picker's
        // code and data are sent to the checkout screen with the intent that started it.
        shadowOf(activity).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void addressAndCouponSetTheOrderAndItsTotal() throws Exception {
        // One saved address, a2, whose parts make up the address line shown after the pick.
        server.put(SHOP, "address", "index", "{\"data\":[{\"id\":\"a2\",\"name\":\"张三\",\"mobile\":\"13900000000\","
                + "\"province\":\"广东\",\"city\":\"深圳\",\"district\":\"南山区\",\"address\":\"科技园1号\",\"site\":\"广东深圳南山区科技园1号\"}],"
                + "\"pages\":{\"curpage\":1,\"pagetotal\":1}}");
        // A full-reduction coupon worth 20 and a discount coupon with cut_money 8.5.
        server.put(SHOP, "activity/coupon_order", "index", "[{\"type\":1,\"cut_money\":20,\"typeText\":\"满100减20\",\"title\":\"满减券\"},"
                + "{\"type\":2,\"cut_money\":8.5,\"typeText\":\"85折\",\"cutText\":\"85折\",\"title\":\"折扣券\"}]");
        // An empty addr_list leaves checkout with no address.
        OrderConfirmActivity activity = checkout(server, "");

        // With no address the submit only toasts and posts nothing.
        Touch.press(activity, R.id.order_confirm_pay);
        assertEquals("请选择您的收货地址", ShadowToast.getTextOfLatestToast());

        pick(activity, R.id.order_address_item, ActShippingAddress.class, R.id.lv_shipping_address, "张三");
        assertEquals("收货人：张三  13900000000", Touch.text(activity, R.id.order_user_name));
        // The province and city get their suffixes before the district and street.
        assertEquals("收货地址：广东省深圳市南山区科技园1号", Touch.text(activity, R.id.order_user_address));

        // the coupon total is worked out from the goods (180.30) and freight (29.70) of the checkout answer
        pick(activity, R.id.order_confirm_coupon_item, ActCoupon.class, R.id.lv_coupon, "满减券");
        assertEquals("满100减20", Touch.text(activity, R.id.order_confirm_coupon));
        // 180.30 + 29.70 − 20 = 190.00.
        assertEquals("190.00元", Touch.text(activity, R.id.order_confirm_price_all));
        pick(activity, R.id.order_confirm_coupon_item, ActCoupon.class, R.id.lv_coupon, "折扣券");
        // 180.30 × 0.85 = 153.255, and adding 29.70 gives 182.955, which is shown as 182.95.
        assertEquals("182.95元", Touch.text(activity, R.id.order_confirm_price_all));
    }

    @Test
    public void newAddressChecksItsFields() throws Exception {
        // An empty address list, so the only shop request is this load.
        server.put(SHOP, "address", "index", "{\"data\":[],\"pages\":{\"curpage\":1,\"pagetotal\":1}}");
        ActShippingAddress addresses = Robolectric.buildActivity(ActShippingAddress.class).setup().get();
        Touch.press(addresses, R.id.tv_address);
        Intent intent = ServerRule.nextStartedActivity();
        ActEditAddress form = Robolectric.buildActivity(ActEditAddress.class, intent).setup().get();

        // The fields are checked in this order; each press toasts the first one still empty, and
        // the test fills that field before the next press.
        String[] toasts = {"请填写收货人姓名", "请填写收货人电话", "请填写收货人详细地址", "请选收货人的城市、地区"};
        int[] fields = {R.id.et_user_name, R.id.et_phone_num, R.id.et_address_detail};
        String[] values = {"张三", "13900000000", "科技园1号"};
        // The fourth round has no field to fill, because the area can only be chosen in the
        // picker.
        for (int i = 0; i < toasts.length; i++) {
            Touch.press(form, R.id.tv_save_address);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            if (i < fields.length) {
                ((EditText) form.findViewById(fields[i])).setText(values[i]);
            }
            ServerRule.settle();
        }
        // Only the list load reached /address, so none of the four refused saves posted.
        assertEquals(1, server.paths().stream().filter(path -> path.startsWith("/address?")).count());
        assertTrue(!form.isFinishing());
    }

    @Test
    public void anEditedAddressKeepsItsAreaAfterThePickerIsLeft() throws Exception {
        server.put(SHOP, "address", "index", "{\"data\":[{\"id\":\"a2\",\"name\":\"张三\",\"mobile\":\"13900000000\","
                + "\"site\":\"广东深圳南山区科技园1号\"}],\"pages\":{\"curpage\":1,\"pagetotal\":1}}");
        // The detail answer gives the province, city and district ids that the save must send
        // back.
        server.put(SHOP, "address/a2", "index", "{\"id\":\"a2\",\"name\":\"张三\",\"mobile\":\"13900000000\",\"province\":\"广东\","
                + "\"province_id\":\"44\",\"city\":\"深圳\",\"city_id\":\"4403\",\"district\":\"南山区\",\"district_id\":\"440305\","
                + "\"address\":\"科技园1号\"}");
        server.put(SHOP, "address/modify", "index", "\"修改成功\"");
        ActShippingAddress addresses = Robolectric.buildActivity(ActShippingAddress.class).setup().get();
        ServerRule.waitFor(() -> Touch.find(addresses.findViewById(R.id.lv_shipping_address), "张三") != null);
        // The edit button in the list row opens the form for a2, which then loads its details.
        Touch.press(addresses.findViewById(R.id.lv_shipping_address).findViewById(R.id.tv_edit_address));
        ActivityController<ActEditAddress> form = Robolectric.buildActivity(ActEditAddress.class, ServerRule.nextStartedActivity()).setup();
        ServerRule.waitFor(() -> "科技园1号".equals(Touch.text(form.get(), R.id.et_address_detail)));

        // the area picker is opened and left without a pick
        Touch.press(form.get(), R.id.rl_addre);
        // Opening the area picker only records its intent, and the form is never given a result.
        assertEquals(ActStoreArea.class.getName(), ServerRule.nextStartedActivity().getComponent().getClassName());
        // Takes the form through leaving and returning as if the picker had closed with no pick.
        form.pause().stop().restart().resume();
        Touch.press(form.get(), R.id.tv_save_address);
        ServerRule.waitFor(() -> server.received("address/modify") != null);
        String body = server.body("address/modify");
        // The save still sends the ids loaded with the address.
        assertTrue(body, body.contains("province=44") && body.contains("city=4403") && body.contains("district=440305"));
    }

    @Test
    public void submitShowsThePayDialogAndCancelGoesToTheOrders() throws Exception {
        OrderConfirmActivity activity = checkout(server, "{\"id\":\"a1\",\"name\":\"张三\",\"mobile\":\"13900000000\",\"site\":\"广东深圳南山区\"}");
        assertEquals("收货人：张三  13900000000", Touch.text(activity, R.id.order_user_name));
        BalanceRechargeDialog dialog = submit(server, activity);

        // The price field shows totalfee after a ￥ sign, and the title shows payTitle.
        assertEquals("￥210.00", ((EditText) dialog.findViewById(R.id.wallt_dialog_price)).getText().toString());
        assertEquals("订单支付", ((TextView) dialog.findViewById(R.id.wallt_dialog_title)).getText().toString());
        // Cancelling payment goes to the order list, closes checkout and dismisses the dialog.
        Touch.press(dialog, R.id.wallt_dialog_cancle);
        assertEquals(OrderListActivity.class.getName(), ServerRule.nextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void failedAlipayGoesToTheOrders() throws Exception {
        // The answer for the pay-fee request the Alipay option makes.
        server.put("sso.sportsfield.example", "V3/App/SSO/TysPay/PayFee", "index", "\"app_id=2021&biz_content=P7\"");
        OrderConfirmActivity activity = checkout(server, "{\"id\":\"a1\",\"name\":\"张三\",\"mobile\":\"13900000000\",\"site\":\"广东深圳南山区\"}");
        Dialog dialog = submit(server, activity);

        // Picks Alipay, then confirms.
        Touch.press(dialog, R.id.wallt_pay_ali);
        Touch.press(dialog, R.id.wallt_dialog_confirm);
        // the Alipay stand-in answers unpaid
        Intent next = ServerRule.nextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(ShadowToast.showedToast("支付失败"));
        // The pay request carries payid as WIDout_trade_no and totalfee as WIDtotal_fee.
        String body = server.body("TysPay/PayFee");
        assertTrue(body, body.contains("WIDout_trade_no=P7") && body.contains("WIDtotal_fee=210.00"));
        // The request line names the Alipay way.
        assertTrue(server.received("TysPay/PayFee").contains("payway=ali"));
        assertTrue(activity.isFinishing());
    }
}

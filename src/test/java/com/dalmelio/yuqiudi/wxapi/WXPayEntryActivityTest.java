/*
 * Tests the return from WeChat Pay at checkout. OrderConfirmActivityTest builds and submits an
 * order, and WeChatPay records each PayReq and answers with the queued codes in order. The same
 * checkout is paid twice, first cancelled and then completed. The second run checks the status
 * query, the toast, the success screen and that checkout finishes.
 */
package com.dalmelio.yuqiudi.wxapi;

import android.content.Intent;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.store.ActPaySucc;
import com.pribero.tiyushe.activity.store.OrderConfirmActivity;
import com.pribero.tiyushe.activity.store.OrderConfirmActivityTest;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.testutil.Accounts;
import com.pribero.tiyushe.testutil.WeChatPay;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Back from WeChat Pay at checkout: a cancel says so; a payment asks the order's status and shows it paid. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** Submits the order and pays with WeChat (the dialog's first choice); WeChat's answer opens this screen. */
    private WXPayEntryActivity payWithWeChat(OrderConfirmActivity checkout) throws Exception {
        // submit places the order and returns the payment dialog, whose confirm button starts the
        // WeChat payment.
        Touch.press(OrderConfirmActivityTest.submit(server, checkout), R.id.wallt_dialog_confirm);
        Intent back = ServerRule.nextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), back.getComponent().getClassName());
        return Robolectric.buildActivity(WXPayEntryActivity.class, back).setup().get();
    }

    @Test
    public void cancelSaysSoAndSuccessAsksTheStatusThenShowsThePaidOrder() throws Exception {
        Accounts.logIn(RuntimeEnvironment.getApplication());
        // Prepay fields the app hands to WeChat; prepayid is checked against the recorded PayReq.
        server.put("sso.sportsfield.example", "V3/App/SSO/TysPay/PayFee", "index", "{\"appid\":\"wx1\",\"partnerid\":\"p1\","
                + "\"prepayid\":\"pre7\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}");
        // The order_sn from this answer is sent on to the status query, and order_id becomes the
        // success screen's orderId extra.
        server.put("shop.sportsfield.example", "order/order_status", "index", "{\"order_id\":\"O7\",\"order_sn\":\"SN7\"}");
        // Summary shown on the success screen; its paid_amount and its consignee name and mobile
        // are asserted there.
        server.put("shop.sportsfield.example", "order/pay_success", "index", "{\"address_name\":\"张三\","
                + "\"address_mobile\":\"13900000000\",\"address_detail\":\"广东深圳南山区科技园1号\",\"paid_amount\":\"210.00\"}");
        OrderConfirmActivity checkout = OrderConfirmActivityTest.checkout(server,
                "{\"id\":\"a1\",\"name\":\"张三\",\"mobile\":\"13900000000\",\"site\":\"广东深圳南山区\"}");
        // The answers are used in order, so the first payment is cancelled and the second
        // succeeds; asked collects each PayReq sent.
        List<PayReq> asked = WeChatPay.answer(BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_OK);

        WXPayEntryActivity cancelled = payWithWeChat(checkout);
        // The first request carries the prepay id from the PayFee answer.
        assertEquals("pre7", asked.get(0).prepayId);
        // The PayFee request names WeChat as the payment method with payway=wx.
        assertTrue(server.received("TysPay/PayFee").contains("payway=wx"));
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(cancelled.isFinishing());
        // After settling, a cancel has left checkout open and has never queried the order status.
        ServerRule.settle();
        assertFalse(checkout.isFinishing());
        assertEquals(null, server.received("order/order_status"));

        WXPayEntryActivity paid = payWithWeChat(checkout);
        assertTrue(paid.isFinishing());
        assertTrue(ShadowToast.showedToast("支付成功"));
        // Success starts ActPaySucc with the order id, after the status query has sent the order
        // number.
        Intent succ = ServerRule.nextStartedActivity();
        assertEquals(ActPaySucc.class.getName(), succ.getComponent().getClassName());
        assertEquals("O7", succ.getStringExtra("orderId"));
        assertTrue(server.body("order/order_status").contains("order_sn=SN7"));
        // Checkout closes once the payment succeeds.
        assertTrue(checkout.isFinishing());

        ActPaySucc summary = Robolectric.buildActivity(ActPaySucc.class, succ).setup().get();
        // The summary loads its data in the background, so the test waits until the amount
        // appears.
        ServerRule.waitFor(() -> "210.00".equals(Touch.text(summary, R.id.tv_sum)));
        // The consignee line is "收货人: " followed by the name and then the mobile, with no
        // separator between them.
        assertEquals("收货人: 张三13900000000", Touch.text(summary, R.id.tv_username));
    }
}

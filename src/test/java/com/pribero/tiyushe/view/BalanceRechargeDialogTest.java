/*
 * Drives the recharge dialog that a page on the home screen's web tab opens through the bridge's
 * showPayment, and reaches it through WebPaymentTest's webTab and askFee helpers. One test answers
 * both server calls, presses the ali choice and then confirm, and checks that CreateOrder and then
 * PayFee carry the payid and fee while the page is told err. The other test checks that an amount
 * with three decimals never reaches the field and that confirm then sends nothing.
 */
package com.pribero.tiyushe.view;

import android.app.Application;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.jsinterface.JSBridgeTYSNAV;
import com.pribero.tiyushe.testutil.Screens;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.testutil.WebPage;
import com.pribero.webview.WebPaymentTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A top-up from the web tab: the amount the dialog takes, the create-order and pay requests. */
@RunWith(RobolectricTestRunner.class)
public class BalanceRechargeDialogTest {

    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public Screens screens = new Screens();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads the price field as the dialog filled it; an empty string means the amount was refused.
     */
    private static String amount(Dialog dialog) {
        return ((EditText) dialog.findViewById(R.id.wallt_dialog_price)).getText().toString();
    }

    @Test
    public void topUpCreatesTheOrderThenAsksAlipay() throws Exception {
        // The payid P9 and totalfee 30.00 in this answer are what the PayFee body must carry
        // later, as WIDout_trade_no and WIDtotal_fee.
        server.put(WebPaymentTest.SSO, "V3/App/SSO/TysPay/CreateOrder", "index", "{\"payid\":\"P9\",\"body\":\"b\","
                + "\"subject\":\"s\",\"totalfee\":\"30.00\"}");
        // The pay answer is a quoted JSON string holding an order string, not a JSON object.
        server.put(WebPaymentTest.SSO, "V3/App/SSO/TysPay/PayFee", "index", "\"app_id=2021&biz_content=P9\"");
        WebView page = WebPaymentTest.webTab(server, screens, app).findViewById(R.id.wb_circle);
        Dialog dialog = WebPaymentTest.askFee(WebPage.bridge(page), WebPaymentTest.FEE);
        assertEquals("30.00", amount(dialog));
        assertEquals("周末约球报名费", ((TextView) dialog.findViewById(R.id.wallt_dialog_desc)).getText().toString());

        Touch.press(dialog, R.id.wallt_pay_ali);
        Touch.press(dialog, R.id.wallt_dialog_confirm);
        // Both requests are answered, yet the run ends with err sent to the page and a failure
        // toast, so the wait is on that script.
        ServerRule.waitFor(() -> "javascript:paymentResultWithApp(\"err\")".equals(WebPage.lastScript(page)));
        String order = server.body("TysPay/CreateOrder");
        assertTrue(order, order.contains("totalfee=30.00"));
        String pay = server.body("TysPay/PayFee");
        assertTrue(pay, pay.contains("WIDout_trade_no=P9") && pay.contains("WIDtotal_fee=30.00"));
        // The pay way is read through received rather than body; ali follows from pressing
        // wallt_pay_ali before confirm.
        assertTrue(server.received("TysPay/PayFee").contains("payway=ali"));
        assertTrue(ShadowToast.showedToast("支付失败"));
    }

    @Test
    public void onlyValidAmountsAreTaken() throws Exception {
        WebView page = WebPaymentTest.webTab(server, screens, app).findViewById(R.id.wb_circle);
        JSBridgeTYSNAV bridge = WebPage.bridge(page);
        // three decimals: the amount is refused, and confirm asks nothing
        Dialog dialog = WebPaymentTest.askFee(bridge, "{\"money\":\"30.005\",\"des\":\"d\",\"title\":\"t\"}");
        // 30.005 has three decimals, so the field stays empty rather than holding a rounded or cut
        // value.
        assertEquals("", amount(dialog));
        Touch.press(dialog, R.id.wallt_dialog_confirm);
        // With an empty amount, confirm leaves the dialog open and no CreateOrder request is made,
        // so received gives null.
        assertTrue(dialog.isShowing());
        assertNull(server.received("TysPay/CreateOrder"));

        // a typed amount may start with the currency sign
        EditText field = dialog.findViewById(R.id.wallt_dialog_price);
        // The text is kept exactly as typed, sign included, so the field's input rule lets a
        // leading ￥ through.
        field.setText("￥443.50");
        assertEquals("￥443.50", field.getText().toString());
    }
}

/*
 * Besides its own tests, holds webTab and askFee, which BalanceRechargeDialogTest and
 * WebViwFragmentTest also call to reach the web tab's pay dialog. The web tab test first cancels
 * the fee dialog. It then answers CreateOrder and PayFee with a WeChat order and plays two WeChat
 * answers in turn, each coming back through WXPayEntryActivity as a paymentResultWithApp script.
 * The in-app test calls payInApp with pay types 2 and 5 and expects the named callback to run with
 * each result, including a separate answer when WeChat is not installed.
 */
package com.pribero.webview;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.dalmelio.yuqiudi.wxapi.WXPayEntryActivity;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.MainActivity;
import com.pribero.tiyushe.jsinterface.JSBridgeTYSNAV;
import com.pribero.tiyushe.testutil.Screens;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.testutil.WeChatPay;
import com.pribero.tiyushe.testutil.WebPage;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.view.BalanceRechargeDialog;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying from a page: the fee dialog of the web tab and in-app payment; the pay answers reach the page. */
@RunWith(RobolectricTestRunner.class)
public class WebPaymentTest {

    /**
     * Host of the pay requests; every test that answers CreateOrder and PayFee registers them
     * under it.
     */
    public static final String SSO = "sso.sportsfield.example";
    /**
     * The fee a page asks for: money fills the dialog's amount and des its description line.
     */
    public static final String FEE = "{\"money\":\"30.00\",\"des\":\"周末约球报名费\",\"title\":\"活动报名\"}";
    /**
     * A WeChat order in the form PayFee returns it and payInApp type 5 takes it.
     */
    private static final String WX_ORDER = "{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"pre9\",\"noncestr\":\"n\","
            + "\"timestamp\":\"1\",\"sign\":\"s\"}";

    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public Screens screens = new Screens();

    private final Application app = RuntimeEnvironment.getApplication();

    /** The home screen with its web tab showing a page of the app's own, opened through the test's screens. */
    public static MainActivity webTab(ServerRule server, Screens screens, Application app) throws Exception {
        // Saved before the main screen opens, for every test that reaches the web tab through this
        // helper.
        SharedPreUtil.saveBoolean(app, "is_accept_protocol", true);
        // The maps answer lists a single channel with the webList layout; its apiUrl is the page
        // later found loaded in wb_circle, with from_app=ayk added.
        server.put("content.sportsfield.example", "App/api.htm", "Info.Maps", "{\"version\":\"4\",\"isUpdate\":true,\"list\":["
                + "{\"id\":\"2\",\"name\":\"活动\",\"layout\":\"webList\",\"apiUrl\":\"https://content.sportsfield.example/act/index.html\"}]}");
        MainActivity main = screens.open(MainActivity.class, new Intent(app, MainActivity.class));
        // The wb_circle view is waited for rather than assumed, because the channel list comes
        // from the server answer.
        ServerRule.waitFor(() -> main.findViewById(R.id.wb_circle) != null);
        Touch.layOut(main);
        return main;
    }

    /** The page asks for the fee; the pay dialog shows it. */
    public static Dialog askFee(JSBridgeTYSNAV bridge, String fee) throws Exception {
        // The dialog shown before the call is kept, so the wait can tell a new dialog from one
        // left by an earlier askFee in the same test, as in the loops below.
        Dialog before = ShadowDialog.getLatestDialog();
        bridge.showPayment(fee);
        ServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof BalanceRechargeDialog);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void feeDialogCancelAndWeChatAnswersReachTheWebTab() throws Exception {
        WebView page = webTab(server, screens, app).findViewById(R.id.wb_circle);
        JSBridgeTYSNAV bridge = WebPage.bridge(page);

        // Cancelling the fee dialog is reported to the page as err.
        Touch.press(askFee(bridge, FEE), R.id.wallt_dialog_cancle);
        ServerRule.waitFor(() -> "javascript:paymentResultWithApp(\"err\")".equals(WebPage.lastScript(page)));

        server.put(SSO, "V3/App/SSO/TysPay/CreateOrder", "index", "{\"payid\":\"P9\",\"body\":\"活动报名\",\"subject\":\"活动报名\","
                + "\"totalfee\":\"30.00\"}");
        server.put(SSO, "V3/App/SSO/TysPay/PayFee", "index", WX_ORDER);
        // The answers are given in order, cancel then OK, matching the loop's expected err then
        // succ.
        WeChatPay.answer(BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_OK);
        for (String answer : new String[]{"err", "succ"}) {
            Touch.press(askFee(bridge, FEE), R.id.wallt_dialog_confirm);
            // Confirm with the WeChat order starts this intent, and the test builds
            // WXPayEntryActivity from it by hand so the played answer can reach the page.
            Intent back = ServerRule.nextStartedActivity();
            assertEquals(WXPayEntryActivity.class.getName(), back.getComponent().getClassName());
            Robolectric.buildActivity(WXPayEntryActivity.class, back).setup();
            ServerRule.waitFor(() -> ("javascript:paymentResultWithApp(\"" + answer + "\")").equals(WebPage.lastScript(page)));
        }
        // Only confirm was pressed in this test, yet PayFee carried payway=wx.
        assertTrue(server.received("TysPay/PayFee").contains("payway=wx"));
    }

    @Test
    public void inAppPaymentAnswersReachThePage() throws Exception {
        WebViewActivity page = WebPage.open("https://shop.sportsfield.example/app/order/pay.html");
        JSBridgeTYSNAV bridge = WebPage.bridge(page);
        // The %s takes the result; the function name comes from the third argument of payInApp.
        String script = "javascript:typeof(onPaid)=='function'&&onPaid('%s')";

        // the Alipay stand-in answers unpaid
        bridge.payInApp("2", "app_id=2021&biz_content=P9", "onPaid");
        // Pay type 2 takes the order string; its result is err, shown with a failure toast.
        ServerRule.waitFor(() -> String.format(script, "err").equals(WebPage.lastScript(page)));
        assertTrue(ShadowToast.showedToast("支付失败"));

        // no WeChat on the phone: the page is told so
        bridge.payInApp("5", WX_ORDER, "onPaid");
        // With no com.tencent.mm package installed, type 5 tells the page pay_android_wx.
        ServerRule.waitFor(() -> String.format(script, "pay_android_wx").equals(WebPage.lastScript(page)));

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing a package named com.tencent.mm in the shadow package manager is what lets
        // type 5 go on to WXPayEntryActivity below.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        WeChatPay.answer(BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_OK);
        for (String answer : new String[]{"err", "succ"}) {
            bridge.payInApp("5", WX_ORDER, "onPaid");
            // Each call starts WXPayEntryActivity, and building it hands back the next of the two
            // played answers, err then succ.
            Robolectric.buildActivity(WXPayEntryActivity.class, ServerRule.nextStartedActivity()).setup();
            ServerRule.waitFor(() -> String.format(script, answer).equals(WebPage.lastScript(page)));
        }
    }
}

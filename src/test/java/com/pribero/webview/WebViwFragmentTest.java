/*
 * Walks one page of the home screen's web channel through its bridge calls and checks what each
 * one does in the app. It covers the loaded URL, a pull that runs the page's refresh function, the
 * post and reply editors opened with the page's ids, and the order pay dialog. The screen comes
 * from WebPaymentTest.webTab, so the page URL is the one its maps answer gives. The write request
 * is made twice because the first one, made without a login, starts LoginActivity.
 */
package com.pribero.webview;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalmelio.yuqiudi.R;
import com.pribero.tiyushe.activity.MainActivity;
import com.pribero.tiyushe.activity.circle.ActPostedCircles;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.jsinterface.JSBridgeTYSNAV;
import com.pribero.tiyushe.testutil.Accounts;
import com.pribero.tiyushe.testutil.Screens;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.WebPage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A web channel of the home screen: the page in WebViwFragment and what it asks through its bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebViwFragmentTest {

    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public Screens screens = new Screens();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void webChannelPageRefreshesWritesAndPays() throws Exception {
        MainActivity main = WebPaymentTest.webTab(server, screens, app);
        WebView page = main.findViewById(R.id.wb_circle);
        // The channel's apiUrl is loaded with from_app=ayk appended.
        assertEquals("https://content.sportsfield.example/act/index.html?from_app=ayk", shadowOf(page).getLastLoadedUrl());
        JSBridgeTYSNAV bridge = WebPage.bridge(page);

        // the page turns pull to refresh on; a pull calls its function
        bridge.pullRefresh("{\"onRefresh\":\"reloadActs\"}");
        ServerRule.settle();
        // pullDown is WebViewActivityTest's helper, reused here on this screen's swipe_container.
        WebViewActivityTest.pullDown(main.findViewById(R.id.swipe_container));
        // The pull runs the function named in pullRefresh, guarded by a typeof check so that a
        // missing function does nothing.
        assertEquals("javascript:typeof(reloadActs)=='function'&&reloadActs()", shadowOf(page).getLastLoadedUrl());

        // writing a post asks for a login first, then opens the editor in the page's circle
        bridge.showWriteArticle("{\"group_id\":\"8\",\"callback\":\"onPosted\"}");
        ServerRule.settle();
        // Without a stored login the editor is not opened; LoginActivity is started instead.
        assertEquals(LoginActivity.class.getName(), ServerRule.nextStartedActivity().getComponent().getClassName());
        Accounts.logIn(app);
        // After logIn, the same call opens the editor.
        bridge.showWriteArticle("{\"group_id\":\"8\",\"callback\":\"onPosted\"}");
        ServerRule.settle();
        Intent write = ServerRule.nextStartedActivity();
        assertEquals(ActPostedCircles.class.getName(), write.getComponent().getClassName());
        // The group_id becomes the id extra, and web_type 0 marks a new post; -1 is only the
        // default for a missing extra.
        assertEquals("8", write.getStringExtra("id"));
        assertEquals(0, write.getIntExtra("web_type", -1));

        // replying to a post opens the editor as a reply
        bridge.showAppComment("{\"article_id\":\"5\",\"parent_reply_id\":\"6\",\"parent_reply_name\":\"李宁\",\"callback\":\"onReplied\"}");
        ServerRule.settle();
        Intent reply = ServerRule.nextStartedActivity();
        assertEquals(ActPostedCircles.class.getName(), reply.getComponent().getClassName());
        // Here web_type 1 marks a reply; article_id becomes the id extra, and parent_reply_id
        // passes through under the same name.
        assertEquals(1, reply.getIntExtra("web_type", -1));
        assertEquals("5", reply.getStringExtra("id"));
        assertEquals("6", reply.getStringExtra("parent_reply_id"));

        // an order shows the payment dialog with the order's words (a fee to pay: BalanceRechargeDialogTest)
        bridge.payInSG("{\"totalfee\":\"58.00\",\"prompt\":\"球拍订单\",\"payTitle\":\"订单支付\",\"order_sn\":\"S1\"}", "onPaid");
        ServerRule.settle();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing());
        // These ids come from com.pribero.tiyushe.R, while the test's other ids use the imported
        // com.dalmelio.yuqiudi.R.
        assertEquals("订单支付", ((TextView) pay.findViewById(com.pribero.tiyushe.R.id.wallt_dialog_title)).getText().toString());
        assertEquals("球拍订单", ((TextView) pay.findViewById(com.pribero.tiyushe.R.id.wallt_dialog_desc)).getText().toString());
    }
}

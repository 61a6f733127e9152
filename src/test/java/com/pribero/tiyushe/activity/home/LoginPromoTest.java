/*
 * Checks that a login made on the login screen makes the already open home screen show a promo,
 * and that the promo's button opens the promo's page. Stubs answer the login call and the
 * after-login event, which carries the promo's image and page. The home screen is set up before
 * the login so that it is running when the login completes. The finally block tears it down so
 * later tests do not see its promo.
 */
package com.pribero.tiyushe.activity.home;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.MainActivity;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.testutil.WebLoginPage;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.webview.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The promo that the home screen shows after a login, and its button. */
@RunWith(RobolectricTestRunner.class)
public class LoginPromoTest {

    /**
     * Stubbed answers are registered through this rule's put calls and read back through its
     * received and body calls.
     */
    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /** The promo shown on the given screen, or null (screens left by other tests may show theirs). */
    private static Dialog promo(Activity screen) {
        // Other tests' screens may leave dialogs showing, so a match needs this screen, a showing
        // dialog and the promo's button.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // A dialog's context can be a wrapper around its activity, so the loop unwraps
            // ContextWrapper layers until it reaches an Activity or runs out of wrappers.
            Context context = dialog.getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context == screen && dialog.isShowing() && dialog.findViewById(R.id.dialog_buy_go) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void promoAfterLoginOpensItsPage() throws Exception {
        String page = "https://content.sportsfield.example/vip.html";
        // The login answer gives uid 42. The after-login answer sets popup true and points url at
        // the page the button must open.
        server.put("sso.sportsfield.example", "V3/App/SSO/SSO/login", "index", "{\"uid\":\"42\",\"token\":\"tk\"}");
        server.put("content.sportsfield.example", "App/api.htm", "LoginEvent.AfterLogin",
                "{\"popup\":true,\"image\":\"https://content.sportsfield.example/vip.png\",\"url\":\"" + page + "\"}");
        // Marks the protocol as accepted before the home screen is built.
        SharedPreUtil.saveBoolean(app, "is_accept_protocol", true);
        // The home screen must exist before the login starts, or it is not there to react when the
        // login completes.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.login_phone)).setText("13800000000");
            ((EditText) login.findViewById(R.id.login_pass)).setText("secret");
            ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
            Touch.press(login, R.id.login_submit);
            WebLoginPage.answer(login, "{\"type\":\"succ\"}");

            // A one-element array lets the lambda below store the dialog it finds, because a
            // lambda can only capture effectively final locals.
            Dialog[] promo = new Dialog[1];
            ServerRule.waitFor(() -> (promo[0] = promo(main.get())) != null);
            // Empties the queue of started screens so that the next started activity read after
            // the press is the one the promo opened.
            while (shadowOf(app).getNextStartedActivity() != null) {
                // screens the start opened before the promo
            }
            Touch.press(promo[0], R.id.dialog_buy_go);
            // The page arrives as the web screen's newsUrl extra.
            Intent web = ServerRule.nextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(page, web.getStringExtra("newsUrl"));
        } finally {
            main.pause().stop().destroy(); // the home screen hears the bus's login events no more
        }
    }
}

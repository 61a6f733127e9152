/*
 * Robolectric tests of the store cart, which is reached from a goods web page. The page's bridge
 * opens the cart, and the cart's list, totals and requests are checked against a stubbed server.
 * The first two tests log in through Accounts before opening; the last test shows that a cart
 * opened without a login goes to the login screen instead. Each test stubs the cart list, opens
 * the cart through openCart and waits for the rows. It then drives presses through Touch and reads
 * the requests that the ServerRule recorded. The row helper narrows a search to one goods line, so
 * that line's own plus button or check box is pressed.
 */
package com.pribero.tiyushe.activity.store;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.testutil.Accounts;
import com.pribero.tiyushe.testutil.WebPage;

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

/** The cart, opened by a store page: quantities, selection, delete and the way to checkout. */
@RunWith(RobolectricTestRunner.class)
public class ShopCarActivityTest {

    /**
     * One goods with freight 10 and two SKUs: s1 at two times 100.00 and s2 at one times 50.00.
     * The starting total is therefore 2 × 100 + 1 × 50 = 250.00, and every later total in the
     * tests is traced from these counts.
     */
    static final String CART = "[{\"id\":\"1\",\"ip_restrict\":\"0\",\"buyed\":\"0\",\"can_buy\":-1,\"hint\":\"\","
            + "\"freight\":\"10\",\"freight_cut_money\":\"0\",\"skus\":["
            + "{\"sku_id\":\"s1\",\"nums\":\"2\",\"shop_price\":\"100.00\",\"number\":\"9\",\"name\":\"羽毛球拍\",\"sku_name\":\"红 M\"},"
            + "{\"sku_id\":\"s2\",\"nums\":\"1\",\"shop_price\":\"50.00\",\"number\":\"9\",\"name\":\"羽毛球\",\"sku_name\":\"12只\"}]}]";

    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reaches the cart the way a user does, through the store page's bridge call. It checks that
     * this call started ShopCarActivity, then builds that same intent through create, start and
     * resume so the screen's load runs.
     */
    private ShopCarActivity openCart() throws Exception {
        WebPage.bridge(WebPage.open("https://shop.sportsfield.example/app/goods/7.html")).goToCart();
        Intent intent = ServerRule.nextStartedActivity();
        assertEquals(ShopCarActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ShopCarActivity.class, intent).setup().get();
    }

    /**
     * Climbs from the view matching the given name up through its parents until it finds one that
     * holds a child check box, which is that goods row. Later lookups for buttons stay inside that
     * row.
     */
    private static View row(ShopCarActivity activity, String name) {
        View v = Touch.find(activity.findViewById(R.id.view_list_title), name);
        while (v.findViewById(R.id.shopcar_child_check) == null) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void quantityAndSelectionSetTheTotalAndPayOpensCheckout() throws Exception {
        Accounts.logIn(app);
        server.put(AddCarDialogActivityTest.SHOP, "app/cart/create.html", "index", CART);
        ShopCarActivity activity = openCart();
        // The list fills only after the cart reply arrives, so the totals are read once a goods
        // name is shown.
        ServerRule.waitFor(() -> Touch.find(activity.findViewById(R.id.view_list_title), "羽毛球") != null);
        assertEquals("￥250.00", Touch.text(activity, R.id.shopcar_price));
        assertEquals("运费：10.00", Touch.text(activity, R.id.shopcar_price_freight));

        // Plus on s2 raises it to two at 50.00, so the total becomes 200 + 100 = 300.00. The
        // change is also sent to the server as a plus action carrying that SKU id.
        Touch.press(Touch.find(row(activity, "羽毛球"), "+"));
        assertEquals("￥300.00", Touch.text(activity, R.id.shopcar_price));
        ServerRule.waitFor(() -> server.received("cart/number") != null);
        String body = server.body("cart/number");
        assertTrue(body, body.contains("sku_id=s2") && body.contains("action=plus"));

        // Every line starts checked, so this select-all press clears them all and the total drops
        // to 0.00. Paying with nothing checked is refused with a toast.
        Touch.press(activity, R.id.shopcar_seclect_all);
        assertEquals("￥0.00", Touch.text(activity, R.id.shopcar_price));
        Touch.press(activity, R.id.shopcar_pay);
        assertEquals("请选项您要购买的商品", ShadowToast.getTextOfLatestToast());

        // Select-all checks both lines again, then the racket's box unchecks s1. That leaves s2 at
        // 2 × 50.00 = 100.00, and only s2's id reaches the checkout intent.
        Touch.press(activity, R.id.shopcar_seclect_all);
        Touch.press(row(activity, "羽毛球拍").findViewById(R.id.shopcar_child_check));
        assertEquals("￥100.00", Touch.text(activity, R.id.shopcar_price));
        Touch.press(activity, R.id.shopcar_pay);
        Intent checkout = ServerRule.nextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals("s2", checkout.getStringExtra("sku_id"));
    }

    @Test
    public void deleteAsksThenRemovesTheChecked() throws Exception {
        Accounts.logIn(app);
        server.put(AddCarDialogActivityTest.SHOP, "app/cart/create.html", "index", CART);
        server.put(AddCarDialogActivityTest.SHOP, "cart/remove", "index", "\"删除成功\"");
        ShopCarActivity activity = openCart();
        ServerRule.waitFor(() -> Touch.find(activity.findViewById(R.id.view_list_title), "羽毛球") != null);

        // The top-right button switches to edit mode, where the pay button is relabelled and
        // deletes the checked lines after a confirm dialog. Both lines are still checked here, so
        // both SKU ids are sent in one comma-joined value.
        Touch.press(activity, R.id.topbar_right);
        assertEquals("删除", Touch.text(activity, R.id.shopcar_pay));
        Touch.press(activity, R.id.shopcar_pay);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Touch.find(dialog.getWindow().getDecorView(), "是否要删除这种商品吗？") != null);
        Touch.press(dialog, R.id.base_dialog_button2);
        ServerRule.waitFor(() -> ShadowToast.showedToast("删除成功"));
        assertTrue(server.received("cart/remove").contains("s1,s2"));
    }

    @Test
    public void loggedOutOpensLogin() throws Exception {
        // No login is stored in this test, so opening the cart starts the login screen and the
        // cart finishes itself.
        ShopCarActivity activity = openCart();
        assertEquals(LoginActivity.class.getName(), ServerRule.nextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}

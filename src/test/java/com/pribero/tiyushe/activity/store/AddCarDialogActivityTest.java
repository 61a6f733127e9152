/*
 * Drives the add-to-cart dialog that a goods page opens through its bridge with a goods JSON of
 * specs and SKUs. Picking spec values selects the SKU whose values match, which sets the price,
 * the stock text and whether confirm is enabled. The per-user and per-day limits are shown as text
 * and cap the quantity. Confirm posts the SKU and quantity: an error answer toasts and leaves the
 * dialog open, and a success answer opens the cart URL in a WebViewActivity and closes the dialog.
 */
package com.pribero.tiyushe.activity.store;

import android.content.Intent;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.testutil.WebPage;
import com.pribero.tiyushe.view.QuantityView;
import com.pribero.webview.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Add to cart from a goods page: the spec pick sets price and stock; the add opens the cart page. */
@RunWith(RobolectricTestRunner.class)
public class AddCarDialogActivityTest {

    /**
     * Shared with OrderConfirmActivityTest so both register answers on the same shop host.
     */
    static final String SHOP = "shop.sportsfield.example";
    private static final String CART_URL = "https://shop.sportsfield.example/app/cart/index.html";
    /**
     * Two colours and one size; the red SKU s1 costs 199.00 with 5 in stock, and the blue SKU s2
     * costs 219.00 with none.
     */
    private static final String GOODS = "{\"specs\":[{\"type\":\"颜色\",\"value\":[{\"name\":\"红\",\"parant\":\"颜色\"},"
            + "{\"name\":\"蓝\",\"parant\":\"颜色\"}]},{\"type\":\"尺码\",\"value\":[{\"name\":\"M\",\"parant\":\"尺码\"}]}],"
            + "\"skus\":[" + sku("s1", "红", "199.00", "5", "0", "0") + "," + sku("s2", "蓝", "219.00", "0", "0", "0") + "]}";

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Builds one SKU for a colour and size M, always with the same goods name and can_buy -1;
     * perUser and perDay fill ip_restrict and time_restrict.
     */
    private static String sku(String id, String color, String price, String stock, String perUser, String perDay) {
        return "{\"sku_id\":\"" + id + "\",\"type_name_arr\":[\"" + color + "\",\"M\"],\"shop_price\":\"" + price
                + "\",\"goods_name\":\"羽毛球拍\",\"number\":\"" + stock + "\",\"ip_restrict\":\"" + perUser
                + "\",\"time_restrict\":\"" + perDay + "\",\"shopping_limit\":{\"can_buy\":-1}}";
    }

    /**
     * Opens a goods page, calls the bridge's add-to-cart, and builds the dialog from the intent it
     * starts.
     */
    private static AddCarDialogActivity addToCart(String goods) throws Exception {
        WebViewActivity page = WebPage.open("https://shop.sportsfield.example/app/goods/7.html");
        // The third argument is the URL the dialog opens after a successful add.
        WebPage.bridge(page).addToCart("", goods, CART_URL);
        Intent intent = ServerRule.nextStartedActivity();
        assertEquals(AddCarDialogActivity.class.getName(), intent.getComponent().getClassName());
        AddCarDialogActivity activity = Robolectric.buildActivity(AddCarDialogActivity.class, intent).setup().get();
        // Lays out the dialog so the spec list's value views can be found and pressed.
        Touch.layOut(activity);
        return activity;
    }

    @Test
    public void pickSetsPriceAndStockAndAddOpensTheCart() throws Exception {
        AddCarDialogActivity activity = addToCart(GOODS);
        // Before any pick the dialog shows s1, red and M, at 199.00 with 5 in stock.
        assertEquals("199.00", Touch.text(activity, R.id.shopcar_child_price));
        assertEquals("(库存5件)", Touch.text(activity, R.id.shopping_repertory_count));

        Touch.press(Touch.find(activity.findViewById(R.id.shopcar_dailog_list), "蓝"));
        assertEquals("219.00", Touch.text(activity, R.id.shopcar_child_price));
        assertEquals("(库存0件)", Touch.text(activity, R.id.shopping_repertory_count));
        // A SKU with 0 in stock disables confirm.
        assertFalse(activity.findViewById(R.id.shopping_confirm).isEnabled());

        Touch.press(Touch.find(activity.findViewById(R.id.shopcar_dailog_list), "红"));
        assertTrue(activity.findViewById(R.id.shopping_confirm).isEnabled());
        // An "err" answer puts its msg in a toast.
        server.put(SHOP, "app/cart/create.html", "index", "{\"type\":\"err\",\"msg\":\"购物车已满\"}");
        Touch.press(activity, R.id.shopping_confirm);
        ServerRule.waitFor(() -> "购物车已满".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused add the dialog stays open and confirm can be pressed again.
        assertTrue(activity.findViewById(R.id.shopping_confirm).isEnabled());
        String body = server.body("app/cart/create.html");
        // The post carries the picked SKU and the starting quantity of 1.
        assertTrue(body, body.contains("sku_id=s1") && body.contains("nums=1"));

        server.put(SHOP, "app/cart/create.html", "index", "\"ok\"");
        Touch.press(activity, R.id.shopping_confirm);
        Intent cart = ServerRule.nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), cart.getComponent().getClassName());
        // The cart page URL passed to addToCart arrives in the newsUrl extra.
        assertEquals(CART_URL, cart.getStringExtra("newsUrl"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void limitsCapTheQuantity() throws Exception {
        // per user 5, per day 3, stock 2: at most 2
        AddCarDialogActivity activity = addToCart("{\"specs\":[{\"type\":\"尺码\",\"value\":[{\"name\":\"M\",\"parant\":\"尺码\"}]}],"
                + "\"skus\":[{\"sku_id\":\"s1\",\"type_name_arr\":[\"M\"],\"shop_price\":\"10\",\"number\":\"2\",\"ip_restrict\":\"5\","
                + "\"time_restrict\":\"3\",\"shopping_limit\":{\"can_buy\":-1}}]}");
        // Per user 5, per day 3, stock 2, so the maximum is the smallest of the three, 2, while
        // the count starts at 1.
        QuantityView quantity = activity.findViewById(R.id.shopping_count);
        // Each limit above zero gets its own bracketed line.
        assertEquals("(每个用户限购5件)\n(24小时限购3件)", Touch.text(activity, R.id.shop_car_limitCount));
        assertEquals(2, quantity.getMaxQuantity());
        assertEquals(1, quantity.getQuantity());
    }
}

/*
 * Lists the goods of an order, each row with a thumbnail, SKU name, quantity, unit price and spec,
 * and opens a goods detail page when the row is tapped. The layout id comes from the caller, and
 * that layout must hold the shopcar_ views and goods_item.
 */
package com.pribero.tiyushe.adapter.store;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimpleAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.store.OrderGoodsEntity;
import com.pribero.webview.WebViewActivity;

public class GoodsAdapter extends SimpleAdapter<OrderGoodsEntity> {
    public GoodsAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * item is final so the click listener can read it after getView returns, and each bind sets a
     * new listener on the recycled row.
     */
    @Override
    public void getView(ViewHolder holder, final OrderGoodsEntity item) {
        TextView shopcarChildName=holder.getView(R.id.shopcar_child_name);
        TextView shopNums=holder.getView(R.id.shop_car_nums);
        TextView shopcarChildPrice=holder.getView(R.id.shopcar_child_price);
        TextView shopcarChildType=holder.getView(R.id.shopcar_child_type);
        ImageView shopcarChildIcon=holder.getView(R.id.shopcar_child_icon);
        LinearLayout shopcarThumb=holder.getView(R.id.goods_item);

        // The thumbnail loads asynchronously through the shared ImageLoader. Name, price and spec
        // are set straight from the entity, and the quantity is prefixed with "x ", so 3 shows as
        // "x 3".
        ImageLoader.getInstance().displayImage(item.getSku_thumb(),shopcarChildIcon);
        shopcarChildName.setText(item.getSku_name());
        shopNums.setText("x "+item.getBuy_nums());
        shopcarChildPrice.setText(item.getSku_price());
        shopcarChildType.setText(item.getSku_spec());

        shopcarThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the web view with a product-details title, the buy-again URL and the goods
                // id, followed by an empty string, "mall" and the constant 5, all passed through
                // to startAction.
                WebViewActivity.startAction(context, "商品详情", item.getBuy_again_phone_url(), item.getGoods_id(), "", "mall", 5);
            }
        });
    }
}

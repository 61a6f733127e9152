/*
 * Fills one shop row from a SkusEntity. The thumbnail URL loads through the Universal Image Loader
 * singleton, and the name, price and SKU name are shown as returned. The quantity is prefixed with
 * "x ", so a count of 3 reads "x 3".
 */
package com.pribero.tiyushe.adapter.store;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimpleAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.store.SkusEntity;

public class ShopAdapter extends SimpleAdapter<SkusEntity> {

    public ShopAdapter(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void getView(final ViewHolder holder, SkusEntity skus) {

        TextView shopcar_child_name = holder.getView(R.id.shopcar_child_name);
        TextView shopcar_child_nums = holder.getView(R.id.shop_car_nums);
        TextView shop_car_child_price = holder.getView(R.id.shopcar_child_price);
        TextView shopcar_child_type = holder.getView(R.id.shopcar_child_type);
        ImageView shopcar_child_imageview = holder.getView(R.id.shopcar_child_icon);

        // The loader is asked to display into this ImageView on every bind, so a recycled row is
        // pointed at its new thumbnail.
        ImageLoader.getInstance().displayImage(skus.getThumb(), shopcar_child_imageview);
        shopcar_child_name.setText(skus.getName());
        shopcar_child_nums.setText("x " + skus.getNums());
        shop_car_child_price.setText(skus.getShop_price());
        shopcar_child_type.setText(skus.getSku_name());
    }
}

/*
 * Renders a coupon row from a CouponEntity: the discount value, category text, title, validity
 * range and a fixed usable label. The caller supplies the layout id.
 */
package com.pribero.tiyushe.adapter.store;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimpleAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.store.CouponEntity;

import java.text.DecimalFormat;

public class CouponAdapter extends SimpleAdapter<CouponEntity> {
    public CouponAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void getView(ViewHolder holder, CouponEntity item) {
        TextView unit = holder.getView(R.id.tv_unit);
        TextView price = holder.getView(R.id.tv_price);
        TextView msg = holder.getView(R.id.tv_msg);
        TextView type = holder.getView(R.id.tv_type);
        TextView time = holder.getView(R.id.tv_time);
        TextView userCoupon = holder.getView(R.id.tv_user_coupon);
        ImageView iv_used = holder.getView(R.id.iv_used);

        // Type 1 is a money amount, so the unit view is shown and cut_money is formatted with at
        // most two decimals and no trailing zeros: 20.0 becomes "20" and 12.5 stays "12.5". Type 2
        // hides the unit and shows cutText as it is. Other types leave both views untouched.
        if (1 == item.getType()) {
            unit.setVisibility(View.VISIBLE);
            price.setText(new DecimalFormat("0.##").format(item.getCut_money()));
        } else if (2 == item.getType()) {
            unit.setVisibility(View.GONE);
            price.setText(item.getCutText()+"");
        }
        msg.setText(item.getCateText());
        type.setText(item.getTitle());
        // The validity text joins the begin and deadline values with a hyphen after the prefix.
        time.setText("有效期"+item.getBegin() + "-" + item.getDeadline());
        userCoupon.setText("可使用");
    }
}

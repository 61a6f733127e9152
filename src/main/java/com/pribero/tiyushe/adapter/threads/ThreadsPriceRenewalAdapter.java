/*
 * Binds one renewal price plan per row: name, term in months, regular monthly price, discounted
 * monthly price and total sell price. When the plan is marked as discounted, a tag and the
 * discounted monthly price are shown and the regular monthly price is struck through. Otherwise
 * the tag and the discounted price are hidden.
 */
package com.pribero.tiyushe.adapter.threads;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.threads.ThreadsPriceRenewalEntity;

public class ThreadsPriceRenewalAdapter extends SimplePositionAdapter<ThreadsPriceRenewalEntity> {


    public ThreadsPriceRenewalAdapter(Context context) {
        super(context, R.layout.item_threads_price_renewal);
    }

    @Override
    public void getView(ViewHolder holder, ThreadsPriceRenewalEntity entity, int position) {
        ImageView tag = (ImageView) holder.getView(R.id.th_renewal_tag);
        TextView title = (TextView) holder.getView(R.id.th_renewal_title);
        TextView price = (TextView) holder.getView(R.id.th_renewal_price);
        TextView unitPrice = (TextView) holder.getView(R.id.th_renewal_unitprice);
        TextView unitPriceDiscount = (TextView) holder.getView(R.id.th_renewal_price_discount);
        TextView date = (TextView) holder.getView(R.id.th_renewal_date);
        title.setText(""+entity.getName());
        date.setText(entity.getMonth() + "个月");
        unitPrice.setText("每月" + entity.getUnit_price() + "元");
        unitPriceDiscount.setText("特惠每月" + entity.getSell_unit_price() + "元");
        price.setText("" + entity.getSell_price());
        if (entity.isIs_discount()) {
            tag.setVisibility(View.VISIBLE);
            unitPriceDiscount.setVisibility(View.VISIBLE);
            // setFlags replaces all paint flags at once, so anti-aliasing has to be set again
            // alongside the strike-through.
            unitPrice.getPaint().setFlags( Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);
        } else {
            tag.setVisibility(View.GONE);
            unitPriceDiscount.setVisibility(View.GONE);
            // Clearing to 0 removes any strike-through a recycled row carries from a discounted
            // plan, and it also drops anti-aliasing.
            unitPrice.getPaint().setFlags(0);
        }

    }
}

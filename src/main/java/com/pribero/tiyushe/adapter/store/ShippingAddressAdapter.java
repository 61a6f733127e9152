/*
 * Binds each shipping address to a list row, showing its name, mobile number and site text. The
 * edit link's click listener comes from the hosting ActShippingAddress, which is built for the
 * row's item so that screen decides what editing does. The constructor casts the context, so the
 * adapter works only inside that activity.
 */
package com.pribero.tiyushe.adapter.store;

import android.content.Context;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.store.ActShippingAddress;
import com.pribero.tiyushe.adapter.SimpleAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.store.AreaObjEntity;

public class ShippingAddressAdapter extends SimpleAdapter<AreaObjEntity>{

    private ActShippingAddress actShippingAddress;

    public ShippingAddressAdapter(Context context, int mResource) {
        super(context, mResource);
        // Any other context type throws ClassCastException here.
        actShippingAddress = (ActShippingAddress) context;
    }

    @Override
    public void getView(ViewHolder holder, AreaObjEntity item) {

        TextView address_username = holder.getView(R.id.tv_username);
        TextView address_phone = holder.getView(R.id.tv_phone_num);
        TextView address_space = holder.getView(R.id.tv_address);
        TextView tvEdit = holder.getView(R.id.tv_edit_address);

        // The listener is rebuilt on every bind, so a recycled row edits the item it now shows.
        tvEdit.setOnClickListener(actShippingAddress.myOnClickListener(item));

        address_username.setText(item.getName());
        address_phone.setText(item.getMobile());
        address_space.setText(item.getSite());
    }
}

/*
 * Lists product spec groups for choosing an item to add. Each row shows a group's type name and a
 * grid of its values, run by a nested ShopCarAddChildAdapter. Every nested adapter gets the same
 * ShoppingSelect callback, so a tap on a value in any group reaches one receiver.
 */
package com.pribero.tiyushe.adapter.store;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimpleDataAdapter;
import com.pribero.tiyushe.model.store.SpecsEntity;
import com.pribero.tiyushe.view.NoScrollGridView;

public class ShopCarAddAdapter extends SimpleDataAdapter<SpecsEntity> {


    private ShopCarAddChildAdapter.ShoppingSelect select;

    public ShopCarAddAdapter(Context context , ShopCarAddChildAdapter.ShoppingSelect select) {
        super(context);
        this.select = select;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final SpecsEntity item = data.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_store_shopcar_add, null);
            holder.mGridView = convertView.findViewById(R.id.shopcar_add_child);
            holder.txTypeName = convertView.findViewById(R.id.shopping_type_name);
			// Created once per recycled row and kept in the holder, so rebinding only swaps the
			// data.
			holder.shopCarChildAdapter = new ShopCarAddChildAdapter(context,select);
			holder.mGridView.setAdapter(holder.shopCarChildAdapter);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txTypeName.setText(item.getType()+"");

        // Clearing before adding keeps a recycled grid from mixing in the values of the group it
        // showed before.
        holder.shopCarChildAdapter.removeAllData();
        holder.shopCarChildAdapter.addFirst(item.getValue());

        return convertView;
    }


    class ViewHolder {
        private NoScrollGridView mGridView;
        private TextView txTypeName;

        private ShopCarAddChildAdapter shopCarChildAdapter;
    }

}

/*
 * Shows the values of one spec group as a grid of tappable chips and reports which one is tapped.
 * selectIndex marks the single highlighted chip. A tap moves the highlight, redraws the grid and
 * passes the value's parent name and its own name to ShoppingSelect.
 */
package com.pribero.tiyushe.adapter.store;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimpleDataAdapter;
import com.pribero.tiyushe.model.store.SpecsValueEntiy;

public class ShopCarAddChildAdapter extends SimpleDataAdapter<SpecsValueEntiy> {

    /**
     * Starts at 0, so the first value is highlighted before any tap.
     */
    private int selectIndex;
    private ShoppingSelect select;
    public ShopCarAddChildAdapter(Context context,ShoppingSelect select) {
        super(context);
        this.select =select;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final SpecsValueEntiy item = data.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_shopcar_add_child, null);
            holder.textView = convertView.findViewById(R.id.shopping_tx);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.textView.setText(item.getName());

        // Both branches set the background and text colour, so a recycled chip never keeps the
        // highlight from an earlier position.
        if (position == selectIndex) {
            holder.textView.setBackgroundResource(R.drawable.round_bggreen_green);
            holder.textView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.textView.setBackgroundResource(R.drawable.round_f4f4f4);
            holder.textView.setTextColor(context.getResources().getColor(R.color.black));
        }


        // The click handler is bound again on each bind, so it always refers to the value now
        // shown at this position.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectIndex(position);
                if(select != null){
                    select.select(item.getParant(),item.getName());
                }
            }
        });


        return convertView;
    }



    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }


    class ViewHolder{

        private TextView textView;

    }

    /**
     * The first argument comes from getParant and the second is the name of the tapped value.
     */
    public  interface ShoppingSelect{
        public void select(String name,String value);
    }


}

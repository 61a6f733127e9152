/*
 * Renders the SKU rows of one store's cart group, each with a check toggle, thumbnail, name,
 * price, variant label and a quantity stepper. The store entity and its SKU list arrive together
 * through setStoreCartListEntity or setAllData, and getCount reports zero until one of them runs.
 * Taps on the check box and the stepper change the matching entries in that shared list, matched
 * by sku id. The quantity updaters then write the list back into the store entity, and both taps
 * report through the registered OnCartQuantityChangeListener. The stepper's upper bound is the
 * SKU's stock when the store's restriction flag is 0, and the store's can-buy count otherwise.
 */
package com.pribero.tiyushe.adapter.store;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.store.SkusEntity;
import com.pribero.tiyushe.model.store.StoreCartListEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.QuantityView;

import java.util.ArrayList;

public class ShopCarChildAdapter extends BaseAdapter {
    /**
     * SKU rows for this store; the quantity updaters write this same list back into
     * storeCartListEntity, so the two stay linked.
     */
    private ArrayList<SkusEntity> data;
    private Context context;
    private StoreCartListEntity storeCartListEntity;
    private OnCartQuantityChangeListener onCartQuantityChangeListener;
    /**
     * Reassigned on every getView call, so it refers to the holder of the row bound most recently.
     */
    private ViewHolder holder = null;

    /**
     * Only the context is kept here; rows are supplied later through setStoreCartListEntity or
     * setAllData.
     */
    public ShopCarChildAdapter(Context context, ArrayList<SkusEntity> data, StoreCartListEntity storeCartListEntity) {
        this.context = context;
    }

    /**
     * Replaces the store and its SKU list together and redraws; the updaters later write this list
     * into this entity, so the caller should pass matching pairs.
     */
    public void setStoreCartListEntity(StoreCartListEntity storeCartListEntity, ArrayList<SkusEntity> data) {
        this.storeCartListEntity = storeCartListEntity;
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null check lets the list be attached before any data has been supplied.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this expects data to be set and position to be within 0 to
        // getCount()-1.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SkusEntity skusEntity = data.get(position);
        // A row is inflated only when no recycled view is offered; its holder is kept in the
        // view's tag for reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_store_shopcar_child, null);
            holder.txName = (TextView) convertView.findViewById(R.id.shopcar_child_name);
            holder.txPrice = (TextView) convertView.findViewById(R.id.shopcar_child_price);
            holder.icon = (ImageView) convertView.findViewById(R.id.shopcar_child_icon);
            holder.checkBox = (ImageView) convertView.findViewById(R.id.shopcar_child_check);
            holder.quantityView = (QuantityView) convertView.findViewById(R.id.shopcar_child_quantity);
            holder.txType = (TextView) convertView.findViewById(R.id.shopcar_child_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Log.e("======", "isChecked===" + skusEntity.isChecked());
        // Both branches set the drawable because a recycled row still shows the previous row's
        // check state.
        if (skusEntity.isChecked()) {
            holder.checkBox.setBackgroundResource(R.drawable.check_box_checked);
        } else {
            holder.checkBox.setBackgroundResource(R.drawable.check_box_unchecked);
        }
        // A new listener on each bind captures this row's entity; a click flips checked on every
        // entry sharing its sku id and then notifies the owner, but the adapter itself does not
        // redraw here.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelect(skusEntity, !skusEntity.isChecked());
                if (onCartQuantityChangeListener != null)
                    onCartQuantityChangeListener.onSelectItem(skusEntity, storeCartListEntity, !skusEntity.isChecked());
            }
        });

        ImageLoader.getInstance().displayImage(skusEntity.getThumb(), holder.icon);
        holder.txName.setText(skusEntity.getName());
        holder.txPrice.setText(skusEntity.getShop_price());
        holder.txType.setText(skusEntity.getSku_name());
        // Parsing the flag, stock and count strings can throw; the catch leaves the stepper with
        // whatever limits and count it already had, which may come from a recycled row.
        try {
            int isRestrict = Integer.parseInt(storeCartListEntity.getIp_restrict());
            int isPayRestrict = Integer.parseInt(storeCartListEntity.getIp_restrict());
            // Example: flag "0" with stock "5" gives a maximum of 5; flag "1" with can_buy 2 gives
            // a maximum of 2 whatever the stock.
            if (isRestrict == 0 && isPayRestrict == 0) {//无限制购买
                holder.quantityView.setMaxQuantity(Integer.parseInt(skusEntity.getNumber()));
            } else {//有限制购买
                holder.quantityView.setMaxQuantity(storeCartListEntity.getCan_buy());
            }
            holder.quantityView.setQuantity(Integer.parseInt(skusEntity.getNums()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Replaced on each bind; only the four-argument overload does any work, the other two
        // callbacks are empty.
        holder.quantityView.setOnQuantityChangeListener(new QuantityView.OnQuantityChangeListener() {
            @Override
            public void onQuantityChanged(int newQuantity, boolean programmatically) {
            }

            @Override
            public void onLimitReached() {
            }

            @Override
            public void onQuantityChanged(int newQuantity, boolean programmatically, TextView quantityView, boolean add) {
                Log.e("=====", "---newQuantity>>>" + newQuantity + "==" + holder.quantityView.getMaxQuantity());

                // The new count steps by exactly one from the stored nums, not from newQuantity:
                // nums "3" becomes 4 on add and 2 on remove.
                int oldQuantity = Integer.parseInt(skusEntity.getNums());
                int newNum;
                if (add) {//加
                    newNum = oldQuantity + 1;
                } else {//减
                    // At 1 a decrement is refused, the display is reset to 1 and no callback
                    // fires, so this stepper never takes the count below 1.
                    if (oldQuantity == 1) {
                        holder.quantityView.setQuantity(oldQuantity, quantityView);
                        return;
                    } else {
                        newNum = oldQuantity - 1;
                    }
                }

                // This parse sits outside any try, so a non-numeric flag throws out of the click
                // handler.
                int isRestrict = Integer.parseInt(storeCartListEntity.getIp_restrict());
                int isPayRestrict = Integer.parseInt(storeCartListEntity.getIp_restrict());
                if (isRestrict == 0 && isPayRestrict == 0) {//无限制购买
                    // The model is updated before the callback, so the listener already sees the
                    // new nums in the store's list; the view is updated last.
                    updateAnyPurchaseNum(newNum, skusEntity, add);
                    if (onCartQuantityChangeListener != null)
                        onCartQuantityChangeListener.onCartQuantityChanged(newNum, skusEntity, storeCartListEntity, add);
                    holder.quantityView.setQuantity(newNum, quantityView);
                } else {//有限制购买
                    // False only when data is empty; the display is then restored to the stored
                    // nums.
                    boolean isCanEdit = updateRestrictionNums(newNum, skusEntity, add);
                    if (isCanEdit) {
                        if (onCartQuantityChangeListener != null)
                            onCartQuantityChangeListener.onCartQuantityChanged(newNum, skusEntity, storeCartListEntity, add);
                        holder.quantityView.setQuantity(newNum, quantityView);
                    } else {
                        holder.quantityView.setQuantity(Integer.parseInt(skusEntity.getNums()), quantityView);
                        Log.e("=============", "skusEntity.getNums()====" + skusEntity.getNums());
                    }

                }
            }
        });
        //加
        if (Integer.valueOf(skusEntity.getNums()) == holder.quantityView.getMaxQuantity()) {
            // The add button is greyed when the current count equals the stepper's maximum, e.g.
            // nums "5" with stock 5.
            holder.quantityView.setAddButtonBackground(context.getResources().getDrawable(R.drawable.quantity_add_no));
        } else {
            holder.quantityView.setAddButtonBackground(context.getResources().getDrawable(R.drawable.quantity_add));
        }

        //减
        if (Integer.valueOf(skusEntity.getNums()) == holder.quantityView.getMinQuantity()) {
            // The remove button is greyed when the count equals the stepper's minimum.
            holder.quantityView.setRemoveButtonBackground(context.getResources().getDrawable(R.drawable.quantity_remove_no));
        } else {
            holder.quantityView.setRemoveButtonBackground(context.getResources().getDrawable(R.drawable.quantity_remove));
        }
        return convertView;
    }

    /**
     * May be null; every callback site checks for null and then skips the notification.
     */
    public void setOnQuantityChangeListener(OnCartQuantityChangeListener onCartQuantityChangeListener) {
        this.onCartQuantityChangeListener = onCartQuantityChangeListener;
    }

    /**
     * Sets nums to newNum on every entry sharing the sku id and writes the list back into the
     * store entity; returns false only when data is empty, true otherwise, and add does not affect
     * the result.
     */
    private boolean updateRestrictionNums(int newNum, SkusEntity skusEntity, boolean add) {//更新限制购买的商品数量（整个数据）
        if (AppUtil.isEmpty(data)) {
            return false;
        }
        for (SkusEntity skusEntity1 : data) {
            if (skusEntity.getSku_id().equals(skusEntity1.getSku_id())) {
                skusEntity1.setNums(String.valueOf(newNum));
            }
        }
        storeCartListEntity.setSkus(data);
        return true;
    }

    /**
     * Same update as updateRestrictionNums, without a result: empty data leaves everything
     * unchanged.
     */
    private void updateAnyPurchaseNum(int newNum, SkusEntity skusEntity, boolean add) {//更新无限制购买的商品数量（整个数据）
        if (AppUtil.isEmpty(data)) {
            return;
        }
        for (SkusEntity skusEntity1 : data) {
            if (skusEntity.getSku_id().equals(skusEntity1.getSku_id())) {
                skusEntity1.setNums(String.valueOf(newNum));
            }
        }
        storeCartListEntity.setSkus(data);
    }

    /**
     * Applies the flag to every entry with the same sku id; data must be non-null here, and the
     * rows are not redrawn.
     */
    public void setSelect(SkusEntity skusEntity, boolean isChecked) {
        for (SkusEntity skusEntity1 : data) {
            if (skusEntity1.getSku_id().equals(skusEntity.getSku_id())) {
                skusEntity1.setChecked(isChecked);
            }
            Log.e("======", "skusEntity.setChecked===" + skusEntity1.isChecked());

        }
    }

    /**
     * Takes the SKU list from the entity itself, so both fields point at the same list; the entity
     * must be non-null.
     */
    public void setAllData(StoreCartListEntity storeCartListEntity) {
        this.storeCartListEntity = storeCartListEntity;
        this.data = storeCartListEntity.getSkus();
        notifyDataSetChanged();
    }

    /**
     * Per-row view cache stored in the row view's tag.
     */
    class ViewHolder {
        private ImageView checkBox;
        private TextView txName, txType, txPrice;
        private ImageView icon;
        private QuantityView quantityView;
    }

    public interface OnCartQuantityChangeListener {
        /**
         * b carries the stepper's direction: true for an increment, false for a decrement.
         */
        void onCartQuantityChanged(int newQuantity, SkusEntity skusEntity, StoreCartListEntity storeCartListEntity, boolean b);

        void onSelectItem(SkusEntity skusEntity, StoreCartListEntity storeCartListEntity, boolean isChecked);
    }
}

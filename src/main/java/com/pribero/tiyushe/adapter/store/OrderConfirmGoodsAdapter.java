/*
 * Shows each cart group on the order confirmation page as a nested list of its SKUs plus a summary
 * line of item count, goods total and freight; tapping a SKU opens its product page in a web view.
 * getGoodAllPrice totals a single group for that summary, while getAllPrice sums every group the
 * adapter holds and adds a group's freight only when its freight_cut_money threshold does not
 * waive it.
 */
package com.pribero.tiyushe.adapter.store;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimpleAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.store.SkusEntity;
import com.pribero.tiyushe.model.store.StoreCartListEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.widget.NoScrollListView;
import com.pribero.webview.WebViewActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class OrderConfirmGoodsAdapter extends SimpleAdapter<StoreCartListEntity> {

    public OrderConfirmGoodsAdapter(Context context, int resId) {
        super(context, resId);
    }

    @Override
    public void getView(ViewHolder holder, StoreCartListEntity container) {
        NoScrollListView mListView = (NoScrollListView) holder.getView(R.id.shop_car_child_list);
        TextView tv = (TextView) holder.getView(R.id.shopcar_count); //底部的信息提示
        TextView tv_residue = (TextView) holder.getView(R.id.shopcar_count_residue); //隐藏剩余支付时间的提示
        tv_residue.setVisibility(View.GONE);
        HashMap<String, String> goodAllPrice = getGoodAllPrice(container);
        // A new ShopAdapter is created and attached on each bind rather than reused, so the nested
        // list holds only this group's SKUs.
        ShopAdapter goodsAdapter = new ShopAdapter(context, R.layout.item_store_shop);
        mListView.setAdapter(goodsAdapter);
        goodsAdapter.addFirst(container.getSkus());
        // The count is the number of SKU entries, not the sum of their nums: one SKU with nums 3
        // counts as 1; freight shows the raw string, not the formatted map value.
        tv.setText("共" + container.getSkus().size() + "件商品,价格" + goodAllPrice.get("allPrice") + ", 运费" + container.getFreight());

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SkusEntity skusEntity = (SkusEntity) parent.getItemAtPosition(position);
                WebViewActivity.startAction(context,"商品详情",skusEntity.getBuy_again_phone_url(),skusEntity.getGoods_id(),"","mall",5);
            }
        });
    }

    /**
     * Sums price times quantity; a SKU with an unparsable price or count is skipped. Freight is
     * parsed outside the try, so a non-numeric freight throws. "#.00" has no forced integer digit:
     * 2 × 12.5 gives "25.00", while 0 gives ".00" and 0.5 gives ".50".
     */
    public HashMap<String,String> getGoodAllPrice(StoreCartListEntity shopCar){
        float gAll = 0;//订单内的所有商品总价格
        float gFreight = 0;//订单的运费
        ArrayList<SkusEntity> skus = shopCar.getSkus();
        if(!AppUtil.isEmpty(skus)){

            gFreight = Float.valueOf(shopCar.getFreight());//订单的运费

            //计算订单内所有商品的总价
            for (SkusEntity sku : skus) {
                try {
                    gAll += Float.parseFloat(sku.getShop_price())*Integer.valueOf(sku.getNums());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        String allPrice = (new DecimalFormat("#.00")).format(gAll); //所有商品总价
        String freightPrice = (new DecimalFormat("#.00")).format(gFreight); //运费
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("allPrice",allPrice);
        map.put("freight",freightPrice);
        return map;
    }

    /**
     * 统计 各个店铺的总价
     */
    public HashMap<String,Float> getAllPrice(){
        // Freight is added only when the goods total is positive and either no free-freight
        // threshold is set (0 or less) or the total does not exceed it: with threshold 100, totals
        // of 80 and exactly 100 pay freight, but 120 does not.
        float allPrice = 0; //所有商品总价
        float freightPrice = 0; //所有商品运费

        for (StoreCartListEntity shopCar : data) {
            float gAll = 0;//每笔订单内的所有商品总价格
            float gFreight = 0;//每笔订单的运费
            ArrayList<SkusEntity> skus = shopCar.getSkus();

            gFreight = Float.valueOf(shopCar.getFreight());//订单的运费

            //计算每笔订单内所有商品的总价
            for (SkusEntity sku : skus) {
                try {
                    gAll += Float.parseFloat(sku.getShop_price())*Integer.valueOf(sku.getNums());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //是否免运费
            if(Float.valueOf(shopCar.getFreight_cut_money()) <= 0 && gAll > 0){  //0是不免
                freightPrice += gFreight;
            }else if(Float.valueOf(shopCar.getFreight_cut_money()) > 0 && gAll > 0
                    && !(gAll > Float.valueOf(shopCar.getFreight_cut_money()))){  //未达到免运费金额
                freightPrice += gFreight;
            }

            allPrice += gAll;
        }
        HashMap<String, Float> map = new HashMap<>();
        map.put("allPrice",allPrice);
        map.put("freight",freightPrice);
        return map;
    }
}

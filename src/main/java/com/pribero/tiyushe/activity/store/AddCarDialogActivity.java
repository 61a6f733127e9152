/*
 * Shows a purchase panel for one product: the user picks one value per spec, the matching SKU is
 * found, and an add-to-cart request is sent with a bounded quantity. startAction passes the
 * product JSON and a cart URL as extras. initView reads them and builds the views through init,
 * then initData parses the JSON, fills the spec adapter, preselects the first value of every spec
 * into carSelecte and calls setInfo. Each later pick in the adapter updates carSelecte and reruns
 * setInfo, which resolves the SKU through getSkus and sets the quantity range. On a successful
 * add, the panel notifies observers, opens the cart URL in a web view and closes.
 */
package com.pribero.tiyushe.activity.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.store.ShopCarAddAdapter;
import com.pribero.tiyushe.adapter.store.ShopCarAddChildAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.store.AddCarData;
import com.pribero.tiyushe.model.store.SkusEntity;
import com.pribero.tiyushe.model.store.SpecsEntity;
import com.pribero.tiyushe.model.store.SpecsValueEntiy;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.StoreHttprequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.view.QuantityView;
import com.pribero.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddCarDialogActivity extends BaseActivity implements HttpCallBackListener {
    private ListView mListView;
    private ShopCarAddAdapter shopCarAddAdapter;
    private List<SkusEntity> skusEntity;
    private RelativeLayout item;
    private ImageView ivClose;
    private ImageView ivIcon;
    private TextView txPrice, txTitle, txConfirm, txLimitCount, txRepertory;
    private StoreHttprequest httprequest;
    private QuantityView quantityView;
    private String goodsDetail;
    private String carUrl;
    /**
     * Maps each spec type to its chosen value name, one entry per type; put replaces the earlier
     * choice for that type.
     */
    public HashMap<String, String> carSelecte = new HashMap<String, String>();
    /**
     * Rebuilt by getTypeName from carSelecte; getSkus compares against it, so it is only current
     * right after getTypeName runs.
     */
    private List<String> typValue = new ArrayList<>();
    Handler mHandler = new Handler();

    /**
     * The context is cast to Activity for the transition, so a non-Activity context throws
     * ClassCastException after the activity has been started.
     */
    public static void startAction(Context context, String data,String carUrl) {
        Intent intent = new Intent(context, AddCarDialogActivity.class);
        intent.putExtra("goodsDetail",data);
        intent.putExtra("carUrl",carUrl);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.dialog_shopping_insert, 0);
    }

    @Override
    public void initView() {
        httprequest = new StoreHttprequest(baseActivity);
        goodsDetail = getIntent().getStringExtra("goodsDetail");
        carUrl = getIntent().getStringExtra("carUrl");
        // init must run before initData, because initData uses shopCarAddAdapter and the views it
        // creates.
        init();
    }

    @Override
    public void initData() {
        try{
            // Any exception in this block is caught below, including a spec with an empty value
            // list and a non-numeric limit parsed in setInfo; each ends in a toast and finish.
            AddCarData addCarData = JSONObject.parseObject(goodsDetail,AddCarData.class);
            if(addCarData != null){
                skusEntity = addCarData.getSkus();
                List<SpecsEntity> specsEntityList = addCarData.getSpecs();
                shopCarAddAdapter.addFirst(addCarData.getSpecs());
                if(!AppUtil.isEmpty(specsEntityList)){
                    for(int i=0;i<specsEntityList.size();i++){
                        String typeKey = specsEntityList.get(i).getType();
                        // Preselects the first value of each spec, so a matching SKU can be shown
                        // before the user taps anything.
                        String typeValue = specsEntityList.get(i).getValue().get(0).getName();
                        carSelecte.put(typeKey, typeValue);
                    }
                    // Runs only when specs exist; with no specs, the panel keeps its layout
                    // defaults.
                    setInfo();
                }
            }
        }catch (Exception e){
            showShortToast("解析数据出错");
            finish();
        }
    }

    private void init() {
        mListView = (ListView) findViewById(R.id.shopcar_dailog_list);
        shopCarAddAdapter = new ShopCarAddAdapter(baseActivity, new ShopCarAddChildAdapter.ShoppingSelect() {
            @Override
            public void select(String key, String value) {
                // Replaces this spec's choice, then setInfo re-resolves the SKU and resets the
                // quantity to 1 (or 0 when nothing matches).
                carSelecte.put(key, value);
                setInfo();
            }
        });
        mListView.setAdapter(shopCarAddAdapter);

        ivClose = (ImageView) findViewById(R.id.shopping_close);
        item = (RelativeLayout) findViewById(R.id.shopping_item);
        ivClose.setOnClickListener(this);
        ivIcon = (ImageView) findViewById(R.id.shopcar_child_icon);
        txTitle = (TextView) findViewById(R.id.shopcar_child_name);
        txPrice = (TextView) findViewById(R.id.shopcar_child_price);
        txConfirm = (TextView) findViewById(R.id.shopping_confirm);
        txLimitCount = (TextView) findViewById(R.id.shop_car_limitCount);
        quantityView = (QuantityView) findViewById(R.id.shopping_count);
        txRepertory = (TextView) findViewById(R.id.shopping_repertory_count);
        txConfirm.setOnClickListener(this);
        quantityViewListener();
    }

    /**
     * Hides the panel with a slide-out animation; the item is set GONE and the activity finishes
     * only in onAnimationEnd, so the animation plays before the screen closes.
     */
    public void canclePop() {

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Animation mHiddenAction = AnimationUtils.loadAnimation(baseActivity, R.anim.dialog_shopping_out);
                item.startAnimation(mHiddenAction);
                mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        item.setVisibility(View.GONE);
                        finish();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
    }

    private void quantityViewListener() {
        // Swaps the add and remove buttons to their "_no" drawables at the bounds; for example,
        // with max 3 and quantity 3 the add button uses quantity_add_no, and with quantity 1 and
        // min 1 the remove button uses quantity_remove_no.
        quantityView.setOnQuantityChangeListener(new QuantityView.OnQuantityChangeListener() {
            @Override
            public void onQuantityChanged(int newQuantity, boolean programmatically) {
                if (newQuantity == quantityView.getMaxQuantity()) {
                    quantityView.setAddButtonBackground(getResources().getDrawable(R.drawable.quantity_add_no));
                } else {
                    quantityView.setAddButtonBackground(getResources().getDrawable(R.drawable.quantity_add));
                }
                if (newQuantity == quantityView.getMinQuantity()) {
                    quantityView.setRemoveButtonBackground(getResources().getDrawable(R.drawable.quantity_remove_no));
                } else {
                    quantityView.setRemoveButtonBackground(getResources().getDrawable(R.drawable.quantity_remove));
                }
            }

            @Override
            public void onLimitReached() {

            }

		    // This overload and onLimitReached take no action here.
		    @Override
		    public void onQuantityChanged(int newQuantity, boolean programmatically, TextView txtCount, boolean isAdd) {

		    }
		});
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ivClose.getId()) {
            canclePop();
        } else if (view.getId() == txConfirm.getId()) {
            Log.d("", "===typename====" + getTypeName());
            // Resolves the SKU for the current selection; with no match the tap does nothing.
            SkusEntity skusEntity = getSkus();
            if (skusEntity == null) {
                return;
            } else {
                int count = quantityView.getQuantity();
                // A count of 0 happens after setNoNumber has zeroed the range.
                if (count > 0) {
                    // Confirm is disabled until fail re-enables it, which blocks repeat
                    // submissions of the same add.
                    txConfirm.setEnabled(false);
                    showLoadingDialog();
                    // The quantity is sent as a string.
                    httprequest.shopCarAdd(HttpRequestCode.STORE_SHOPCAR_ADD, skusEntity.getSku_id(),count+"", this);
                } else {
                    ToastUtils.showShortToast("请选择商品数量");
                }
            }
        }
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.dialog_store_goods_shopcar_add;
    }

    @Override
    public void success(int requestCode, String result) {
        dismissLoadingDialog();
        if (requestCode == HttpRequestCode.STORE_SHOPCAR_ADD) {
            // Broadcasts "addCartSuccess" with code 200 to observers before the cart page opens.
            getNotificationCenter().sendNotification("addCartSuccess",200);
            WebViewActivity.startAction(baseActivity,"",carUrl,"","","",0);
            finish();
            canclePop();
        }
    }

    @Override
    public void fail(int requestCode, String errno, String msg) {
        dismissLoadingDialog();
        if (requestCode == HttpRequestCode.STORE_SHOPCAR_ADD) {
            showShortToast(msg);
            // Re-enabling is posted through mHandler, so it runs on that handler's thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    txConfirm.setEnabled(true);
                }
            });
        }else if(requestCode == 1401){
            finish();
        }
    }

    /**
     * 规格型号
     */
    public String getTypeName() {
        // Refills typValue with every selected value in HashMap iteration order; the joined string
        // is only logged, and getSkus ignores order because it compares as sets.
        typValue.clear();
        StringBuffer stringBuffer = new StringBuffer();
        for (Map.Entry<String, String> entry : carSelecte.entrySet()) {
            System.out.println(entry.getKey() + "=" + entry.getValue());
            stringBuffer.append(entry.getValue());
            typValue.add(entry.getValue().toString());
        }
        return stringBuffer.toString();
    }

    /**
     * Returns the first SKU whose type_name_arr and typValue each contain all of the other's
     * values. For example, a selection of {A, B} matches [B, A] but not [A] or [A, B, C].
     * containsAll ignores duplicates, so [A, A] matches {A}.
     */
    private SkusEntity getSkus() {
        // Called for its side effect: getTypeName refreshes typValue before the comparison.
        Log.d("", "===typename==" + getTypeName());
        for (int i=0;i<skusEntity.size();i++){
                if(skusEntity.get(i).getType_name_arr().containsAll(typValue)
                        && typValue.containsAll(skusEntity.get(i).getType_name_arr())){
                    return skusEntity.get(i);
                }
        }
        return null;
    }


    /**
     * Fills price, title, image and stock from the matched SKU and sets the QuantityView range,
     * starting at 1; with no match, setNoNumber zeroes everything.
     */
    private void setInfo() {
        SkusEntity skusEntity1 = getSkus();
        if(skusEntity1 != null){
            txConfirm.setBackgroundColor(getResources().getColor(R.color.green));
            txConfirm.setEnabled(true);
            ImageLoader.getInstance().displayImage(skusEntity1.getThumb(),ivIcon);
            txPrice.setText(""+skusEntity1.getShop_price());
            txTitle.setText(""+skusEntity1.getGoods_name());
            txRepertory.setText("(库存"+skusEntity1.getNumber()+"件)");
            // These limits arrive as strings; a non-numeric value throws NumberFormatException to
            // the caller.
            int per_once = Integer.parseInt(skusEntity1.getIp_restrict());
            int limit_count = Integer.parseInt(skusEntity1.getTime_restrict());
            int number = Integer.parseInt(skusEntity1.getNumber());
            // Maximum purchasable amount: the tighter of the per-user and 24h limits, capped by stock
            int max_count = 0;
            // Example: a per-user limit of 5 and a 24h limit of 3 give max_count 3, which the
            // stock cap below can lower further. A negative limit matches none of these branches
            // and leaves max_count at 0.
            if(per_once > 0 && limit_count > 0){
                txLimitCount.setText("(每个用户限购" + per_once + "件)\n(24小时限购" + limit_count + "件)");
                if (per_once >= limit_count) {
                    max_count = limit_count;
                } else {
                    max_count = per_once;
                }
            }else if(per_once > 0 && limit_count == 0){
                txLimitCount.setText("(每个用户限购" + per_once + "件)");
                max_count = per_once;
            }else if(per_once == 0 && limit_count > 0){
                max_count = limit_count;
                txLimitCount.setText("(24小时限购" + limit_count + "件)");
            }else if(per_once == 0 && limit_count == 0){
                // With no limits the label is hidden and stock alone bounds the quantity.
                txLimitCount.setVisibility(View.GONE);
                max_count = number;
            }

            // Stock caps every case; for example, limit 3 with stock 2 gives max_count 2.
            if(number < max_count){
                max_count = number;
            }
            if(skusEntity1.getShopping_limit() != null){
                int can_buy = skusEntity1.getShopping_limit().getCan_buy();
                // can_buy of -1 skips the per-user remaining check. Otherwise can_buy caps
                // max_count further: max 3 with can_buy 2 gives 2, and can_buy 0 or below disables
                // buying.
                if(can_buy != -1){
                    if(can_buy > 0){
                        if(can_buy < max_count){
                            max_count = can_buy;
                        }
                        if(max_count > 0){
                            quantityView.setMaxQuantity(max_count);
                            quantityView.setMinQuantity(1);
                            quantityView.setQuantity(1);
                        }else{
                            setNoNumber();
                        }
                    }else{
                        setNoNumber();
                    }
                }else{
                    if(max_count > 0){
                        // max_count is already no greater than number here, so this sets the
                        // maximum to max_count.
                        if(max_count < number){
                            quantityView.setMaxQuantity(max_count);
                        }else{
                            quantityView.setMaxQuantity(number);
                        }
                        quantityView.setMinQuantity(1);
                        quantityView.setQuantity(1);
                    }else{
                        setNoNumber();
                    }
                }
            }
        }else{
            setNoNumber();
        }

    }

    /**
     * Empties the quantity range to 0..0, disables confirm with a gray background and shows zero
     * stock; onClick then does nothing because getSkus is null or the count is 0.
     */
    private void setNoNumber(){
        quantityView.setMaxQuantity(0);
        quantityView.setMinQuantity(0);
        quantityView.setQuantity(0);
        txConfirm.setEnabled(false);
        txRepertory.setText("(库存0件)");
        txConfirm.setBackgroundColor(getResources().getColor(R.color.gray));
    }

}

/*
 * Screen for adding a priced product or changing an existing product's price, chosen by the "type"
 * extra: 0 opens add mode and any other value opens edit mode. In add mode it fetches a brand tree
 * from the server and sends the user to ThreadsBrandSelectActivity to pick a brand, then a model.
 * Each pick comes back as an EventBus event holding an index into that tree. Edit mode fills the
 * fields from a JSON extra and lets only the price change. Server replies arrive through success
 * and fail by request code, and a finished add or update broadcasts THREADS_ADD_SUCCESS and closes
 * the screen.
 */
package com.pribero.tiyushe.activity.thread;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.eventbus.EventBusUtil;
import com.pribero.tiyushe.eventbus.EventCode;
import com.pribero.tiyushe.model.threads.ThreadsScreenData;
import com.pribero.tiyushe.model.threads.ThreadsServiceEntity;
import com.pribero.tiyushe.model.train.TrainScreenTagEntity;
import com.pribero.tiyushe.model.web.NdefineEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.ThreadsHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.EditInputFilter;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.view.TitleBarView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThreadsProductAddActivity extends BaseActivity implements HttpCallBackListener{

    @BindView(R.id.th_product_iv1)
    ImageView iv1;
    @BindView(R.id.th_product_brand)
    TextView tvBrand;
    @BindView(R.id.th_product_iv2)
    ImageView iv2;
    @BindView(R.id.th_product_model)
    TextView tvModel;
    @BindView(R.id.th_product_price)
    EditText etPrice;
    @BindView(R.id.th_product_add)
    TextView tvAdd;
    @BindView(R.id.th_product_brand_item)
    RelativeLayout itemBrand;
    @BindView(R.id.th_product_model_item)
    RelativeLayout itemModel;

    private ThreadsHttpRequest httpRequest;
    /**
     * Value of the chosen model. It stays empty until a model is picked and is reset whenever a
     * new brand is picked, which keeps the button gray and makes add() refuse.
     */
    private String modelId = "";
    /**
     * Id of the product being edited, parsed from the data extra. It is sent by update() and stays
     * empty if parsing fails.
     */
    private String commodityId = "";
    /**
     * getIntentData and initData treat 0 as add mode and anything else as edit mode. The click
     * handler calls update() only for 1.
     */
    private int type;
    /**
     * Index into brands of the chosen brand. Model picks are resolved against this brand's
     * children.
     */
    private int brandPosition;
    /**
     * Brand tree from the THREADS_SCREEN reply. It is null until that reply arrives.
     */
    private List<ThreadsScreenData> brands;
    private List<TrainScreenTagEntity> models;
    /**
     * Sent to ThreadsBrandSelectActivity and compared with the returned event field to tell a
     * brand pick from a model pick.
     */
    public static final int SELECT_BRAND = 0;
    public static final int SELECT_MODEL = 1;

    /**
     * In edit mode data is the JSON of a ThreadsServiceEntity. The publish screen opens add mode
     * with type 0 and an empty string.
     */
    public static void startAction(Context context, int type,String data) {
        Intent intent = new Intent(context, ThreadsProductAddActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_threads_product_add;
    }

    @Override
    public void initView() {
        // Registered before any selection result can arrive and unregistered in onDestroy.
        EventBusUtil.register(this);
        // Must be created before getIntentData, which uses it in add mode to request the brand
        // tree.
        httpRequest = new ThreadsHttpRequest(this);
        getIntentData();
        // Set after getIntentData, so the edit-mode price written there by setText is not run
        // through this filter.
        InputFilter[] filters = {new EditInputFilter(9999)};
        etPrice.setFilters(filters);

    }

    @Override
    public void initData() {
        // Only add mode recolors the button as the price is typed. Edit mode shows it green with a
        // confirm-change label from the start.
        if(type==0){
            etPrice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateBtnColor();
                }
            });
        }else{
            tvAdd.setBackgroundColor(getResources().getColor(R.color.green));
            tvAdd.setText("确定修改");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        // Edit mode hides the brand arrow, disables the brand row and hides the model row, so no
        // selection screen can be opened.
        if (type != 0) {
            new TitleBarView(this).setTitle("修改产品");
            iv1.setVisibility(View.GONE);
            itemBrand.setEnabled(false);
            itemModel.setVisibility(View.GONE);
            String data = intent.getStringExtra("data");
            ThreadsServiceEntity entity;
            // If the JSON fails to parse, the fields stay blank and commodityId stays empty.
            try {
                entity = JSONObject.parseObject(data, ThreadsServiceEntity.class);
                tvBrand.setText(entity.getName());
                etPrice.setText(""+entity.getPrice());
                commodityId = entity.getCommodity_id();
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            new TitleBarView(this).setTitle("添加产品");
            // The reply comes back through success under THREADS_SCREEN and fills brands.
            httpRequest.threadsProductData(HttpRequestCode.THREADS_SCREEN, this);
        }
    }

    /**
     * Only the color changes here; the button stays clickable, and add() checks both values again.
     */
    private void updateBtnColor(){
        if (AppUtil.isEmpty(etPrice.getText().toString())||AppUtil.isEmpty(modelId)) {
            tvAdd.setBackgroundColor(getResources().getColor(R.color.gray_999999));
        }else{
            tvAdd.setBackgroundColor(getResources().getColor(R.color.green));
        }
    }

    /**
     * Event and params arrive as numeric strings. For example, event "0" with params "2" selects
     * brands[2], clears the model and sets models to its children. A later event "1" with params
     * "1" sets modelId to brands[2].children[1].value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(NdefineEntity e) {
        if (e == null) return;
        //接收品牌选择结果
        if(e.getCode()==EventCode.THREADS_BRAND){
            try {
                int event = Integer.parseInt(e.getEvent());
                int params = Integer.parseInt(e.getParams());
                if(event==SELECT_MODEL){
                    modelId = brands.get(brandPosition).getChildren().get(params).getValue();
                    tvModel.setText(brands.get(brandPosition).getChildren().get(params).getText());

                }else{
                    brandPosition = params;
                    tvModel.setText("");
                    modelId = "";
                    tvBrand.setText(brands.get(brandPosition).getText());
                    models = brands.get(brandPosition).getChildren();
                }

                // Called after either pick, because a brand pick empties modelId and a model pick
                // fills it.
                updateBtnColor();

            }catch (Exception ex){

            }

        }
    }

    @OnClick({R.id.th_product_add, R.id.th_product_brand_item, R.id.th_product_model_item})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.th_product_add:
                if(type==1){
                    update();
                }else{
                    add();
                }
                break;
            case R.id.th_product_brand_item:
                // The brand list is serialized as it stands; it is null if the brand tree has not
                // arrived yet.
                ThreadsBrandSelectActivity.startAction(this,SELECT_BRAND,JSON.toJSONString(brands));
                break;
            case R.id.th_product_model_item:
                // models is set only by a brand pick, so the model list cannot open before a brand
                // is chosen.
                if(!AppUtil.isEmpty(models)){
                    ThreadsBrandSelectActivity.startAction(this,SELECT_MODEL,JSON.toJSONString(models));
                }else{
                    ToastUtils.showShortToast("请先选择品牌");
                }
                break;
        }
    }

    /**
     * The model check runs before the price check. The loading dialog shown here is closed by
     * success or fail.
     */
    private void add(){
        if(AppUtil.isEmpty(modelId)){
            ToastUtils.showShortToast("请先选择商品");
            return;
        }
        String price = etPrice.getText().toString();
        if(AppUtil.isEmpty(price)){
            ToastUtils.showShortToast("请输入价格");
            return;
        }
        showLoadingDialog();
        httpRequest.threadsProductAdd(HttpRequestCode.THREADS_PRODUCT_ADD,modelId,price,this);

    }
    private void update(){
        String price = etPrice.getText().toString();
        if(AppUtil.isEmpty(price)){
            ToastUtils.showShortToast("请输入价格");
            return;
        }
        showLoadingDialog();
        // "price" names the field being changed on the product identified by commodityId.
        httpRequest.threadsProductUpdate(HttpRequestCode.THREADS_PRODUCT_UPDATE,commodityId,price,"price",this);
    }

    @Override
    public void success(int code, String result) {
        try{
            // Dismissed first, so any reply closes the dialog, including the brand-tree load that
            // never opened one.
            dismissLoadingDialog();
            switch (code){
                case HttpRequestCode.THREADS_SCREEN:
                    brands= JSONArray.parseArray(result, ThreadsScreenData.class);
                    break;
                case HttpRequestCode.THREADS_PRODUCT_ADD:
                    ToastUtils.showShortToast("添加成功");
                    EventBusUtil.sendEvent(new NdefineEntity(EventCode.THREADS_ADD_SUCCESS,"",""));
                    finish();
                    break;
                case HttpRequestCode.THREADS_PRODUCT_UPDATE:
                    ToastUtils.showShortToast("修改成功");
                    // Add and update broadcast the same event code, so listeners refresh the same
                    // way after either.
                    EventBusUtil.sendEvent(new NdefineEntity(EventCode.THREADS_ADD_SUCCESS,"",""));
                    finish();
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void fail(int code, String result, String message) {
        // Every failure shows the server message and leaves the screen open for another try.
        dismissLoadingDialog();
        ToastUtils.showShortToast(message);
    }
}

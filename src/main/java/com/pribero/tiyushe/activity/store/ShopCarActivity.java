/*
 * Shows the signed-in user's shopping cart and lets them select items, change quantities, delete
 * selected items or go to checkout. Each resume checks the login and reloads the cart through
 * StoreHttprequest. Every network reply comes back to success or fail, which branch on the request
 * code the call was made with. The adapter owns per-item selection and reports totals and
 * selection changes back through OnCartSelectListener, while this activity keeps only the
 * select-all flag. The current mode, checkout or delete, lives only in the text of the title bar's
 * right button and the pay button, so setPayState and onClick must use the same strings.
 */
package com.pribero.tiyushe.activity.store;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.adapter.store.ShopCarAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.base.BaseDialog;
import com.pribero.tiyushe.model.store.SkusEntity;
import com.pribero.tiyushe.model.store.StoreCartListEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.StoreHttprequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.ScreenManager;
import com.pribero.tiyushe.view.TitleBarView;

import java.util.ArrayList;

import org.json.JSONObject;

public class ShopCarActivity extends BaseActivity implements HttpCallBackListener, ShopCarAdapter.OnCartSelectListener {
    private ShopCarAdapter shopCarAdapter;
    private TextView txPrice;
    private TextView txPay;
    private TextView txFreight;
    private LinearLayout itemPrice;
    private TitleBarView barView;
    private ImageView checkAll;
    private RelativeLayout mRlCarButtom;
    private PullToRefreshListView mPullToRefresh;
    /**
     * Stays null until the first cart reply is parsed in success, and each later reply replaces
     * it.
     */
    private ArrayList<StoreCartListEntity> storeCartList;
    private StoreHttprequest storeHttprequest;
    private LinearLayout mLlCarNull;
    private TextView mTvGoShopping;
    /**
     * Tracks whether every cart item is selected. It is reset to true after each cart load,
     * flipped by the select-all box and overwritten by the adapter through onSelectItemChecked.
     */
    private boolean isCartSelectAll = true;
    private RelativeLayout mRlContent;

    @Override
    public int bindLayoutResID() {
        return R.layout.acitivity_store_shopcar;
    }

    @Override
    public void initView() {
        barView = new TitleBarView(baseActivity);
        barView.setTitle("购物车");
        // Passing this routes taps on the right button to this activity's onClick, which toggles
        // between checkout mode and delete mode.
        barView.setRight("编辑", this);
        ScreenManager.getScreenManager().pushActivity(this);

        txFreight = (TextView) findViewById(R.id.shopcar_price_freight);
        txPay = (TextView) findViewById(R.id.shopcar_pay);
        txPrice = (TextView) findViewById(R.id.shopcar_price);
        checkAll = (ImageView) findViewById(R.id.shopcar_seclect_all);
        itemPrice = (LinearLayout) findViewById(R.id.shopcar_price_item);
        mRlCarButtom = (RelativeLayout) findViewById(R.id.shop_car_buttom_item);
        mPullToRefresh = (PullToRefreshListView) findViewById(R.id.view_list_title);
        mLlCarNull = (LinearLayout) findViewById(R.id.ll_car_null);
        mTvGoShopping = (TextView) findViewById(R.id.tv_go_shopping); // 去逛一逛
        mRlContent = (RelativeLayout) findViewById(R.id.rl_car_content);
        // storeCartList is still null here, so rows reach the adapter later through setData in
        // success.
        shopCarAdapter = new ShopCarAdapter(baseActivity, storeCartList);
        storeHttprequest = new StoreHttprequest(mContext);
        event();
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the cart is fetched again after coming back from
        // another screen. Without a login the screen opens LoginActivity and closes itself.
        if (!isLogin()) {
            startActivity(LoginActivity.class, null);
            finish();
        } else {
            showLoadingDialog();
            storeHttprequest.shopCarList(2065, this);
        }
    }

    private void event() {
        txPay.setOnClickListener(this);
        shopCarAdapter.setOnCartSelectListener(this);
        //购物车下拉刷新
        mPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Uses the same request code 2065 as the resume load, so the reply takes the same
                // path in success and also ends the pull animation.
                storeHttprequest.shopCarList(2065, ShopCarActivity.this);
            }
        });

        // 全选 单选
        checkAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with all items selected, a tap sets the flag to false, the adapter
                // clears every selection and the box shows the unchecked image.
                isCartSelectAll = !isCartSelectAll;
                shopCarAdapter.setSelectIndex(isCartSelectAll);
                updataSeleckAll();
            }
        });
    }

    /**
     * true restores checkout mode, with a green 去结算 button and the price row shown. false switches
     * to delete mode, with a red 删除 button, hidden prices and 取消 on the right button, which
     * onClick relies on.
     */
    private void setPayState(boolean pay) {
        if (pay) {
            barView.setRight("编辑");
            txPay.setBackgroundColor(getResources().getColor(R.color.green));
            txPay.setText("去结算");
            itemPrice.setVisibility(View.VISIBLE);
        } else {
            barView.setRight("取消");
            txPay.setBackgroundColor(getResources().getColor(R.color.red_store));
            txPay.setText("删除");
            itemPrice.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.topbar_right:
                // The button text is the only record of the mode. 编辑 means checkout mode is
                // showing, so a tap enters delete mode, and any other text returns to checkout
                // mode.
                if (barView.getBtnRight().getText().equals("编辑")) {
                    setPayState(false);
                } else {
                    setPayState(true);
                }
                break;
            case R.id.shopcar_pay:
                // The pay button's text decides the action, so after the title bar switches to
                // delete mode the same button deletes instead of paying.
                if (txPay.getText().toString().contains("去结算")) {
                    // The purchase-limit check runs before the selected SKU ids are collected, so
                    // an over-limit cart never reaches the order screen.
                    if (shopCarAdapter.isUsedMore()) {
                        showShortToast("超过限购数量");
                    } else {
                        String allbuyGoodsSkusID = shopCarAdapter.getAllbuyGoodsSkusID();
                        if (AppUtil.isEmpty(allbuyGoodsSkusID)) {
                            showShortToast("请选项您要购买的商品");
                        } else {
                            OrderConfirmActivity.startActionSukID(mContext, allbuyGoodsSkusID);
                        }
                    }
                } else {
                    // The confirmation dialog opens only when at least one SKU is checked; the
                    // actual request is sent from its confirm button.
                    String checkSkuId = shopCarAdapter.getCheckSkuId();
                    if (AppUtil.isEmpty(checkSkuId)) {
                        showShortToast("请选项您要删除的商品");
                    } else {
                        showRemoveDialog(checkSkuId);
                    }
                }
                break;
        }
    }

    private void cartNumber(String skuId, String cartType) {
        storeHttprequest.cartNumber(HttpRequestCode.STORE_SHOPCAR_CART_NUMBER, skuId, cartType, ShopCarActivity.this);
    }

    @Override
    public void success(int requestCode, String data) {
        // Dismissed up front for every request code, including quantity changes, which have no
        // branch of their own here.
        dismissLoadingDialog();
        if (requestCode == 2065) {
            try {
                dismissLoadingDialog();
                mPullToRefresh.onRefreshComplete();
                storeCartList = (ArrayList) JSONArray.parseArray(data, StoreCartListEntity.class);
                // A null or empty result shows the empty-cart view. Otherwise the list is given to
                // the adapter, and the adapter is set on the list on each load.
                if (AppUtil.isEmpty(storeCartList)) {
                    mLlCarNull.setVisibility(View.VISIBLE);
                    mRlContent.setVisibility(View.GONE);
                } else {
                    mLlCarNull.setVisibility(View.GONE);
                    mRlContent.setVisibility(View.VISIBLE);
                    mRlCarButtom.setVisibility(View.VISIBLE);
                    shopCarAdapter.setData(storeCartList);
                    mPullToRefresh.setAdapter(shopCarAdapter);
                }
                // After every load, empty or not, everything starts selected. The flag, the
                // checkbox image and the adapter are reset together so they agree.
                isCartSelectAll = true;
                updataSeleckAll();
                shopCarAdapter.setSelectIndex(true);
            } catch (Exception e) {
                e.printStackTrace();
                showShortToast(R.string.data_err);
            }
        } else if (requestCode == 2066) {
            dismissLoadingDialog();
            showShortToast(data);
            // A successful delete reloads the cart by running onResume again, which repeats the
            // login check and the 2065 request.
            onResume();
        } else if (requestCode == 1404) {
            try {
                // Reads order_sn from the reply and opens the order confirmation screen for it. A
                // missing key or bad JSON lands in the catch and shows the data error toast.
                JSONObject object = new JSONObject(data);
                String order_sn = object.getString("order_sn");
                OrderConfirmActivity.startAction(mContext,order_sn);
            } catch (Exception e) {
                e.printStackTrace();
                showShortToast(R.string.data_err);
            }
        }
    }

    @Override
    public void fail(int requestCode, String errorCode, String errorMsg) {
        dismissLoadingDialog();
        if (requestCode == 2065) {
            // A failed cart load clears the adapter and shows the empty-cart view instead of
            // leaving old rows on screen.
            shopCarAdapter.setData(null);
            showShortToast(errorMsg);
            mPullToRefresh.onRefreshComplete();
            mLlCarNull.setVisibility(View.VISIBLE);
            mRlContent.setVisibility(View.GONE);
        } else if (requestCode != HttpRequestCode.STORE_SHOPCAR_CART_NUMBER) {
            // 修改数量失败时不提示
            showShortToast(errorMsg);
        }
    }

    @Override
    public void onCartSelectListener(String allPrice, String freight) {
        // Totals arrive from the adapter as ready-made strings and are only prefixed here.
        txPrice.setText("￥" + allPrice);
        txFreight.setText("运费：" + freight);
    }

    /**
     * 确认删除
     */
    private void showRemoveDialog(final String skuIdStr) {
        BaseDialog.getDialog(mContext, "提示", "是否要删除这种商品吗？", "取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.cancel();

                    }
                }, "确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                showLoadingDialog("正在删除",false);
                // The SKU string from getCheckSkuId is sent unchanged under code 2066, and a
                // success for that code reloads the cart.
                storeHttprequest.storeShopcarRemove(2066, skuIdStr, ShopCarActivity.this);
            }
        }).show();
    }

    @Override
    public void onSelectItemChecked(boolean isCartSelectAll) {
        this.isCartSelectAll = isCartSelectAll;
        updataSeleckAll();
    }

    @Override
    public void onCartQuantityChanged(SkusEntity skusEntity, boolean isPlus) {
        // Example: tapping plus on a row sends that row's SKU with "plus". A failure is silent,
        // and a success shows no toast.
        String cartType = isPlus ? "plus" : "minus";
        cartNumber(skusEntity.getSku_id(), cartType);
    }

    private void updataSeleckAll() {
        if (isCartSelectAll) {
            checkAll.setBackgroundResource(R.drawable.check_box_checked);
        } else {
            checkAll.setBackgroundResource(R.drawable.check_box_unchecked);
        }
    }
}

/*
 * Form for adding (type 1) or editing (type 2) a delivery address. startAction packs the type and
 * the address id into the intent. In edit mode, initData fetches the stored address, which fills
 * the form and the three area levels. onResume takes any complete area left in preferences by the
 * area picker. Saving checks name, phone, detail and area in that order, then sends an add or
 * modify request. Either success shows the server's text and finishes.
 */
package com.pribero.tiyushe.activity.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.store.AreaEntity;
import com.pribero.tiyushe.model.store.AreaObjEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.StoreHttprequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.view.TitleBarView;

public class ActEditAddress extends BaseActivity implements HttpCallBackListener {
    private TitleBarView mTitleBar;
    /**
     * Request code for the area picker; onActivityResult only calls super, so the chosen area
     * arrives through the preferences that onResume reads.
     */
    private int ADDRESS_REQUEST_CODE = 1000;
    private RelativeLayout mRlAddress;
    private EditText mEtUserName, mEtPhoneNum, mEtAddressDetail;
    private TextView mTvSaveAddress, mTvAddress;
    private StoreHttprequest storeHttprequest;
    /**
     * Province, city and district levels; save needs all three and sends their ids.
     */
    private AreaEntity provinceEntity, cityEntity, districtEntity;
    /**
     * 1 sends an add request on save and 2 sends a modify request; read from the intent with 1 as
     * default.
     */
    private int type = 1;
    /**
     * Id of the address being edited; filled from the intent only when type is 2 and sent with the
     * modify request.
     */
    private String id = "";

    public static void startAction(Context context, String addressId, int type) {
        Intent intent = new Intent(context, ActEditAddress.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("id", addressId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        mTitleBar = new TitleBarView(baseActivity);
        storeHttprequest = new StoreHttprequest(mContext);
        type = getIntent().getIntExtra("type", 1);
        mTitleBar.setTitle("收货人地址");
        mEtUserName = (EditText) findViewById(R.id.et_user_name);
        mEtPhoneNum = (EditText) findViewById(R.id.et_phone_num);
        mEtAddressDetail = (EditText) findViewById(R.id.et_address_detail);
        mTvSaveAddress = (TextView) findViewById(R.id.tv_save_address);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mRlAddress = (RelativeLayout) findViewById(R.id.rl_addre);
        // The activity itself handles clicks for the area row and the save button in onClick
        // below.
        mRlAddress.setOnClickListener(this);
        mTvSaveAddress.setOnClickListener(this);
    }


    /**
     * Reloads the three area levels saved by the area picker every time the screen comes back. If
     * any one is missing, the area already held is kept so a partial area is never sent.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AreaEntity province = SharedPreUtil.getAddress(mContext, "address_province");
        AreaEntity city = SharedPreUtil.getAddress(mContext, "address_city");
        AreaEntity district = SharedPreUtil.getAddress(mContext, "address_district");
        if (province != null && city != null && district != null) {
            provinceEntity = province;
            cityEntity = city;
            districtEntity = district;
            mTvAddress.setText(provinceEntity.getName() + " " + cityEntity.getName() + " " + districtEntity.getName());
        }
    }

    @Override
    public void initData() {
        // Only edit mode reads the id and fetches the address; the loading dialog is closed in
        // success or fail.
        if (type == 2) {
            id = getIntent().getStringExtra("id");
            showLoadingDialog();
            storeHttprequest.getAddressDetail(HttpRequestCode.GET_ADDRESS, id, this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_addre:
                Intent intent = new Intent(this, ActStoreArea.class);
                startActivityForResult(intent, ADDRESS_REQUEST_CODE);
                break;
            case R.id.tv_save_address:
                // Each field is trimmed, and the first blank one stops the save with its own
                // toast.
                String userName = mEtUserName.getText().toString().trim();
                if (AppUtil.isEmpty(userName)) {
                    showShortToast("请填写收货人姓名");
                    return;
                }
                String phoneNum = mEtPhoneNum.getText().toString().trim();
                if (AppUtil.isEmpty(phoneNum)) {
                    showShortToast("请填写收货人电话");
                    return;
                }
                String addressDetail = mEtAddressDetail.getText().toString().trim();
                if (AppUtil.isEmpty(addressDetail)) {
                    showShortToast("请填写收货人详细地址");
                    return;
                }

                // Any missing level clears all three, so a save always sends a full area taken
                // from one source.
                if (provinceEntity == null || cityEntity == null || districtEntity == null) {
                    provinceEntity = null;
                    cityEntity = null;
                    districtEntity = null;
                    showShortToast("请选收货人的城市、地区");
                    return;
                }
                showLoadingDialog();
                if (type == 1) {
                    // Add mode sends no id; the server's reply text is shown as a toast in
                    // success.
                    storeHttprequest.addAddress(HttpRequestCode.ADD_ADDRESS, userName, provinceEntity.getId(),
                            cityEntity.getId(), districtEntity.getId(), addressDetail, phoneNum, this);
                } else if (type == 2) {
                    // Modify sends the id read in initData along with the same fields as an add.
                    storeHttprequest.modifyAddress(HttpRequestCode.MODIFY_ADDRESS, userName, id, provinceEntity.getId(),
                            cityEntity.getId(), districtEntity.getId(), addressDetail, phoneNum, this);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only calls super; the picker's result is not read here.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void success(int requestID, String data) {
        // The dialog is closed for every request id before branching.
        dismissLoadingDialog();
        if (requestID == HttpRequestCode.ADD_ADDRESS) {
            showShortToast(data);
            finish();
        } else if (requestID == HttpRequestCode.MODIFY_ADDRESS) {
            showShortToast(data);
            finish();
        } else if (requestID == HttpRequestCode.GET_ADDRESS) {
            try {
                AreaObjEntity areaObjEntity;
                areaObjEntity = JSON.parseObject(data, AreaObjEntity.class);
                // Rebuilds the three levels from the flat province, city and district fields, so a
                // save without opening the picker sends the loaded ids.
                provinceEntity = new AreaEntity();
                provinceEntity.setId(areaObjEntity.getProvince_id());
                provinceEntity.setName(areaObjEntity.getProvince());

                cityEntity = new AreaEntity();
                cityEntity.setId(areaObjEntity.getCity_id());
                cityEntity.setName(areaObjEntity.getCity());

                districtEntity = new AreaEntity();
                districtEntity.setId(areaObjEntity.getDistrict_id());
                districtEntity.setName(areaObjEntity.getDistrict());
                showUI(areaObjEntity);
            } catch (Exception e) {
                e.printStackTrace();
                // On a parse failure the form and held area stay as they were, apart from the
                // toast.
                showShortToast(R.string.data_err);
            }


        }
    }

    @Override
    public void fail(int requestID, String errCode, String errDscr) {
        dismissLoadingDialog();
        // Any failure, including a failed save, keeps the screen open with the server's
        // description.
        showShortToast(errDscr);
    }

    private void showUI(AreaObjEntity areaObjEntity) {
        // Reads the three levels that success assigns just before calling this method.
        mTvAddress.setText(provinceEntity.getName() + " "
                + cityEntity.getName() + " "
                + districtEntity.getName());
        mEtAddressDetail.setText(areaObjEntity.getAddress());
        mEtPhoneNum.setText(areaObjEntity.getMobile());
        mEtUserName.setText(areaObjEntity.getName());

    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_edit_address;
    }


}

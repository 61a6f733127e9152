/*
 * Shows a pending order built from a JSON string passed in the "datas" extra, then submits it.
 * initData parses that string into the provider's name, avatar, phone, service lines and total
 * price. submit sends each line's commodity id and number as a JSON array, together with the
 * trimmed remark. On a successful response the activity opens the returned payment URL and closes.
 */
package com.pribero.tiyushe.activity.thread;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.threads.ThreadsPlaceOrderAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.threads.ThreadsOrderPlcedData;
import com.pribero.tiyushe.model.threads.ThreadsOrderReturn;
import com.pribero.tiyushe.model.threads.ThreadsOrderSubmitEntity;
import com.pribero.tiyushe.model.threads.ThreadsServiceEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.ThreadsHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.widget.ClearEditText;
import com.pribero.tiyushe.widget.NoScrollListView;
import com.pribero.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
* @description:下单
*/

public class ThreadsPlaceOrderActivity extends BaseActivity implements HttpCallBackListener {

    @BindView(R.id.th_place_order_list)
    NoScrollListView mListView;

    private ThreadsPlaceOrderAdapter mAdapter;
    @BindView(R.id.th_place_order_icon)
    SimpleDraweeView icon;
    @BindView(R.id.th_place_order_name)
    TextView tvName;
    @BindView(R.id.th_place_order_call)
    ImageView ivCall;
    @BindView(R.id.th_place_order_remark)
    ClearEditText etRemark;
    @BindView(R.id.th_place_order_price)
    TextView tvPrice;
    /**
     * Phone number from the parsed extra, dialled by the call button.
     */
    private String tel;
    private ThreadsHttpRequest httpRequest;
    /**
     * Service lines from the parsed extra; submit sends nothing while AppUtil.isEmpty reports this
     * empty.
     */
    private List<ThreadsServiceEntity> orders;



    /**
     * The caller must pass the order as a JSON string matching ThreadsOrderPlcedData.
     */
    public static void startAction(Context context,String datas) {
        Intent intent = new Intent(context, ThreadsPlaceOrderActivity.class);
        intent.putExtra("datas",datas);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        TitleBarView titleBarView = new TitleBarView(this);
        titleBarView.setTitle("正在下单");
        mAdapter =new ThreadsPlaceOrderAdapter(this);
        mListView.setAdapter(mAdapter);
        httpRequest=new ThreadsHttpRequest(this);

    }

    @Override
    public void initData() {
        String datas = getIntent().getStringExtra("datas");
        // A parse failure is only printed, leaving the screen unfilled and orders unset.
        try {
            ThreadsOrderPlcedData data = JSONObject.parseObject(datas, ThreadsOrderPlcedData.class);
            tvName.setText(data.getName());
            FrescoImgUtil.loadImage(data.getAvatar(),icon);
            tel = data.getTel();
            orders = data.getOrders();
            mAdapter.addFirst(orders);
            tvPrice.setText("￥"+data.getPrice());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void submit() {
        if (AppUtil.isEmpty(orders)) {
            return;
        }
        List<ThreadsOrderSubmitEntity> list = new ArrayList<>();
        for (ThreadsServiceEntity entity : orders) {
            // Each line is reduced to its commodity id and quantity, the only fields sent to the
            // server.
            list.add(new ThreadsOrderSubmitEntity(entity.getCommodity_id(), entity.getNumber()));

        }
        showLoadingDialog();
        String remark = etRemark.getText().toString().trim();
        // Request id 0 is unused, since this screen makes only one kind of request and its
        // callbacks ignore the id.
        httpRequest.threadsOrderSubmit(0,JSON.toJSONString(list),remark,this);

    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_threads_playce_order;
    }


    @OnClick({R.id.th_place_order_call, R.id.th_place_order_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.th_place_order_call:
                AppUtil.tel(this,tel);
                break;
            case R.id.th_place_order_submit:
                submit();
                break;
        }
    }


    /**
     * A response whose URL cannot be read is ignored, and the activity finishes either way.
     */
    @Override public void success(int requestId, String content) {
        dismissLoadingDialog();
        try {
            ThreadsOrderReturn orderReturn = JSONObject.parseObject(content, ThreadsOrderReturn.class);
            String url = orderReturn.getUrl();
            WebViewActivity.startAction(this,url);
        } catch (Exception e) {
        }
        finish();
    }

    /**
     * The screen stays open, so the user can submit again after the error toast.
     */
    @Override public void fail(int requestId, String errorCode, String errorMsg) {
        dismissLoadingDialog();
        ToastUtils.showShortToast(errorMsg);

    }
}

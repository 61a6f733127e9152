/*
 * Lets the user request a refund for one training order, passed in as JSON together with its
 * position in the caller's list. initView parses the order, initData fills the summary and
 * prefills the amount with the full price, and submit checks the amount and the order before
 * sending. On success it posts a TRAIN_ORDER_REFUND event carrying the position, shows the
 * server's response text and closes.
 */
package com.pribero.tiyushe.activity.train;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.eventbus.Event;
import com.pribero.tiyushe.eventbus.EventBusUtil;
import com.pribero.tiyushe.eventbus.EventCode;
import com.pribero.tiyushe.model.train.TrainOrderEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.PeiXunHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.EditInputFilter;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.tiyushe.view.TitleBarView;

/**
 * 培训退款，申请退款
 *
 */

public class TrainRefundActivity extends BaseActivity implements HttpCallBackListener {

    /**
     * EditInputFilter limits what can be typed into the amount.
     */
    @BindView(R.id.train_refund_price)
    EditText etPrice;

    @BindView(R.id.train_order_title)
    TextView txTitle;

    @BindView(R.id.train_order_desc)
    TextView txDesc;

    @BindView(R.id.train_order_teacher)
    TextView txTeacher;

    @BindView(R.id.train_refund_price_price_more)
    TextView txPriceMore;

    @BindView(R.id.train_order_refund_why)
    EditText etWhy;
    @BindView(R.id.train_order_refund_remark)
    EditText etRemark;
    private TitleBarView titleBarView;
    private PeiXunHttpRequest httpRequest;
    /**
     * Set from the amount field on each submit.
     */
    private String price;

    /**
     * Index in the caller's list, echoed back in the success event; it defaults to 0 when the
     * extra is missing.
     */
    private int position;
    private TrainOrderEntity entity;

    /**
     * entity is the order as JSON text, not an object.
     */
    public static void startAction(Context context, int position, String entity) {

        Intent intent = new Intent(context, TrainRefundActivity.class);
        intent.putExtra("data", entity);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        titleBarView = new TitleBarView(this);
        titleBarView.setTitle("申请退款");
        titleBarView.setTitleBg(R.color.green_zyl);
        // The status bar is instead colored once, on the first onResume, to match the title bar.
        isSetStatusBar = false;
        InputFilter[] filters = {new EditInputFilter()};
        etPrice.setFilters(filters);

        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        String data = intent.getStringExtra("data");

        try {
            // If parsing fails, entity stays null, the summary fields remain blank, and submit
            // is refused with a message.
            entity = JSON.parseObject(data, TrainOrderEntity.class);
        } catch (Exception ignored) {
            showShortToast("获取订单信息失败");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstStart) {
            StatusBarUtil.setColorNoTranslucent(baseActivity, getResources().getColor(R.color.green_zyl));
            isFirstStart = false;
        }
    }

    @Override
    public void initData() {
        httpRequest = new PeiXunHttpRequest(this);

        if (entity != null) {
            txTitle.setText("" + entity.getCourseName());
            txDesc.setText("" + entity.getCourseType());
            // Shows the full price as the maximum, and the same value is prefilled as the amount
            // below.
            txPriceMore.setText("最多￥" + entity.getPrice());
            txTeacher.setText("教练：" + entity.getStaffName());
            etPrice.setText("" + entity.getPrice());
        }
    }

    @Override
    public int bindLayoutResID() {

        return R.layout.train_activity_refund;
    }

    @OnClick({R.id.train_order_refund_submit})
    public void onClick() {

        // The amount is checked before the order, so an empty amount shows its own message first
        // and nothing is sent.
        price = etPrice.getText().toString().trim();
        if (AppUtil.isEmpty(price)) {
            showShortToast("请输入退款金额");
            return;
        }

        String textWhat = etWhy.getText().toString().trim();
        String remark = etRemark.getText().toString().trim();

        if (entity == null) {
            showShortToast("获取订单信息失败");
            return;
        }

        // Shown before sending and dismissed in both success and fail.
        showLoadingDialog();

        // Tag 0 is not inspected by the callbacks. The reason and remark may be empty.
        httpRequest.orderRefund(0, entity.getId(), price, remark, textWhat, this);
    }

    @Override
    public void success(int tag, String response) {

        // The event is sent before finishing so listeners get the position even though this screen
        // closes.
        EventBusUtil.sendEvent(new Event(EventCode.TRAIN_ORDER_REFUND, position));
        dismissLoadingDialog();
        showShortToast("" + response);
        finish();
    }

    @Override
    public void fail(int tag, String response, String error) {
        dismissLoadingDialog();
        showShortToast(error);
    }
}

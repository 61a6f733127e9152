/*
 * Lets the user book a trial class (TYPE_SUBSCRIBE) or sign up (TYPE_APPLY) for one course.
 * initView reads the course id and type and shows only the rows for that type. initData then loads
 * the course, venue, teacher, price, notes and saved phone with the matching request, and success
 * fills the form through setData. The confirm button sends the phone, plus the remark when signing
 * up, then moves on to the next screen and closes the form. Both types share the two request
 * codes: the code tells success which reply it has, while type picks the endpoint and the next
 * screen.
 */
package com.pribero.tiyushe.activity.train;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.train.TrainFeatureAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.PeiXunHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.widget.NoScrollListView;
import com.pribero.webview.WebViewActivity;

/**
 * 课程的“预约试课”（type 0）和“报名”（type 1）。先取课程、场馆、教练信息，填手机号后提交：
 * 预约成功进入预约成功页；报名生成订单，有支付地址时打开支付页，否则进入支付结果页。
 * 预约显示预约说明，报名显示价格、订单类型和备注。
 */
public class TrainApplyOrSubscribeActivity extends BaseActivity implements HttpCallBackListener {

    public static final int TYPE_SUBSCRIBE = 0;
    public static final int TYPE_APPLY = 1;

    /**
     * Request codes echoed back to success and fail; the same two serve both types.
     */
    private static final int HTTP_DATA = 0, HTTP_SUBMIT = 1;

    @BindView(R.id.train_ac_order_price_item)
    LinearLayout itemOrderPrice;
    @BindView(R.id.train_ac_remark)
    EditText etRemark;
    @BindView(R.id.train_sub_explain_list)
    NoScrollListView mListViewSubExplain;
    @BindView(R.id.train_ac_explain_item)
    LinearLayout itemExplain;
    @BindView(R.id.train_ac_order_type)
    RelativeLayout itemOrderType;
    @BindView(R.id.train_apply_course_title)
    TextView txCourseTitle;
    @BindView(R.id.train_apply_course_desc)
    TextView txCourseDesc;
    @BindView(R.id.train_apply_gymnasium_name)
    TextView txGymnasiumName;
    @BindView(R.id.train_cp_teacher_icon)
    SimpleDraweeView iconTeacher;
    @BindView(R.id.train_apply_teacher_name)
    TextView txTeacherName;
    @BindView(R.id.train_ac_order_price)
    TextView txOrderPrice;
    @BindView(R.id.train_ac_order_phone)
    EditText etPhone;
    @BindView(R.id.train_subscribe_confirm)
    TextView txConfirm;

    private TrainFeatureAdapter mExplainAdapter;
    private PeiXunHttpRequest httpRequest;
    private String courseId;
    private int type;

    public static void startAction(Context context, String courseId, int type) {
        Intent intent = new Intent(context, TrainApplyOrSubscribeActivity.class);
        intent.putExtra("id", courseId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.train_activity_apply_subscribe;
    }

    @Override
    public void initView() {
        courseId = getIntent().getStringExtra("id");
        // A missing type extra falls back to booking a trial.
        type = getIntent().getIntExtra("type", TYPE_SUBSCRIBE);
        TitleBarView titleBarView = new TitleBarView(this);
        titleBarView.setTitle(type == TYPE_APPLY ? "报名" : "预约试课");
        titleBarView.setTitleBg(R.color.green_zyl);
        // 状态栏在 onResume 里染成标题栏的绿色
        isSetStatusBar = false;

        mExplainAdapter = new TrainFeatureAdapter(this);
        mListViewSubExplain.setAdapter(mExplainAdapter);
        // Price, order type and remark show only when signing up, and the notes list only when
        // booking; the button text follows the same choice.
        boolean apply = type == TYPE_APPLY;
        itemOrderPrice.setVisibility(apply ? View.VISIBLE : View.GONE);
        itemOrderType.setVisibility(apply ? View.VISIBLE : View.GONE);
        etRemark.setVisibility(apply ? View.VISIBLE : View.GONE);
        itemExplain.setVisibility(apply ? View.GONE : View.VISIBLE);
        txConfirm.setText(apply ? "确认报名" : "确认预约");
        httpRequest = new PeiXunHttpRequest(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tints only while isFirstStart is set and then clears it, so later resumes leave the
        // status bar alone.
        if (isFirstStart) {
            StatusBarUtil.setColorNoTranslucent(baseActivity, getResources().getColor(R.color.green_zyl));
            isFirstStart = false;
        }
    }

    @Override
    public void initData() {
        showLoadingDialog();
        if (type == TYPE_APPLY) {
            httpRequest.applyData(HTTP_DATA, courseId, this);
        } else {
            httpRequest.subscribeData(HTTP_DATA, courseId, this);
        }
    }

    @OnClick(R.id.train_subscribe_confirm)
    public void onClick() {
        String phone = etPhone.getText().toString().trim();
        // Only the trimmed length is checked: "13800000000" (11 characters) is sent and
        // "1380000000" is refused before any request.
        if (phone.length() != 11) {
            showShortToast("请输入正确的手机号");
            return;
        }
        showLoadingDialog();
        if (type == TYPE_APPLY) {
            // The remark is sent only when signing up; when booking, the hidden remark field is
            // ignored.
            httpRequest.applySubmit(HTTP_SUBMIT, courseId, phone, etRemark.getText().toString().trim(), this);
        } else {
            httpRequest.subscribeSubmit(HTTP_SUBMIT, courseId, phone, this);
        }
    }

    @Override
    public void success(int requestCode, String result) {
        dismissLoadingDialog();
        try {
            if (requestCode == HTTP_DATA) {
                setData(JSONObject.parseObject(result));
            } else if (requestCode == HTTP_SUBMIT) {
                if (type == TYPE_APPLY) {
                    // 报名生成订单，带支付地址时去支付
                    String payUrl = null;
                    // Parsed loosely because the reply may not be an object: any other JSON value
                    // leaves payUrl null, and text that is not JSON throws into the catch below
                    // without navigating.
                    Object json = JSONObject.parse(result);
                    if (json instanceof JSONObject) {
                        payUrl = ((JSONObject) json).getString("url");
                    }
                    if (!AppUtil.isEmpty(payUrl)) {
                        WebViewActivity.startAction(this, payUrl);
                    } else {
                        TrainPlaySuccessActivity.startAction(this, TYPE_APPLY);
                    }
                } else {
                    TrainPlaySuccessActivity.startAction(this, TYPE_SUBSCRIBE);
                }
                // Closes the form once the next screen is started, so going back skips it.
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showShortToast("解析数据出错");
        }
    }

    /** 课程、场馆、教练、价格、说明和预留手机号 */
    private void setData(JSONObject data) {
        if (data == null) {
            return;
        }
        txCourseTitle.setText(text(data.getString("courseName")));
        txCourseDesc.setText(text(data.getString("courseDesc")));
        txGymnasiumName.setText(text(data.getString("gymnasiumName")));
        txTeacherName.setText(text(data.getString("staffName")));
        if (!AppUtil.isEmpty(data.getString("staffImage"))) {
            FrescoImgUtil.loadImage(data.getString("staffImage"), iconTeacher);
        }
        // An empty or missing price shows as "￥0".
        txOrderPrice.setText("￥" + (AppUtil.isEmpty(data.getString("price")) ? "0" : data.getString("price")));
        JSONArray explain = data.getJSONArray("explain");
        // Notes are passed as a list of strings, or null when the server sends none.
        mExplainAdapter.addFirst(explain == null ? null : explain.toJavaList(String.class));
        String phone = data.getString("phone");
        // The saved phone fills only an empty field, so a number the user already typed is kept.
        if (!AppUtil.isEmpty(phone) && etPhone.getText().length() == 0) {
            etPhone.setText(phone);
        }
    }

    private static String text(String s) {
        // Keeps missing fields from showing as "null".
        return s == null ? "" : s;
    }

    @Override
    public void fail(int requestCode, String code, String msg) {
        // The same for both requests: hide the loading dialog and show the server message, and the
        // form stays open.
        dismissLoadingDialog();
        showShortToast(msg);
    }
}

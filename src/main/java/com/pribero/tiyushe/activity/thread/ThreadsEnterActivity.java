/*
 * Shows one form for two jobs, chosen by the "isJoin" extra: a new application or an edit of
 * existing info. The method and photo choices are kept in two lists that are sent as JSON to the
 * picker activities. The lists are replaced when those pickers report back through receiveEvent.
 * submit checks the fields for a new application, puts only the non-empty values into one map, and
 * sends either the join or the update request. Either success closes the page with a message; a
 * failure keeps it open.
 */
package com.pribero.tiyushe.activity.thread;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.eventbus.EventCode;
import com.pribero.tiyushe.model.threads.ThreadsStatusEntity;
import com.pribero.tiyushe.model.web.NdefineEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.ThreadsHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.view.TitleBarView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 入驻穿线师 / 修改入驻信息。"isJoin" 为 false 时是申请入驻（名称、电话、地址、穿线法必填），
 * 为 true 时是已入驻商家修改信息（只提交填写了的项）。穿线法由 ThreadsMethodActivity 选择（事件 2167064），
 * 照片由 ThreadsUploadImageActivity 上传（事件 2167065）。
 */
public class ThreadsEnterActivity extends BaseActivity implements HttpCallBackListener {

    /**
     * Request codes only tag the calls. success does not branch on them and picks its default
     * message from isJoin.
     */
    private static final int HTTP_JOIN = 7030, HTTP_UPDATE = 7031;

    private EditText etName, etPhone, etAddress, etProducts, etDesc;
    private TextView tvMethod, tvImages, tvSubmit;
    private ThreadsHttpRequest httpRequest;

    private boolean isJoin;
    /**
     * Replaced wholesale by receiveEvent, never edited in place, and sent as JSON to the picker as
     * the current choice.
     */
    private List<String> methods = new ArrayList<>();
    private List<String> images = new ArrayList<>();

    public static void startAction(Context context, boolean isJoin) {
        Intent intent = new Intent(context, ThreadsEnterActivity.class);
        intent.putExtra("isJoin", isJoin);
        context.startActivity(intent);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_threads_enter;
    }

    @Override
    protected boolean useEventBus() {
        // Opts into event delivery, which receiveEvent needs to get the picker results.
        return true;
    }

    @Override
    public void initView() {
        // A missing extra means a new application.
        isJoin = getIntent().getBooleanExtra("isJoin", false);
        new TitleBarView(this).setTitle(isJoin ? "入驻信息" : "入驻穿线师");
        etName = (EditText) findViewById(R.id.th_enter_name);
        etPhone = (EditText) findViewById(R.id.th_enter_phone);
        etAddress = (EditText) findViewById(R.id.th_enter_address);
        etProducts = (EditText) findViewById(R.id.th_enter_products);
        etDesc = (EditText) findViewById(R.id.th_enter_desc);
        tvMethod = (TextView) findViewById(R.id.th_enter_method);
        tvImages = (TextView) findViewById(R.id.th_enter_images);
        tvSubmit = (TextView) findViewById(R.id.th_enter_submit);
        tvSubmit.setText(isJoin ? "保存修改" : "提交申请");
        tvMethod.setOnClickListener(this);
        tvImages.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        httpRequest = new ThreadsHttpRequest(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.th_enter_method:
                // The picker gets the current selection as a JSON array string, for example
                // ["a","b"].
                ThreadsMethodActivity.startAction(this, JSON.toJSONString(methods));
                break;
            case R.id.th_enter_images:
                ThreadsUploadImageActivity.startAction(this, JSON.toJSONString(images));
                break;
            case R.id.th_enter_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // Values are trimmed, so text made only of spaces counts as empty.
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        String products = etProducts.getText().toString().trim();
        String desc = etDesc.getText().toString().trim();
        // Checks run in this order; the first missing item shows its toast and stops. Products,
        // description and photos are optional in both modes.
        if (!isJoin) {
            if (AppUtil.isEmpty(name)) {
                ToastUtils.showShortToast("请输入名称");
                return;
            }
            if (AppUtil.isEmpty(phone)) {
                ToastUtils.showShortToast("请输入联系电话");
                return;
            }
            if (AppUtil.isEmpty(address)) {
                ToastUtils.showShortToast("请输入地址");
                return;
            }
            if (methods.isEmpty()) {
                ToastUtils.showShortToast("请选择穿线法");
                return;
            }
        }
        // Only non-empty values are sent, so in edit mode blank fields leave the stored values
        // untouched on the request side.
        Map<String, String> params = new HashMap<>();
        putIfPresent(params, "name", name);
        putIfPresent(params, "phone", phone);
        putIfPresent(params, "address", address);
        putIfPresent(params, "products", products);
        putIfPresent(params, "description", desc);
        if (!methods.isEmpty()) {
            params.put("doway", JSON.toJSONString(methods));
        }
        if (!images.isEmpty()) {
            params.put("imgs", JSON.toJSONString(images));
        }
        // Reachable only in edit mode, because a new application has already required the name.
        if (params.isEmpty()) {
            ToastUtils.showShortToast("请填写要修改的信息");
            return;
        }
        // Closed again in both success and fail.
        showLoadingDialog();
        if (isJoin) {
            httpRequest.threadsInfoUpdate(HTTP_UPDATE, params, this);
        } else {
            httpRequest.threadsJoin(HTTP_JOIN, params, this);
        }
    }

    /**
     * Skips empty values so the map never holds blank strings.
     */
    private static void putIfPresent(Map<String, String> params, String key, String value) {
        if (!AppUtil.isEmpty(value)) {
            params.put(key, value);
        }
    }

    @Override
    public void success(int requestCode, String result) {
        // Any reply counts as success. An unparsable or empty message falls back to the text for
        // the mode, and the page always finishes.
        dismissLoadingDialog();
        String msg = null;
        try {
            ThreadsStatusEntity entity = JSONObject.parseObject(result, ThreadsStatusEntity.class);
            msg = entity == null ? null : entity.getMsg();
        } catch (Exception ignored) {
            // 结果不是状态对象时用默认提示
        }
        if (AppUtil.isEmpty(msg)) {
            msg = isJoin ? "修改成功" : "申请已提交，请等待审核";
        }
        ToastUtils.showShortToast(msg);
        finish();
    }

    @Override
    public void fail(int requestCode, String code, String msg) {
        dismissLoadingDialog();
        // The page stays open with the form intact, so the user can submit again.
        showShortToast(msg);
    }

    /**
     * 2167064：穿线法（params 为显示文字，data 为选中的值）；2167065：上传好的照片地址
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unchecked")
    public void receiveEvent(NdefineEntity event) {
        // Events with other codes, or with data that is not a List, are ignored.
        if (event == null) {
            return;
        }
        if (event.getCode() == EventCode.THREADS_METHOD && event.getData() instanceof List) {
            // Copied into a new list. The label shows the event's display text, not the values.
            methods = new ArrayList<>((List<String>) event.getData());
            tvMethod.setText(event.getParams());
        } else if (event.getCode() == EventCode.THREADS_UPLOAD_IMAGE && event.getData() instanceof List) {
            images = new ArrayList<>((List<String>) event.getData());
            // For example, three photos show "已上传3张"; an empty list clears the label.
            tvImages.setText(images.isEmpty() ? "" : "已上传" + images.size() + "张");
        }
    }
}

/*
 * Asks the server for the user's role, then either shows two entry choices or goes straight to the
 * order screen. initData sends the role request with code 0, and success parses ThreadsRoleEntity.
 * When is_join is true it reveals both layouts; otherwise it opens ThreadsOrderBActivity with 0
 * and finishes. The C layout opens that same order screen, and the B layout opens the user center.
 */
package com.pribero.tiyushe.activity.thread;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.threads.ThreadsRoleEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.ThreadsHttpRequest;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.view.TitleBarView;

/**
 *
 * 根据权限跳转
 */

public class ThreadsRoleActivity extends BaseActivity implements HttpCallBackListener {

    @BindView(R.id.threads_role_b)
    LinearLayout llB;
    @BindView(R.id.threads_role_c)
    LinearLayout llC;
    private ThreadsHttpRequest httpRequest;

    @Override
    public void initView() {
        new TitleBarView(this).setTitle("穿线");
    }

    @Override
    public void initData() {
        httpRequest = new ThreadsHttpRequest(this);
        httpRequest.threadsRole(0,this);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_threads_role;
    }

    @OnClick({R.id.threads_role_c, R.id.threads_role_b})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.threads_role_c:
                ThreadsOrderBActivity.startAction(mContext, 0);
                break;
            case R.id.threads_role_b:
                startActivity(ThreadsUserCenterActivity.class, null);
                break;
        }
    }

    @Override
    public void success(int requestCode, String response) {
        try {
            ThreadsRoleEntity entity = JSONObject.parseObject(response,ThreadsRoleEntity.class);
            // Only a joined user gets the two choices. Anyone else is sent on at once and this
            // screen closes.
            if (entity.isIs_join()){
                llB.setVisibility(View.VISIBLE);
                llC.setVisibility(View.VISIBLE);
            }else {
                ThreadsOrderBActivity.startAction(mContext, 0);
                finish();
            }
        }catch (Exception e){
            ToastUtils.showLongToast("获取失败");
        }
    }

    @Override
    public void fail(int requestCode, String code, String msg) {
        // A failed request shows the server message, and the screen stays open without either
        // choice revealed.
        ToastUtils.showLongToast(msg);
    }
}

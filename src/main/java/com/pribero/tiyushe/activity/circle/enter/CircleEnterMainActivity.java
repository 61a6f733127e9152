/*
 * Shows the application-type chooser. A tap on either of two entries opens the apply form with
 * type index 0 (enter_1) or 1 (enter_2).
 */
package com.pribero.tiyushe.activity.circle.enter;

import android.view.View;

import butterknife.OnClick;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.view.TitleBarView;

public class CircleEnterMainActivity extends BaseActivity {

    @Override
    public void initView() {
        // The title bar is built on this activity, so it needs the layout from bindLayoutResID to
        // be in place already.
        new TitleBarView(this).setTitle("选择申请类型");
    }

    @Override
    public void initData() {

    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_circle_enter_main;
    }


    /**
     * Click routing comes from the matching binding class. Any id not listed in the switch is
     * ignored.
     */
    @OnClick({R.id.enter_1, R.id.enter_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.enter_1:
                CircleEnterApplyActivity.startAction(this, 0);
                break;
            case R.id.enter_2:
                CircleEnterApplyActivity.startAction(this, 1);
                break;
        }
    }
}

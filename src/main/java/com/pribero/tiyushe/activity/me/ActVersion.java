/*
 * Shows the "about" screen: a titled page whose text view reads "当前版本： " followed by the version
 * name from AppUtil.
 */
package com.pribero.tiyushe.activity.me;

import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.TitleBarView;

/**
 * @Description: 关于我们
 */
public class ActVersion extends BaseActivity {
    @Override
    public void initView() {
        TitleBarView mTitleBar = new TitleBarView(this);
        mTitleBar.setTitle("关于我们");

        TextView mTvVersion = (TextView) findViewById(R.id.tv_version);
        // If reading the version name throws, the error is printed and the text view keeps its
        // layout text.
        try {
            mTvVersion.setText("当前版本： " + AppUtil.getVersionName(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_version;
    }

    @Override
    public void initData() {

    }
}

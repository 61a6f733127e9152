/*
 * A fragment that only supplies the classification activity's layout; its view, data and event
 * hooks do nothing.
 */
package com.pribero.tiyushe.activity.classification;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseFragment;

public class ClassificationFragment extends BaseFragment {

    public ClassificationFragment() {
    }

    @Override
    public int setLayoutResId() {
        return R.layout.activity_classification_new;
    }

    @Override
    protected void initViews() {

    }


    @Override
    protected void initData() {
    }

    @Override
    protected void initEvents() {
    }
}

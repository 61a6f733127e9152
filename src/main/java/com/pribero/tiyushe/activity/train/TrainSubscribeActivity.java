/*
 * Trial-lesson booking screen. It titles the bar, attaches a feature adapter and a
 * course-selection adapter to two non-scrolling lists, and on confirm opens
 * TrainPlaySuccessActivity with 1. startAction passes an id under "id", and initData has no body.
 */
package com.pribero.tiyushe.activity.train;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.train.TrainFeatureAdapter;
import com.pribero.tiyushe.adapter.train.TrainSelectorCourseAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.widget.NoScrollListView;

/**
 * 预约试课
 */

public class TrainSubscribeActivity extends BaseActivity  {

    @BindView(R.id.train_sub_explain_list)
    NoScrollListView mListViewSubExplain;
    @BindView(R.id.train_sub_select_list)
    NoScrollListView mListViewSubSelect;

    private TrainFeatureAdapter mFeatureAdapter;
    private TrainSelectorCourseAdapter mCourseAdapter;
    private TitleBarView titleBarView;

    /**
     * The id travels as the "id" extra of the intent.
     */
    public static void startAction(Context context,String id){
         Intent intent=new Intent(context,TrainSubscribeActivity.class);
         intent.putExtra("id",id);
         context.startActivity(intent);

    }




    @Override
    public void initView() {
        titleBarView = new TitleBarView(this);
        titleBarView.setTitle("预约试课");
        titleBarView.setTitleBg(R.color.green_zyl);
        // The status bar is colored once, on the first onResume, to match the title bar.
        isSetStatusBar = false;



        mFeatureAdapter=new TrainFeatureAdapter(this);
        // Each adapter is attached to the list found by its bound id, so the binding must be done
        // before initView runs.
        mListViewSubExplain.setAdapter(mFeatureAdapter);
        mCourseAdapter=new TrainSelectorCourseAdapter(this);
        mListViewSubSelect.setAdapter(mCourseAdapter);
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

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.train_activity_subscribe;
    }

    @OnClick({R.id.train_subscribe_confirm})
    public void onClick(){
        // baseActivity is used as the context for the next screen.
        TrainPlaySuccessActivity.startAction(baseActivity,1);
    }


}

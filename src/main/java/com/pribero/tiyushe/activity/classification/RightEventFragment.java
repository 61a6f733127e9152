/*
 * Shows a filter panel where the user picks a year, an event and a sort mode, then opens the
 * classification results screen. newInterest packs the classification entity, position and title
 * into the argument bundle. initViews reads the entity and binds the widgets. initData builds a
 * year grid and an event grid and adds both to the content layout. initEvents wires the radio
 * group, which updates function, and the confirm button. The confirm handler uses the grid fields
 * set in initData, so those grids must exist before a click arrives.
 */
package com.pribero.tiyushe.activity.classification;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.classifiction.ClassificationObjEntity;
import com.pribero.tiyushe.model.classifiction.EventList;
import com.pribero.tiyushe.model.classifiction.YearsEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.ClassRightVerticalGridView;

import java.util.ArrayList;

/**
 * <p>Description:  赛事</p >
 */

public class RightEventFragment extends BaseFragment {

    private LinearLayout mLlContent;
    private TextView mBtnConfirm;
    private ClassificationObjEntity mObjEntity;
    private EventList mEventLists;
    private ArrayList<YearsEntity> years;
    private ClassRightVerticalGridView yearsVerticalGridView;
    private ClassRightVerticalGridView eventVerticalGridView;
    private RadioGroup mGroup;
    /**
     * Sort key sent to the results screen. It stays "new" until the radio group reports one of its
     * three known ids.
     */
    private String function = "new";


    public RightEventFragment() {
        // Required empty public constructor
    }

    public RightEventFragment(Activity activity, Context mContext) {
        super(activity, mContext);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this instance and its fields, such as function, when the host activity is
        // recreated for a configuration change.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    /**
     * The keys "position", "menuEntity" and "title" must match the getters below that read them
     * back. The entity travels through the bundle by Java serialization.
     */
    public static RightEventFragment newInterest(Activity activity, Context mContext,ClassificationObjEntity mObjEntity, int showPositionIndex, String title) {
        RightEventFragment fragment = new RightEventFragment(activity, mContext);
        Bundle bundle = new Bundle();
        bundle.putInt("position", showPositionIndex);
        bundle.putSerializable("menuEntity",mObjEntity);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        mObjEntity = getMenuEntity();
        // Assumes the bundle held a non-null entity; otherwise this line throws.
        mEventLists = mObjEntity.getEvent();
        mLlContent = (LinearLayout) findViewById(R.id.ll_content);
        mBtnConfirm = (TextView) findViewById(R.id.btn_confirm);
        mGroup = (RadioGroup) findViewById(R.id.radioGroup);
    }

    @Override
    protected void initEvents() {
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A grid with no selection contributes an empty string. For example, choosing only
                // an event sends years as "" and eventId as that event's id.
                String years = "";
                String eventId = "";
                if(yearsVerticalGridView.getYearsEntity() != null){
                    years = yearsVerticalGridView.getYearsEntity().getYears();
                }
                if(eventVerticalGridView.getEventListEntity() != null){
                    eventId = eventVerticalGridView.getEventListEntity().getId();
                }
                ActClassificationResults.startAction(mContext,function,years,eventId,getTitle());
            }
        });

        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves function unchanged.
                switch (checkedId){
                    case R.id.main_tab_one:
                        function = "new";
                        break;
                    case R.id.main_tab_two:
                        function = "top";
                        break;
                    case R.id.main_tab_three:
                        function = "comment";
                        break;
                }
            }
        });
    }

    private String getTitle(){
        return getArguments().getString("title");
    }

    @Override
    protected void initData() {

        // The same year list is stored on the event list and shown in the first grid. The event
        // grid is added after it in the content layout.
        years = AppUtil.getYears(8);


        mEventLists.setYears(years);
        yearsVerticalGridView = new ClassRightVerticalGridView(mContext);
        yearsVerticalGridView.setDatas(years);
        mLlContent.addView(yearsVerticalGridView);

        eventVerticalGridView = new ClassRightVerticalGridView(mContext);
        eventVerticalGridView.setEventListDatas(mEventLists.getList());
        mLlContent.addView(eventVerticalGridView);


    }

    /**
     * @return 获得当前项参数
     */
    public int getShowPositionIndex() {
        return getArguments().getInt("position");
    }

    public ClassificationObjEntity getMenuEntity() {
        return (ClassificationObjEntity) getArguments().getSerializable("menuEntity");
    }

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_class_event_right;
    }
}

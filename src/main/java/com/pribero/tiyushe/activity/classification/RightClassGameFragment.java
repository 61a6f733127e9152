/*
 * Builds the match search page from the game section of the passed entity. A radio group picks a
 * sort mode, and initData adds three single-choice grids for years, event categories and stages.
 * The confirm button reads each grid's selection and opens the results screen with the mode, year,
 * both ids and the title given to newInterest. The instance is retained across activity
 * re-creation.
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
import com.pribero.tiyushe.model.classifiction.GameClassifaication;
import com.pribero.tiyushe.model.classifiction.YearsEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.ClassRightVerticalGridView;

import java.util.ArrayList;

/**
 * 比赛分类
 */

public class RightClassGameFragment extends BaseFragment {

    private ClassificationObjEntity mObjEntity;
    private LinearLayout mLlContent;
    private TextView mBtnConfirm;
    private ClassRightVerticalGridView yearsVerticalGridView;
    private ClassRightVerticalGridView eventVerticalGridView;
    private ArrayList<YearsEntity> years;
    private ClassRightVerticalGridView drawsView;
    private GameClassifaication mGameClassifaication;
    /**
     * Sort mode sent to the results screen; it stays "new" until a radio button changes it.
     */
    private String function = "new";
    private RadioGroup mGroup;

    public RightClassGameFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that this instance and its fields survive activity
        // re-creation.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    public RightClassGameFragment(Activity activity, Context context) {
        super(activity, context);
    }

    /**
     * Stores the entity under "menuEntity" and the title under "title"; no "position" key is set.
     */
    public static RightClassGameFragment newInterest(android.app.Activity activity, Context context, ClassificationObjEntity classificationEntity, String title) {
        RightClassGameFragment mRightClassGameFragment = new RightClassGameFragment(activity, context);
        Bundle args = new Bundle();
        args.putSerializable("menuEntity", classificationEntity);
        args.putString("title", title);
        mRightClassGameFragment.setArguments(args);
        return mRightClassGameFragment;
    }

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_class_event_right;
    }

    @Override
    protected void initViews() {
        mObjEntity = getMenuEntity();
        // Read once here; initData builds the category and stage grids from it.
        mGameClassifaication = mObjEntity.getGame();
        mLlContent = (LinearLayout) findViewById(R.id.ll_content);
        mBtnConfirm = (TextView) findViewById(R.id.btn_confirm);

        mGroup = (RadioGroup) findViewById(R.id.radioGroup);



    }

    @Override
    protected void initEvents() {
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A grid with nothing selected yields an empty string; picking only a year sends
                // that year with event and draws both empty. The grids come from initData, so this
                // handler relies on initData having run.
                String year = "";
                if (yearsVerticalGridView.getYearsEntity() != null) {
                    year = yearsVerticalGridView.getYearsEntity().getYears();
                }
                String event = "";
                if (eventVerticalGridView.getSuperClassificationEntity() != null) {
                    event = eventVerticalGridView.getSuperClassificationEntity().getId();
                }
                String draws = "";
                if (drawsView.getDraws() != null) {
                    draws = drawsView.getDraws().getId();
                }
                // The title is the string passed to newInterest.
                ActClassificationResults.startAction(mContext, function, year, event, draws, getTitle());
            }
        });

        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the three tabs leaves function unchanged.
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
                    default:
                        break;
                }
            }
        });

    }

    private String getTitle() {
        return getArguments().getString("title");
    }

    @Override
    protected void initData() {

        // The three grids are added in this order, which sets their order inside mLlContent.
        years = AppUtil.getYears(8);
        yearsVerticalGridView = new ClassRightVerticalGridView(mContext);
        yearsVerticalGridView.setDatas(years);
        mLlContent.addView(yearsVerticalGridView);

        eventVerticalGridView = new ClassRightVerticalGridView(mContext);
        eventVerticalGridView.setGamecateDatas(mGameClassifaication.getGamecate(), "项目");
        mLlContent.addView(eventVerticalGridView);
        drawsView = new ClassRightVerticalGridView(mContext);
        drawsView.setGamecateDatas(mGameClassifaication.getDraws(), "阶段");
        mLlContent.addView(drawsView);
    }

    /**
     * newInterest stores no "position" key for this page, so Bundle.getInt returns its default of
     * 0.
     */
    public int getShowPositionIndex() {
        return getArguments().getInt("position");
    }

    /**
     * Uses the same key that newInterest writes; the result is null if the key is absent.
     */
    public ClassificationObjEntity getMenuEntity() {
        return (ClassificationObjEntity) getArguments().getSerializable("menuEntity");
    }
}

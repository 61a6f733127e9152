/*
 * Builds the player search page from the star section of the passed entity: a grid of countries
 * and a grid of event categories, with the sort row hidden. Confirm reads the selected country and
 * category ids and opens a web view on the star search URL built from them. The instance is
 * retained across activity re-creation.
 */
package com.pribero.tiyushe.activity.classification;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.classifiction.ClassificationObjEntity;
import com.pribero.tiyushe.model.classifiction.StarClassificationEntity;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.view.ClassRightVerticalGridView;
import com.pribero.webview.WebViewActivity;

public class RightClassStarFragment extends BaseFragment {

    private ClassificationObjEntity mObjEntity;
    private LinearLayout mLlContent;
    private TextView mBtnConfirm;
    private StarClassificationEntity mStarClassificationEntity;
    private ClassRightVerticalGridView eventVerticalGridView;
    private ClassRightVerticalGridView gamecate;
    private LinearLayout mLlChoose;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so this instance and its fields survive activity re-creation.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    /**
     * position is stored for getShowPositionIndex, and the entity for getMenuEntity.
     */
    public static RightClassStarFragment newInterest(android.app.Activity activity, Context context, ClassificationObjEntity classificationEntity, int position) {
        RightClassStarFragment mRightClassStarFragment = new RightClassStarFragment(activity, context);
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putSerializable("menuEntity", classificationEntity);
        mRightClassStarFragment.setArguments(args);
        return mRightClassStarFragment;
    }

    public RightClassStarFragment(Activity activity, Context context) {
        super(activity, context);
    }

    public RightClassStarFragment() {
    }

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_class_event_right;
    }

    @Override
    protected void initViews() {
        mObjEntity = getMenuEntity();
        mStarClassificationEntity = mObjEntity.getStar();
        mLlContent = (LinearLayout) findViewById(R.id.ll_content);
        mLlChoose = (LinearLayout) findViewById(R.id.ll_choose);
        // This page has no sort mode, so the shared layout's choice row is hidden.
        mLlChoose.setVisibility(View.GONE);
        mBtnConfirm = (TextView) findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initEvents() {
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty string stands for no selection; country id "5" with no category gives
                // the query "country=5&item=".
                String countryId = "";
                if (eventVerticalGridView.getCountryListEntity() != null) {
                    countryId = eventVerticalGridView.getCountryListEntity().getId();
                }
                String gamecate = "";
                // The qualified name is needed because the local String gamecate above shadows the
                // grid field of the same name.
                if (RightClassStarFragment.this.gamecate.getGamecate() != null) {
                    gamecate = RightClassStarFragment.this.gamecate.getGamecate().getId();
                }
                WebViewActivity.startAction(mContext, "球星", ApiUrl.getSearchStar("country=" + countryId + "&item=" + gamecate), "","", "", 0);


            }
        });
    }

    @Override
    protected void initData() {
        // Country grid first, then category grid; this sets their order inside mLlContent.
        eventVerticalGridView = new ClassRightVerticalGridView(mContext);
        eventVerticalGridView.setCountryListDatas(mStarClassificationEntity.getCountryList());
        mLlContent.addView(eventVerticalGridView);
        gamecate = new ClassRightVerticalGridView(mContext);
        gamecate.setGamecateDatas(mStarClassificationEntity.getGamecate(), "项目");
        mLlContent.addView(gamecate);
    }

    public int getShowPositionIndex() {
        return getArguments().getInt("position");
    }

    public ClassificationObjEntity getMenuEntity() {
        return (ClassificationObjEntity) getArguments().getSerializable("menuEntity");
    }
}

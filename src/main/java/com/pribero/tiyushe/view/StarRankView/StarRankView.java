/*
 * Shows a star ranking list whose contents follow the checked radio button. The constructor
 * inflates the layout, binds a NoScrollListView to a StarRankAdapter and installs the group
 * listener. setRankData stores the data and loads the men's singles list. On each selection change
 * the listener reads the stored mRankData, so switching buttons before any data arrives leaves the
 * list untouched.
 */
package com.pribero.tiyushe.view.StarRankView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.StarRankAdapter;
import com.pribero.tiyushe.model.home.RankData;
import com.pribero.tiyushe.widget.NestRadioGroup;
import com.pribero.tiyushe.widget.NoScrollListView;

public class StarRankView extends LinearLayout{
    private View mView;
    private NoScrollListView mListView;
    private NestRadioGroup mRadioGroup;
    private StarRankAdapter mStarRankAdapter;
    private RadioButton radioMan;

    /**
     * Latest data from setRankData. It is null until then, and each listener branch checks it
     * before use.
     */
    private RankData mRankData;
    public StarRankView(Context context) {
        super(context);
        // Inflating with a null parent drops the layout root's own layout parameters, so explicit
        // match-parent width and wrap-content height are supplied when adding it.
        mView = LayoutInflater.from(context).inflate(R.layout.view_start_ranking,null);
        addView(mView,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));

        mListView = (NoScrollListView) mView.findViewById(R.id.rank_list);
        mRadioGroup = (NestRadioGroup) mView.findViewById(R.id.ran_radio_group);
        radioMan = (RadioButton) mView.findViewById(R.id.rank_menssingle);
        mStarRankAdapter = new StarRankAdapter(context);
        mListView.setAdapter(mStarRankAdapter);

        // Runs after the adapter is attached because the listener it installs feeds that adapter.
        init();
    }




    // 切换项目时显示对应的排行列表
    private void init(){
        mRadioGroup.setOnCheckedChangeListener(new NestRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(NestRadioGroup group, int checkedId) {
                // Each button id maps to one category list from mRankData; an id not listed here
                // changes nothing.
                switch (checkedId){
                    case R.id.rank_mensdouble:
                        if(mRankData!=null){
                            mStarRankAdapter.addFirst(mRankData.getMensdoubles());
                        }
                        break;
                    case R.id.rank_mixdouble:
                        if(mRankData!=null){
                            mStarRankAdapter.addFirst(mRankData.getMixeddoubles());
                        }
                        break;
                    case R.id.rank_menssingle:
                        if(mRankData!=null){
                            mStarRankAdapter.addFirst(mRankData.getMenssingles());
                        }
                        break;
                    case R.id.rank_womensdouble:
                        if(mRankData!=null){
                            mStarRankAdapter.addFirst(mRankData.getWomensdoubles());
                        }
                        break;
                    case R.id.rank_womenssingle:
                        if(mRankData!=null){
                            mStarRankAdapter.addFirst(mRankData.getWomenssingles());
                        }
                        break;
                }
            }
        });
    }


    public void setRankData(RankData rankData){
        mRankData = rankData;
        // A null argument still clears the stored data, so later button changes stop updating the
        // list while the current rows stay shown.
        if(rankData!=null){
            mStarRankAdapter.addFirst(rankData.getMenssingles());
            // Checks the men's singles button so the selected button matches the list just loaded.
            radioMan.setChecked(true);
        }
    }
}

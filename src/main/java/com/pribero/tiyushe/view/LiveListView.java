/*
 * Shows a list of live items inside a linear layout, backed by a TopLiveAdapter that callers fill,
 * refresh and patch through the methods below. Tapping a row opens either a web page or the live
 * screen, depending on the row's play info.
 */
package com.pribero.tiyushe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.live.LiveActivity;
import com.pribero.tiyushe.adapter.TopLiveAdapter;
import com.pribero.tiyushe.model.video.BarrageListEntity;
import com.pribero.tiyushe.model.video.PlayInfoEnity;
import com.pribero.tiyushe.widget.NoScrollListView;
import com.pribero.webview.WebViewActivity;

import java.util.ArrayList;

/**
 * 直播
 */
public class LiveListView extends LinearLayout implements AdapterView.OnItemClickListener {

    /**
     * Non-scrolling list holding the live rows; its adapter is created and attached once in
     * initView.
     */
    private NoScrollListView mLVLive;//直播
    private Context mContext;
    private TopLiveAdapter topLiveAdapter;
    public LiveListView(Context context) {
        super(context);
        mContext=context;
        initView(context);
    }

    public LiveListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        initView(context);
    }

    private void initView(final Context context) {
        Context context1 = getContext();
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the match-parent/wrap-content params passed to addView set
        // its size.
        View view=inflater.inflate(R.layout.include_top_match,null);
        addView(view,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            mLVLive = (NoScrollListView) view.findViewById(R.id.lv_live_list);
            mLVLive.setFooterDividersEnabled(false);
            topLiveAdapter = new TopLiveAdapter(context1);
            mLVLive.setAdapter(topLiveAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null entity, or an entity with null play info, ends the tap with nothing opened.
        BarrageListEntity entity = (BarrageListEntity) parent.getItemAtPosition(position);
        if (entity==null){
            return;
        }
        PlayInfoEnity playInfo = entity.getPlayInfo();
        if (playInfo!=null){
            // A null play mode opens a web page at the play info URL, tagged with the row's info
            // id; any other play mode opens the live screen with only the info id.
            if (playInfo.getPlayMode()==null){
                //h5形式
                WebViewActivity.startAction(mContext, "", playInfo.getUrl(), entity.getInfoid(), "", "",
                        1);
            }else {//视频形式
                LiveActivity.startAction(mContext,entity.getInfoid());
            }
        }
    }

    /**
     * The whole list goes to the adapter's addFirst; how earlier rows are treated is up to the
     * adapter.
     */
    public void setDateAdapter(ArrayList<BarrageListEntity> list) {
       if (topLiveAdapter!=null){
           topLiveAdapter.addFirst(list);
       }
    }

    public void liveRefresh(TopLiveAdapter.LiveReFresh liveReFresh){
        if (topLiveAdapter!=null){
            topLiveAdapter.setLiveReFresh(liveReFresh);
        }
    }

    /**
     * Replaces the entry at position in the adapter's backing list, then redraws every row.
     * Position must lie within that list, since List.set throws IndexOutOfBoundsException
     * otherwise.
     */
    public void notifyLive(int position,BarrageListEntity entity){
        if (topLiveAdapter!=null){
            topLiveAdapter.getData().set(position,entity);
            topLiveAdapter.notifyDataSetChanged();
        }
    }
}

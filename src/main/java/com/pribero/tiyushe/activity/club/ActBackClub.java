/*
 * Shows the clubs found for a QQ number passed in the intent. initData binds an adapter to the
 * list, then sends retrieveClub with CLUB_RETRIEVE and this activity as the callback. success
 * parses the reply as a JSON array of ClubInfoEntity, adds the entries to the adapter and shows
 * their count. fail shows the server message.
 */
package com.pribero.tiyushe.activity.club;

import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.club.QQClubAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.club.ClubInfoEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.TYSHttpRequest;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.view.TitleBarView;

import java.util.List;

/**
 * <p>Description:  找回俱乐部</p >
 *
 */

public class ActBackClub extends BaseActivity implements HttpCallBackListener {

    private TitleBarView mTitleView;
    private ListView mListView;
    private TextView mTvMsg;

    private QQClubAdapter clubAdapter;
    private String qq;
    private TYSHttpRequest httpRequest;


    @Override
    public void initView() {
        mTitleView = new TitleBarView(baseActivity);
        mTitleView.setTitle("已经为您找回俱乐部");

        mListView = (ListView) findViewById(R.id.lv_club);
        mTvMsg = (TextView) findViewById(R.id.tv_msg);
    }

    @Override
    public void initData() {
        // Read from the "qq" extra; null if the launcher did not set it.
        qq = getIntent().getStringExtra("qq");

        httpRequest = new TYSHttpRequest(baseActivity);

        clubAdapter = new QQClubAdapter(mContext,R.layout.item_club_qq);
        // The adapter is attached before the request so success can fill it directly.
        mListView.setAdapter(clubAdapter);

        httpRequest.retrieveClub(HttpRequestCode.CLUB_RETRIEVE,qq,this);

    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_back_club;
    }


    @Override
    public void success(int method, String json) {
        try {
            // Any parse or adapter exception falls into the catch and shows a toast instead of
            // crashing.
            List<ClubInfoEntity> clubInfoEntities = JSONArray.parseArray(json, ClubInfoEntity.class);
            clubAdapter.addFirst(clubInfoEntities);

            // The count message is only set for a non-null list. For example, three clubs give
            // 为你找回3个俱乐部.
            if(clubInfoEntities != null ){
                mTvMsg.setText("为你找回"+clubInfoEntities.size()+"个俱乐部");
            }

        }catch (Exception e){
            showShortToast("解析数据出错");
        }
    }

    @Override
    public void fail(int method, String json, String returnMsg) {
        showShortToast(returnMsg);
    }
}

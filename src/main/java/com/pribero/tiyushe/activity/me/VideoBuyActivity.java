/*
 * Sets up a screen with a title, a right-side button and a pull-to-refresh list bound to a
 * VideoBuyAdapter created with this activity; no request is made here, so the list shows whatever
 * the adapter holds.
 */
package com.pribero.tiyushe.activity.me;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.me.VideoBuyAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.view.TitleBarView;

public class VideoBuyActivity extends BaseActivity{
	private PullToRefreshListView mListView;
	private VideoBuyAdapter mVideoBuyAdapter;
    private TitleBarView titleBarView;

	@Override
	public int bindLayoutResID() {
		return R.layout.activity_video_buy_list;
	}

	@Override
	public void initView() {
        titleBarView  = new TitleBarView(baseActivity);
        titleBarView.setTitle("已购买视频");

        titleBarView.setRight("购买记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
		// The list view id comes from activity_video_buy_list, the layout returned by
		// bindLayoutResID.
		mListView = (PullToRefreshListView) findViewById(R.id.video_buy_list);
		mVideoBuyAdapter = new VideoBuyAdapter(baseActivity);
		mListView.setAdapter(mVideoBuyAdapter);
	}
	@Override
	public void initData() {
	}
}

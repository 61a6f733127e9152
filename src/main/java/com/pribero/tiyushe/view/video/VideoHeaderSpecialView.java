/*
 * Shows a horizontal episode strip with an update-count link for a series. Views are looked up by
 * id after inflation rather than through ButterKnife. The constructor sets up the list and the
 * link, setData fills the adapter and scrolls to the selected item, and setListener passes episode
 * taps to the adapter. The link opens whatever url the last setData stored.
 */
package com.pribero.tiyushe.view.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.video.VideoCorrelationVideoAdapter;
import com.pribero.tiyushe.adapter.video.VideoSpecialAdapter;
import com.pribero.tiyushe.model.video.detail.SpecialData;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.MyDecoration;
import com.pribero.tiyushe.widget.WrapContentHeightRecyclerView;
import com.pribero.webview.WebViewActivity;

public class VideoHeaderSpecialView extends LinearLayout {

	private RecyclerView mRecyclerView;
	private TextView     txUpdate;
	private VideoSpecialAdapter mVideoSpecialAdapter;
	/**
	 * Set only by setData, so a tap on the update text before that passes null to WebViewActivity.
	 */
	private String              url;
	private LinearLayout itemView;

	private View mView;

	public VideoHeaderSpecialView(final Context context) {
		super(context);
		mView = inflate(context, R.layout.include_video_header_special, null);
		addView(mView, ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mRecyclerView = mView.findViewById(R.id.video_special_list);
		txUpdate = mView.findViewById(R.id.video_special_update);
		itemView = mView.findViewById(R.id.video_header_desc_view);
		initRecyclerView(context);

		txUpdate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				WebViewActivity.startAction(context , url);
			}
		});
	}

	private void initRecyclerView( Context context) {
		// WrapContentHeightRecyclerView serves as the layout manager here and is set horizontal so
		// episodes scroll sideways.
		WrapContentHeightRecyclerView layoutManager = new WrapContentHeightRecyclerView(getContext());
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.addItemDecoration(new MyDecoration(0, AppUtil.dip2px(getContext(), 10),
				getContext().getResources().getColor(R.color.white), AppUtil.dip2px(getContext(), 10)));

		mVideoSpecialAdapter = new VideoSpecialAdapter(context);
		mRecyclerView.setAdapter(mVideoSpecialAdapter);
	}

	public void setData(SpecialData data) {
		// Null data and an empty list both hide the inner item view and leave the adapter contents
		// and url unchanged.
		if (data == null) {
			setViewViseble(View.GONE);
			return;
		}
		if (AppUtil.isEmpty(data.getList())) {
			setViewViseble(View.GONE);
			return;
		}
		setViewViseble(View.VISIBLE);

		if (mVideoSpecialAdapter != null) {
			mVideoSpecialAdapter.setData(data.getList());
			// Scrolls after the data is swapped, so the selected index exists in the adapter.
			mRecyclerView.scrollToPosition(data.getSelectIndex());
		}

		url = data.getUrl();
		// Places the series total inside fixed text; for example, a total of 12 is shown between
		// the fixed prefix and suffix.
		txUpdate.setText("更新至" + data.getTotal() + "集");
	}

	public void setListener(VideoCorrelationVideoAdapter.VideoChangeListener listener) {
		if (mVideoSpecialAdapter != null) {
			mVideoSpecialAdapter.setListener(listener);
		}
	}

	/**
	 * Changes the inner video_header_desc_view container, not this wrapper, so the wrapper still
	 * occupies its place in the parent.
	 */
	public void setViewViseble(int viseble) {
		itemView.setVisibility(viseble);
	}
}

/*
 * Renders a video's header block by inflating a layout into this LinearLayout, binding its child
 * views through ButterKnife, and then taking data from callers. setDesc fills the label, title,
 * description and counts from a VideoInfo. setDownloadState restyles and relabels the download
 * button. setOnclick sends taps on six child views to one listener, and getBarrageMessage reads
 * and then empties the message field. Every setter relies on the constructor's bind having run,
 * because all bound fields stay null until then.
 */
package com.pribero.tiyushe.view.video;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.video.detail.VideoInfo;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.widget.RoundViewWidget.RoundTextView;

public class VideoHeaderDescView extends LinearLayout {

	@BindView(R.id.video_desc_label)
	RoundTextView txLabel;
	@BindView(R.id.video_desc_title)
	TextView      txTitle;
	@BindView(R.id.video_desc_desc)
	TextView      txDesc;
	@BindView(R.id.video_desc_comment_count)
	TextView      txCommentCount;
	@BindView(R.id.video_desc_play_count)
	TextView      txPlayCount;
	@BindView(R.id.video_desc_down)
	TextView            txDown;
	@BindView(R.id.video_desc_circuit)
	TextView            txCircuit;
	@BindView(R.id.video_desc_praise)
	TextView            txPraise;
	@BindView(R.id.video_desc_praise_item)
	RelativeLayout      itemPraise;
	@BindView(R.id.video_desc_barrage_send)
	TextView            txBarrageSend;
	@BindView(R.id.video_desc_barrage_divider)
	View                viewBarrageDivider;
	@BindView(R.id.video_desc_barrage_message)
	EditText            etBarrageMessage;
	@BindView(R.id.video_desc_barrage_item)
	RelativeLayout      itemBarrage;

	/**
	 * Ten spaces are put in front of the title only when the label is visible, which pushes the
	 * title text right by that many characters.
	 */
	private String labelPrech="          ";

	private View mView;

	public VideoHeaderDescView(Context context) {
		super(context);
		// The layout is inflated without a parent and then added at full width and wrapped height,
		// so this view is one extra wrapper around the layout's root.
		mView = inflate(context, R.layout.include_video_header_desc, null);
		// Binding against the inflated root fills the annotated fields, and a view id missing from
		// the layout fails here rather than later.
		ButterKnife.bind(this,mView);
		addView(mView, ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}


	public void setDesc(VideoInfo data) {
		// With a label, the label is shown and the title gets the space prefix; without one, the
		// label is removed from layout (GONE) and the title is shown unpadded.
		if (!AppUtil.isEmpty(data.getLabel())) {
			txLabel.setVisibility(VISIBLE);
			txLabel.setText(data.getLabel());
			txTitle.setText(labelPrech+data.getTitle());
		} else {
			txLabel.setVisibility(View.GONE);
			txTitle.setText(""+data.getTitle());
		}

		if (!AppUtil.isEmpty(data.getDescribe())) {
			txDesc.setText(data.getDescribe());
			txDesc.setVisibility(View.VISIBLE);
		}else{
			txDesc.setVisibility(View.GONE);
		}

		// Concatenating with an empty string turns the totals into text whatever their declared
		// type.
		txPlayCount.setText(""+data.getHitsTotal());
		txCommentCount.setText(""+data.getCommentTotal());
	}

	/**
	 * Takes a View visibility constant (VISIBLE, INVISIBLE or GONE) and applies it to the whole
	 * praise row.
	 */
	public void setRewardViseble(int viseble) {
		itemPraise.setVisibility(viseble);
	}

	/**
	 * Without permission, the button gets the grey icon and idle label and the state is ignored.
	 * With permission, it gets the normal icon and black text, and then state 0 to 5 picks the
	 * label. For example, state 3 with permission gives the black icon and the fourth label, while
	 * state 7 keeps whatever text was already there.
	 */
	public void setDownloadState(int state,boolean hasPermission){
		if(!hasPermission){
			setDownloadStateNoPermissions();
			return;
		}else{
			setDownloadStateHasPermissions();
		}


		switch (state){
			case 0:
				txDown.setText("下载");
				break;
			case 1:
				txDown.setText("等待中");
				break;
			case 2:
				txDown.setText("下载中");
				break;
			case 3:
				txDown.setText("暂停");
				break;
			case 4:
				txDown.setText("下载出错");
				break;
			case 5:
				txDown.setText("已下载");
				break;
		}
	}
	private 	void setDownloadStateNoPermissions(){
		// setBounds is needed because setCompoundDrawables, unlike its WithIntrinsicBounds
		// variant, draws nothing for a drawable without bounds; the second argument places the
		// icon above the text.
		Drawable drawable = getResources().getDrawable(R.drawable.video_undownload_icon);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		txDown.setCompoundDrawables(null, drawable, null, null);
		txDown.setText("下载");
		txDown.setTextColor(getContext().getResources().getColor(R.color.gray_cccccc));
	}
	private 	void setDownloadStateHasPermissions(){
		Drawable drawable = getResources().getDrawable(R.drawable.video_download_icon);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		txDown.setCompoundDrawables(null, drawable, null, null);
		txDown.setTextColor(getContext().getResources().getColor(R.color.black));
	}

	/**
	 * One listener serves the circuit, download, praise, send, message-field and comment-count
	 * views, so callers must tell taps apart by view id.
	 */
	public void setOnclick(OnClickListener onclick){
		txCircuit.setOnClickListener(onclick);
		txDown.setOnClickListener(onclick);
		txPraise.setOnClickListener(onclick);
		txBarrageSend.setOnClickListener(onclick);
		etBarrageMessage.setOnClickListener(onclick);
		txCommentCount.setOnClickListener(onclick);
	}

	/**
	 * Reads the trimmed text and clears the field in one call, so a second call returns an empty
	 * string until the user types again.
	 */
	public String getBarrageMessage(){
		String content=etBarrageMessage.getText().toString().trim();
		etBarrageMessage.setText("");
		return content;
	}


}

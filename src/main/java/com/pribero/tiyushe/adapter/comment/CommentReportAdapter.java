/*
 * Shows report reasons as a single-choice list. checkdPosition marks the one row drawn with the
 * selected box, and a tap on any row moves the mark there and redraws every row. getReportType
 * reads the index of the marked entity.
 */
package com.pribero.tiyushe.adapter.comment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.video.detail.CommentReportEntity;

public class CommentReportAdapter extends SimplePositionAdapter<CommentReportEntity>{
	
	/**
	 * Starts at 0, so the first row is selected before any tap.
	 */
	private int checkdPosition =0;

	public CommentReportAdapter(Context context) {
		super(context, R.layout.item_comment_report);
	}

	public void setCheckdPosition(int checkdPosition) {
		this.checkdPosition = checkdPosition;
		notifyDataSetChanged();
	}

	@Override
	public void getView(ViewHolder holder, CommentReportEntity report, final int position) {
		TextView txTitle = holder.getView(R.id.comment_report_title);
		ImageView ivImg = holder.getView(R.id.comment_report_img);
		RelativeLayout reportItem = holder.getView(R.id.comment_report_item);
		
		txTitle.setText(""+report.getContent());
		
		if(checkdPosition == position){
			ivImg.setImageResource(R.drawable.choicebox_selected_icon);
		}else {
			ivImg.setImageResource(R.drawable.choicebox_unselected_icon);
		}
		
		reportItem.setOnClickListener(new  View.OnClickListener(){

			@Override
			public void onClick(View v) {
				setCheckdPosition(position);
			}
		});
	}
	
	/**
	 * Needs a non-empty list with checkdPosition inside it, since data.get throws
	 * IndexOutOfBoundsException otherwise.
	 */
	public int getReportType(){
		return data.get(checkdPosition).getIndex();
	}
}

/*
 * Binds a list of PhotoPicture items into square Fresco image cells, sized so three fit across the
 * width from AppUtil.getWidth after subtracting a margin chosen by the index argument. Tapping a
 * cell opens PicturePlayerActivity with the tapped position and the adapter's whole list
 * serialized to JSON.
 */
package com.pribero.tiyushe.adapter.comment;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.PicturePlayerActivity;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.PhotoPicture;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;

public class CommentImageAdapter extends SimplePositionAdapter<PhotoPicture>{
	
	private int width;
	private LinearLayout.LayoutParams layoutParams;

	public CommentImageAdapter(Context context,int index) {
		super(context, R.layout.item_comment_image_new);
		
		// 按布局类型减去不同的边距，每行三张图
		if(index==2){
			// For example, with a width of 1080 and dip2px(context, 84) giving 252, each cell is
			// (1080 - 252) / 3 = 276 pixels square, and integer division drops any remainder.
			width = (AppUtil.getWidth(context)-AppUtil.dip2px(context, 84)) / 3;
		}else if(index==1){
			width = (AppUtil.getWidth(context)-AppUtil.dip2px(context, 90)) / 3;
		}else{
			width = (AppUtil.getWidth(context)-AppUtil.dip2px(context, 70)) / 3;
		}
		layoutParams=  new LinearLayout.LayoutParams(width, width);
	}

	@Override
	public void getView(ViewHolder holder, PhotoPicture item, final int position) {
		SimpleDraweeView imageView = holder.getView(R.id.comment_image);
		FrescoImgUtil.loadImage(item.getMall(), imageView);
		imageView.setLayoutParams(layoutParams);
		
		imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PicturePlayerActivity.startAction(context, "", position+"",JSON.toJSONString(data));
			}
		});
	}
}

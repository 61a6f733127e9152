/*
 * Drives a RecyclerView of picked upload images, each with a delete badge, followed by one add
 * tile while fewer than MAX_COUNT images are held. Taps on the add tile and on delete badges go to
 * the UploadImageLisenter. The click handlers never change data themselves, so the adapter redraws
 * whatever list it holds after the listener returns.
 */
package com.pribero.tiyushe.adapter.comment;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.Original;
import com.pribero.tiyushe.myinterface.UploadImageLisenter;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentUploadImageAdapter extends RecyclerView.Adapter<CommentUploadImageAdapter.ViewHolder>{
	private Context mContext;
	private UploadImageLisenter lisenter;
	private List<Original> data = new ArrayList<Original>();
	private ViewGroup.LayoutParams layoutParams;
	private int imgWidth;
	private int MAX_COUNT = 9;//最大上传图片

	public void setLisenter(UploadImageLisenter lisenter) {
		this.lisenter = lisenter;
	}

	/**
	 * A non-empty list is kept by reference, so changes the caller makes later show after the next
	 * refresh. Null or empty input clears the list currently held, which may be one a caller
	 * passed in earlier.
	 */
	public void setData(List<Original> data) {
		if(!AppUtil.isEmpty(data)){
			this.data = data;
		}else{
			this.data.clear();
		}
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		if (data == null) return 1;
		// Adds one cell for the add tile until the cap is reached. With MAX_COUNT 9, three images
		// give 4 cells, nine give 9 with no add tile, and twelve still give 9, so only the first
		// nine are shown.
		return data.size() < MAX_COUNT ? data.size() + 1 : MAX_COUNT;
	}
	
	/**
	 * Does not refresh; the new cap applies the next time getItemCount is read.
	 */
	public void setMaxCount(int maxCount){
		MAX_COUNT = maxCount;
	}


	public CommentUploadImageAdapter(Context mContext) {
		this.mContext = mContext;
		imgWidth = (AppUtil.getWidth(mContext)-AppUtil.dip2px(mContext, 60))/4;
		layoutParams = new ViewGroup.LayoutParams(imgWidth, imgWidth);

	}
	
	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		holder.relativeLayout.setLayoutParams(layoutParams);
		if (position < data.size()){
			holder.delete.setVisibility(View.VISIBLE);
			FrescoImgUtil.loadImage(data.get(position).getFileurl(), holder.add);
		} else {
			holder.delete.setVisibility(View.GONE);
			FrescoImgUtil.loadImageUri(Uri.parse("res://com.pribero.tiyushe/" + R.drawable.img_publishinfo_upload), holder.add);
		}

		holder.add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (position < data.size()){ //点击已有图片
					Log.d("", "==============look=");
				} else if (lisenter!=null) {
					lisenter.addImage();
					Log.d("", "==============add=");
				}
			}
		});

		holder.delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (lisenter!=null) {
					// The badge only reports the bound position; the refresh then redraws whatever
					// data holds after the listener returns.
					lisenter.deleteImage(position);
					notifyDataSetChanged();
					Log.d("", "==============delete=");
				}
			}
		});
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_add_image, viewGroup, false);
		return new ViewHolder(view);
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		ImageView delete;
		SimpleDraweeView add;
		RelativeLayout relativeLayout;

		public ViewHolder(View view) {
			super(view);
			delete = (ImageView) itemView.findViewById(R.id.upload_delete);
			add = (SimpleDraweeView) itemView.findViewById(R.id.upload_image);
			relativeLayout = (RelativeLayout) itemView.findViewById(R.id.upload_item);
		}
	}

	//清除数据
	public void removeAllData(){
		if (data != null) {
			data.clear();
		}
		notifyDataSetChanged();
	}

	//获取数据个数
	public int getCunt(){
		if (data == null) return 0;
		return data.size();
	}
}

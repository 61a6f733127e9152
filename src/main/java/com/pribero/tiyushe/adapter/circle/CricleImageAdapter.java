/*
 * Fills a grid with image cells for a list of PhotoPicture items, loading each item's getMall
 * value with Fresco. Cell size depends on the screen width read once at construction and on how
 * many images are in the list. addData replaces the whole list and refreshes the grid.
 */
package com.pribero.tiyushe.adapter.circle;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.PhotoPicture;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;

import java.util.ArrayList;
import java.util.List;

public class CricleImageAdapter extends BaseAdapter {
	private Context context;
	private ViewHolder holder;
	private List<PhotoPicture> images = new ArrayList<>();
	/**
	 * Screen width is read once, so later size or orientation changes do not affect cell sizes.
	 */
	private int width;

	public CricleImageAdapter(Context context, int itemViewResource) {
		this.context = context;
		width = AppUtil.getWidth(context);
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		// An empty list gives null instead of an index error.
		if (images != null && images.size() > 0) {
			return images.get(position);
		}
		return null;
	}

	@Override
    public long getItemId(int position) {
		// The id is just the position, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_cricle_image, null);
			holder  = new ViewHolder();
			holder.imageView = convertView.findViewById(R.id.comment_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		FrameLayout.LayoutParams layoutParams;
		int imageWidth,  imageHeight;
		// Sizes for a 1080px-wide screen, with 30/35/40dp taken as 90/105/120px: 1 image gives
		// 990x495, 2 images give 487x487 cells, and 3 or more give 320x320 cells. Every cell in
		// the grid uses the same size.
		if (images.size() == 1) {
			imageWidth  = width - AppUtil.dip2px(context, 30);
			imageHeight = imageWidth/2;
			layoutParams = new FrameLayout.LayoutParams(imageWidth, imageHeight);
		} else if (images.size() == 2){
			imageWidth  = width - AppUtil.dip2px(context, 35);
			imageHeight = imageWidth/2;
			layoutParams = new FrameLayout.LayoutParams(imageWidth/2, imageHeight);
		} else {
			imageWidth  = width - AppUtil.dip2px(context, 40);
			imageHeight = imageWidth/3;
			layoutParams = new FrameLayout.LayoutParams(imageWidth/3, imageHeight);
		}
		holder.imageView.setLayoutParams(layoutParams);
		holder.imageView.setTag(images.get(position).getMall());
		if (holder.imageView.getTag() != null && holder.imageView.getTag().equals(images.get(position).getMall())) {
			if (images.get(position).getMall().endsWith(".gif")) {
				FrescoImgUtil.loadImage(images.get(position).getMall(), holder.imageView);
            } else {
				FrescoImgUtil.loadImage(images.get(position).getMall(), holder.imageView);
            }
		}
		Log.e("======",images.get(position).getMall());
		return convertView;
	}

	public class ViewHolder {
		SimpleDraweeView imageView;
	}

	public void removeAll(){
		// Nothing is cleared or redrawn when the list is already empty.
		if(!AppUtil.isEmpty(images)){
			images.clear();
			notifyDataSetChanged();
		}
	}

	public void addData(List<PhotoPicture> list){
		// Always clears and redraws. A null or empty list leaves the grid empty.
		images.clear();
		if (!AppUtil.isEmpty(list))
			images.addAll(list);
		notifyDataSetChanged();
	}
}

package com.pribero.tiyushe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.NewsPictureImageEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.image.ImageLoadOptions;

public class AllAdverImageAdapter extends SimplePositionAdapter<NewsPictureImageEntity> {

	private int imgWidth;

	public AllAdverImageAdapter(Context context, int layoutId) {
		super(context, layoutId);
		this.imgWidth = AppUtil.getWidth(context);
	}

	@Override
	public void removeView(int index) {
		// The index comes from the position the row was bound with. On an empty list nothing is
		// removed, but the adapter still refreshes.
		if (!AppUtil.isEmpty(data)) {
			this.data.remove(index);
		}
		this.notifyDataSetChanged();
	}

	@Override
	public void getView(ViewHolder holder, NewsPictureImageEntity item, final int postion) {
		ImageView imageView = holder.getView(R.id.imgView);
		ImageView delView = holder.getView(R.id.iv_del);
		delView.setVisibility(View.GONE);
		RelativeLayout.LayoutParams para = (android.widget.RelativeLayout.LayoutParams) imageView
				.getLayoutParams();
		// The row is scaled to the screen width while keeping the image's aspect ratio. For
		// example, a width of 1080 and a 400x300 image give a height of 810. A height or width of
		// 0 or less keeps the layout's own height.
		if (item.getImageHeight() > 0 && item.getImageWidth() > 0) {
			para.height = imgWidth * item.getImageHeight() / item.getImageWidth();
		}
		imageView.setLayoutParams(para);
		ImageLoader.getInstance().displayImage(item.getImage(), imageView,
				ImageLoadOptions.getImgOptions());
		delView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The delete button is hidden just above, so this listener only fires if something
				// else makes it visible.
				removeView(postion);
			}
		});
	}
}

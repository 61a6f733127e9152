/*
 * Binds image cells of a fixed size, using Universal Image Loader to show each PhotoPicture. Each
 * cell can also show a total-count badge and a video marker. The cell size is worked out once in
 * the constructor and shared by all three views in every cell. setCount must be called with the
 * total number of images before binding, or the badge never appears.
 */
package com.pribero.tiyushe.adapter.circle;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.PhotoPicture;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.image.ImageLoadOptions;

public class CricleImageNewAdapter extends SimplePositionAdapter<PhotoPicture> {
	private int width;
	private int height;
	/**
	 * One params object is shared by every image, badge and video view, so all cells are exactly
	 * the same size.
	 */
	private FrameLayout.LayoutParams layoutParams;
	private int imgCount;

	public CricleImageNewAdapter(Context context) {
		super(context,R.layout.item_cricle_img_new);
		// With a 1080px screen and 48dp taken as 144px, cells are (1080-144)/3 = 312 wide. Height
		// is 312*2/3 = 208, with the multiply done first so less is lost to integer division.
		width = (AppUtil.getWidth(context) - AppUtil.dip2px(context, 48))/3;
		height = width * 2/3;
		layoutParams = new FrameLayout.LayoutParams(width,height);
	}


	@Override
	public void getView(ViewHolder holder, PhotoPicture bean, int position) {
		ImageView img = holder.getView(R.id.circle_image);
		TextView circle_image_count = holder.getView(R.id.circle_image_count);
		ImageView img_video = holder.getView(R.id.img_video);

		img.setLayoutParams(layoutParams);
		circle_image_count.setLayoutParams(layoutParams);
		img_video.setLayoutParams(layoutParams);

        ImageLoader.getInstance().displayImage(bean.getMall(), img, ImageLoadOptions.getImgOptions());
        // Both overlays are hidden first, so a recycled cell drops the badge or marker from its
        // last use.
        img_video.setVisibility(View.GONE);
        circle_image_count.setVisibility(View.GONE);
        // Only the third cell (index 2) shows the total, and only when there are more than 3
        // images. For example, a count of 5 shows "5图" on that cell.
        if (position == 2 && imgCount > 3) {
			circle_image_count.setVisibility(View.VISIBLE);
			circle_image_count.setText(imgCount+ "图");
		}
		// A video item shows the play marker and hides the count badge, even on index 2.
		if (bean.getType() != null && bean.getType().equals("video")) {
            img_video.setVisibility(View.VISIBLE);
            circle_image_count.setVisibility(View.GONE);
        }
	}

	/**
	 * The value is read on each later bind. It is never reset, so it stays in effect until
	 * changed.
	 */
	public void setCount(int imgCount){
		this.imgCount = imgCount;
	}

}

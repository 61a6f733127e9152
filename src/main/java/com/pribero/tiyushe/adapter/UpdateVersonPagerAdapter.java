/*
 * Pages through a list of image URLs in a ViewPager, each page a fixed-size image with rounded
 * corners. setPictureData appends to the list rather than replacing it, then redraws.
 * instantiateItem builds and attaches a page and destroyItem detaches it, and the page view itself
 * serves as the key object that isViewFromObject compares by identity.
 */
package com.pribero.tiyushe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;

import java.util.ArrayList;
import java.util.List;

public class UpdateVersonPagerAdapter extends PagerAdapter{
    private List<String> PhotoPicture = new ArrayList<>();
    private int width;//图片宽度
    private int height;//图片高度


    public UpdateVersonPagerAdapter(Context context, int height) {
        super();
        // Page image width is the width from AppUtil.getWidth less 60dp; the height is whatever
        // the caller passes.
        this.width = AppUtil.getWidth(context) - AppUtil.dip2px(context, 60);
        this.height = height;

    }

    public void setPictureData(List<String> url) {
        // A null or empty list changes nothing; otherwise the URLs are added after any already
        // held.
        if (!AppUtil.isEmpty(url)) {
            PhotoPicture.addAll(url);
            notifyDataSetChanged();
        }
    }


    @Override
    public int getCount() {
        return PhotoPicture.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        final String url = PhotoPicture.get(position);
        View v = LayoutInflater.from(container.getContext()).inflate(R.layout.app_update_item_img, null);
        SimpleDraweeView image = (SimpleDraweeView) v.findViewById(R.id.image);
        if (url != null) {
            try {

                // Passed to FrescoImgUtil as the first two of its four extra arguments, with 0 for
                // the last two.
                int ridus = AppUtil.dip2px(container.getContext(), 6);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                image.setLayoutParams(params);
                FrescoImgUtil.loadImage(url + "", image, ridus, ridus, 0, 0);

                // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT. When the URL is null
                // or this block throws, the view is returned without being added to the container.
                container.addView(v, -1, -2);
            } catch (Exception e) {
                Toast.makeText(container.getContext(), "获取图片失败", Toast.LENGTH_SHORT).show();
            }
        }
        return v;
    }

}

/*
 * ViewPager adapter that shows one image per page from whichever of four lists matches `type`. The
 * setters append to their list and refresh. `getCount` and `instantiateItem` read the same list,
 * chosen by `type`. News entries whose `isAd` is 1 get an inflated layout with a title and a
 * clickable image. All other pages use a zoomable `PhotoView` whose tap is forwarded to the
 * registered listener.
 */
package com.pribero.tiyushe.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.NewsPictureImageEntity;
import com.pribero.tiyushe.model.PhotoPicture;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.image.ImageLoadOptions;
import com.pribero.tiyushe.widget.photoview.PhotoOnclickListener;
import com.pribero.tiyushe.widget.photoview.PhotoView;
import com.pribero.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multiimageselector.bean.ImageEntity;

public class PictureAdapter extends PagerAdapter {
    //0为用户个人直播间图片、1为图片选择器图片,2为新闻图片 3显示字符串list数字
    private int type;
    /**
     * Each list backs one `type` value; only the list matching `type` is ever counted or shown.
     */
    private List<PhotoPicture> photoPictures = new ArrayList<>();
    private List<ImageEntity> imagesEntity = new ArrayList<>();
    private List<NewsPictureImageEntity> newsPictureImageEntities = new ArrayList<>();
    private PictureOnclickListener pictureOnclickListener;
    private List<String> imageStrs = new ArrayList<>();
    /**
     * Set by the Context constructor, then recomputed each time an ad page is built.
     */
    private int  width;
    public PictureAdapter(int type) {
        this.type = type;
    }

    /**
     * This constructor leaves `type` at its default of 0, so the pager reads the user photo list.
     */
    public PictureAdapter(Context context) {
        width = AppUtil.getWidth(context);
    }

    public void setPictureOnclickListener(PictureOnclickListener pictureOnclickListener) {
        this.pictureOnclickListener = pictureOnclickListener;
    }

    /**
     * 用户直播室照片
     */
    public void setPictureData(List<PhotoPicture> pictures) {
        // The setters append rather than replace, so repeated calls add up. A null or empty list
        // is ignored and triggers no refresh.
        if (!AppUtil.isEmpty(pictures)) {
            photoPictures.addAll(pictures);
            notifyDataSetChanged();
        }
    }

    /**
     * 字符串图片显示
     */
    public void setImagesStrs(List<String> strs) {
        if (!AppUtil.isEmpty(strs)) {
            imageStrs.addAll(strs);
            notifyDataSetChanged();
        }
    }
    /**
     * 获取新闻图片
     */
    public void setNewsPicture(List<NewsPictureImageEntity> picture) {
        if (!AppUtil.isEmpty(picture)) {
            newsPictureImageEntities.addAll(picture);
            notifyDataSetChanged();
        }
    }

    /**
     * 图片选择器返回的图片
     */
    public void setImageData(List<ImageEntity> entities) {
        if (!AppUtil.isEmpty(entities)) {
            imagesEntity.addAll(entities);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Any `type` outside 0 to 3 yields 0 pages.
        if (type == 1) {
            return imagesEntity.size();
        } else if (type == 0) {
            return photoPictures.size();
        } else if (type == 2) {
            return newsPictureImageEntities.size();
        } else if (type == 3) {
            return imageStrs.size();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // `instantiateItem` returns the page view itself as its key, so a plain identity check
        // matches the view to its page.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // `object` is the view that `instantiateItem` returned and added to this container.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // A `PhotoView` is created for every page, but it is added and returned only for non-ad
        // pages.
        final PhotoView photoView = new PhotoView(container.getContext());
        View view = null;
        if (type == 1) {
            ImageLoader.getInstance().displayImage("file://" + imagesEntity.get(position).getPath(), photoView, ImageLoadOptions.getImgOptions());
        } else if (type == 0) {
            ImageLoader.getInstance().displayImage(photoPictures.get(position).getUrl(), photoView, ImageLoadOptions.getImgOptions());
        } else if (type == 2) {
            if( newsPictureImageEntities.get(position).getIsAd() == 1){
                // Inflated without a parent; it gets its MATCH_PARENT size when added to the
                // container below.
                view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_picture_ad,null);
                TextView title = (TextView)view.findViewById(R.id.ad_title);
                ImageView image = (ImageView)view.findViewById(R.id.ad_picture);
                NewsPictureImageEntity entity = newsPictureImageEntities.get(position);
                // Ad image spans the screen width minus 20dp and keeps the source aspect ratio,
                // e.g. 1080px wide screen at 3x density gives 1020px, and a 600x300 image becomes
                // 1020x510. A zero image width leaves the height to wrap the content.
                width = AppUtil.getWidth(container.getContext()) - AppUtil.dip2px(container.getContext(),20);
                image.setLayoutParams(new LinearLayout.LayoutParams(width, entity.getImageWidth() > 0 ? entity.getImageHeight() * width / entity.getImageWidth() : LinearLayout.LayoutParams.WRAP_CONTENT));
                title.setText(""+entity.getTitle());
                ImageLoader.getInstance().displayImage(newsPictureImageEntities.get(position).getImage(), image, ImageLoadOptions.getImgOptions());
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // `position` is captured as final, so the tap opens the URL of the entry
                        // this page was built for.
                        WebViewActivity.startAction(container.getContext(),"",newsPictureImageEntities.get(position).getUrl(),"","","",0);
                    }
                });
            }else{
                ImageLoader.getInstance().displayImage(newsPictureImageEntities.get(position).getImage(), photoView, ImageLoadOptions.getImgOptions());
            }
        } else if (type == 3) {
            ImageLoader.getInstance().displayImage(imageStrs.get(position), photoView, ImageLoadOptions.getImgOptions());
        }
        // The ad test matches the one at the return below, so the view added to the container is
        // the same object returned as the page key.
        if(type == 2 && newsPictureImageEntities.get(position).getIsAd() == 1) {
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }else{
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // The listener field is read at tap time, so a listener set after the page is built still
        // receives taps.
        photoView.setPhotoOnclickListener(new PhotoOnclickListener() {
            @Override
            public void onclick() {
                if (pictureOnclickListener != null) {
                    pictureOnclickListener.onclick();
                }
            }
        });

        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                Log.d("", "========sssssssssssssssss==========");
                // Returning false leaves the long press unconsumed, so the view's default handling
                // still runs.
                return false;
            }

        });
        if(type == 2 && newsPictureImageEntities.get(position).getIsAd() == 1){
            return view;
        }else {
            return photoView;
        }
    }

    /**
     * Tap callback with no arguments; it does not say which page was tapped.
     */
    public interface PictureOnclickListener {
        void onclick();
    }
}

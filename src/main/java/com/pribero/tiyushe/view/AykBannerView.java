/*
 * Wraps a Banner carousel whose height is 9/16 of the screen width and whose entries are
 * VideoSpecial items. Each entry's image loads through the nested loader. A click opens either the
 * photo screen or a web page, depending on the item's table. upDateImage swaps the list used for
 * both display and click lookup. startAutoPlay and stopAutoPlay pass through to the banner.
 */
package com.pribero.tiyushe.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.home.NewsPictureActivity;
import com.pribero.tiyushe.model.News;
import com.pribero.tiyushe.model.video.VideoSpecial;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.webview.WebViewActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AykBannerView extends LinearLayout {
    private Banner banner;
    private Context mContext;
    private View mView;
    private List<VideoSpecial> videoSpecials=new ArrayList<>();
    private int height;
    public AykBannerView(Context context) {
        super(context);
        mContext = context;
        mView = inflate(context, R.layout.view_banner, null);
        banner =  mView.findViewById(R.id.banner);
        // Multiplies before dividing, so a 1080 px width gives 607 px.
        height= AppUtil.getWidth(mContext)*9/16;
        banner.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height));
        addView(mView);
        initBanner();
    }

    public AykBannerView(Context context, RecyclerView recyclerView) {
        super(context);
        mContext = context;
        // Inflating against the RecyclerView with attachToRoot false resolves the layout's params
        // for that parent without adding the view to it.
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_banner, recyclerView,false);
        banner =  mView.findViewById(R.id.banner);
        height= AppUtil.getWidth(mContext)*9/16;
        banner.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height));
        addView(mView);
        initBanner();
    }

    private void initBanner(){
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(videoSpecials);
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        banner.setDelayTime(5000);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes videoSpecials, so this must be the same list the banner is
                // showing.
                VideoSpecial item=videoSpecials.get(position);
                if(News.PLUGIN_PHOTOS.equals(item.getTable())){
                    NewsPictureActivity.startAction(mContext,item.getId());
                }
                else{
                    WebViewActivity.startAction(mContext, item.getUrl());
                }
            }
        });
    }

    public void upDateImage(List<VideoSpecial> videoSpecials) {
        // The field is replaced before update so that click lookups use the new list.
        this.videoSpecials=videoSpecials;
        banner.update(videoSpecials);
    }

    public void startAutoPlay(){
        if(banner!=null){
            banner.startAutoPlay();
        }
    }
    public void stopAutoPlay(){
        if(banner!=null){
            banner.stopAutoPlay();
        }
    }

    public static class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Each banner image entry is a VideoSpecial itself, so path is cast and its image
            // loaded.
            VideoSpecial item=(VideoSpecial)path;
            FrescoImgUtil.loadImage(item.getImage(), ((SimpleDraweeView) imageView));
        }

        @Override
        public ImageView createImageView(Context context) {
            // Returning a SimpleDraweeView is what makes the cast in displayImage hold.
            return new SimpleDraweeView(context);
        }
    }
}

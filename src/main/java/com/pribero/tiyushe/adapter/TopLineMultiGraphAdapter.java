/*
 * Feeds a RecyclerView with one image per VideoSpecial. Each image is sized to a fixed 16:9 box,
 * and tapping it opens the item's URL in WebViewActivity. The list reference is held as given and
 * can be swapped through setImgList, which redraws every row. onCreateViewHolder inflates
 * item_img, and onBindViewHolder sizes, loads and wires the image for each position.
 */
package com.pribero.tiyushe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.video.VideoSpecial;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.webview.WebViewActivity;

import java.util.List;

public class TopLineMultiGraphAdapter extends RecyclerView.Adapter<TopLineMultiGraphAdapter.ViewHolder>{
    private Context mContext;
    private List<VideoSpecial> imgList;//图片列表
    private int imgWidth;//图片宽度


    public TopLineMultiGraphAdapter(List<VideoSpecial> imgList,Context mContext){
        this.imgList=imgList;
        this.mContext=mContext;
        // Integer arithmetic, divided before multiplying: at a 1080px width where 40dp is 120px,
        // (1080 - 120) / 7 = 137, and 137 times 3 gives 411.
        imgWidth = (AppUtil.getWidth(mContext) - AppUtil.dip2px(mContext, 40)) / 7 * 3;

    }

    public void setImgList(List<VideoSpecial> imgList){
        this.imgList=imgList;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return imgList != null && imgList.size() > 0 ? imgList.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Height is 9/16 of the width, so a width of 411 gives 231. A new params object per bind
        // means position 0 starts with no left margin.
        FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(imgWidth, imgWidth*9/16);
        // Every row after the first gets a 10dp gap on its left.
        if(position>0){
            params.leftMargin = AppUtil.dip2px(mContext, 10);
        }
        holder.image.setLayoutParams(params);
        final VideoSpecial videoSpecial=imgList.get(position);
        FrescoImgUtil.loadImage(videoSpecial.getImage(), holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.startAction(mContext,"",videoSpecial.getUrl(),"","","",0);

            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public SimpleDraweeView image;
        public ViewHolder(View itemView) {
            super(itemView);
            image= (SimpleDraweeView) itemView.findViewById(R.id.image);
        }
    }
}

/*
 * Shows HomeTopLineRoundEntity items in a RecyclerView, each as an image with a title in the
 * item_round_img layout. Tapping the row's ll_img container opens the item's URL in
 * WebViewActivity. The list is kept by reference; setImgList swaps it and redraws all rows.
 */
package com.pribero.tiyushe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.home.HomeTopLineRoundEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.LogUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.webview.WebViewActivity;

import java.util.List;

public class TopLineMultiRoundAdapter extends RecyclerView.Adapter<TopLineMultiRoundAdapter.ViewHolder>{
    private Context mContext;
    private List<HomeTopLineRoundEntity> imgList;//图片列表
    private int imgWidth;//图片宽度


    public TopLineMultiRoundAdapter(List<HomeTopLineRoundEntity> imgList, Context mContext){
        this.imgList=imgList;
        this.mContext=mContext;
        // A fixed 80dp converted to pixels, independent of the screen width.
        imgWidth = AppUtil.dip2px(mContext, 80);

    }

    public void setImgList(List<HomeTopLineRoundEntity> imgList){
        this.imgList=imgList;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Logs the row count on every call, and RecyclerView calls this often, so this log line
        // fires repeatedly.
        LogUtil.e("getItemCount=>"+(imgList != null && imgList.size() > 0 ? imgList.size() : 0));
        // A null list and an empty list both give zero rows.
        return imgList != null && imgList.size() > 0 ? imgList.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HomeTopLineRoundEntity videoSpecial=imgList.get(position);
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(imgWidth, imgWidth);
        FrescoImgUtil.loadImage(videoSpecial.getImg(), holder.image);
        // The listener sits on the LinearLayout that wraps the image, so the whole block is the
        // tap target, not just the picture.
        holder.mLLImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.startAction(mContext,"",videoSpecial.getUrl(),"","","",0);

            }
        });
        holder.mTvTitle.setText(videoSpecial.getTitle());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_round_img, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up the three views once when the holder is created, so binding does not search the
     * view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public SimpleDraweeView image;
        public TextView mTvTitle;
        public LinearLayout mLLImg;
        public ViewHolder(View itemView) {
            super(itemView);
            image= (SimpleDraweeView) itemView.findViewById(R.id.image);
            mTvTitle= (TextView) itemView.findViewById(R.id.tv_title);
            mLLImg= (LinearLayout) itemView.findViewById(R.id.ll_img);
        }
    }
}

/*
 * Shows each club member's avatar in a round image. The avatar string is loaded through Universal
 * Image Loader with the app's avatar options. setList swaps the whole list and redraws every row.
 */
package com.pribero.tiyushe.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.club.MemberInfoEntity;
import com.pribero.tiyushe.util.image.ImageLoadOptions;
import com.pribero.tiyushe.widget.RoundImageView;

import java.util.ArrayList;

public class ClubAdapter extends RecyclerView.Adapter<ClubAdapter.myViewHolder> {

    /**
     * May be null; getItemCount then reports zero items.
     */
    private ArrayList<MemberInfoEntity> list;


    class myViewHolder extends RecyclerView.ViewHolder {
        public myViewHolder(View itemView) {
            super(itemView);
            mIvAvatar = (RoundImageView) itemView.findViewById(R.id.item_club_icon);
        }
        RoundImageView mIvAvatar;
    }

    private Activity activity;
    public ClubAdapter(Activity activity ,ArrayList<MemberInfoEntity> list){
        this.list = list;
        this.activity = activity;
    }

    /**
     * Replaces the list reference and redraws every row; no item-level change events are sent.
     */
    public void setList(ArrayList<MemberInfoEntity> list){
        this.list=list;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        if (list ==null)
            return 0;
        return list.size();
    }

    @Override
    public void onBindViewHolder(myViewHolder holder, int position) {
        // position comes from RecyclerView and stays below getItemCount, so a null list is never
        // indexed here.
        final MemberInfoEntity entity = list.get(position);
        ImageLoader.getInstance().displayImage(
                entity.getAvatar(),
                holder.mIvAvatar ,
                ImageLoadOptions.getAvatarOptions());
    }

    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attach false gives the row the parent's layout params and leaves
        // attaching it to RecyclerView.
        View v  = LayoutInflater.from(activity).inflate(R.layout.item_club_icon_person,parent,false);
        return new myViewHolder(v);
    }
}

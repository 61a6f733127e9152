/*
 * Drives a RecyclerView of text tabs, one per string key, and highlights the selected tab with a
 * green background and white text. setData replaces the list and refreshes; until it is called the
 * count is 0 and nothing binds. A tap only reports the position and key to the listener. The
 * highlight moves only when setSelectPosition is called.
 */
package com.pribero.tiyushe.adapter.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.widget.RoundViewWidget.RoundTextView;

import java.util.List;

public class VideoCorrelationTableAdapter extends RecyclerView.Adapter<VideoCorrelationTableAdapter.ViewHolder> {
    private Context mContext;
    private List<String> entities;
    private VideoTableListener listener;

    /**
     * Starts at 0, so the first tab is highlighted as soon as data arrives.
     */
    private int selectPosition = 0;
    private ViewGroup.LayoutParams layoutParams;
    private int imgWidth;

    /**
     * Receives the tapped tab's position and its key string.
     */
    public interface VideoTableListener {
        void videoTableSelect(int position, String key);
    }

    public VideoCorrelationTableAdapter(Context context) {
        mContext = context;

        imgWidth = (AppUtil.getWidth(mContext) - AppUtil.dip2px(mContext, 45)) / 12 * 5;

        layoutParams = new ViewGroup.LayoutParams(imgWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setListener(VideoTableListener videoChange) {
        listener = videoChange;
    }

    public void setData(List<String> data) {
        entities = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows, so onBindViewHolder never reads entities
        // before setData is called.
        if (entities != null && entities.size() > 0) {
            return entities.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int postion) {

        holder.txTitle.setText(entities.get(postion) + "");

        // Both branches set the background and the text color, because recycled holders keep the
        // colors from their last bind.
        if (selectPosition == postion) {
            holder.txTitle.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.green));
            holder.txTitle.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.txTitle.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.txTitle.setTextColor(mContext.getResources().getColor(R.color.black));
        }

        // The handler captures the position at bind time. notifyDataSetChanged rebinds every row,
        // so captured positions are renewed after setData or setSelectPosition.
        holder.txTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.videoTableSelect(postion,entities.get(postion));
                }
            }
        });
    }

    @Override
    public VideoCorrelationTableAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Inflating with the parent and false gives the row the parent's layout params without
        // attaching it, as RecyclerView requires.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_correlation_table, parent, false);
        return new VideoCorrelationTableAdapter.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RoundTextView txTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            txTitle = (RoundTextView) itemView.findViewById(R.id.video_about_table);
        }
    }

    /**
     * Rebinds all rows so the old and new tabs both swap colors.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }
}

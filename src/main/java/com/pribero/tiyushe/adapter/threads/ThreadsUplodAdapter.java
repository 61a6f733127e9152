/*
 * Backs a grid of picked images followed by one "add" tile, and passes add and delete taps to an
 * UploadImageLisenter set through setLisenter. Cells are square, sized once in the constructor to
 * a third of the screen width minus 40dp. Positions below data.size() show an image with a visible
 * delete button. The position just past the list shows the add drawable instead. The adapter never
 * changes data itself, so whoever handles the listener calls must update the list and refresh the
 * view.
 */
package com.pribero.tiyushe.adapter.threads;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimpleDataAdapter;
import com.pribero.tiyushe.myinterface.UploadImageLisenter;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;

public class ThreadsUplodAdapter extends SimpleDataAdapter<String> {

    private int width;
    RelativeLayout.LayoutParams layoutParams;
    private UploadImageLisenter lisenter;

    public void setLisenter(UploadImageLisenter lisenter) {
        this.lisenter = lisenter;
    }

    public ThreadsUplodAdapter(Context context) {
        super(context);
        // Example: if getWidth returns 1080 and dip2px(40) returns 120, each cell is (1080 - 120)
        // / 3 = 320 pixels on a side.
        width = (AppUtil.getWidth(context) - AppUtil.dip2px(context, 40)) / 3;
        // One params object is shared by every cell, so all tiles get the same square size.
        layoutParams = new RelativeLayout.LayoutParams(width, width);
    }

    @Override
    public int getCount() {
        // One extra slot holds the add tile. From 99 images on, the count stays at 99, so the add
        // tile no longer appears and images past index 98 are not shown.
        if (data.size() < 99) {
            return data.size() + 1;
        } else {
            return 99;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_threads_uploag_img, null);
            holder.delete = (ImageView) convertView.findViewById(R.id.upload_delete);
            holder.add = (SimpleDraweeView) convertView.findViewById(R.id.upload_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.add.setLayoutParams(layoutParams);
        if (position < data.size()) {
            holder.delete.setVisibility(View.VISIBLE);
            FrescoImgUtil.loadImage(data.get(position), holder.add);
        } else {
            holder.delete.setVisibility(View.GONE);
            FrescoImgUtil.loadImageXml(holder.add, R.drawable.img_add);
        }

        // Listeners are set again on every bind because a recycled view may now stand for a
        // different position. Each listener captures the position of the current bind.
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on an image tile only log. Only the trailing add tile calls addImage, and
                // only when a listener is set.
                if (position < data.size()) {
                    Log.d("", "==============look=");
                } else {
                    if (lisenter != null) {
                        lisenter.addImage();
                        Log.d("", "==============add=");
                    }
                }
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lisenter != null) {
                    lisenter.deleteImage(position);
                    Log.d("", "==============delete=");
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        SimpleDraweeView add;
        ImageView delete;
    }

}

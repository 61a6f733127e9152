/*
 * Grid for picking up to three images for a comment: each stored path is a thumbnail with a delete
 * button, and while fewer than three are held a trailing add cell appears. Adding is delegated to
 * the UploadImageLisenter; deleting informs it first, then drops the entry locally and redraws.
 * Cells are square and sized from the screen width.
 */
package com.pribero.tiyushe.adapter.threads;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimpleDataAdapter;
import com.pribero.tiyushe.myinterface.UploadImageLisenter;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;

public class ThreadsCommentUploadAdapter extends SimpleDataAdapter<String> {
    private int width;
    /**
     * Cap on cells: with 0 to 2 images the count is size + 1 for the add cell, at 3 or more it is
     * exactly 3.
     */
    private int MAX_IMAGE = 3;
    private UploadImageLisenter lisenter;

    public ThreadsCommentUploadAdapter(Context context) {
        super(context);
        // Cell side is the screen width minus 60dp divided by four: 1080px at density 3 gives
        // (1080 - 180) / 4 = 225px.
        width= (AppUtil.getWidth(context) - AppUtil.dip2px(context, 60)) / 4;
        layoutParams = new AbsListView.LayoutParams(width, width);
    }

    public void setLisenter(UploadImageLisenter lisenter) {
        this.lisenter = lisenter;
    }

    @Override
    public int getCount() {
        // Example: 2 images give 3 cells with the add cell last; 3 images give 3 cells and no add
        // cell; beyond 3, only the first 3 are shown.
        if (data.size() < MAX_IMAGE) {
            return data.size() + 1;
        } else {
            return MAX_IMAGE;
        }
    }

    /**
     * Square params built in the constructor and shared by every cell.
     */
    AbsListView.LayoutParams layoutParams ;


    class ViewHolder {
        SimpleDraweeView add;
        ImageView delete;
        RelativeLayout llItem;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewCache;
        if (convertView != null) {
            viewCache = (ViewHolder) convertView.getTag();
        } else {
            viewCache = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_threads_comment_upload_image, null);
            viewCache.delete = (ImageView) convertView.findViewById(R.id.upload_delete);
            viewCache.add = (SimpleDraweeView) convertView.findViewById(R.id.upload_image);
            viewCache.llItem = (RelativeLayout) convertView.findViewById(R.id.upload_item);
            convertView.setTag(viewCache);
        }
        // Applied on every bind so recycled and newly inflated cells get the same size.
        viewCache.llItem.setLayoutParams(layoutParams);
        // Any position at or beyond the image count is the add cell.
        if (position < data.size()) {//显示图片
            viewCache.delete.setVisibility(View.VISIBLE);
            FrescoImgUtil.loadImage(data.get(position), viewCache.add);
        } else {//显示加号
            viewCache.delete.setVisibility(View.GONE);
            FrescoImgUtil.loadImageXml(viewCache.add, R.drawable.img_add);

        }
        // Recreated per bind to capture the current position; a tap on an image cell only logs,
        // while a tap on the add cell asks the listener to add an image.
        viewCache.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position < data.size()) {//看大图
                    Log.d("", "==============look=");
                } else {//添加
                    if (lisenter != null) {
                        lisenter.addImage();
                        Log.d("", "==============add=");
                    }
                }
            }
        });
        //删除图片
        viewCache.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, deletion does nothing; with one, it is told the position
                // before the entry is removed so it can drop the same index from its own list.
                if (lisenter != null) {
                    lisenter.deleteImage(position);
                    removeView(position);
                    notifyDataSetChanged();
                    Log.d("", "==============delete=");
                }
            }
        });

        return convertView;
    }
}

package com.pribero.tiyushe.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.myinterface.UploadImageLisenter;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;

public class AykUploadImagesAdapter extends SimpleDataAdapter<String> {

    private UploadImageLisenter lisenter;
    private Bitmap mBitmap;
    private int width;
    /**
     * A value of 1 picks the six-column cell size and its add icon. Any other value picks four
     * columns and the other icon.
     */
    private int type;

    public void setLisenter(UploadImageLisenter lisenter) {
        this.lisenter = lisenter;
    }

    public AykUploadImagesAdapter(Context context) {
        super(context);
        width = AppUtil.getWidth(context);
    }

    public AykUploadImagesAdapter(Context context, int type) {
        super(context);
        this.type = type;
        width = AppUtil.getWidth(context);
    }
    private int drawable;
    private void defaultBitmap(int resID) {
        mBitmap = ((BitmapDrawable) context.getResources().getDrawable(
                resID)).getBitmap();
    }

    @Override
    public int getCount() {
        // Below nine images, one extra cell is added for the add button; for example, 3 paths give
        // 4 cells. At nine or more the count stays at 9, so no add cell appears and only the first
        // nine paths are shown.
        if(data.size()<9){
            return data.size()+1;
        }else {
            return 9;
        }

    }

    /**
     * A single field reused by every getView call. The click listeners below capture position, not
     * this holder.
     */
    ViewHolder holder = null;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_add_image, null);
            holder.delete = convertView.findViewById(R.id.upload_delete);
            holder.add = convertView.findViewById(R.id.upload_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Log.d("", "=====11111111111111===" + data.size()+"===count="+getCount());
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.add.getLayoutParams();
        if (type==1){
            // Cells are square: the screen width minus 40 dp of margin, divided into six or four.
            // If dip2px returns 120 on a 1080-pixel screen, that gives 960 / 6 = 160 or 960 / 4 =
            // 240 pixels.
            lp.width = (width - AppUtil.dip2px(context, 40)) / 6;
            lp.height = (width - AppUtil.dip2px(context, 40)) / 6;
        }else {
            lp.width = (width - AppUtil.dip2px(context, 40)) / 4;
            lp.height = (width - AppUtil.dip2px(context, 40)) / 4;
        }
        holder.add.setLayoutParams(lp);
        // Positions below data.size() are picked images and show a delete icon. The one position
        // past the end is the add cell.
        if (position < data.size()) {
            holder.delete.setVisibility(View.VISIBLE);
            FrescoImgUtil.loadImageUri(Uri.parse("file://" + data.get(position)), holder.add);
            Log.e("d", "===========11=================" + position);
        } else {
            holder.delete.setVisibility(View.GONE);
            if (type==1){
                FrescoImgUtil.loadImageUri(Uri.parse("res://com.pribero.tiyushe/"+ R.drawable.img_publishinquiry_addpic), holder.add);
            }else {
                FrescoImgUtil.loadImageUri(Uri.parse("res://com.pribero.tiyushe/"+ R.drawable.img_publishinfo_upload), holder.add);
            }
            Log.e("d", "============================" + position);
        }

         holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping an existing image only writes a log line.
                if (position < data.size()) {
                    Log.d("", "==============look=");
                } else if (lisenter != null) {
                    lisenter.addImage();
                    Log.d("", "==============add=");
                }
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is told first. Then the item is removed through the superclass's
                // removeView, and the grid is redrawn.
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

    class ViewHolder {
        SimpleDraweeView add;//上传图片
        ImageView delete;//删除
    }
}

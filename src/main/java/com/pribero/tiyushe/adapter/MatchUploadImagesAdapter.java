/*
 * Shows picked bitmaps as a grid of square thumbnails with a trailing add cell, up to nine cells
 * in all. The inherited data list holds the bitmaps, and while fewer than nine are held getCount
 * adds one cell past them for the add icon. Taps on the add cell and on a thumbnail's delete
 * button are forwarded to an UploadImageLisenter. Delete also removes the bitmap here and redraws
 * the grid. With no listener set, neither tap does anything.
 */
package com.pribero.tiyushe.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.myinterface.UploadImageLisenter;
import com.pribero.tiyushe.util.AppUtil;

public class MatchUploadImagesAdapter extends SimpleDataAdapter<Bitmap> {

    private Bitmap mBitmap;

    private UploadImageLisenter lisenter;

    public void setLisenter(UploadImageLisenter lisenter) {
        this.lisenter = lisenter;
    }

    /**
     * Loads the placeholder shown in the add cell; the drawable must be a BitmapDrawable or the
     * cast fails.
     */
    private void defaultBitmap(int id) {
        Drawable dra = context.getResources().getDrawable(id);
        BitmapDrawable bd = (BitmapDrawable) dra;
        mBitmap = bd.getBitmap();
    }

    /**
     * Width reported by AppUtil.getWidth when the adapter was built; it sizes every thumbnail.
     */
    private int width;

    public MatchUploadImagesAdapter(Context context) {
        super(context);
        width = AppUtil.getWidth(context);
        defaultBitmap(R.drawable.add_images1_icon);
    }

    @Override
    public int getCount() {
        // Fewer than nine bitmaps get one extra cell for adding, so 3 bitmaps give 4 cells with
        // the add cell last. Nine or more give exactly nine cells and no add cell, so bitmaps past
        // the ninth are not shown.
        if (data.size() < 9) {
            return data.size() + 1;
        } else {
            return 9;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_add_image, null);
            viewHolder.delete = (ImageView) convertView.findViewById(R.id.upload_delete);
            viewHolder.add = (ImageView) convertView.findViewById(R.id.upload_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.add.getLayoutParams();
        // Each side is the width minus 40dp, split four ways. If 40dp is 120 px on a 1080 px
        // screen, each side is (1080 - 120) / 4 = 240 px.
        layoutParams.width = (width - AppUtil.dip2px(context, 40)) / 4;
        layoutParams.height = (width - AppUtil.dip2px(context, 40)) / 4;
        viewHolder.add.setLayoutParams(layoutParams);
        // A position inside the data list shows its bitmap with a delete button; the position just
        // past the list is the add cell.
        if (position < data.size()) {
            viewHolder.delete.setVisibility(View.VISIBLE);
            Bitmap bitmap = data.get(position);
            viewHolder.add.setImageBitmap(bitmap);
        } else {
            viewHolder.delete.setVisibility(View.GONE);
            viewHolder.add.setImageBitmap(mBitmap);
        }

        viewHolder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is told first, with the old position. The bitmap is then removed
                // here and the grid redrawn, which rebinds every cell so later cells get their new
                // positions.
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
        ImageView delete;
        ImageView add;
    }

}

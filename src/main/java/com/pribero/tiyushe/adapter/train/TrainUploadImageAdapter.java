/*
 * Feeds a grid of picked image file paths plus a trailing plus tile, capped at six cells. The
 * constructor decodes the camera icon once, only to read its height, and getView sizes every image
 * square to that height. Tapping the plus tile asks the listener to add an image for the stored
 * type. Tapping a delete badge reports the type and position to the listener, then calls
 * removeView on that position and refreshes. Both handlers skip a null listener, so taps have no
 * effect until setListener is called.
 */
package com.pribero.tiyushe.adapter.train;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimpleDataAdapter;
import com.pribero.tiyushe.myinterface.TrainUploadImageListener;
import com.pribero.tiyushe.util.image.FrescoImgUtil;

public class TrainUploadImageAdapter extends SimpleDataAdapter<String> {

    private Bitmap mBitmap;
    private int width, height;
    private TrainUploadImageListener listener;
    private int type;


    /**
     * The type is passed back unchanged in every addImage and deleteImage call, so one listener
     * can serve several grids.
     */
    public void setListener(TrainUploadImageListener listener, int type) {
        this.listener = listener;
        this.type = type;
    }

    //默认图标
    private void defaultBitmap(Context context) {
        //加号图片
        mBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.evaluate_ico_camera);
        //获取高度
        height = mBitmap.getHeight();

    }


    @Override
    public int getCount() {
        // Below six paths, one extra cell holds the plus tile: three paths give four cells, with
        // the plus at position 3. At six or more paths exactly six cells show and no plus tile
        // appears, so paths past the sixth are never drawn.
        if (data.size() < 6) {
            return data.size() + 1;
        } else {
            return 6;
        }

    }

    public TrainUploadImageAdapter(Context context) {
        super(context);
        defaultBitmap(context);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_add_image, null);

            holder.delete = (ImageView) convertView.findViewById(R.id.upload_delete);

            holder.add = (SimpleDraweeView) convertView.findViewById(R.id.upload_image);

            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        // The square size comes from the camera icon height read in the constructor, and the
        // params are set again on every bind so recycled views get it too.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.add.getLayoutParams();
        params.width = (height);
        params.height = (height);
        holder.add.setLayoutParams(params);

        //已选图片显示删除按钮，其余位置显示加号图标
        if (position < data.size()) {
            holder.delete.setVisibility(View.VISIBLE);
            FrescoImgUtil.loadImageUri(Uri.parse("file://" + data.get(position)), holder.add);
            Log.e("d", "===========11================="+position);
        } else {
            holder.delete.setVisibility(View.GONE);
            FrescoImgUtil.loadImageUri(Uri.parse("res://com.pribero.tiyushe/" + R.drawable.img_publishinquiry_addpic), holder.add );
            Log.e("d", "============================"+position);

        }


        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the plus tile reaches the listener; tapping a picked image just logs.
                if(position < data.size()){
                    Log.d("","==============look=");
                }else {
                    if (listener != null) {
                        listener.addImage(type);
                        Log.d("","==============add=");
                    }
                }
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is told first, while position still points at the entry, and then
                // removeView and a full refresh follow.
                if (listener != null) {
                    listener.deleteImage(type, position);
                    removeView(position);
                    notifyDataSetChanged();
                    Log.d("","==============delete=");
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

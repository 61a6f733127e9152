/*
 * Supplies the thumbnail cells for a comment's image grid: the list is replaced through addData,
 * and getView loads each picture with Fresco and sizes the cell from the total image count. A lone
 * image gets a size from its stored width and height, scaled by screen density and capped at a box
 * of 0.6 of the base width. Two to four images get half-width-based square heights, and more
 * images get third-based heights. Tapping any cell opens the picture player with the whole list
 * serialized to JSON and the tapped index.
 */
package com.pribero.tiyushe.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.PicturePlayerActivity;
import com.pribero.tiyushe.model.PhotoPicture;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentImageAdapter extends BaseAdapter {
    /**
     * Backing list owned by the adapter; it is emptied and refilled in place by addData and
     * removeAll.
     */
    private List<PhotoPicture> images = new ArrayList<PhotoPicture>();
    private Context context;
    private int width;
    /**
     * Display density, used to turn the stored image dimensions into pixels, e.g. a stored width
     * of 200 at density 3 becomes 600.
     */
    private float scale;

    public CommentImageAdapter(Context context, int listLayoutId) {
        this.context = context;
        scale = context.getResources().getDisplayMetrics().density;

        width = AppUtil.getWidth(context);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an empty list; otherwise the position must be within the list size.
        if (null == images || images.size() <= 0) {
            return null;
        }
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    ViewHolder holder;

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_image, null);
            holder = new ViewHolder();
            holder.imageView = (SimpleDraweeView) convertView.findViewById(R.id.comment_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LinearLayout.LayoutParams params = null;
        // The cell layout depends on how many images the whole comment has, not on this position,
        // so every cell in one grid gets the same sizing branch.
        int photoSize = images.size();

        FrescoImgUtil.loadImage(images.get(position).getMall(), holder.imageView);
        // Both limits are 70% of the base width, e.g. 1080 gives 756.
        holder.imageView.setMaxWidth((int) (width * 0.7));
        holder.imageView.setMaxHeight((int) (width * 0.7));

        if (photoSize == 1) {
            // Computed from the field before the local named width below hides it.
            float layoutWidth = (float) (width * 0.6);

            // From here on, width and height are the image's own pixel size, not the adapter's
            // base width.
            float width = 0;
            float height = 0;
            try {
                Log.e("scale", "====>" + scale);
                width = Float.parseFloat(images.get(position).getW_mall()) * scale;
                height = Float.parseFloat(images.get(position).getH_mall()) * scale;
            } catch (Exception e) {
                e.printStackTrace();
                //尺寸解析失败时按容器宽度显示为正方形
                width = layoutWidth;
                height = layoutWidth;
            } finally {
                // Runs whether or not parsing succeeded; after a failure both sides equal
                // layoutWidth, so the square takes the first branch.
                if (width >= height) {
                    if (layoutWidth <= width && layoutWidth >= height) {
                        // A wide image is scaled to layoutWidth and its height kept in ratio, e.g.
                        // 400 by 200 with layoutWidth 300 gives 300 by 150.
                        Float layoutHeight = height * layoutWidth / width;//修正高度
                        params = new LinearLayout.LayoutParams((int) layoutWidth, layoutHeight.intValue());
                    } else if (layoutWidth <= width) {
                        Float layoutHeight = layoutWidth * height / width;//修正高度
                        params = new LinearLayout.LayoutParams((int) layoutWidth, layoutHeight.intValue());
                    } else {
                        // An image narrower than layoutWidth keeps its own pixel size.
                        params = new LinearLayout.LayoutParams((int) width, (int) height);
                    }
                } else if (height >= layoutWidth && layoutWidth <= height) {
                    // A tall image reaching layoutWidth in height is fitted to a height of
                    // layoutWidth, e.g. 200 by 500 with layoutWidth 300 gives 120 by 300.
                    Float layoutWidth2 = width * layoutWidth / height;//修正宽度
                    Log.e("==", layoutWidth2.intValue() + "===" + (int) layoutWidth);
                    params = new LinearLayout.LayoutParams(layoutWidth2.intValue(), (int) layoutWidth);
                } else if (layoutWidth < height) {
                    Float layoutWidth2 = height * layoutWidth / width;//修正宽度
                    params = new LinearLayout.LayoutParams(layoutWidth2.intValue(), (int) layoutWidth);
                } else {
                    params = new LinearLayout.LayoutParams((int) width, (int) height);
                }
                holder.imageView.setLayoutParams(params);
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_START);
            }
        } else if (photoSize == 2 || photoSize == 4 || photoSize == 3) {

            int itemWidth = (int) (width * 0.7) / 2;
            int itemHeight = (int) (width * 0.7) / 2;
            // The width fills the grid column, and the height is half of 70% of the base width,
            // e.g. 756 / 2 = 378 for a base width of 1080.
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);

            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.imageView.setLayoutParams(params);
        } else {

            int itemWidth = (int) (width * 0.7) / 3;
            int itemHeight = (int) (width * 0.7) / 3;
            // With five or more images the height is a third of 70% of the base width, e.g. 756 /
            // 3 = 252.
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);

            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.imageView.setLayoutParams(params);
        }
        // The index is sent as a string and the list as JSON, so the player receives every image
        // of this comment, not just the tapped one.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 图集数据
                PicturePlayerActivity.startAction(context,"",position+"", JSON.toJSONString(images));
            }
        });
        return convertView;
    }

    public void removeAll() {
        // Refreshes only when there was something to clear.
        if (!AppUtil.isEmpty(images)) {
            images.clear();
            notifyDataSetChanged();
        }
    }


    public void addData(List<PhotoPicture> images) {
        if (images != null) {
            // Replaces rather than appends, so a recycled row never shows images of an earlier
            // comment; a null list leaves the current contents untouched.
            this.images.clear();
            this.images.addAll(images);
            notifyDataSetChanged();
        }
    }

    public static class ViewHolder {
        SimpleDraweeView imageView;
    }
}

/*
 * Binds image URLs into thumbnails three across, each a third of the screen width minus 50dp, in a
 * 4:3 shape. The cell at position 2 can carry a count overlay when setTotalCount reports more than
 * three images, so setTotalCount should be called before binding.
 */
package com.pribero.tiyushe.adapter.video;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.util.AppUtil;

public class TopNewsTripleAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    private int width, height;
    private RelativeLayout.LayoutParams layoutParams;

    private int totalCount;

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public TopNewsTripleAdapter(Context context) {
        super(R.layout.item_top_triple_img_child);

        // If 50dp is 150px on a 1080px screen, width is 930/3 = 310 and height is 310*3/4 = 232.
        width = (AppUtil.getWidth(context) - AppUtil.dip2px(context, 50)) / 3;
        height = width * 3 / 4;

        layoutParams = new RelativeLayout.LayoutParams(width, height);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView img = helper.getView(R.id.iv_new_img_one);

        TextView count = helper.getView(R.id.circle_image_count);

        View view = helper.getView(R.id.new_top_v);

        // Positions 0 and 1 keep this spacer's room while hiding it; later positions drop it
        // entirely with GONE.
        view.setVisibility(View.INVISIBLE);

        if(helper.getLayoutPosition()>1){
            view.setVisibility(View.GONE);
        }

        img.setLayoutParams(layoutParams);
        // The count label takes the image's exact size so it covers that thumbnail.
        count.setLayoutParams(layoutParams);

        ImageLoader.getInstance().displayImage(item, img);

        // With totalCount 5, the cell at position 2 reads "5图". At 3 or less, or before
        // setTotalCount is called (the default is 0), the label stays hidden.
        if (helper.getLayoutPosition() == 2 && totalCount > 3) {
            count.setVisibility(View.VISIBLE);
            count.setText(totalCount + "图");
        } else {
            count.setVisibility(View.GONE);
        }
    }
}

/*
 * Shows the same 16:9 image row as the plain RecyclerView adapter, but is built on
 * BaseQuickAdapter. That base class inflates item_img and calls convert once per bound row with
 * the row's VideoSpecial. A tap opens the item's URL through the two-argument
 * WebViewActivity.startAction.
 */
package com.pribero.tiyushe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.video.VideoSpecial;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.webview.WebViewActivity;

import java.util.List;

public class TopLineMultiGraphNewAdapter extends BaseQuickAdapter<VideoSpecial, BaseViewHolder> {
    private int imgWidth;

    FrameLayout.LayoutParams params;


    public TopLineMultiGraphNewAdapter(Context context, List<VideoSpecial> data) {
        super(R.layout.item_img, data);
        // Same width rule as the other image adapter: (width - 40dp) / 7 * 3 in integer math, so
        // 960 available pixels give 137 * 3 = 411.
        this.imgWidth = (AppUtil.getWidth(context) - AppUtil.dip2px(context, 40)) / 7 * 3;
        // A fresh params object is created for each row on bind, so one row's leftMargin never
        // reaches another. Both branches below set it so that each row gets its own value.
        params = new FrameLayout.LayoutParams(imgWidth, imgWidth * 9 / 16);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoSpecial item) {
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.image);
        params = new FrameLayout.LayoutParams(imgWidth, imgWidth * 9 / 16);
        // getLayoutPosition is the row's position in the laid-out list, so only the first row sits
        // flush left.
        if (helper.getLayoutPosition() > 0) {
            params.leftMargin = AppUtil.dip2px(mContext, 10);
        } else {
            params.leftMargin = 0;
        }
        simpleDraweeView.setLayoutParams(params);
        FrescoImgUtil.loadImage(item.getImage(), simpleDraweeView);
        simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.startAction(mContext, item.getUrl());
            }
        });
    }
}

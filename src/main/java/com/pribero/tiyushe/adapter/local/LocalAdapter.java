/*
 * Binds a local-service row, showing the title, an optional subtitle and a logo loaded through
 * Fresco from a LocalEntity. Tapping the row opens the entry's URL in WebViewActivity.
 */
package com.pribero.tiyushe.adapter.local;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimpleAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.localservices.LocalEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.webview.WebViewActivity;

public class LocalAdapter extends SimpleAdapter<LocalEntity> {
    public LocalAdapter(Context mContext, int item_layout_id) {
        super(mContext, item_layout_id);
    }

    @Override
    public void getView(ViewHolder holder, final LocalEntity item) {
        TextView mTitleLocal = (TextView) holder.getView(R.id.local_main_title);
        TextView mContentLocal = (TextView) holder.getView(R.id.local_subtitle);
        SimpleDraweeView mLogoIcon = (SimpleDraweeView) holder.getView(R.id.loacl_image);
        RelativeLayout mItemLayout = (RelativeLayout) holder.getView(R.id.rl_localservices);

        mTitleLocal.setText("" + item.getTitle());
        // Empty content leaves the subtitle view unchanged. Otherwise the content is set as text.
        if (!AppUtil.isEmpty(item.getContent())) {
            mContentLocal.setText("" + item.getContent());
        }
        FrescoImgUtil.loadImage(item.getLogo_img(), mLogoIcon);
        // A new listener is set on each bind and replaces the one the recycled row held, so a tap
        // opens the URL of the item currently bound. Only the URL argument carries item data.
        mItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.startAction(context,"",item.getUrl(),"","","",0);
            }
        });

    }
}

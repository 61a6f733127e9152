/*
 * Binds top-special entries into cards whose image area is half of the screen width minus 65dp, in
 * a 16:9 shape, with a play badge for video entries. One LayoutParams object built in the
 * constructor is shared by every card. Padding depends on whether the card is first, last or in
 * between.
 */
package com.pribero.tiyushe.adapter.video;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.home.TopSpecialEntity;
import com.pribero.tiyushe.util.AppUtil;

public class HomeEventSpecialAdapter extends BaseQuickAdapter<TopSpecialEntity, BaseViewHolder> {

    private int width, height;
    private LinearLayout.LayoutParams layoutParams;

    public HomeEventSpecialAdapter(Context context) {
        super(R.layout.item_home_event_special_child);

        // Integer math: if the screen is 1080px and 65dp comes to 195px, width is (1080-195)/2 =
        // 442 and height is 442*9/16 = 248.
        width = (AppUtil.getWidth(context) - AppUtil.dip2px(context, 65)) / 2;
        height = width * 9 / 16;

        layoutParams = new LinearLayout.LayoutParams(width, height);

    }

    @Override
    protected void convert(BaseViewHolder helper, TopSpecialEntity item) {

        ImageView img = helper.getView(R.id.event_img);

        TextView comment = helper.getView(R.id.event_comment);

        ImageView imgVideo = helper.getView(R.id.img_video);

        TextView title = helper.getView(R.id.event_title);

        LinearLayout layout = helper.getView(R.id.ll_content);

        RelativeLayout ll_image = helper.getView(R.id.ll_image);

        ll_image.setLayoutParams(layoutParams);

        title.setText(item.getTitle() + "");
        comment.setText(item.getCommentscount() + "评论");

        // The first card gets a 15dp left inset, the last gets 10dp left and 15dp right, and the
        // rest get 10dp left. With a single item only the first-card branch runs, so no right
        // inset is added.
        if (helper.getLayoutPosition() == 0) {

            layout.setPadding(AppUtil.dip2px(mContext, 15), 0, 0, 0);

        } else if (helper.getLayoutPosition() == mData.size() - 1) {

            layout.setPadding(AppUtil.dip2px(mContext, 10), 0, AppUtil.dip2px(mContext, 15), 0);

        } else {

            layout.setPadding(AppUtil.dip2px(mContext, 10), 0, 0, 0);

        }

        ImageLoader.getInstance().displayImage(item.getIndeximage(), img);

        // The play badge shows only when module is non-empty and exactly "video".
        if (!AppUtil.isEmpty(item.getModule()) && item.getModule().equals("video")) {
            imgVideo.setVisibility(View.VISIBLE);
        } else {
            imgVideo.setVisibility(View.GONE);
        }
    }
}

/*
 * Binds News items into two-column grid cards for a SimpleAdapter. Each bind sizes the thumbnail,
 * picks the title and subtitle layout from a display mode fixed at construction, loads the image,
 * and sends taps to one of three screens. The constructor caches the width from AppUtil.getWidth
 * and a fixed margin, so getView can compute the card image size on each bind without re-reading
 * resources. Rows are recycled, so getView sets visibility in both branches where it can. The
 * image view's tag carries the last successfully loaded URL from one bind to the next.
 */
package com.pribero.tiyushe.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.home.ActTeachAlbumDetail;
import com.pribero.tiyushe.activity.video.NewsVideoActivity;
import com.pribero.tiyushe.model.News;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.image.ImageLoadOptions;
import com.pribero.tiyushe.widget.RoundViewWidget.RoundTextView;
import com.pribero.webview.WebViewActivity;

import java.util.List;

public class MoreVideoAdapter extends SimpleAdapter<News> {

    private int imgWidth;
    private int videoHorizontalPadding;
    private int imgHorizontalPadding;
    /**
     * type selects the mode (0 to 4) used both by getView's layout branches and by the click
     * handler; any other value skips every layout branch.
     */
    private int type = 0;

    public MoreVideoAdapter(Context context, int layoutId, int hPadding, int type) {
        super(context, layoutId);
        this.type = type;
        imgWidth = AppUtil.getWidth(this.context);
        videoHorizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.margin_ten);
        this.imgHorizontalPadding = hPadding;
    }

    @Override
    public void getView(ViewHolder holder, final News item) {
        TextView titleView = holder.getView(R.id.tv_video_title);
        TextView specialView = holder.getView(R.id.tv_video_special);
        RelativeLayout root = holder.getView(R.id.ll_voideo);
        TextView label = holder.getView(R.id.tv_label);
        RoundTextView videoPayFree = holder.getView(R.id.video_pay_free);
        RoundTextView videoPayVip = holder.getView(R.id.video_pay_vip);
        ImageView img = holder.getView(R.id.grid_item);
        titleView.setText(item.getTitle());
        // Two cards share the width minus two margins, at a 16:9 ratio. For example, a width of
        // 1080 and a margin of 30 give (1080 - 60) / 2 = 510 wide and 510 * 9 / 16 = 286 high
        // after integer division.
        int picWidth = (imgWidth - 2 * videoHorizontalPadding) / 2;
        int picHeight = picWidth * 9 / 16;
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(picWidth, picHeight);

        if (type == 0) {
            specialView.setText(item.getSpecial());
            //标题控制
            titleView.setLines(1);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            specialView.setVisibility(View.GONE);
        } else if (type == 1) {
            specialView.setText("主讲:" + item.getAuthor());
            // The label is written back into the News item here so the label check below picks it
            // up; mode 2 stores the episode text the same way.
            item.setLabel("更新" + item.getUpdateNumber() + "集");
            //标题控制
            titleView.setLines(1);
        } else if (type == 2) {
            titleView.setLines(1);
            specialView.setText("要点:" + item.getPoints());
            root.setPadding(10, 20, 10, 10);
            item.setLabel(item.getShow_episode());
        } else if (type == 3){
            specialView.setVisibility(View.GONE);
            titleView.setLines(2);
        } else if (type == 4){
            specialView.setVisibility(View.GONE);
            titleView.setLines(2);
        }

        // Runs after the mode branches so that labels set by modes 1 and 2 are shown; an empty or
        // null label hides the view.
        if(TextUtils.isEmpty(item.getLabel())){
            label.setVisibility(View.GONE);
        }else{
            label.setVisibility(View.VISIBLE);
            label.setText(item.getLabel());
        }

        img.setLayoutParams(param);
        // The tag is set only after a load completes, so a recycled view already showing this URL
        // skips reloading; the tag is cleared when a load starts, so a failed or cancelled load
        // leaves it empty and the next bind retries.
        if (img.getTag() == null || !img.getTag().toString().equals(item.getImage())) {
            img.setTag(null);
            ImageLoader.getInstance().displayImage(item.getImage(),
                    img, ImageLoadOptions.getImgOptions(), new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                view.setTag(item.getImage());
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {
                            }
                        });
        }

        // A new listener is attached on every bind and replaces the one from the row's previous
        // item, so the captured item always matches what is shown.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 1) {
                    ActTeachAlbumDetail.startAction(context, item.getId(), item.getTitle());
                } else {
                    // Comparing from the literal keeps a null table from throwing and sends it to
                    // the web page branch.
                    if ("video".equals(item.getTable())) {
                        NewsVideoActivity.startAction(context, item.getId());
                    } else {
                        WebViewActivity.startAction(context, item.getUrl());
                    }
                }
            }

        });

        // One label shows only the first badge; two labels show both. With three or more, neither
        // branch runs and both badges keep the visibility from the row's previous bind.
        List<String> videoPayLabels= item.getVideoPayLabel();
        if(!AppUtil.isEmpty(videoPayLabels)){
            if(videoPayLabels.size()==1){
                videoPayFree.setVisibility(View.VISIBLE);
                videoPayFree.setText(""+videoPayLabels.get(0));
                videoPayVip.setVisibility(View.GONE);
            }else if(videoPayLabels.size()==2){
                videoPayFree.setVisibility(View.VISIBLE);
                videoPayFree.setText(""+videoPayLabels.get(0));
                videoPayVip.setVisibility(View.VISIBLE);
                videoPayVip.setText(""+videoPayLabels.get(1));
            }
        }else{
            videoPayFree.setVisibility(View.GONE);
            videoPayVip.setVisibility(View.GONE);
        }

    }
}

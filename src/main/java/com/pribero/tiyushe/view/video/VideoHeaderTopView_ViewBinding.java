/*
 * Connects VideoHeaderTopView's fields to the views in its inflated layout and sends clicks on
 * both buttons and on the advert image to its onViewClicked. The constructor looks up each
 * required view by id, checks its type and assigns it. unbind later clears those fields and
 * detaches the click listeners, and it may be called only once.
 */
package com.pribero.tiyushe.view.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.widget.RoundViewWidget.RoundTextView;

public class VideoHeaderTopView_ViewBinding implements Unbinder {
    private VideoHeaderTopView target;

    private View btn1View;
    private View btn2View;
    private View vipAdView;

    /**
     * Searches inside the target view itself, for when the target's children are already attached
     * to it.
     */
    public VideoHeaderTopView_ViewBinding(VideoHeaderTopView target) {
        this(target, target);
    }

    public VideoHeaderTopView_ViewBinding(final VideoHeaderTopView target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field when the id is missing from
        // source or the view has a different type, so a layout mismatch shows up at bind time.
        target.itemTopView = Utils.findRequiredViewAsType(source, R.id.video_top_item, "field 'itemTopView'", RelativeLayout.class);
        target.imgCover = Utils.findRequiredViewAsType(source, R.id.video_top_cover, "field 'imgCover'", ImageView.class);
        target.imgTopFloat = Utils.findRequiredView(source, R.id.video_top_float, "field 'imgTopFloat'");
        target.imgTopPlay = Utils.findRequiredViewAsType(source, R.id.video_top_play, "field 'imgTopPlay'", ImageView.class);
        target.txTitle = Utils.findRequiredViewAsType(source, R.id.video_vip_title, "field 'txTitle'", TextView.class);
        // This one view is stored on the target, remembered in btn1View for unbind and given a
        // click listener; the description string names both uses for the error message.
        View view = Utils.findRequiredView(source, R.id.video_top_btn1, "field 'txTopBtn1' and method 'onViewClicked'");
        target.txTopBtn1 = Utils.castView(view, R.id.video_top_btn1, "field 'txTopBtn1'", RoundTextView.class);
        btn1View = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap opens only one page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.video_top_btn2, "field 'txTopBtn2' and method 'onViewClicked'");
        target.txTopBtn2 = Utils.castView(view, R.id.video_top_btn2, "field 'txTopBtn2'", RoundTextView.class);
        btn2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.txExplain = Utils.findRequiredViewAsType(source, R.id.video_top_explain, "field 'txExplain'", TextView.class);
        view = Utils.findRequiredView(source, R.id.video_vip_ad, "field 'imgVipAd' and method 'onViewClicked'");
        target.imgVipAd = Utils.castView(view, R.id.video_vip_ad, "field 'imgVipAd'", ImageView.class);
        vipAdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.vipAdItem = Utils.findRequiredViewAsType(source, R.id.video_vip_ad_item, "field 'vipAdItem'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        VideoHeaderTopView target = this.target;
        // A second unbind throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemTopView = null;
        target.imgCover = null;
        target.imgTopFloat = null;
        target.imgTopPlay = null;
        target.txTitle = null;
        target.txTopBtn1 = null;
        target.txTopBtn2 = null;
        target.txExplain = null;
        target.imgVipAd = null;
        target.vipAdItem = null;

        // Listeners are removed through the remembered views because the target's fields have
        // already been nulled above.
        btn1View.setOnClickListener(null);
        btn1View = null;
        btn2View.setOnClickListener(null);
        btn2View = null;
        vipAdView.setOnClickListener(null);
        vipAdView = null;
    }
}

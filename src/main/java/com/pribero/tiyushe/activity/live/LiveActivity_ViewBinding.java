/*
 * Wires LiveActivity's views. The constructor looks up each required view in the source tree and
 * assigns it to the activity's field. For the back, share and line views it also keeps the view
 * and installs a click listener that forwards to target.onViewClicked. unbind may run only once;
 * it nulls every field and removes those three listeners.
 */
package com.pribero.tiyushe.activity.live;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.view.PagerSlidingTabStrip;

public class LiveActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used as the marker that the bindings are already gone.
   */
  private LiveActivity target;

  /**
   * These three fields hold the clickable views so that unbind can detach their listeners; each
   * one is set in the constructor next to its listener.
   */
  private View view7f0904d2;

  private View view7f0904de;

  private View view7f0909cb;

  public LiveActivity_ViewBinding(LiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture this parameter, not the field.
   */
  public LiveActivity_ViewBinding(final LiveActivity target, View source) {
    this.target = target;

    target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.live_tab, "field 'mTabStrip'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.live_pager, "field 'mViewPager'", ViewPager.class);
    target.flVideoView = Utils.findRequiredViewAsType(source, R.id.live_video_view, "field 'flVideoView'", FrameLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.live_content, "field 'llContent'", LinearLayout.class);
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.live_player_view, "field 'mPlayerView'", RelativeLayout.class);
    target.llBottomContent = Utils.findRequiredViewAsType(source, R.id.ll_bottom_content, "field 'llBottomContent'", LinearLayout.class);
    target.allContent = Utils.findRequiredViewAsType(source, R.id.all_content, "field 'allContent'", FrameLayout.class);
    target.itemLiveTitle = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'itemLiveTitle'", RelativeLayout.class);
    View view;
    // One local view variable is reused for each clickable view: it is found once, cast into the
    // activity's field, stored for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.live_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.live_back, "field 'ivBack'", ImageView.class);
    view7f0904d2 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // debounced, so a fast double tap triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.live_share, "field 'ivShare'", ImageView.class);
    view7f0904de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_line, "field 'tvLiveLine' and method 'onViewClicked'");
    target.tvLiveLine = Utils.castView(view, R.id.tv_live_line, "field 'tvLiveLine'", TextView.class);
    view7f0909cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemAdView = Utils.findRequiredViewAsType(source, R.id.live_ad_web_layout, "field 'itemAdView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LiveActivity target = this.target;
    // Unbinding twice throws, because the first unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabStrip = null;
    target.mViewPager = null;
    target.flVideoView = null;
    target.llContent = null;
    target.mPlayerView = null;
    target.llBottomContent = null;
    target.allContent = null;
    target.itemLiveTitle = null;
    target.ivBack = null;
    target.ivShare = null;
    target.tvLiveLine = null;
    target.itemAdView = null;

    // The views stay reachable through these saved fields after the activity's fields are nulled,
    // so their listeners can still be removed before the saved fields are cleared.
    view7f0904d2.setOnClickListener(null);
    view7f0904d2 = null;
    view7f0904de.setOnClickListener(null);
    view7f0904de = null;
    view7f0909cb.setOnClickListener(null);
    view7f0909cb = null;
  }
}

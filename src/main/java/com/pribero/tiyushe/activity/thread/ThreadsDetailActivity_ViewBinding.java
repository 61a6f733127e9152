/*
 * Binds ThreadsDetailActivity's header, tab strip and pager fields to their layout views. It
 * routes the back, call and share buttons to the activity's single onViewClicked(View) handler,
 * which tells them apart by id. unbind reverses every assignment and listener, so the views no
 * longer hold listeners that reference the activity.
 */
package com.pribero.tiyushe.activity.thread;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.view.PagerSlidingTabStrip;
import com.pribero.tiyushe.widget.easyratingbar.SimpleRating;

public class ThreadsDetailActivity_ViewBinding implements Unbinder {
  private ThreadsDetailActivity target;

  /**
   * The three clickable views are kept only so that unbind can detach their listeners.
   */
  private View view7f0903cc;

  private View view7f0903ce;

  private View view7f0903d2;

  public ThreadsDetailActivity_ViewBinding(ThreadsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThreadsDetailActivity_ViewBinding(final ThreadsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException at bind time if any id is missing from the layout or belongs to
    // a different view type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.proj_detail_icon, "field 'ivIcon'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.proj_detail_title, "field 'tvName'", TextView.class);
    target.proStar = Utils.findRequiredViewAsType(source, R.id.proj_star, "field 'proStar'", SimpleRating.class);
    target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.th_tab, "field 'mTabStrip'", PagerSlidingTabStrip.class);
    target.projDetailTop = Utils.findRequiredViewAsType(source, R.id.proj_detail_top, "field 'projDetailTop'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.proj_detail_back, "method 'onViewClicked'");
    view7f0903cc = view;
    // Each listener passes the clicked view through, so the activity's switch on getId chooses
    // between back, call and share; debouncing drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.proj_detail_call, "method 'onViewClicked'");
    view7f0903ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.proj_detail_share, "method 'onViewClicked'");
    view7f0903d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ThreadsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.proStar = null;
    target.mTabStrip = null;
    target.projDetailTop = null;
    target.mViewPager = null;

    view7f0903cc.setOnClickListener(null);
    view7f0903cc = null;
    view7f0903ce.setOnClickListener(null);
    view7f0903ce = null;
    view7f0903d2.setOnClickListener(null);
    view7f0903d2 = null;
  }
}

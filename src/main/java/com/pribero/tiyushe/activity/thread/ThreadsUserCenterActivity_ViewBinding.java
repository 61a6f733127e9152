/*
 * Wires the account screen's views for ButterKnife. Seven view fields are filled from the layout,
 * and six rows each get a debounced click listener that passes the tapped view to the one
 * onViewClicked, which tells them apart by id. Each of the six clickable views is kept in a field
 * so unbind can detach its listener. unbind also nulls the activity's view fields and the target,
 * and a second call throws IllegalStateException. A required lookup throws when its view is absent
 * from the layout, and the message names the field or method being bound.
 */
package com.pribero.tiyushe.activity.thread;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.widget.easyratingbar.SimpleRating;

public class ThreadsUserCenterActivity_ViewBinding implements Unbinder {
  private ThreadsUserCenterActivity target;

  /**
   * Holds the back button bound below.
   */
  private View view7f09069b;

  /**
   * Holds the wallet row.
   */
  private View view7f0908c1;

  /**
   * Holds the order row.
   */
  private View view7f0908bf;

  /**
   * Holds the entry info row.
   */
  private View view7f0908bc;

  /**
   * Holds the publish row.
   */
  private View view7f0908c2;

  /**
   * Holds the renewal row.
   */
  private View view7f0908c4;

  public ThreadsUserCenterActivity_ViewBinding(ThreadsUserCenterActivity target) {
    // The decor view as root lets lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ThreadsUserCenterActivity_ViewBinding(final ThreadsUserCenterActivity target,
      View source) {
    this.target = target;

    View view;
    target.projDetailTop = Utils.findRequiredViewAsType(source, R.id.proj_detail_top, "field 'projDetailTop'", LinearLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.proj_detail_icon, "field 'icon'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.proj_detail_title, "field 'tvTitle'", TextView.class);
    target.mStar = Utils.findRequiredViewAsType(source, R.id.proj_star, "field 'mStar'", SimpleRating.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.th_user_price, "field 'tvPrice'", TextView.class);
    // vDot is declared as a plain View, so it is found without a type check.
    target.vDot = Utils.findRequiredView(source, R.id.th_user_order_dot, "field 'vDot'");
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.th_user_service_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.proj_detail_back, "method 'onViewClicked'");
    view7f09069b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets onViewClicked switch on the tapped view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.th_user_price_item, "method 'onViewClicked'");
    view7f0908c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.th_user_order_item, "method 'onViewClicked'");
    view7f0908bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.th_user_info_item, "method 'onViewClicked'");
    view7f0908bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.th_user_publish_item, "method 'onViewClicked'");
    view7f0908c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.th_user_service_item, "method 'onViewClicked'");
    view7f0908c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ThreadsUserCenterActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.projDetailTop = null;
    target.icon = null;
    target.tvTitle = null;
    target.mStar = null;
    target.tvPrice = null;
    target.vDot = null;
    target.tvDate = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    view7f09069b.setOnClickListener(null);
    view7f09069b = null;
    view7f0908c1.setOnClickListener(null);
    view7f0908c1 = null;
    view7f0908bf.setOnClickListener(null);
    view7f0908bf = null;
    view7f0908bc.setOnClickListener(null);
    view7f0908bc = null;
    view7f0908c2.setOnClickListener(null);
    view7f0908c2 = null;
    view7f0908c4.setOnClickListener(null);
    view7f0908c4 = null;
  }
}

/*
 * Binds views in ThreadsPlaceOrderActivity's layout to its fields by id, and routes clicks on the
 * call and submit views to onViewClicked through debouncing listeners. unbind nulls those fields,
 * removes the click listeners and can run only once.
 */
package com.pribero.tiyushe.activity.thread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.widget.ClearEditText;
import com.pribero.tiyushe.widget.NoScrollListView;

public class ThreadsPlaceOrderActivity_ViewBinding implements Unbinder {
  private ThreadsPlaceOrderActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View view7f090881;

  private View view7f090888;

  /**
   * Uses the window's decor view as the root for the view lookups.
   */
  public ThreadsPlaceOrderActivity_ViewBinding(ThreadsPlaceOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThreadsPlaceOrderActivity_ViewBinding(final ThreadsPlaceOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.th_place_order_list, "field 'mListView'", NoScrollListView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.th_place_order_icon, "field 'icon'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.th_place_order_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.th_place_order_call, "field 'ivCall' and method 'onViewClicked'");
    target.ivCall = Utils.castView(view, R.id.th_place_order_call, "field 'ivCall'", ImageView.class);
    view7f090881 = view;
    // Butterknife's debouncing listener drops further taps until its reset runs, so rapid double
    // taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.th_place_order_remark, "field 'etRemark'", ClearEditText.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.th_place_order_price, "field 'tvPrice'", TextView.class);
    // The submit view has no field; it is looked up only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.th_place_order_submit, "method 'onViewClicked'");
    view7f090888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ThreadsPlaceOrderActivity target = this.target;
    // A second unbind throws, because target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.icon = null;
    target.tvName = null;
    target.ivCall = null;
    target.etRemark = null;
    target.tvPrice = null;

    view7f090881.setOnClickListener(null);
    view7f090881 = null;
    view7f090888.setOnClickListener(null);
    view7f090888 = null;
  }
}

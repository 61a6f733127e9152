/*
 * Connects ThreadsRefundActivity's annotated view fields and its onViewClicked handler to views by
 * id, and undoes that in unbind. The call icon and the th_order_btn2 button both send clicks
 * through debouncing listeners to the same onViewClicked, which branches on the view id. The two
 * clickable views are kept in fields so unbind can remove their listeners.
 */
package com.pribero.tiyushe.activity.thread;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.widget.NoScrollListView;

public class ThreadsRefundActivity_ViewBinding implements Unbinder {
  private ThreadsRefundActivity target;

  private View callView;
  private View btn2View;

  public ThreadsRefundActivity_ViewBinding(ThreadsRefundActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ThreadsRefundActivity_ViewBinding(final ThreadsRefundActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has another type.
    target.itemCode = Utils.findRequiredViewAsType(source, R.id.th_order_dot_item, "field 'itemCode'", RelativeLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.th_order_price, "field 'tvPrice'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.th_order_avatar, "field 'avatar'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.th_order_name, "field 'tvName'", TextView.class);
    // The call icon is both a field and a click target, so it is found once, then cast, and the
    // raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.th_order_call, "field 'ivCall' and method 'onViewClicked'");
    target.ivCall = Utils.castView(view, R.id.th_order_call, "field 'ivCall'", ImageView.class);
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etWay = Utils.findRequiredViewAsType(source, R.id.th_order_way, "field 'etWay'", EditText.class);
    target.mOrderList = Utils.findRequiredViewAsType(source, R.id.th_order_list, "field 'mOrderList'", NoScrollListView.class);
    // The second button has no field, so only its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.th_order_btn2, "method 'onViewClicked'");
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ThreadsRefundActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCode = null;
    target.tvPrice = null;
    target.avatar = null;
    target.tvName = null;
    target.ivCall = null;
    target.etWay = null;
    target.mOrderList = null;

    // Removing the listeners drops the references from these views back to the activity.
    callView.setOnClickListener(null);
    callView = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
  }
}

/*
 * Attaches TrainRefundActivity's seven view fields and its submit click, found by id under a given
 * root view. The one-argument constructor uses the window's decor view as that root. unbind clears
 * those fields and detaches the click listener, and it may run only once.
 */
package com.pribero.tiyushe.activity.train;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.tiyushe.R;

public class TrainRefundActivity_ViewBinding implements Unbinder {
  private TrainRefundActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View submitView;

  public TrainRefundActivity_ViewBinding(TrainRefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrainRefundActivity_ViewBinding(final TrainRefundActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // name appears in that error.
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.train_refund_price, "field 'etPrice'", EditText.class);
    target.txTitle = Utils.findRequiredViewAsType(source, R.id.train_order_title, "field 'txTitle'", TextView.class);
    target.txDesc = Utils.findRequiredViewAsType(source, R.id.train_order_desc, "field 'txDesc'", TextView.class);
    target.txTeacher = Utils.findRequiredViewAsType(source, R.id.train_order_teacher, "field 'txTeacher'", TextView.class);
    target.txPriceMore = Utils.findRequiredViewAsType(source, R.id.train_refund_price_price_more, "field 'txPriceMore'", TextView.class);
    target.etWhy = Utils.findRequiredViewAsType(source, R.id.train_order_refund_why, "field 'etWhy'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.train_order_refund_remark, "field 'etRemark'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.train_order_refund_submit, "method 'onClick'");
    submitView = view;
    // The debouncing listener drops repeat taps that arrive together, so one tap means one refund
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    TrainRefundActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPrice = null;
    target.txTitle = null;
    target.txDesc = null;
    target.txTeacher = null;
    target.txPriceMore = null;
    target.etWhy = null;
    target.etRemark = null;

    // Removing the listener drops the reference to the activity that the click handler holds.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

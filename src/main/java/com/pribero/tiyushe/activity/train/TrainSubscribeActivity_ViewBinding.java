/*
 * Attaches TrainSubscribeActivity's two list fields and its confirm click, found by id under a
 * given root view, the window's decor view by default. unbind clears the fields and detaches the
 * listener, and it may run only once.
 */
package com.pribero.tiyushe.activity.train;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.widget.NoScrollListView;

public class TrainSubscribeActivity_ViewBinding implements Unbinder {
  private TrainSubscribeActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View confirmView;

  public TrainSubscribeActivity_ViewBinding(TrainSubscribeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrainSubscribeActivity_ViewBinding(final TrainSubscribeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or is not a NoScrollListView.
    target.mListViewSubExplain = Utils.findRequiredViewAsType(source, R.id.train_sub_explain_list, "field 'mListViewSubExplain'", NoScrollListView.class);
    target.mListViewSubSelect = Utils.findRequiredViewAsType(source, R.id.train_sub_select_list, "field 'mListViewSubSelect'", NoScrollListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.train_subscribe_confirm, "method 'onClick'");
    confirmView = view;
    // The debouncing listener drops repeat taps that arrive together, so one tap opens one
    // confirmation screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    TrainSubscribeActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListViewSubExplain = null;
    target.mListViewSubSelect = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}

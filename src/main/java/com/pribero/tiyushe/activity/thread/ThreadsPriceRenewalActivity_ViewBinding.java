/*
 * Binds the pull-to-refresh list view from the layout onto the price-renewal activity and clears
 * it on unbind. The one-argument constructor searches the activity window's decor view.
 */
package com.pribero.tiyushe.activity.thread;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;

public class ThreadsPriceRenewalActivity_ViewBinding implements Unbinder {
  private ThreadsPriceRenewalActivity target;

  public ThreadsPriceRenewalActivity_ViewBinding(ThreadsPriceRenewalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThreadsPriceRenewalActivity_ViewBinding(ThreadsPriceRenewalActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.activity_listview, "field 'mListView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    ThreadsPriceRenewalActivity target = this.target;
    // A second unbind finds target already nulled by the first and throws, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}

/*
 * Binds the comment list activity's pull-to-refresh list field to the view with id
 * activity_listview, found under a root view, and clears that field again on unbind. A binding can
 * be unbound only once.
 */
package com.pribero.tiyushe.activity.train;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;

public class TrainCommentListActivity_ViewBinding implements Unbinder {
  private TrainCommentListActivity target;

  public TrainCommentListActivity_ViewBinding(TrainCommentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrainCommentListActivity_ViewBinding(TrainCommentListActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.activity_listview, "field 'mListView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    TrainCommentListActivity target = this.target;
    // A repeated unbind throws instead of silently clearing an already cleared field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}

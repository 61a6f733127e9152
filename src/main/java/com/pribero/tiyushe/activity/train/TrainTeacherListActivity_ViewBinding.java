/*
 * Binds the pull-to-refresh list view of TrainTeacherListActivity by id and clears it again in
 * unbind, which throws if called a second time.
 */
package com.pribero.tiyushe.activity.train;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;

public class TrainTeacherListActivity_ViewBinding implements Unbinder {
  private TrainTeacherListActivity target;

  public TrainTeacherListActivity_ViewBinding(TrainTeacherListActivity target) {
    // Searches the activity window's decor view for the id.
    this(target, target.getWindow().getDecorView());
  }

  public TrainTeacherListActivity_ViewBinding(TrainTeacherListActivity target, View source) {
    this.target = target;

    target.mPullListView = Utils.findRequiredViewAsType(source, R.id.activity_listview, "field 'mPullListView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    TrainTeacherListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullListView = null;
  }
}

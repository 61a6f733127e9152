/*
 * Binds TrainCourseListActivity's annotated list view to the layout view with id activity_listview
 * and clears it again on unbind.
 */
package com.pribero.tiyushe.activity.train;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;

public class TrainCourseListActivity_ViewBinding implements Unbinder {
  private TrainCourseListActivity target;

  @UiThread
  public TrainCourseListActivity_ViewBinding(TrainCourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainCourseListActivity_ViewBinding(TrainCourseListActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with that id or if the view is not a PullToRefreshListView.
    target.mPullListView = Utils.findRequiredViewAsType(source, R.id.activity_listview, "field 'mPullListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainCourseListActivity target = this.target;
    // A second unbind fails fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullListView = null;
  }
}

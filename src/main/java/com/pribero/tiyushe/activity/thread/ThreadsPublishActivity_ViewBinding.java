/*
 * Binds the tab strip and view pager of the publish screen from the layout onto the activity.
 * unbind clears both fields once, and a second call throws.
 */
package com.pribero.tiyushe.activity.thread;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.view.PagerSlidingTabStrip;
import com.pribero.tiyushe.widget.MyViewPager;

public class ThreadsPublishActivity_ViewBinding implements Unbinder {
  private ThreadsPublishActivity target;

  public ThreadsPublishActivity_ViewBinding(ThreadsPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThreadsPublishActivity_ViewBinding(ThreadsPublishActivity target, View source) {
    this.target = target;

    target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.ps_home, "field 'mTabStrip'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager_home, "field 'mViewPager'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    ThreadsPublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.mTabStrip = null;
    target.mViewPager = null;
  }
}

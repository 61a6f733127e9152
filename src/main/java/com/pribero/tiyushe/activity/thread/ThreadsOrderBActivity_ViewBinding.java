/*
 * Connects ThreadsOrderBActivity to its layout: it finds the tab strip and the view pager inside
 * the given root view and assigns them to the activity's fields. unbind sets both fields back to
 * null.
 */
package com.pribero.tiyushe.activity.thread;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.view.PagerSlidingTabStrip;
import com.pribero.tiyushe.widget.MyViewPager;

public class ThreadsOrderBActivity_ViewBinding implements Unbinder {
  private ThreadsOrderBActivity target;

  public ThreadsOrderBActivity_ViewBinding(ThreadsOrderBActivity target) {
    // With only the activity given, the window's decor view is used as the root for both lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ThreadsOrderBActivity_ViewBinding(ThreadsOrderBActivity target, View source) {
    this.target = target;

    target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.ps_home, "field 'mTabStrip'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager_home, "field 'mViewPager'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    ThreadsOrderBActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabStrip = null;
    target.mViewPager = null;
  }
}

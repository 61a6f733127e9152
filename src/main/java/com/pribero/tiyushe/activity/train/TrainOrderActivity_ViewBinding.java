/*
 * Binds TrainOrderActivity's tab strip and view pager to their layout ids and clears both on
 * unbind.
 */
package com.pribero.tiyushe.activity.train;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.view.PagerSlidingTabStrip;

public class TrainOrderActivity_ViewBinding implements Unbinder {
  private TrainOrderActivity target;

  @UiThread
  public TrainOrderActivity_ViewBinding(TrainOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainOrderActivity_ViewBinding(TrainOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has a different type.
    target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.tab_strip, "field 'mTabStrip'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainOrderActivity target = this.target;
    // A second unbind throws instead of silently clearing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabStrip = null;
    target.mViewPager = null;
  }
}

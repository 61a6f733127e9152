/*
 * Binds DDTestActivity's tab strip and pager from a view tree, and unbind clears them again. The
 * one-argument constructor uses the window's decor view as the source.
 */
package com.pribero.tiyushe.activity.live;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.view.PagerSlidingTabStrip;

public class DDTestActivity_ViewBinding implements Unbinder {
  private DDTestActivity target;

  public DDTestActivity_ViewBinding(DDTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DDTestActivity_ViewBinding(DDTestActivity target, View source) {
    this.target = target;

    // The required lookups throw if the id is missing from the source tree or the view has a
    // different type, and the quoted field name appears in the message.
    target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.live_tab, "field 'mTabStrip'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.live_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DDTestActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabStrip = null;
    target.mViewPager = null;
  }
}

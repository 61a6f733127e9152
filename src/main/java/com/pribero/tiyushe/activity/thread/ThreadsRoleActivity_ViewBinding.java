/*
 * Binds ThreadsRoleActivity's two layout fields and gives each a debouncing click listener that
 * forwards to onViewClicked. unbind clears the fields and listeners, and calling it a second time
 * throws.
 */
package com.pribero.tiyushe.activity.thread;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.tiyushe.R;

public class ThreadsRoleActivity_ViewBinding implements Unbinder {
  private ThreadsRoleActivity target;

  private View viewC;
  private View viewB;

  public ThreadsRoleActivity_ViewBinding(ThreadsRoleActivity target) {
    // Uses the decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ThreadsRoleActivity_ViewBinding(final ThreadsRoleActivity target, View source) {
    this.target = target;

    View view;
    // Each layout is both a field and a click target, so it is looked up once, cast, and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.threads_role_c, "field 'llC' and method 'onViewClicked'");
    target.llC = Utils.castView(view, R.id.threads_role_c, "field 'llC'", LinearLayout.class);
    viewC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.threads_role_b, "field 'llB' and method 'onViewClicked'");
    target.llB = Utils.castView(view, R.id.threads_role_b, "field 'llB'", LinearLayout.class);
    viewB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ThreadsRoleActivity target = this.target;
    // target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llC = null;
    target.llB = null;

    // Removing the listeners drops the references from these layouts back to the activity.
    viewC.setOnClickListener(null);
    viewC = null;
    viewB.setOnClickListener(null);
    viewB = null;
  }
}

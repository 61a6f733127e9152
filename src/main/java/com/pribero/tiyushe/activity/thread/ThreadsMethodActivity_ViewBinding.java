/*
 * Connects ThreadsMethodActivity to its layout: it finds the list view and the submit button
 * inside the given root view and makes a click on the button call onViewClicked. unbind undoes
 * this, and calling it a second time throws.
 */
package com.pribero.tiyushe.activity.thread;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.tiyushe.R;

public class ThreadsMethodActivity_ViewBinding implements Unbinder {
  private ThreadsMethodActivity target;

  private View view7f090864;

  public ThreadsMethodActivity_ViewBinding(ThreadsMethodActivity target) {
    // With only the activity given, the window's decor view is used as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ThreadsMethodActivity_ViewBinding(final ThreadsMethodActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.th_method_list, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.th_method_submit, "method 'onViewClicked'");
    view7f090864 = view;
    // DebouncingOnClickListener drops clicks that come right after another, which keeps a quick
    // double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ThreadsMethodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    // Removing the listener stops the button from keeping the activity reachable after unbinding.
    view7f090864.setOnClickListener(null);
    view7f090864 = null;
  }
}

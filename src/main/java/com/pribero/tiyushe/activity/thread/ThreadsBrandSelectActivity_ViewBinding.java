/*
 * Binds brands_list from a given root view to the activity's mListView, using the window's decor
 * view when no root is given, and clears the field on unbind. unbind keeps the target only until
 * its first call, so a second call throws IllegalStateException.
 */
package com.pribero.tiyushe.activity.thread;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribero.tiyushe.R;

public class ThreadsBrandSelectActivity_ViewBinding implements Unbinder {
  private ThreadsBrandSelectActivity target;

  public ThreadsBrandSelectActivity_ViewBinding(ThreadsBrandSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThreadsBrandSelectActivity_ViewBinding(ThreadsBrandSelectActivity target, View source) {
    this.target = target;

    // Throws if the root holds no brands_list view or it is not a ListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.brands_list, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    ThreadsBrandSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}

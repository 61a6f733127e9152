/*
 * Wires the upload screen's views for ButterKnife: it fills the grid field and routes taps on the
 * save button to onViewClicked. unbind undoes both and throws if the bindings were already
 * cleared.
 */
package com.pribero.tiyushe.activity.thread;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.tiyushe.R;

public class ThreadsUploadImageActivity_ViewBinding implements Unbinder {
  private ThreadsUploadImageActivity target;

  /**
   * Keeps the save button found below so unbind can detach its click listener.
   */
  private View view7f090858;

  public ThreadsUploadImageActivity_ViewBinding(ThreadsUploadImageActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ThreadsUploadImageActivity_ViewBinding(final ThreadsUploadImageActivity target,
      View source) {
    this.target = target;

    View view;
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.th_upload_list, "field 'mGridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.th_image_save, "method 'onViewClicked'");
    view7f090858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ThreadsUploadImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;

    view7f090858.setOnClickListener(null);
    view7f090858 = null;
  }
}

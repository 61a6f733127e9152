/*
 * Wires the two buttons of VideoPayStatusDialog to its onViewClicked and removes those listeners
 * on unbind. The dialog has no bound fields, so this class keeps only the two button views, in
 * successView and noView, for unbind to detach.
 */
package com.pribero.tiyushe.view.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.tiyushe.R;

public class VideoPayStatusDialog_ViewBinding implements Unbinder {
  private VideoPayStatusDialog target;

  private View successView;
  private View noView;

  public VideoPayStatusDialog_ViewBinding(VideoPayStatusDialog dialog) {
    // Looks up views under the dialog window's decor view, so the dialog's content view must
    // already be set.
    this(dialog, dialog.getWindow().getDecorView());
  }

  public VideoPayStatusDialog_ViewBinding(final VideoPayStatusDialog target, View source) {
    this.target = target;

    View view;
    // Throws, naming the method, if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.video_pay_success, "method 'onViewClicked'");
    successView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_pay_no, "method 'onViewClicked'");
    noView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws, and the target is cleared before the listeners are removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    successView.setOnClickListener(null);
    successView = null;
    noView.setOnClickListener(null);
    noView = null;
  }
}

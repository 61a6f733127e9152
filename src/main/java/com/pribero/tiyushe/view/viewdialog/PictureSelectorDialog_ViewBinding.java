/*
 * Connects the three clickable rows in PictureSelectorDialog's layout to its onViewClicked
 * handler, and detaches them again on unbind. Each row gets a DebouncingOnClickListener that
 * passes the clicked view on, so the handler can switch on its id. The rows are kept in fields so
 * unbind can remove their listeners.
 */
package com.pribero.tiyushe.view.viewdialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.tiyushe.R;

public class PictureSelectorDialog_ViewBinding implements Unbinder {
  private PictureSelectorDialog target;

  private View manItemView;
  private View womanItemView;
  private View cancelView;

  public PictureSelectorDialog_ViewBinding(PictureSelectorDialog target) {
    // When no root view is given, the rows are looked up under the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PictureSelectorDialog_ViewBinding(final PictureSelectorDialog target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent under source, so a layout lacking any row fails
    // at construction rather than on click.
    manItemView = Utils.findRequiredView(source, R.id.sex_dialog_man_item, "method 'onViewClicked'");
    manItemView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    womanItemView = Utils.findRequiredView(source, R.id.sex_dialog_woman_item, "method 'onViewClicked'");
    womanItemView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    cancelView = Utils.findRequiredView(source, R.id.sex_dialog_cancel, "method 'onViewClicked'");
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target on the first call makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    manItemView.setOnClickListener(null);
    manItemView = null;
    womanItemView.setOnClickListener(null);
    womanItemView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

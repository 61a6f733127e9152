/*
 * Fills SexSelectorDialog's four display fields from the layout and routes clicks on its man,
 * woman and cancel rows to onViewClicked. Every lookup is required, so a missing id fails at
 * construction. unbind sets those four fields to null and removes the three click listeners.
 */
package com.pribero.tiyushe.view.viewdialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.tiyushe.R;

public class SexSelectorDialog_ViewBinding implements Unbinder {
  private SexSelectorDialog target;

  private View manItemView;
  private View womanItemView;
  private View cancelView;

  public SexSelectorDialog_ViewBinding(SexSelectorDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SexSelectorDialog_ViewBinding(final SexSelectorDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts, and it fails if the found view is not a TextView.
    target.txMain = Utils.findRequiredViewAsType(source, R.id.sex_dialog_man_tx, "field 'txMain'", TextView.class);
    target.dotMan = Utils.findRequiredView(source, R.id.sex_dialog_man_dot, "field 'dotMan'");
    target.txWoman = Utils.findRequiredViewAsType(source, R.id.sex_dialog_woman_tx, "field 'txWoman'", TextView.class);
    target.dotWoman = Utils.findRequiredView(source, R.id.sex_dialog_woman_dot, "field 'dotWoman'");
    manItemView = Utils.findRequiredView(source, R.id.sex_dialog_man_item, "method 'onViewClicked'");
    // Each debouncing listener passes the clicked view on, so onViewClicked can tell the rows
    // apart by id.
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
    // Kept in a local so the dialog's fields can still be cleared after this.target is set to
    // null. A second call finds null and throws.
    SexSelectorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txMain = null;
    target.dotMan = null;
    target.txWoman = null;
    target.dotWoman = null;

    manItemView.setOnClickListener(null);
    manItemView = null;
    womanItemView.setOnClickListener(null);
    womanItemView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

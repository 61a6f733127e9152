/*
 * Links DownLoadMainActivity's annotated fields to views in its layout. Taps on the delete button,
 * select-all checkbox, in-progress counter and title bar right button all go to the activity's
 * onClick through debouncing listeners. The one-argument constructor searches the window's decor
 * view. unbind clears the target's view fields and detaches the four listeners; it works only once
 * and throws IllegalStateException if called again.
 */
package com.pribero.tiyushe.activity.me.download;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.threehalf.swipemenulistview.SwipeMenuListView;
import com.pribero.tiyushe.R;

public class DownLoadMainActivity_ViewBinding implements Unbinder {
  private DownLoadMainActivity target;

  /**
   * The four clickable views are kept so unbind can detach their listeners.
   */
  private View deleteDeleteView;

  private View deleteSelectView;

  private View downCountView;

  private View topbarRightView;

  public DownLoadMainActivity_ViewBinding(DownLoadMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DownLoadMainActivity_ViewBinding(final DownLoadMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout; the description text
    // names the field in that error.
    target.menuListView = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'menuListView'", SwipeMenuListView.class);
    view = Utils.findRequiredView(source, R.id.delete_delete, "field 'txDelete' and method 'onClick'");
    target.txDelete = Utils.castView(view, R.id.delete_delete, "field 'txDelete'", TextView.class);
    deleteDeleteView = view;
    // Rapid repeated taps are filtered out before onClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.itemdelete = Utils.findRequiredViewAsType(source, R.id.delete_item, "field 'itemdelete'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.delete_select, "field 'ckSelect' and method 'onClick'");
    target.ckSelect = Utils.castView(view, R.id.delete_select, "field 'ckSelect'", CheckBox.class);
    deleteSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.down_count, "field 'txDownCount' and method 'onClick'");
    target.txDownCount = Utils.castView(view, R.id.down_count, "field 'txDownCount'", TextView.class);
    downCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The right title button gets only a click listener; no field receives this view.
    view = Utils.findRequiredView(source, R.id.topbar_right, "method 'onClick'");
    topbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DownLoadMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind call fail at the check above.
    this.target = null;

    target.menuListView = null;
    target.txDelete = null;
    target.itemdelete = null;
    target.ckSelect = null;
    target.txDownCount = null;

    deleteDeleteView.setOnClickListener(null);
    deleteDeleteView = null;
    deleteSelectView.setOnClickListener(null);
    deleteSelectView = null;
    downCountView.setOnClickListener(null);
    downCountView = null;
    topbarRightView.setOnClickListener(null);
    topbarRightView = null;
  }
}

/*
 * Binds the activity's views from a root view and sends taps on the delete button, the title-bar
 * right button and the play-all bar to the activity's onClick. unbind later undoes all of this.
 * Each clickable view is kept in a field so that its listener can be detached. unbind may run only
 * once; a second call throws IllegalStateException.
 */
package com.pribero.tiyushe.activity.me.download;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.threehalf.swipemenulistview.SwipeMenuListView;
import com.pribero.tiyushe.R;

public class DownloadLoadingActivity_ViewBinding implements Unbinder {
  private DownloadLoadingActivity target;

  private View view7f090241;

  private View view7f0908ec;

  private View view7f090274;

  public DownloadLoadingActivity_ViewBinding(DownloadLoadingActivity target) {
    // Uses the window's decor view as the root in which all the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public DownloadLoadingActivity_ViewBinding(final DownloadLoadingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field description if the id is missing or the view has the
    // wrong type.
    target.menuListView = Utils.findRequiredViewAsType(source, R.id.video_loading_list, "field 'menuListView'", SwipeMenuListView.class);
    target.imgPlayIcon = Utils.findRequiredViewAsType(source, R.id.down_play_icon, "field 'imgPlayIcon'", ImageView.class);
    target.txPlayType = Utils.findRequiredViewAsType(source, R.id.down_play_type, "field 'txPlayType'", TextView.class);
    target.ckSelect = Utils.findRequiredViewAsType(source, R.id.delete_select, "field 'ckSelect'", CheckBox.class);
    // The delete view is both a bound field and a click target, so it is found once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.delete_delete, "field 'txDelete' and method 'onClick'");
    target.txDelete = Utils.castView(view, R.id.delete_delete, "field 'txDelete'", TextView.class);
    view7f090241 = view;
    // Clicks pass through ButterKnife's debouncing listener before they reach the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.itemdelete = Utils.findRequiredViewAsType(source, R.id.delete_item, "field 'itemdelete'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.topbar_right, "method 'onClick'");
    view7f0908ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.down_play_item, "method 'onClick'");
    view7f090274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadLoadingActivity target = this.target;
    // target is nulled right after this check, which is why a second unbind reaches the throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuListView = null;
    target.imgPlayIcon = null;
    target.txPlayType = null;
    target.ckSelect = null;
    target.txDelete = null;
    target.itemdelete = null;

    // Clearing each listener drops the anonymous listener's reference to the activity.
    view7f090241.setOnClickListener(null);
    view7f090241 = null;
    view7f0908ec.setOnClickListener(null);
    view7f0908ec = null;
    view7f090274.setOnClickListener(null);
    view7f090274 = null;
  }
}

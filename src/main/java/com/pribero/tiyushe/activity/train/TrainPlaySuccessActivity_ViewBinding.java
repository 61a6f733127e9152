/*
 * Connects the two annotated views of TrainPlaySuccessActivity to its layout and releases them
 * again. Both constructors look up the image and text views by id in a source view; the
 * one-argument form uses the window's decor view. findRequiredViewAsType throws if a view is
 * missing or has the wrong type.
 */
package com.pribero.tiyushe.activity.train;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribero.tiyushe.R;

public class TrainPlaySuccessActivity_ViewBinding implements Unbinder {
  private TrainPlaySuccessActivity target;

  public TrainPlaySuccessActivity_ViewBinding(TrainPlaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrainPlaySuccessActivity_ViewBinding(TrainPlaySuccessActivity target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.train_succ_image, "field 'icon'", ImageView.class);
    target.txDesc = Utils.findRequiredViewAsType(source, R.id.train_succ_type, "field 'txDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    TrainPlaySuccessActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.txDesc = null;
  }
}

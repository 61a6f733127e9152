/*
 * Binds TrainDescActivity's annotated views to their layout ids and sends clicks on the "more
 * activities" text to the activity's onClick. unbind clears every bound field and removes that
 * click listener.
 */
package com.pribero.tiyushe.activity.train;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.view.NoScrollGridView;
import com.pribero.tiyushe.widget.ExpandableTextView;
import com.pribero.tiyushe.widget.NoScrollListView;

public class TrainDescActivity_ViewBinding implements Unbinder {
  private TrainDescActivity target;

  /**
   * Holds the clickable view so unbind can detach its listener.
   */
  private View txActMoreView;

  @UiThread
  public TrainDescActivity_ViewBinding(TrainDescActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainDescActivity_ViewBinding(final TrainDescActivity target, View source) {
    this.target = target;

    View view;
    target.mListViewFeature = Utils.findRequiredViewAsType(source, R.id.train_desc_feature, "field 'mListViewFeature'", NoScrollGridView.class);
    target.mListViewAct = Utils.findRequiredViewAsType(source, R.id.train_desc_act, "field 'mListViewAct'", NoScrollListView.class);
    target.mListViewPhoto = Utils.findRequiredViewAsType(source, R.id.train_desc_photo, "field 'mListViewPhoto'", NoScrollListView.class);
    target.txExpandView = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'txExpandView'", ExpandableTextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.train_desc_icon, "field 'icon'", SimpleDraweeView.class);
    target.trainTitle = Utils.findRequiredViewAsType(source, R.id.train_desc_title, "field 'trainTitle'", TextView.class);
    target.projStar = Utils.findRequiredViewAsType(source, R.id.proj_star, "field 'projStar'", RatingBar.class);
    // This view is both a bound field and a click source. It is looked up once and then cast, and
    // the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.train_desc_act_more, "field 'txActMore' and method 'onClick'");
    target.txActMore = Utils.castView(view, R.id.train_desc_act_more, "field 'txActMore'", TextView.class);
    txActMoreView = view;
    // Butter Knife's debouncing listener ignores a second click that arrives while one is already
    // being handled, so onClick is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.txActCount = Utils.findRequiredViewAsType(source, R.id.train_desc_act_cunt, "field 'txActCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainDescActivity target = this.target;
    // A second unbind fails fast instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListViewFeature = null;
    target.mListViewAct = null;
    target.mListViewPhoto = null;
    target.txExpandView = null;
    target.icon = null;
    target.trainTitle = null;
    target.projStar = null;
    target.txActMore = null;
    target.txActCount = null;

    // Removing the listener drops its reference to the activity before the view reference is
    // cleared.
    txActMoreView.setOnClickListener(null);
    txActMoreView = null;
  }
}

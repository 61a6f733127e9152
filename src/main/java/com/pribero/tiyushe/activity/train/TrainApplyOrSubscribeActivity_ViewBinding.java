/*
 * Binds the apply-or-subscribe screen's views to the activity's fields and routes clicks on the
 * confirm view to the activity's onClick. The constructor looks up every view under a root view
 * and assigns it to the matching field, and unbind reverses this. Each binding instance can be
 * unbound only once. Unbinding nulls the fields and detaches the click listener, so the view no
 * longer references the activity.
 */
package com.pribero.tiyushe.activity.train;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.widget.NoScrollListView;

public class TrainApplyOrSubscribeActivity_ViewBinding implements Unbinder {
  private TrainApplyOrSubscribeActivity target;

  /**
   * Holds the confirm view only so that unbind can remove the listener it was given; it is null
   * after unbind.
   */
  private View confirmClickView;

  public TrainApplyOrSubscribeActivity_ViewBinding(TrainApplyOrSubscribeActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public TrainApplyOrSubscribeActivity_ViewBinding(final TrainApplyOrSubscribeActivity target,
      View source) {
    this.target = target;

    // Each required lookup fails if the id is missing or the view has another type, and the quoted
    // description names the field in that error.
    target.itemOrderPrice = Utils.findRequiredViewAsType(source, R.id.train_ac_order_price_item, "field 'itemOrderPrice'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.train_ac_remark, "field 'etRemark'", EditText.class);
    target.mListViewSubExplain = Utils.findRequiredViewAsType(source, R.id.train_sub_explain_list, "field 'mListViewSubExplain'", NoScrollListView.class);
    target.itemExplain = Utils.findRequiredViewAsType(source, R.id.train_ac_explain_item, "field 'itemExplain'", LinearLayout.class);
    target.itemOrderType = Utils.findRequiredViewAsType(source, R.id.train_ac_order_type, "field 'itemOrderType'", RelativeLayout.class);
    target.txCourseTitle = Utils.findRequiredViewAsType(source, R.id.train_apply_course_title, "field 'txCourseTitle'", TextView.class);
    target.txCourseDesc = Utils.findRequiredViewAsType(source, R.id.train_apply_course_desc, "field 'txCourseDesc'", TextView.class);
    target.txGymnasiumName = Utils.findRequiredViewAsType(source, R.id.train_apply_gymnasium_name, "field 'txGymnasiumName'", TextView.class);
    target.iconTeacher = Utils.findRequiredViewAsType(source, R.id.train_cp_teacher_icon, "field 'iconTeacher'", SimpleDraweeView.class);
    target.txTeacherName = Utils.findRequiredViewAsType(source, R.id.train_apply_teacher_name, "field 'txTeacherName'", TextView.class);
    target.txOrderPrice = Utils.findRequiredViewAsType(source, R.id.train_ac_order_price, "field 'txOrderPrice'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.train_ac_order_phone, "field 'etPhone'", EditText.class);
    // The confirm view is looked up once and used twice: it is cast into the txConfirm field and
    // it also receives the click listener.
    View view = Utils.findRequiredView(source, R.id.train_subscribe_confirm, "field 'txConfirm' and method 'onClick'");
    target.txConfirm = Utils.castView(view, R.id.train_subscribe_confirm, "field 'txConfirm'", TextView.class);
    confirmClickView = view;
    // The debouncing listener drops rapid repeated taps, so one burst of taps calls target.onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    TrainApplyOrSubscribeActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemOrderPrice = null;
    target.etRemark = null;
    target.mListViewSubExplain = null;
    target.itemExplain = null;
    target.itemOrderType = null;
    target.txCourseTitle = null;
    target.txCourseDesc = null;
    target.txGymnasiumName = null;
    target.iconTeacher = null;
    target.txTeacherName = null;
    target.txOrderPrice = null;
    target.etPhone = null;
    target.txConfirm = null;

    // Removing the listener drops the anonymous class's reference to the activity, which could
    // otherwise outlive the screen through the view.
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}

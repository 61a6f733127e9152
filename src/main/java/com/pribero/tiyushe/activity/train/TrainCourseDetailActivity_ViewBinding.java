/*
 * Connects TrainCourseDetailActivity's annotated fields to views in its layout and routes four
 * clickable views to the activity's single onClick(View), which tells them apart by id. Two of
 * those views, teacher-more and comment-more, serve both as fields and as click sources, so each
 * is looked up once and then cast. unbind reverses the setup by clearing every field and detaching
 * each listener, and may be called only once.
 */
package com.pribero.tiyushe.activity.train;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.widget.NoScrollListView;

public class TrainCourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private TrainCourseDetailActivity target;

  /**
   * Click-source views kept only so unbind can detach their listeners, one per clickable id.
   */
  private View view7f090917;

  private View view7f090911;

  private View view7f0906a0;

  private View view7f09069a;

  public TrainCourseDetailActivity_ViewBinding(TrainCourseDetailActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be under the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public TrainCourseDetailActivity_ViewBinding(final TrainCourseDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing under source or the view is
    // not of the given class; the quoted text names the field in that message.
    target.mListViewFeature = Utils.findRequiredViewAsType(source, R.id.train_course_detail_feature_list, "field 'mListViewFeature'", NoScrollListView.class);
    target.mListViewTeacher = Utils.findRequiredViewAsType(source, R.id.train_course_detail_teacher_list, "field 'mListViewTeacher'", NoScrollListView.class);
    target.mListViewComment = Utils.findRequiredViewAsType(source, R.id.train_course_detail_comment_list, "field 'mListViewComment'", NoScrollListView.class);
    target.txTitle = Utils.findRequiredViewAsType(source, R.id.train_course_detail_title, "field 'txTitle'", TextView.class);
    target.txPrice = Utils.findRequiredViewAsType(source, R.id.train_course_detail_price, "field 'txPrice'", TextView.class);
    target.courseStar = Utils.findRequiredViewAsType(source, R.id.train_course_star, "field 'courseStar'", RatingBar.class);
    target.txTypeAgeRange = Utils.findRequiredViewAsType(source, R.id.train_course_detail_typeAgeRange, "field 'txTypeAgeRange'", TextView.class);
    target.txTypeBase = Utils.findRequiredViewAsType(source, R.id.train_course_detail_typeBase, "field 'txTypeBase'", TextView.class);
    target.txTypeAttendance = Utils.findRequiredViewAsType(source, R.id.train_course_detail_typeAttendance, "field 'txTypeAttendance'", TextView.class);
    target.txTypeLessonNumber = Utils.findRequiredViewAsType(source, R.id.train_course_detail_typeLessonNumber, "field 'txTypeLessonNumber'", TextView.class);
    target.txTime = Utils.findRequiredViewAsType(source, R.id.train_course_detail_time, "field 'txTime'", TextView.class);
    // findRequiredView followed by castView fetches the view once so the same instance becomes
    // both the field and the click source; the quoted text names both uses in any error message.
    view = Utils.findRequiredView(source, R.id.train_course_detail_teacher_more, "field 'txTeacherMore' and method 'onClick'");
    target.txTeacherMore = Utils.castView(view, R.id.train_course_detail_teacher_more, "field 'txTeacherMore'", TextView.class);
    view7f090917 = view;
    // Each listener passes the clicked view on because the activity's onClick switches on its id;
    // the debouncing base class ignores a tap that lands before the main thread has re-enabled it
    // after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txReserveDay = Utils.findRequiredViewAsType(source, R.id.train_course_detail_reserveDay, "field 'txReserveDay'", TextView.class);
    target.txAdjustCourse = Utils.findRequiredViewAsType(source, R.id.train_course_detail_adjustCourse, "field 'txAdjustCourse'", TextView.class);
    target.txRefund = Utils.findRequiredViewAsType(source, R.id.train_course_detail_refund, "field 'txRefund'", TextView.class);
    view = Utils.findRequiredView(source, R.id.train_course_detail_comment_more, "field 'txCommentMore' and method 'onClick'");
    target.txCommentMore = Utils.castView(view, R.id.train_course_detail_comment_more, "field 'txCommentMore'", TextView.class);
    view7f090911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The order and apply buttons are bound only as click sources, with no matching field in the
    // activity.
    view = Utils.findRequiredView(source, R.id.proj_detail_order, "method 'onClick'");
    view7f0906a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.proj_detail_apply, "method 'onClick'");
    view7f09069a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrainCourseDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on view fields
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListViewFeature = null;
    target.mListViewTeacher = null;
    target.mListViewComment = null;
    target.txTitle = null;
    target.txPrice = null;
    target.courseStar = null;
    target.txTypeAgeRange = null;
    target.txTypeBase = null;
    target.txTypeAttendance = null;
    target.txTypeLessonNumber = null;
    target.txTime = null;
    target.txTeacherMore = null;
    target.txReserveDay = null;
    target.txAdjustCourse = null;
    target.txRefund = null;
    target.txCommentMore = null;

    // Detaching the listeners lets go of the anonymous listeners, each of which captures the
    // activity.
    view7f090917.setOnClickListener(null);
    view7f090917 = null;
    view7f090911.setOnClickListener(null);
    view7f090911 = null;
    view7f0906a0.setOnClickListener(null);
    view7f0906a0 = null;
    view7f09069a.setOnClickListener(null);
    view7f09069a = null;
  }
}

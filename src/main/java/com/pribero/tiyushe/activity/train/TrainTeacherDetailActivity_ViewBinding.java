/*
 * Connects TrainTeacherDetailActivity to its layout with ButterKnife. The constructor looks up
 * each view by id, casts it to the field's type and assigns it. It also wires three debounced
 * click listeners that forward to the activity's two onClick methods. unbind reverses this by
 * nulling every bound field and removing the listeners, and it may run only once. The one-argument
 * constructor searches the activity window's decor view, so it needs the content view to be set
 * already.
 */
package com.pribero.tiyushe.activity.train;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.widget.NoScrollListView;

public class TrainTeacherDetailActivity_ViewBinding implements Unbinder {
  private TrainTeacherDetailActivity target;

  /**
   * The three View fields keep the clickable views so that unbind can detach their listeners
   * later.
   */
  private View view2131298655;

  private View view2131297952;

  private View view2131297946;

  public TrainTeacherDetailActivity_ViewBinding(TrainTeacherDetailActivity target) {
    // Uses the decor view as the search root, so ids anywhere in the window's hierarchy can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public TrainTeacherDetailActivity_ViewBinding(final TrainTeacherDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is absent or the
    // view has a different type.
    target.mListViewCourse = Utils.findRequiredViewAsType(source, R.id.train_teacher_detail_course_list, "field 'mListViewCourse'", NoScrollListView.class);
    target.mListViewComment = Utils.findRequiredViewAsType(source, R.id.train_teacher_detail_comment_list, "field 'mListViewComment'", NoScrollListView.class);
    target.teacherIcon = Utils.findRequiredViewAsType(source, R.id.train_teacher_icon, "field 'teacherIcon'", SimpleDraweeView.class);
    target.txName = Utils.findRequiredViewAsType(source, R.id.train_teacher_name, "field 'txName'", TextView.class);
    target.txRank = Utils.findRequiredViewAsType(source, R.id.train_teacher_rank, "field 'txRank'", TextView.class);
    target.txYear = Utils.findRequiredViewAsType(source, R.id.train_teacher_year, "field 'txYear'", TextView.class);
    target.teacherStar = Utils.findRequiredViewAsType(source, R.id.train_teacher_detail_star, "field 'teacherStar'", RatingBar.class);
    target.txlCourse = Utils.findRequiredViewAsType(source, R.id.train_teacher_detail_allCourse, "field 'txlCourse'", TextView.class);
    target.txStyle = Utils.findRequiredViewAsType(source, R.id.train_teacher_detail_teachStyle, "field 'txStyle'", TextView.class);
    target.txfile = Utils.findRequiredViewAsType(source, R.id.train_teacher_detail_profile, "field 'txfile'", TextView.class);
    target.txlGraduateSchool = Utils.findRequiredViewAsType(source, R.id.train_teacher_detail_graduateSchool, "field 'txlGraduateSchool'", TextView.class);
    target.txAboutExpire = Utils.findRequiredViewAsType(source, R.id.train_teacher_detail_aboutExpire, "field 'txAboutExpire'", TextView.class);
    // The comment-more view is both a bound field and a click target, so it is fetched once
    // untyped, then cast for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.train_teacher_detail_comment_more, "field 'txCommentMore' and method 'onClick'");
    target.txCommentMore = Utils.castView(view, R.id.train_teacher_detail_comment_more, "field 'txCommentMore'", TextView.class);
    view2131298655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards to the no-argument onClick, which opens the comment list.
        target.onClick();
      }
    });
    target.txSex = Utils.findRequiredViewAsType(source, R.id.train_teacher_sex, "field 'txSex'", TextView.class);
    target.txAgeTx = Utils.findRequiredViewAsType(source, R.id.train_teacher_tx, "field 'txAgeTx'", TextView.class);
    // Order and apply are click targets only; both forward to onClick(View), which switches on the
    // view id.
    view = Utils.findRequiredView(source, R.id.proj_detail_order, "method 'onClick'");
    view2131297952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.proj_detail_apply, "method 'onClick'");
    view2131297946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrainTeacherDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching an activity that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListViewCourse = null;
    target.mListViewComment = null;
    target.teacherIcon = null;
    target.txName = null;
    target.txRank = null;
    target.txYear = null;
    target.teacherStar = null;
    target.txlCourse = null;
    target.txStyle = null;
    target.txfile = null;
    target.txlGraduateSchool = null;
    target.txAboutExpire = null;
    target.txCommentMore = null;
    target.txSex = null;
    target.txAgeTx = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listener classes.
    view2131298655.setOnClickListener(null);
    view2131298655 = null;
    view2131297952.setOnClickListener(null);
    view2131297952 = null;
    view2131297946.setOnClickListener(null);
    view2131297946 = null;
  }
}

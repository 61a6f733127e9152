/*
 * Connects TrainProjDetailActivity to its layout. The constructor looks up views under a root view
 * and assigns thirteen view fields on the activity. It also wires nine clickable views so that
 * every click reaches the activity's single onClick(View), which must branch on the view it
 * receives. unbind reverses all of this and can run only once, because it clears target.
 */
package com.pribero.tiyushe.activity.train;

import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.view.NoScrollGridView;
import com.pribero.tiyushe.widget.NoScrollListView;

/**
 * Binds TrainProjDetailActivity's view fields and click handlers to views found under a
 * root view, and unbind() undoes this.
 */
public class TrainProjDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; it is null once unbind has run.
   */
  private TrainProjDetailActivity target;

  /**
   * This field and the eight below hold the clickable views so unbind can remove their listeners.
   */
  private View view2131297964;

  private View view2131297970;

  private View view2131297940;

  private View view2131297930;

  private View view2131297952;

  private View view2131297946;

  private View view2131297947;

  private View view2131297945;

  private View view2131297949;

  /**
   * Uses the window's decor view as the root, so any view in the activity's content can be found;
   * the content must already be set, or the required lookups below throw.
   */
  public TrainProjDetailActivity_ViewBinding(TrainProjDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrainProjDetailActivity_ViewBinding(final TrainProjDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type; e.g. proj_detail_title must be a TextView. The quoted text only feeds that
    // message.
    target.projDetailTop = Utils.findRequiredViewAsType(source, R.id.proj_detail_top, "field 'projDetailTop'", RelativeLayout.class);
    target.txTitle = Utils.findRequiredViewAsType(source, R.id.proj_detail_title, "field 'txTitle'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.proj_detail_icon, "field 'ivIcon'", SimpleDraweeView.class);
    target.mListViewAddress = Utils.findRequiredViewAsType(source, R.id.proj_list_address, "field 'mListViewAddress'", NoScrollListView.class);
    target.txCourseCount = Utils.findRequiredViewAsType(source, R.id.proj_course_count, "field 'txCourseCount'", TextView.class);
    target.mListViewCourse = Utils.findRequiredViewAsType(source, R.id.proj_list_course, "field 'mListViewCourse'", NoScrollListView.class);
    target.txCommentCount = Utils.findRequiredViewAsType(source, R.id.proj_comment_count, "field 'txCommentCount'", TextView.class);
    target.mListViewComment = Utils.findRequiredViewAsType(source, R.id.proj_list_comment, "field 'mListViewComment'", NoScrollListView.class);
    target.txTeacherCount = Utils.findRequiredViewAsType(source, R.id.proj_teacher_count, "field 'txTeacherCount'", TextView.class);
    target.mListViewTeacher = Utils.findRequiredViewAsType(source, R.id.proj_list_teacher, "field 'mListViewTeacher'", NoScrollGridView.class);
    target.mListViewPhoto = Utils.findRequiredViewAsType(source, R.id.proj_list_photo, "field 'mListViewPhoto'", RecyclerView.class);
    target.projStar = Utils.findRequiredViewAsType(source, R.id.proj_star, "field 'projStar'", RatingBar.class);
    target.txDesc = Utils.findRequiredViewAsType(source, R.id.proj_detail_desc, "field 'txDesc'", TextView.class);
    // From here on, nine views get listeners that all call the same onClick. The debouncing
    // listener drops a click that comes right after another, so a quick double tap runs the
    // handler once.
    view = Utils.findRequiredView(source, R.id.proj_photo_item, "method 'onClick'");
    view2131297964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.proj_teacher_item, "method 'onClick'");
    view2131297970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.proj_course_item, "method 'onClick'");
    view2131297940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.proj_comment_item, "method 'onClick'");
    view2131297930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The order and apply buttons also reach the same method, and onClick must tell them apart by
    // the view id.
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
    view = Utils.findRequiredView(source, R.id.proj_detail_back, "method 'onClick'");
    view2131297947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.proj_detail_ablout, "method 'onClick'");
    view2131297945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.proj_detail_call, "method 'onClick'");
    view2131297949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrainProjDetailActivity target = this.target;
    // A second call throws, since target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds these views after unbinding.
    target.projDetailTop = null;
    target.txTitle = null;
    target.ivIcon = null;
    target.mListViewAddress = null;
    target.txCourseCount = null;
    target.mListViewCourse = null;
    target.txCommentCount = null;
    target.mListViewComment = null;
    target.txTeacherCount = null;
    target.mListViewTeacher = null;
    target.mListViewPhoto = null;
    target.projStar = null;
    target.txDesc = null;

    // Listeners are removed before the references are dropped, so the views no longer carry
    // listeners that reach the activity.
    view2131297964.setOnClickListener(null);
    view2131297964 = null;
    view2131297970.setOnClickListener(null);
    view2131297970 = null;
    view2131297940.setOnClickListener(null);
    view2131297940 = null;
    view2131297930.setOnClickListener(null);
    view2131297930 = null;
    view2131297952.setOnClickListener(null);
    view2131297952 = null;
    view2131297946.setOnClickListener(null);
    view2131297946 = null;
    view2131297947.setOnClickListener(null);
    view2131297947 = null;
    view2131297945.setOnClickListener(null);
    view2131297945 = null;
    view2131297949.setOnClickListener(null);
    view2131297949 = null;
  }
}

/*
 * Wires the views of a TrainCommentPublishActivity's layout into its fields and hooks up its one
 * click handler, then undoes both on unbind. The constructor looks up each view by id under a root
 * view, casts it to the field's declared type, and keeps the one clickable view so unbind can
 * detach its listener. unbind must follow the constructor and may run only once; it clears the
 * target's view fields so the activity no longer holds them.
 */
package com.pribero.tiyushe.activity.train;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.view.NoScrollGridView;

public class TrainCommentPublishActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private TrainCommentPublishActivity target;

  /**
   * The publish button, kept only so unbind can remove the listener installed on it.
   */
  private View view7f090907;

  public TrainCommentPublishActivity_ViewBinding(TrainCommentPublishActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere under
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public TrainCommentPublishActivity_ViewBinding(final TrainCommentPublishActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.txOrder = Utils.findRequiredViewAsType(source, R.id.train_cp_order, "field 'txOrder'", TextView.class);
    target.iconCourse = Utils.findRequiredViewAsType(source, R.id.train_cp_course_icon, "field 'iconCourse'", ImageView.class);
    target.txCourseTitle = Utils.findRequiredViewAsType(source, R.id.train_cp_course_title, "field 'txCourseTitle'", TextView.class);
    target.starCourse = Utils.findRequiredViewAsType(source, R.id.train_cp_course_star, "field 'starCourse'", RatingBar.class);
    target.iconOrganization = Utils.findRequiredViewAsType(source, R.id.train_cp_organization_icon, "field 'iconOrganization'", SimpleDraweeView.class);
    target.txOrganizationTitle = Utils.findRequiredViewAsType(source, R.id.train_cp_organization_title, "field 'txOrganizationTitle'", TextView.class);
    target.starOrganizationStar1 = Utils.findRequiredViewAsType(source, R.id.train_cp_organization_star1, "field 'starOrganizationStar1'", RatingBar.class);
    target.starOrganizationStar2 = Utils.findRequiredViewAsType(source, R.id.train_cp_organization_star2, "field 'starOrganizationStar2'", RatingBar.class);
    target.starOrganizationStar3 = Utils.findRequiredViewAsType(source, R.id.train_cp_organization_star3, "field 'starOrganizationStar3'", RatingBar.class);
    target.etOrganizationContent = Utils.findRequiredViewAsType(source, R.id.train_cp_organization_content, "field 'etOrganizationContent'", EditText.class);
    target.mListViewOrganizationImages = Utils.findRequiredViewAsType(source, R.id.train_cp_organization_images, "field 'mListViewOrganizationImages'", NoScrollGridView.class);
    target.iconTeacher = Utils.findRequiredViewAsType(source, R.id.train_cp_teacher_icon, "field 'iconTeacher'", SimpleDraweeView.class);
    target.txTeacherTitle = Utils.findRequiredViewAsType(source, R.id.train_cp_teacher_title, "field 'txTeacherTitle'", TextView.class);
    target.starTeacherStar1 = Utils.findRequiredViewAsType(source, R.id.train_cp_teacher_star1, "field 'starTeacherStar1'", RatingBar.class);
    target.starTeacherStar2 = Utils.findRequiredViewAsType(source, R.id.train_cp_teacher_star2, "field 'starTeacherStar2'", RatingBar.class);
    target.starTeacherStar3 = Utils.findRequiredViewAsType(source, R.id.train_cp_teacher_star3, "field 'starTeacherStar3'", RatingBar.class);
    target.etTeacherContent = Utils.findRequiredViewAsType(source, R.id.train_cp_teacher_content, "field 'etTeacherContent'", EditText.class);
    target.mListViewTeacherImages = Utils.findRequiredViewAsType(source, R.id.train_cp_teacher_images, "field 'mListViewTeacherImages'", NoScrollGridView.class);
    target.ckAnonymous = Utils.findRequiredViewAsType(source, R.id.train_cp_anonymous, "field 'ckAnonymous'", CheckBox.class);
    // The publish view is bound only as a click source, not to a field, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.train_comment_publish, "method 'onClick'");
    view7f090907 = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the main thread has
    // re-enabled it after the previous one, so a fast double tap yields one onClick; the view
    // argument is dropped because the target's handler takes none.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    TrainCommentPublishActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach setOnClickListener on the
    // already-nulled view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops referencing the activity, while the local
    // copy is used for the rest of the method.
    this.target = null;

    target.txOrder = null;
    target.iconCourse = null;
    target.txCourseTitle = null;
    target.starCourse = null;
    target.iconOrganization = null;
    target.txOrganizationTitle = null;
    target.starOrganizationStar1 = null;
    target.starOrganizationStar2 = null;
    target.starOrganizationStar3 = null;
    target.etOrganizationContent = null;
    target.mListViewOrganizationImages = null;
    target.iconTeacher = null;
    target.txTeacherTitle = null;
    target.starTeacherStar1 = null;
    target.starTeacherStar2 = null;
    target.starTeacherStar3 = null;
    target.etTeacherContent = null;
    target.mListViewTeacherImages = null;
    target.ckAnonymous = null;

    // Removing the listener drops the anonymous listener's captured reference to the target.
    view7f090907.setOnClickListener(null);
    view7f090907 = null;
  }
}

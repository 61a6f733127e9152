/*
 * Binds the views of TrainCommentLookActivity's layout to that activity's fields by resource id
 * and clears them again on unbind. The constructor looks each view up under a root view, checks
 * its type and stores it on the target. unbind() nulls every field it set and can run only once
 * per binding. The train_cp_* ids are the same ones TrainCommentPublishActivity binds, but here
 * the two content views are plain TextViews rather than EditTexts.
 */
package com.pribero.tiyushe.activity.train;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.view.NoScrollGridView;

/**
 * Implements ButterKnife's Unbinder so the activity can release its view references through one
 * call to unbind().
 */
public class TrainCommentLookActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind(); null afterwards marks the binding as cleared.
     */
    private TrainCommentLookActivity target;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * window; the content view must already be set or the lookups fail.
     */
    public TrainCommentLookActivity_ViewBinding(TrainCommentLookActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredViewAsType call throws if the id is missing under source or the view has
     * the wrong class. The quoted field text only names the field in that error.
     */
    public TrainCommentLookActivity_ViewBinding(TrainCommentLookActivity target, View source) {
        this.target = target;
        target.txCourseTitle = Utils.findRequiredViewAsType(source, R.id.train_cp_course_title, "field 'txCourseTitle'", TextView.class);
        target.starCourse = Utils.findRequiredViewAsType(source, R.id.train_cp_course_star, "field 'starCourse'", RatingBar.class);
        target.iconOrganization = Utils.findRequiredViewAsType(source, R.id.train_cp_organization_icon, "field 'iconOrganization'", SimpleDraweeView.class);
        target.txOrganizationTitle = Utils.findRequiredViewAsType(source, R.id.train_cp_organization_title, "field 'txOrganizationTitle'", TextView.class);
        target.starOrganizationStar1 = Utils.findRequiredViewAsType(source, R.id.train_cp_organization_star1, "field 'starOrganizationStar1'", RatingBar.class);
        target.starOrganizationStar2 = Utils.findRequiredViewAsType(source, R.id.train_cp_organization_star2, "field 'starOrganizationStar2'", RatingBar.class);
        target.starOrganizationStar3 = Utils.findRequiredViewAsType(source, R.id.train_cp_organization_star3, "field 'starOrganizationStar3'", RatingBar.class);
        target.txOrganizationContent = Utils.findRequiredViewAsType(source, R.id.train_cp_organization_content, "field 'txOrganizationContent'", TextView.class);
        target.mListViewOrganizationImages = Utils.findRequiredViewAsType(source, R.id.train_cp_organization_images, "field 'mListViewOrganizationImages'", NoScrollGridView.class);
        target.iconTeacher = Utils.findRequiredViewAsType(source, R.id.train_cp_teacher_icon, "field 'iconTeacher'", SimpleDraweeView.class);
        target.txTeacherTitle = Utils.findRequiredViewAsType(source, R.id.train_cp_teacher_title, "field 'txTeacherTitle'", TextView.class);
        target.starTeacherStar1 = Utils.findRequiredViewAsType(source, R.id.train_cp_teacher_star1, "field 'starTeacherStar1'", RatingBar.class);
        target.starTeacherStar2 = Utils.findRequiredViewAsType(source, R.id.train_cp_teacher_star2, "field 'starTeacherStar2'", RatingBar.class);
        target.starTeacherStar3 = Utils.findRequiredViewAsType(source, R.id.train_cp_teacher_star3, "field 'starTeacherStar3'", RatingBar.class);
        target.txTeacherContent = Utils.findRequiredViewAsType(source, R.id.train_cp_teacher_content, "field 'txTeacherContent'", TextView.class);
        target.mListViewTeacherImages = Utils.findRequiredViewAsType(source, R.id.train_cp_teacher_images, "field 'mListViewTeacherImages'", NoScrollGridView.class);
        // These six views are the course, organization and teacher sections (a label TextView and
        // a container LinearLayout for each), bound like the rating views above.
        target.txCourseTx = Utils.findRequiredViewAsType(source, R.id.train_comment_course_tx, "field 'txCourseTx'", TextView.class);
        target.itemCourse = Utils.findRequiredViewAsType(source, R.id.train_comment_course_item, "field 'itemCourse'", LinearLayout.class);
        target.txOrganizationTx = Utils.findRequiredViewAsType(source, R.id.train_comment_organization_tx, "field 'txOrganizationTx'", TextView.class);
        target.itemOrganization = Utils.findRequiredViewAsType(source, R.id.train_comment_organization_item, "field 'itemOrganization'", LinearLayout.class);
        target.txTeacherTx = Utils.findRequiredViewAsType(source, R.id.train_comment_teacher_tx, "field 'txTeacherTx'", TextView.class);
        target.itemTeacher = Utils.findRequiredViewAsType(source, R.id.train_comment_teacher_item, "field 'itemTeacher'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local before clearing the field; a second unbind() then finds
        // null and throws instead of silently doing nothing.
        TrainCommentLookActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every reference set in the constructor, so the activity keeps no views after
        // unbind.
        target.txCourseTitle = null;
        target.starCourse = null;
        target.iconOrganization = null;
        target.txOrganizationTitle = null;
        target.starOrganizationStar1 = null;
        target.starOrganizationStar2 = null;
        target.starOrganizationStar3 = null;
        target.txOrganizationContent = null;
        target.mListViewOrganizationImages = null;
        target.iconTeacher = null;
        target.txTeacherTitle = null;
        target.starTeacherStar1 = null;
        target.starTeacherStar2 = null;
        target.starTeacherStar3 = null;
        target.txTeacherContent = null;
        target.mListViewTeacherImages = null;
        target.txCourseTx = null;
        target.itemCourse = null;
        target.txOrganizationTx = null;
        target.itemOrganization = null;
        target.txTeacherTx = null;
        target.itemTeacher = null;
    }
}

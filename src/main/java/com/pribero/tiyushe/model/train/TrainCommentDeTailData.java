/*
 * Serializable holder of three TrainCommentDetailEntity values: one for a course plan, one for a
 * school and one for a staff member. All three fields share one type, so the role an entity plays
 * depends only on which setter stored it.
 */
package com.pribero.tiyushe.model.train;

import java.io.Serializable;

public class TrainCommentDeTailData implements Serializable {

    private TrainCommentDetailEntity coursePlan;
    private TrainCommentDetailEntity school;
    private TrainCommentDetailEntity staff;

    public TrainCommentDetailEntity getCoursePlan() {
        return coursePlan;
    }

    public void setCoursePlan(TrainCommentDetailEntity coursePlan) {
        this.coursePlan = coursePlan;
    }

    public TrainCommentDetailEntity getSchool() {
        return school;
    }

    public void setSchool(TrainCommentDetailEntity school) {
        this.school = school;
    }

    public TrainCommentDetailEntity getStaff() {
        return staff;
    }

    public void setStaff(TrainCommentDetailEntity staff) {
        this.staff = staff;
    }
}

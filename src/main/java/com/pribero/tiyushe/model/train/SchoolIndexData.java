/*
 * Serializable aggregate for one school's index view: coach, course and comment data, images, base
 * info and a list of arenas. It only stores and returns references. Java serialization also writes
 * each non-null field's object, so every one of those types must be serializable for an instance
 * to be serialized.
 */
package com.pribero.tiyushe.model.train;

import java.io.Serializable;
import java.util.List;

public class SchoolIndexData implements Serializable {

    private TrainSchoolTeacherData coach;
    private TrainSchoolCourseData course;
    private TrainSchoolCommentData comment;
    private TrainSchoolImage imgs;
    private TrainSchoolBaseInfo baseInfo;
    /**
     * The only list field; like the others it is null until its setter runs.
     */
    private List<TrainSchoolAddress> arenas;

    public TrainSchoolTeacherData getCoach() {
        return coach;
    }

    public void setCoach(TrainSchoolTeacherData coach) {
        this.coach = coach;
    }

    public TrainSchoolCourseData getCourse() {
        return course;
    }

    public void setCourse(TrainSchoolCourseData course) {
        this.course = course;
    }

    public TrainSchoolCommentData getComment() {
        return comment;
    }

    public void setComment(TrainSchoolCommentData comment) {
        this.comment = comment;
    }

    public TrainSchoolImage getImgs() {
        return imgs;
    }

    public void setImgs(TrainSchoolImage imgs) {
        this.imgs = imgs;
    }

    public TrainSchoolBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(TrainSchoolBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public List<TrainSchoolAddress> getArenas() {
        return arenas;
    }

    public void setArenas(List<TrainSchoolAddress> arenas) {
        this.arenas = arenas;
    }
}

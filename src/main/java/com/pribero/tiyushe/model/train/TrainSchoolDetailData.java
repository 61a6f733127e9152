/*
 * Serializable holder for a school detail view, combining base info with lists of activities and
 * environment photos. PhotoPicture comes from the shared model package rather than the train
 * package. Java serialization writes these objects too, so each must be serializable for an
 * instance to be serialized.
 */
package com.pribero.tiyushe.model.train;

import com.pribero.tiyushe.model.PhotoPicture;

import java.io.Serializable;
import java.util.List;

public class TrainSchoolDetailData implements Serializable {

    //基本信息
    private TrainSchoolDetailBase baseInfo;
    //活动
    private List<TrainActivityEntity> activitys;
    //环境
    private List<PhotoPicture> environment;

    public TrainSchoolDetailBase getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(TrainSchoolDetailBase baseInfo) {
        this.baseInfo = baseInfo;
    }

    public List<TrainActivityEntity> getActivitys() {
        return activitys;
    }

    public void setActivitys(List<TrainActivityEntity> activitys) {
        this.activitys = activitys;
    }

    public List<PhotoPicture> getEnvironment() {
        return environment;
    }

    public void setEnvironment(List<PhotoPicture> environment) {
        this.environment = environment;
    }
}

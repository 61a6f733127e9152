/*
 * One day of a weather calendar, made of three lists of time strings and a day offset.
 */
package com.pribero.tiyushe.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Desc:   天气日历
 */

public class WeatherDayEntiy implements Serializable {

    //适合的时间
    private ArrayList<String> goodTime;
    //活动时间
    private ArrayList<String> activityTime;
    //赛事时间
    private ArrayList<String> videoTime;
    //0是今天        1是明天     2...
    private String day;

    /**
     * The lists are null until set, not empty.
     */
    public ArrayList<String> getGoodTime() {
        return goodTime;
    }

    public void setGoodTime(ArrayList<String> goodTime) {
        this.goodTime = goodTime;
    }

    public ArrayList<String> getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(ArrayList<String> activityTime) {
        this.activityTime = activityTime;
    }

    public ArrayList<String> getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(ArrayList<String> videoTime) {
        this.videoTime = videoTime;
    }

    /**
     * day is a String, so an offset such as "1" must go through Integer.parseInt before it can be
     * added to today's date.
     */
    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }
}

/*
 * Serializable record of one club activity in a user's activity list, holding ids, titles, place
 * and coordinates, times and member counts, a member list, and a parallel set of show_-prefixed
 * strings. Every value, including counts, coordinates and times, is a String. The show_ fields are
 * stored separately rather than built from the raw ones, so nothing keeps the two sets consistent.
 * Accessors are plain getters and setters, members is returned as the stored ArrayList, and the
 * two state fields are declared near the end beside their accessors.
 */
package com.pribero.tiyushe.model.me;

import com.pribero.tiyushe.model.club.MemberInfoEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的活动（活动列表）
 */

public class MyClubEventEntity implements Serializable {
    /**
     * distance is a string like the coordinates, and this class never computes it from lat and
     * lng.
     */
    private String distance;
    private String id; //活动id
    private String cid;//club id
    private String clubname;//社团名称
    private String description;//活动说明
    private String title;//活动标题
    /**
     * Member counts are strings, so comparing max_members with curmembers needs parsing and a plan
     * for null or non-numeric text.
     */
    private String max_members;//最多可参加人数
    private String curmembers;//现已参加人数
    private String arenaid;//场馆id
    private String arena_name;//场馆名称
    /**
     * fromtime and totime are strings whose format is not checked here, and nothing ensures totime
     * is later than fromtime.
     */
    private String fromtime;//开始时间
    private String totime;//结束时间
    private String image;//活动封面图
    /**
     * lng and lat are strings; converting them to numbers is up to the caller, including handling
     * null when unset.
     */
    private String lng;//经度
    private String lat;//纬度
    /**
     * waiting has no rule in this class, and its show_waiting counterpart below is set separately.
     */
    private String waiting;

    /**
     * show_hour and show_day are stored as given and are not derived from fromtime or totime.
     */
    private String show_hour;
    private String show_day;

    /**
     * fullurl, url and murl (below) are three independent strings; none is built from another
     * here.
     */
    private String fullurl;
    private String url;

    /**
     * Each show_ field here is stored on its own, so changing fromtime, totime, max_members or
     * waiting leaves the matching show_ value as it was.
     */
    private String show_daytm;
    private String show_fromtime_hour;
    private String show_fromtime_minute;
    private String show_totime_hour;
    private String show_totime_minute;
    private String show_fromtime;
    private String show_totime;
    private String show_max_members;
    private String show_waiting;

    private String murl;


    /**
     * members is typed as ArrayList, not List, so its setter accepts only ArrayList instances.
     */
    private ArrayList<MemberInfoEntity> members;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArenaid() {
        return arenaid;
    }

    public void setArenaid(String arenaid) {
        this.arenaid = arenaid;
    }

    public String getFromtime() {
        return fromtime;
    }

    public void setFromtime(String fromtime) {
        this.fromtime = fromtime;
    }

    public String getTotime() {
        return totime;
    }

    public void setTotime(String totime) {
        this.totime = totime;
    }

    public String getMax_members() {
        return max_members;
    }

    public void setMax_members(String max_members) {
        this.max_members = max_members;
    }

    public String getCurmembers() {
        return curmembers;
    }

    public void setCurmembers(String curmembers) {
        this.curmembers = curmembers;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getClubname() {
        return clubname;
    }

    public void setClubname(String clubname) {
        this.clubname = clubname;
    }

    public String getArena_name() {
        return arena_name;
    }

    public void setArena_name(String arena_name) {
        this.arena_name = arena_name;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getWaiting() {
        return waiting;
    }

    public void setWaiting(String waiting) {
        this.waiting = waiting;
    }

    public String getShow_hour() {
        return show_hour;
    }

    public void setShow_hour(String show_hour) {
        this.show_hour = show_hour;
    }

    public String getShow_daytm() {
        return show_daytm;
    }

    public void setShow_daytm(String show_daytm) {
        this.show_daytm = show_daytm;
    }

    public String getFullurl() {
        return fullurl;
    }

    public void setFullurl(String fullurl) {
        this.fullurl = fullurl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShow_day() {
        return show_day;
    }

    public void setShow_day(String show_day) {
        this.show_day = show_day;
    }

    public String getShow_fromtime() {
        return show_fromtime;
    }

    public void setShow_fromtime(String show_fromtime) {
        this.show_fromtime = show_fromtime;
    }

    public String getShow_fromtime_hour() {
        return show_fromtime_hour;
    }

    public void setShow_fromtime_hour(String show_fromtime_hour) {
        this.show_fromtime_hour = show_fromtime_hour;
    }

    public String getShow_fromtime_minute() {
        return show_fromtime_minute;
    }

    public void setShow_fromtime_minute(String show_fromtime_minute) {
        this.show_fromtime_minute = show_fromtime_minute;
    }

    public String getShow_totime() {
        return show_totime;
    }

    public void setShow_totime(String show_totime) {
        this.show_totime = show_totime;
    }

    public String getShow_totime_hour() {
        return show_totime_hour;
    }

    public void setShow_totime_hour(String show_totime_hour) {
        this.show_totime_hour = show_totime_hour;
    }

    public String getShow_totime_minute() {
        return show_totime_minute;
    }

    public void setShow_totime_minute(String show_totime_minute) {
        this.show_totime_minute = show_totime_minute;
    }

    public String getShow_max_members() {
        return show_max_members;
    }

    public void setShow_max_members(String show_max_members) {
        this.show_max_members = show_max_members;
    }

    public String getShow_waiting() {
        return show_waiting;
    }

    public void setShow_waiting(String show_waiting) {
        this.show_waiting = show_waiting;
    }

    public String getMurl() {
        return murl;
    }

    public void setMurl(String murl) {
        this.murl = murl;
    }

    /**
     * Returns the stored list itself, or null if never set; adding to it changes this entity but
     * does not update curmembers.
     */
    public ArrayList<MemberInfoEntity> getMembers() {
        return members;
    }

    public void setMembers(ArrayList<MemberInfoEntity> members) {
        this.members = members;
    }



    /**
     * The activity state is kept twice, as an int code here and a display string below, each with
     * its own setter and no link between them.
     */
    private int sportclub_activity_state;

    public int getSportclub_activity_state() {
        return sportclub_activity_state;
    }

    public void setSportclub_activity_state(int sportclub_activity_state) {
        this.sportclub_activity_state = sportclub_activity_state;
    }

    private String show_sportclub_activity_state;

    public String getShow_sportclub_activity_state() {
        return show_sportclub_activity_state;
    }

    public void setShow_sportclub_activity_state(String show_sportclub_activity_state) {
        this.show_sportclub_activity_state = show_sportclub_activity_state;
    }
}

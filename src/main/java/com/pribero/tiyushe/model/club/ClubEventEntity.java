/*
 * Holds one row of a club's event list in a mutable Serializable bean: names, display times,
 * member counts, distance and state, mostly as strings. statecode is the only numeric field, so it
 * is the one field that can be switched on without parsing, while state carries text beside it.
 */
package com.pribero.tiyushe.model.club;

import java.io.Serializable;

/**
 * One activity in a club's event list.
 */
public class ClubEventEntity implements Serializable {
    private String arenaname;
    private String show_day;
    private String show_fromtime;
    private String title;
    /**
     * curmembers and max_members are text. Showing them as x/y is string work, but checking
     * whether an event is full means parsing both and handling null.
     */
    private String curmembers;
    private String max_members;
    /**
     * distance is text as given; nothing here computes it from coordinates.
     */
    private String distance;
    private String state;
    /**
     * statecode defaults to 0 when never set, so a 0 cannot be told apart from a missing code.
     */
    private int statecode;
    private String memberInfo;
    /**
     * cid and activity_id are text ids carried with the row; compare them with equals.
     */
    private String cid;
    private String activity_id;

    public String getArenaname() {
        return arenaname;
    }

    public void setArenaname(String arenaname) {
        this.arenaname = arenaname;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCurmembers() {
        return curmembers;
    }

    public void setCurmembers(String curmembers) {
        this.curmembers = curmembers;
    }

    public String getMax_members() {
        return max_members;
    }

    public void setMax_members(String max_members) {
        this.max_members = max_members;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getStatecode() {
        return statecode;
    }

    public void setStatecode(int statecode) {
        this.statecode = statecode;
    }

    public String getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(String memberInfo) {
        this.memberInfo = memberInfo;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }
}

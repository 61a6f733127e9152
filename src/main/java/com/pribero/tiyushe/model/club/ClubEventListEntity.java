/*
 * Holds one list row as plain fields with a getter and setter each and no other logic, so whatever
 * is set is returned unchanged and nothing is checked or derived. Counts, distance and identifiers
 * are kept as text, so any sum or comparison on them needs parsing by the caller. The int and
 * boolean fields read 0 or false until set, and that cannot be told apart from a real 0 or false.
 * With no declared serialVersionUID, renaming, adding or removing members changes the class's
 * serialized form.
 */
package com.pribero.tiyushe.model.club;

import java.io.Serializable;

/**
 * One activity (or club) in the nearby / my-clubs lists, with its venue, times, enrolment state and club.
 */
public class ClubEventListEntity implements Serializable {
    private String clubname;
    /**
     * This boolean is kept apart from the int is_manager further down, and nothing here keeps the
     * two in step, so code that sets one and reads the other can see different answers.
     */
    private boolean manager;
    private String members;
    private String grouptitle;
    private String logo;
    private String cid;
    /**
     * An int, so it reads 0 until set; this class gives its values no meaning.
     */
    private int dateType;
    private String arenaname;
    private String show_day;
    private String show_fromtime;
    private String title;
    /**
     * curmembers and max_members are separate strings, and nothing here checks that either holds a
     * number or that one does not exceed the other.
     */
    private String curmembers;
    private String max_members;
    private String distance;
    /**
     * state, statecode, enroll and enrollcode are four independent fields, and the text forms are
     * not derived from the codes, so updating a code alone leaves the matching text unchanged.
     */
    private String state;
    private int statecode;
    private int enrollcode;
    private String enroll;
    private String activity_id;
    private int is_manager;
    /**
     * url and indeximage are stored as given, with no check that they are well-formed.
     */
    private String url;
    private String indeximage;

    public String getClubname() {
        return clubname;
    }

    public void setClubname(String clubname) {
        this.clubname = clubname;
    }

    public boolean isManager() {
        return manager;
    }

    public void setManager(boolean manager) {
        this.manager = manager;
    }

    public String getMembers() {
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public String getGrouptitle() {
        return grouptitle;
    }

    public void setGrouptitle(String grouptitle) {
        this.grouptitle = grouptitle;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getDateType() {
        return dateType;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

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

    public int getEnrollcode() {
        return enrollcode;
    }

    public void setEnrollcode(int enrollcode) {
        this.enrollcode = enrollcode;
    }

    public String getEnroll() {
        return enroll;
    }

    public void setEnroll(String enroll) {
        this.enroll = enroll;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public int getIs_manager() {
        return is_manager;
    }

    public void setIs_manager(int is_manager) {
        this.is_manager = is_manager;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIndeximage() {
        return indeximage;
    }

    public void setIndeximage(String indeximage) {
        this.indeximage = indeximage;
    }
}

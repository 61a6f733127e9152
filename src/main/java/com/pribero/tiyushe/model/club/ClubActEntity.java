/*
 * Gathers everything the activity detail screen reads into one mutable Serializable bean. Most
 * values are plain strings. The club, manager, arena, fine and content parts are nested objects,
 * and the ball friends, manager links and costs are lists. Nothing is computed here: each getter
 * returns the stored field or reference and each setter replaces it, so any part never set stays
 * null.
 */
package com.pribero.tiyushe.model.club;

import java.io.Serializable;
import java.util.List;

/**
 * A club activity as shown on its detail screen: club, organiser, venue, costs, fines, times and sign-up state.
 */
public class ClubActEntity implements Serializable {
    /**
     * description and content are separate. description is a plain String, while content wraps its
     * text in a ClubActDetailEntity, so reading that text needs a null check on content first.
     */
    private String description;
    private ClubInfoEntity club;
    private String title;
    private String murl;
    private ClubActManager manager;
    private String show_time;
    private String money;
    /**
     * memeber is spelled this way in the field and in both accessors, so renaming it changes the
     * bean's property name.
     */
    private String memeber;
    /**
     * ball_friends is a List of plain strings, not of member objects.
     */
    private List<String> ball_friends;
    private ClubArena arena;
    /**
     * manager_url holds ManagerActiEntity items rather than a single link, and getManager_url
     * returns that list itself.
     */
    private List<ManagerActiEntity> manager_url;
    private String auth_desc;
    /**
     * cost has one ClubCost per member group, each with a man price and a woman price stored as
     * text.
     */
    private List<ClubCost> cost;
    /**
     * show_closejointime and closejointime are separate fields; setting one does not change the
     * other.
     */
    private String show_closejointime;
    private String leave_desc;
    private ClubFine fine;
    private ClubActDetailEntity content;
    /**
     * sportclub_activity_state, is_signed and disable_cancel_join are Strings rather than ints or
     * booleans, so callers compare text; null means the value was never set.
     */
    private String sportclub_activity_state;
    private String is_signed;
    /**
     * canceljointime is its own field and is not derived from closejointime.
     */
    private String canceljointime;
    private String disable_cancel_join;
    /**
     * together_count is kept as text; parse it before doing any arithmetic.
     */
    private String together_count;
    private String closejointime;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ClubInfoEntity getClub() {
        return club;
    }

    public void setClub(ClubInfoEntity club) {
        this.club = club;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMurl() {
        return murl;
    }

    public void setMurl(String murl) {
        this.murl = murl;
    }

    public ClubActManager getManager() {
        return manager;
    }

    public void setManager(ClubActManager manager) {
        this.manager = manager;
    }

    public String getShow_time() {
        return show_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMemeber() {
        return memeber;
    }

    public void setMemeber(String memeber) {
        this.memeber = memeber;
    }

    public List<String> getBall_friends() {
        return ball_friends;
    }

    public void setBall_friends(List<String> ball_friends) {
        this.ball_friends = ball_friends;
    }

    public ClubArena getArena() {
        return arena;
    }

    public void setArena(ClubArena arena) {
        this.arena = arena;
    }

    public List<ManagerActiEntity> getManager_url() {
        return manager_url;
    }

    public void setManager_url(List<ManagerActiEntity> manager_url) {
        this.manager_url = manager_url;
    }

    public String getAuth_desc() {
        return auth_desc;
    }

    public void setAuth_desc(String auth_desc) {
        this.auth_desc = auth_desc;
    }

    public List<ClubCost> getCost() {
        return cost;
    }

    public void setCost(List<ClubCost> cost) {
        this.cost = cost;
    }

    public String getShow_closejointime() {
        return show_closejointime;
    }

    public void setShow_closejointime(String show_closejointime) {
        this.show_closejointime = show_closejointime;
    }

    public String getLeave_desc() {
        return leave_desc;
    }

    public void setLeave_desc(String leave_desc) {
        this.leave_desc = leave_desc;
    }

    public ClubFine getFine() {
        return fine;
    }

    public void setFine(ClubFine fine) {
        this.fine = fine;
    }

    public ClubActDetailEntity getContent() {
        return content;
    }

    public void setContent(ClubActDetailEntity content) {
        this.content = content;
    }

    public String getSportclub_activity_state() {
        return sportclub_activity_state;
    }

    public void setSportclub_activity_state(String sportclub_activity_state) {
        this.sportclub_activity_state = sportclub_activity_state;
    }

    public String getIs_signed() {
        return is_signed;
    }

    public void setIs_signed(String is_signed) {
        this.is_signed = is_signed;
    }

    public String getCanceljointime() {
        return canceljointime;
    }

    public void setCanceljointime(String canceljointime) {
        this.canceljointime = canceljointime;
    }

    public String getDisable_cancel_join() {
        return disable_cancel_join;
    }

    public void setDisable_cancel_join(String disable_cancel_join) {
        this.disable_cancel_join = disable_cancel_join;
    }

    public String getTogether_count() {
        return together_count;
    }

    public void setTogether_count(String together_count) {
        this.together_count = together_count;
    }

    public String getClosejointime() {
        return closejointime;
    }

    public void setClosejointime(String closejointime) {
        this.closejointime = closejointime;
    }
}

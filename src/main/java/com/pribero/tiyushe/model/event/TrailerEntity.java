/*
 * Holds one schedule item as flat fields: titles, image and color strings, draw texts, several
 * date texts, links, live flags and a state, all kept as strings, plus an int trailerType. It
 * implements Serializable, and every field is a String or an int, so an instance serializes whole.
 * The two constants name values for trailerType. Because trailerType is a primitive int, an entity
 * whose type was never set reads 0, the same as LIVE.
 */
package com.pribero.tiyushe.model.event;

import java.io.Serializable;

public class TrailerEntity implements Serializable {
    private String image;
    private String title;
    private String color;
    /**
     * draws, show_draws and show_short_draws are separate strings, and setting one does not change
     * the others.
     */
    private String draws;
    private String show_draws;
    private String background;
    private String id;
    private String url;
    /**
     * enddate and startdate are raw strings; nothing here parses or compares them, so no order
     * between them is enforced.
     */
    private String enddate;
    private String startdate;
    private String livetime_date;
    private String date_range;
    /**
     * Kept as a string rather than a number, so callers must parse it before counting.
     */
    private String videonum;
    private String show_short_draws;
    private String show_live;
    private String show_day;
    /**
     * is_live and show_live are strings rather than booleans, so a test must compare their text
     * instead of reading a flag.
     */
    private String is_live;
    private String living_date;
    /**
     * The day and month are held in separate strings, with no check that they form a valid date.
     */
    private String match_date_day;
    private String match_date_month;
    private String state;
    /**
     * appurl and url are separate link fields, and setting one leaves the other unchanged.
     */
    private String appurl;
    private String living_title;
    /**
     * An int with no null state; unset, it reads 0, which equals LIVE.
     */
    private int trailerType;

    /**
     * 0 is also the default for an unset trailerType, so this value cannot be told apart from a
     * missing one.
     */
    public static final int LIVE = 0;
    public static final int TRAILER = 1;

    public String getShow_live() {
        return show_live;
    }

    public void setShow_live(String show_live) {
        this.show_live = show_live;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getLiving_title() {
        return living_title;
    }

    public void setLiving_title(String living_title) {
        this.living_title = living_title;
    }

    public String getMatch_date_day() {
        return match_date_day;
    }

    public void setMatch_date_day(String match_date_day) {
        this.match_date_day = match_date_day;
    }

    public String getMatch_date_month() {
        return match_date_month;
    }

    public void setMatch_date_month(String match_date_month) {
        this.match_date_month = match_date_month;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIs_live() {
        return is_live;
    }

    public void setIs_live(String is_live) {
        this.is_live = is_live;
    }

    public String getShow_draws() {
        return show_draws;
    }

    public void setShow_draws(String show_draws) {
        this.show_draws = show_draws;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideonum() {
        return videonum;
    }

    public void setVideonum(String videonum) {
        this.videonum = videonum;
    }

    public String getDraws() {
        return draws;
    }

    public void setDraws(String draws) {
        this.draws = draws;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public int getTrailerType() {
        return trailerType;
    }

    /**
     * Accepts any int; nothing here limits the value to LIVE or TRAILER.
     */
    public void setTrailerType(int trailerType) {
        this.trailerType = trailerType;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getShow_day() {
        return show_day;
    }

    public void setShow_day(String show_day) {
        this.show_day = show_day;
    }

    public String getDate_range() {
        return date_range;
    }

    public void setDate_range(String date_range) {
        this.date_range = date_range;
    }

    public String getLiving_date() {
        return living_date;
    }

    public void setLiving_date(String living_date) {
        this.living_date = living_date;
    }

    public String getShow_short_draws() {
        return show_short_draws;
    }

    public void setShow_short_draws(String show_short_draws) {
        this.show_short_draws = show_short_draws;
    }

    public String getLivetime_date() {
        return livetime_date;
    }

    public void setLivetime_date(String livetime_date) {
        this.livetime_date = livetime_date;
    }

    public String getAppurl() {
        return appurl;
    }

    public void setAppurl(String appurl) {
        this.appurl = appurl;
    }
}

/*
 * Carries one activity-feed entry as ten string fields and one int, each with a plain getter and
 * setter. The class joins nothing, so a date shown from day and month must be assembled by the
 * caller from the two separate strings.
 */
package com.pribero.tiyushe.model.me;

import java.io.Serializable;

/**
 * A comment or reply in a user's activity feed.
 */
public class DynamicEntity implements Serializable {
    /**
     * day and month are stored apart as text, so a value such as day "05" with month "3" reads
     * back exactly as given, with no date check or padding.
     */
    private String day;
    private String month;
    private String title;
    private String replybody;
    /**
     * The three par-prefixed fields are set independently, and nothing here keeps them consistent
     * with one another.
     */
    private String parcomment;
    private String parnickname;
    private String paruid;
    /**
     * url and comment_url are separate fields; setting one does not fill the other.
     */
    private String url;
    /**
     * messageType is a primitive int, so an entity whose setter was never called reports 0 rather
     * than null; an unset type cannot be told apart from a type of 0.
     */
    private int messageType;
    private String infoid;
    private String comment_url;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReplybody() {
        return replybody;
    }

    public void setReplybody(String replybody) {
        this.replybody = replybody;
    }

    public String getParcomment() {
        return parcomment;
    }

    public void setParcomment(String parcomment) {
        this.parcomment = parcomment;
    }

    public String getParnickname() {
        return parnickname;
    }

    public void setParnickname(String parnickname) {
        this.parnickname = parnickname;
    }

    public String getParuid() {
        return paruid;
    }

    public void setParuid(String paruid) {
        this.paruid = paruid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getInfoid() {
        return infoid;
    }

    public void setInfoid(String infoid) {
        this.infoid = infoid;
    }

    public String getComment_url() {
        return comment_url;
    }

    public void setComment_url(String comment_url) {
        this.comment_url = comment_url;
    }
}

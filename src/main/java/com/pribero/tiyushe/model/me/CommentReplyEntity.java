/*
 * Serializable record for one comment reply shown in a message list. It pairs a group of
 * child-prefixed fields (uid, nickname, header) with a group of par-prefixed fields, and adds
 * reply text, location, title, url and a read flag. A second group holds infoid, messageType,
 * replyAmount and comment_url. Everything is a private field with a plain getter and setter, and
 * nothing is computed, validated or kept in sync between the groups.
 */
package com.pribero.tiyushe.model.me;

import java.io.Serializable;

public class CommentReplyEntity implements Serializable {

    /**
     * All ids, including id, childuid and paruid, are strings, so comparing two of them needs
     * equals rather than ==.
     */
    private String id;
    private String childuid;
    private String childnickname;
    /**
     * The time is kept as a string, so any ordering by time has to parse it first.
     */
    private String viewtime; // 更新时间
    private String childuheader; // 用户头像
    /**
     * prov and city are separate free strings; this class never joins or checks them.
     */
    private String prov;
    private String city;
    private String replybody; // 评论内容
    private String paruid; // 对外评论的用户id
    private String parnickname; // 对外评论用户名
    private String paruheader; // 对方头像
    private String parcomment; // 我的评论内容
    private String title; // 标题
    private String url; // 路径
    /**
     * Because ifread is an int, an entry never set and one explicitly stored as 0 both read 0; no
     * constant here names the read value.
     */
    private int ifread; // 是否已读

    private String infoid;
    /**
     * messageType and replyAmount default to 0 until set, and the class puts no range on either.
     */
    private int messageType;
    private int replyAmount;
    /**
     * comment_url keeps its underscore, so its accessors are getComment_url and setComment_url; it
     * is separate from the url field above.
     */
    private String comment_url;

    public String getComment_url() {
        return comment_url;
    }

    public void setComment_url(String comment_url) {
        this.comment_url = comment_url;
    }

    public String getInfoid() {
        return infoid;
    }

    public void setInfoid(String infoid) {
        this.infoid = infoid;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getReplyAmount() {
        return replyAmount;
    }

    public void setReplyAmount(int replyAmount) {
        this.replyAmount = replyAmount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChilduid() {
        return childuid;
    }

    public void setChilduid(String childuid) {
        this.childuid = childuid;
    }

    public String getChildnickname() {
        return childnickname;
    }

    public void setChildnickname(String childnickname) {
        this.childnickname = childnickname;
    }

    public String getViewtime() {
        return viewtime;
    }

    public void setViewtime(String viewtime) {
        this.viewtime = viewtime;
    }

    public String getChilduheader() {
        return childuheader;
    }

    public void setChilduheader(String childuheader) {
        this.childuheader = childuheader;
    }

    public String getProv() {
        return prov;
    }

    public void setProv(String prov) {
        this.prov = prov;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getReplybody() {
        return replybody;
    }

    public void setReplybody(String replybody) {
        this.replybody = replybody;
    }

    public String getParuid() {
        return paruid;
    }

    public void setParuid(String paruid) {
        this.paruid = paruid;
    }

    public String getParnickname() {
        return parnickname;
    }

    public void setParnickname(String parnickname) {
        this.parnickname = parnickname;
    }

    public String getParuheader() {
        return paruheader;
    }

    public void setParuheader(String paruheader) {
        this.paruheader = paruheader;
    }

    public String getParcomment() {
        return parcomment;
    }

    public void setParcomment(String parcomment) {
        this.parcomment = parcomment;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIfread() {
        return ifread;
    }

    public void setIfread(int ifread) {
        this.ifread = ifread;
    }
}

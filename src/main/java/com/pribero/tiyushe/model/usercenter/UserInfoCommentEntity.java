/*
 * Holds one comment as listed in a user's centre, with text fields for its author, location,
 * counts and target, and an optional link to another comment of the same type. Accessors store and
 * return values unchanged, and nothing is computed or checked. The parent link lets a reply carry
 * the comment it answers.
 */
package com.pribero.tiyushe.model.usercenter;

import java.io.Serializable;

/**
 * A comment in a user's centre, with the comment it replies to.
 */
public class UserInfoCommentEntity implements Serializable {
    /**
     * The parent is another instance of this class, so replies can form a chain; it is null for a
     * comment with no parent, and walking the chain must stop at null. Java serialization follows
     * the chain, writing each linked comment.
     */
    private UserInfoCommentEntity parentComment;
    private String title;
    /**
     * showAll is an int defaulting to 0 while isChildComment is text; their values are not
     * interpreted in this class.
     */
    private int showAll;
    private String positionStatus;
    private String up;
    private String infoid;
    private String table;
    private String id;
    private String url;
    /**
     * Counts such as commentscount and up are strings, so incrementing one means parsing it, e.g.
     * "7" to 7, adding 1 and storing "8".
     */
    private String commentscount;
    private String isChildComment;
    private String message;
    private String username;
    private String date;
    /**
     * province and city are separate strings; any combined place label must be built by the
     * caller, checking each for null.
     */
    private String province;
    private String city;
    private String user_image;
    private String uid;

    public UserInfoCommentEntity getParentComment() {
        return parentComment;
    }

    public void setParentComment(UserInfoCommentEntity parentComment) {
        this.parentComment = parentComment;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getShowAll() {
        return showAll;
    }

    public void setShowAll(int showAll) {
        this.showAll = showAll;
    }

    public String getPositionStatus() {
        return positionStatus;
    }

    public void setPositionStatus(String positionStatus) {
        this.positionStatus = positionStatus;
    }

    public String getUp() {
        return up;
    }

    public void setUp(String up) {
        this.up = up;
    }

    public String getInfoid() {
        return infoid;
    }

    public void setInfoid(String infoid) {
        this.infoid = infoid;
    }

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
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

    public String getCommentscount() {
        return commentscount;
    }

    public void setCommentscount(String commentscount) {
        this.commentscount = commentscount;
    }

    public String getIsChildComment() {
        return isChildComment;
    }

    public void setIsChildComment(String isChildComment) {
        this.isChildComment = isChildComment;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getUser_image() {
        return user_image;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}

/*
 * Represents one row of a comment list. Usually that is a comment with author info, text, images
 * and praise state, but the same class also stands for title rows and ad rows. It implements
 * MultiItemEntity from BaseRecyclerViewAdapterHelper, whose multi-type adapters call getItemType
 * to pick a layout for each row, so itemType must be set before the entity reaches such an
 * adapter. Replies nest recursively through childComment, and praise data sits in a separate
 * CommentPosition object. Fields are only stored and returned; nothing here computes or checks
 * them.
 */
package com.pribero.tiyushe.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * A comment (or reply) with its author, text, images, praise state and child replies; also used for
 * the title and ad rows of comment lists (type / itemType).
 */
public class CommentEntity implements Serializable, MultiItemEntity {
    private String id;
    private String uid;
    private String infoid;
    private String user_image;
    private String contactname;
    /**
     * Int fields such as this read 0 when never set, which cannot be told apart from a real zero.
     */
    private int floor_math;
    private String date;
    private String province;
    private String city;
    private int isVip;
    private int zmtType;
    private int state;
    private String message;
    /**
     * Defaults to false. The accessors keep the m prefix (ismCollapsedStatus and
     * setmCollapsedStatus), which matters to any tool that maps JavaBean property names.
     */
    private boolean mCollapsedStatus;
    /**
     * Recursive: each reply is itself a CommentEntity and may carry its own childComment list. The
     * list is null when never set, and its size need not equal replycount, because the two are set
     * separately.
     */
    private List<CommentEntity> childComment;
    /**
     * Pictures attached to the comment; null when none were set, so check before iterating.
     */
    private List<PhotoPicture> image;
    private int replycount;
    /**
     * Praise data lives in its own object and stays null until set, so any praise read must guard
     * against null.
     */
    private CommentPosition position;
    private String title;
    /**
     * Filled for ad rows; null unless setAds runs.
     */
    private NewsPictureImageEntity ads;
    /**
     * type and itemType are separate ints. getItemType, required by MultiItemEntity, returns only
     * itemType, so setting type alone does not change the layout an adapter picks.
     */
    private int type;
    private int itemType;
    private String commenturl;
    private String replytouid;
    private String replytousername;
    private int page;
    private int show;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getInfoid() {
        return infoid;
    }

    public void setInfoid(String infoid) {
        this.infoid = infoid;
    }

    public String getUser_image() {
        return user_image;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public String getContactname() {
        return contactname;
    }

    public void setContactname(String contactname) {
        this.contactname = contactname;
    }

    public int getFloor_math() {
        return floor_math;
    }

    public void setFloor_math(int floor_math) {
        this.floor_math = floor_math;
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

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getZmtType() {
        return zmtType;
    }

    public void setZmtType(int zmtType) {
        this.zmtType = zmtType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean ismCollapsedStatus() {
        return mCollapsedStatus;
    }

    public void setmCollapsedStatus(boolean mCollapsedStatus) {
        this.mCollapsedStatus = mCollapsedStatus;
    }

    public List<CommentEntity> getChildComment() {
        return childComment;
    }

    public void setChildComment(List<CommentEntity> childComment) {
        this.childComment = childComment;
    }

    public List<PhotoPicture> getImage() {
        return image;
    }

    public void setImage(List<PhotoPicture> image) {
        this.image = image;
    }

    public int getReplycount() {
        return replycount;
    }

    public void setReplycount(int replycount) {
        this.replycount = replycount;
    }

    public CommentPosition getPosition() {
        return position;
    }

    public void setPosition(CommentPosition position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public NewsPictureImageEntity getAds() {
        return ads;
    }

    public void setAds(NewsPictureImageEntity ads) {
        this.ads = ads;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Implements MultiItemEntity by returning the stored itemType unchanged; it returns 0 when
     * itemType was never set.
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getCommenturl() {
        return commenturl;
    }

    public void setCommenturl(String commenturl) {
        this.commenturl = commenturl;
    }

    public String getReplytouid() {
        return replytouid;
    }

    public void setReplytouid(String replytouid) {
        this.replytouid = replytouid;
    }

    public String getReplytousername() {
        return replytousername;
    }

    public void setReplytousername(String replytousername) {
        this.replytousername = replytousername;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }
}

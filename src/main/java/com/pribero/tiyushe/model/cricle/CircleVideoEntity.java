/*
 * Holds one item of a video list: display fields, a view type for a multi-type list and an ad slot
 * marker, all reached through plain accessors. getItemType() is the one method called through an
 * outside contract. It returns whatever setItemType() last stored, or 0 if that was never called.
 * Unlike ArticleEntity, this class is not Serializable.
 */
package com.pribero.tiyushe.model.cricle;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Implementing MultiItemEntity from the BaseRecyclerViewAdapterHelper library lets a multi-item
 * adapter ask each entity for its view type and choose a layout from it.
 */
public class CircleVideoEntity implements MultiItemEntity {

    /**
     * 这个是用来返回图片视频列表的高度
     */
    private int imgWidth;
    /**
     * Width and height both default to 0 until set, so any ratio taken from them needs a guard
     * against dividing by zero.
     */
    private int imgHeight;
    private int itemType;

    /**
     * 这个是用来 标识广告出现在哪个 item中
     */
    private int serviceAd;

    private String title;
    private String videoIndexImage;
    private String videoPlayUrl;
    private String articleUrl;
    private String uid;//用户id
    private String username;//用户名
    /**
     * Hits, like replyNumber below, is a String copied as received; parse it before comparing or
     * summing.
     */
    private String hits;//点击量
    private String playTime;//视频时长
    private String createDate;//创建时间
    private String zmtKind;//左上角判断图标
    private boolean isVip;//是否是自媒体
    private int zmtType;
    private int articleId; // 文章id
    private String avatarUrl; // 头像url
    private String replyNumber; //评论数量

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    /**
     * There is no separate plain getter; the value is read back only through getItemType().
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getServiceAd() {
        return serviceAd;
    }

    public void setServiceAd(int serviceAd) {
        this.serviceAd = serviceAd;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoIndexImage() {
        return videoIndexImage;
    }

    public void setVideoIndexImage(String videoIndexImage) {
        this.videoIndexImage = videoIndexImage;
    }

    public String getVideoPlayUrl() {
        return videoPlayUrl;
    }

    public void setVideoPlayUrl(String videoPlayUrl) {
        this.videoPlayUrl = videoPlayUrl;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getZmtKind() {
        return zmtKind;
    }

    public void setZmtKind(String zmtKind) {
        this.zmtKind = zmtKind;
    }

    public boolean isVip() {
        return isVip;
    }

    /**
     * The writer is named setIsVip while the reader is isVip(), so JavaBeans-based tools do not
     * treat them as one property.
     */
    public void setIsVip(boolean vip) {
        isVip = vip;
    }

    public int getZmtType() {
        return zmtType;
    }

    public void setZmtType(int zmtType) {
        this.zmtType = zmtType;
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public String getReplyNumber() {
        return replyNumber;
    }

    public void setReplyNumber(String replyNumber) {
        this.replyNumber = replyNumber;
    }

    /**
     * Required by MultiItemEntity and returns the stored itemType unchanged, so setItemType() must
     * be called before display if a nonzero type is wanted.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}

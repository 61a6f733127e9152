/*
 * Holds the editable state of one article: the int articleId, the text title and content, the
 * chosen group as id and name strings, the ad image and an isEditAd flag. articleId reads 0 and
 * isEditAd reads false until set. groupId and groupName are stored separately, so nothing here
 * keeps the name matching the id.
 */
package com.pribero.tiyushe.model.cricle;

import java.io.Serializable;

/**
 * Draft of an article being edited: id, title, content, circle group and the optional ad image.
 */
public class ArticleComplieData implements Serializable {
    private int articleId;
    private String title;
    private String content;
    private String groupId;
    private String groupName;
    private String adImg;
    /**
     * isEditAd is independent of adImg, so setting an image does not set the flag.
     */
    private boolean isEditAd;

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getAdImg() {
        return adImg;
    }

    public void setAdImg(String adImg) {
        this.adImg = adImg;
    }

    public boolean isEditAd() {
        return isEditAd;
    }

    public void setIsEditAd(boolean isEditAd) {
        this.isEditAd = isEditAd;
    }
}

/*
 * Holds one user article as seven strings, a List of PhotoPicture and an int imgCount, each with a
 * plain getter and setter. imgCount is stored apart from img, so the class does not keep the two
 * equal: setting a list of three pictures leaves imgCount at whatever was last set, 0 by default.
 */
package com.pribero.tiyushe.model.me;

import com.pribero.tiyushe.model.PhotoPicture;

import java.io.Serializable;
import java.util.List;

/**
 * An article posted by a user, with its images.
 */
public class UserArticleEntity implements Serializable {
    private String title;
    private String day;
    private String month;
    private String groupLabel;
    /**
     * replyNumber and praiseNumber are text, so "10" and "9" compare as strings and "10" sorts
     * before "9"; parse them before any numeric comparison.
     */
    private String replyNumber;
    private String praiseNumber;
    /**
     * The list is kept by reference and returned as is, so a caller who adds to getImg() changes
     * this article's images without touching imgCount.
     */
    private List<PhotoPicture> img;
    private int imgCount;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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

    public String getGroupLabel() {
        return groupLabel;
    }

    public void setGroupLabel(String groupLabel) {
        this.groupLabel = groupLabel;
    }

    public String getReplyNumber() {
        return replyNumber;
    }

    public void setReplyNumber(String replyNumber) {
        this.replyNumber = replyNumber;
    }

    public String getPraiseNumber() {
        return praiseNumber;
    }

    public void setPraiseNumber(String praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public List<PhotoPicture> getImg() {
        return img;
    }

    public void setImg(List<PhotoPicture> img) {
        this.img = img;
    }

    public int getImgCount() {
        return imgCount;
    }

    public void setImgCount(int imgCount) {
        this.imgCount = imgCount;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

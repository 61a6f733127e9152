/*
 * Holds the base data of one video in ten fields: strings for id, title, image, label, describe
 * and the two totals, an int for favorites and two booleans. The strings start null, favorites
 * starts at 0 and both flags read false until they are set.
 */
package com.pribero.tiyushe.model.video.detail;

import java.io.Serializable;

/**
 * Base information of a video: id, title, cover, label, description, counts and flags.
 */
public class VideoInfo implements Serializable {
    private String id;
    private String title;
    private String indexImage;
    private String label;
    private String describe;
    /**
     * hitsTotal and commentTotal are kept as strings, so they are shown as given and must be
     * parsed before any arithmetic.
     */
    private String hitsTotal;
    private String commentTotal;
    /**
     * Unlike the string totals above, favorites is an int, and it has no range check.
     */
    private int favorites;
    /**
     * Read through isBarrage() and written through setBarrage(boolean).
     */
    private boolean barrage;
    private boolean login;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIndexImage() {
        return indexImage;
    }

    public void setIndexImage(String indexImage) {
        this.indexImage = indexImage;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getHitsTotal() {
        return hitsTotal;
    }

    public void setHitsTotal(String hitsTotal) {
        this.hitsTotal = hitsTotal;
    }

    public String getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(String commentTotal) {
        this.commentTotal = commentTotal;
    }

    public int getFavorites() {
        return favorites;
    }

    public void setFavorites(int favorites) {
        this.favorites = favorites;
    }

    public boolean isBarrage() {
        return barrage;
    }

    public void setBarrage(boolean barrage) {
        this.barrage = barrage;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }
}

/*
 * Holds five string fields of one favourites entry, each with a plain getter and setter and no
 * checks, so unset values read back as null.
 */
package com.pribero.tiyushe.model.me;

import java.io.Serializable;

/**
 * An item in the user's favourites.
 */
public class FavoritebVideoEntity implements Serializable {
    /**
     * favoritesid is stored separately from id, and the class keeps no link between them, so each
     * must be set on its own.
     */
    private String favoritesid;
    private String url;
    private String module;
    private String id;
    private String title;

    public String getFavoritesid() {
        return favoritesid;
    }

    public void setFavoritesid(String favoritesid) {
        this.favoritesid = favoritesid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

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
}

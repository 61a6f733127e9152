/*
 * Wraps one page of FavoritebVideoEntity items and its PageEntity. The list is held by reference,
 * so the setter's argument and the getter's result are the same ArrayList, and each field reads
 * null until set.
 */
package com.pribero.tiyushe.model.me;

import com.pribero.tiyushe.model.PageEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the user's favourites.
 */
public class RetFavoritesList implements Serializable {
    private ArrayList<FavoritebVideoEntity> list;
    private PageEntity page;

    public ArrayList<FavoritebVideoEntity> getList() {
        return list;
    }

    public void setList(ArrayList<FavoritebVideoEntity> list) {
        this.list = list;
    }

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }
}

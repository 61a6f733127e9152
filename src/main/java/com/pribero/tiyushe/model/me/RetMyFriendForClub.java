/*
 * Holds one page of MyClubFriendEntity items together with its PageEntity. Both are stored and
 * returned by reference and can be set in either order, and each reads null until its setter runs.
 */
package com.pribero.tiyushe.model.me;

import com.pribero.tiyushe.model.PageEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the user's club friends.
 */
public class RetMyFriendForClub implements Serializable {
    private ArrayList<MyClubFriendEntity> list;
    private PageEntity page;

    public ArrayList<MyClubFriendEntity> getList() {
        return list;
    }

    public void setList(ArrayList<MyClubFriendEntity> list) {
        this.list = list;
    }

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }
}

/*
 * Groups one page of activities with its paging data and the club they belong to, and each setter
 * keeps the reference it is given, so a list passed in stays shared with the caller. Serializing
 * an instance also serializes the page, the list items and the club, so those types must be
 * Serializable too.
 */
package com.pribero.tiyushe.model.club;

import com.pribero.tiyushe.model.PageEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a club's event list with the club itself.
 */
public class ClubEventListRet implements Serializable {
    private PageEntity pages;
    private List<ClubEventEntity> activity;
    private ClubEventListClubEnity club;

    public PageEntity getPages() {
        return pages;
    }

    public void setPages(PageEntity pages) {
        this.pages = pages;
    }

    public List<ClubEventEntity> getActivity() {
        return activity;
    }

    public void setActivity(List<ClubEventEntity> activity) {
        this.activity = activity;
    }

    public ClubEventListClubEnity getClub() {
        return club;
    }

    public void setClub(ClubEventListClubEnity club) {
        this.club = club;
    }
}

/*
 * Holds a club's summary in fields with plain accessors. Counts such as membercount and actperweek
 * are strings, so they are shown as given and must be parsed before any arithmetic. max_waigua is
 * the only int, and it reads 0 until set, which cannot be told apart from a real 0. The same type
 * is reused inside RechargeEntity, QQActivate and RetClubHome.ClubDetail, so a field added here
 * shows up in all three.
 */
package com.pribero.tiyushe.model.club;

import java.io.Serializable;

/**
 * A club: name, logo, member count, activities per week and state.
 */
public class ClubInfoEntity implements Serializable {
    private String clubname;
    private String membercount;
    private String actperweek;
    private String indeximage;
    private String cid;
    private String url;
    private int max_waigua;
    private String state;

    public String getClubname() {
        return clubname;
    }

    public void setClubname(String clubname) {
        this.clubname = clubname;
    }

    public String getMembercount() {
        return membercount;
    }

    public void setMembercount(String membercount) {
        this.membercount = membercount;
    }

    public String getActperweek() {
        return actperweek;
    }

    public void setActperweek(String actperweek) {
        this.actperweek = actperweek;
    }

    public String getIndeximage() {
        return indeximage;
    }

    public void setIndeximage(String indeximage) {
        this.indeximage = indeximage;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getMax_waigua() {
        return max_waigua;
    }

    public void setMax_waigua(int max_waigua) {
        this.max_waigua = max_waigua;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}

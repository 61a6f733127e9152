/*
 * Bundles a list of GroupCricleEntity items, a separate list of followed ones, a VideoSpecial ad
 * list, paging data and a count, all as plain fields. Nothing here links the lists to each other
 * or keeps the count in step with them.
 */
package com.pribero.tiyushe.model.cricle;

import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.video.VideoSpecial;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupCircleObj implements Serializable {

    private ArrayList<GroupCricleEntity> group_list;  //圈子列表

    private ArrayList<GroupCricleEntity> my_group_list; // 我关注的圈子

    private ArrayList<VideoSpecial> ad_list; // 广告列表

    private PageEntity page;

    /**
     * Stored as a String here, while GoupAttentionData keeps a count under the same name as an
     * int, so moving the value between the two needs a parse.
     */
    private String my_group_count;

    public ArrayList<GroupCricleEntity> getGroup_list() {
        return group_list;
    }

    public void setGroup_list(ArrayList<GroupCricleEntity> group_list) {
        this.group_list = group_list;
    }

    public ArrayList<GroupCricleEntity> getMy_group_list() {
        return my_group_list;
    }

    public void setMy_group_list(ArrayList<GroupCricleEntity> my_group_list) {
        this.my_group_list = my_group_list;
    }

    public ArrayList<VideoSpecial> getAd_list() {
        return ad_list;
    }

    public void setAd_list(ArrayList<VideoSpecial> ad_list) {
        this.ad_list = ad_list;
    }

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }

    public String getMy_group_count() {
        return my_group_count;
    }

    public void setMy_group_count(String my_group_count) {
        this.my_group_count = my_group_count;
    }
}

/*
 * Extends CricleListEntity with counts, owner fields and two type markers, all stored as plain
 * fields with get and set. Serializable is declared here, so these fields are written when an
 * instance is serialized.
 */
package com.pribero.tiyushe.model.cricle;

import java.io.Serializable;

public class GroupCricleEntity extends CricleListEntity implements Serializable {
    private int today_article_num; //今日文章数
    private String uid;
    private String username;
    private String synopsis;
    private String update_time;
    private int member_num;    //成员数
    private int article_num;   //文章数
    /**
     * This is the only field with an explicit initializer. Since 0 is also Java's default, an
     * unset value reads 0, which is outside the one listed type.
     */
    private int groupType0 = 0;    // 1 超级体育明星圈
    /**
     * This is a String, unlike the int groupType0 above, so the two type markers are compared in
     * different ways and this class does not keep them in step.
     */
    private String groupType;  // 1社区类 2自媒体 3企业媒体

    public int getToday_article_num() {
        return today_article_num;
    }

    public void setToday_article_num(int today_article_num) {
        this.today_article_num = today_article_num;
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

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public int getMember_num() {
        return member_num;
    }

    public void setMember_num(int member_num) {
        this.member_num = member_num;
    }

    public int getArticle_num() {
        return article_num;
    }

    public void setArticle_num(int article_num) {
        this.article_num = article_num;
    }

    public int getGroupType0() {
        return groupType0;
    }

    public void setGroupType0(int groupType0) {
        this.groupType0 = groupType0;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }
}

/*
 * Describes one circle row for lists and the select list, implementing MultiItemEntity so a
 * multi-type adapter can tell rows apart by itemType. All fields are plain values passed through
 * their getters and setters untouched. The underscored names carry over into the accessor names,
 * such as getGroup_name.
 */
package com.pribero.tiyushe.model.cricle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * A circle (group): id, name, avatar, first letter, page and post urls; in the circle select list
 * itemType 1 marks a letter header row.
 */
public class CricleListEntity implements Serializable, MultiItemEntity {
    private String id;
    /**
     * Changing these underscored field names also changes the Java serialized form, since no
     * serialVersionUID is declared.
     */
    private String group_name;
    private String avatar_url;
    private String first_letter;
    private String url;
    private String articleUrl;
    /**
     * getItemType fulfils MultiItemEntity, so the adapter reads this value to pick a layout; it is
     * 0 until setItemType is called.
     */
    private int itemType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getFirst_letter() {
        return first_letter;
    }

    public void setFirst_letter(String first_letter) {
        this.first_letter = first_letter;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}

/*
 * Holds one article entry as plain fields, each with one getter and one setter, and does no
 * checking or conversion of its own. Values come back exactly as set. Unset ints read 0, unset
 * booleans false, and unset Strings and the image list null. Because it is Serializable, the whole
 * object, image list included, can be written out and read back as one unit.
 */
package com.pribero.tiyushe.model.cricle;

import com.pribero.tiyushe.model.PhotoPicture;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field makes data serialized before the change fail to deserialize.
 */
public class ArticleEntity implements Serializable {

    /**
     * 这个是用来 标识广告出现在哪个 item中
     */
    private int serviceAd;
    private String title;
    /**
     * The article id is an int, while the user and group ids below are Strings, so comparing ids
     * across these fields needs a conversion.
     */
    private int id;//文章id
    private String uid;//用户id
    private String username;//用户名
    private String group_id;//圈子id
    private String group_name;//圈子名称
    private String synopsis;//文章简介
    /**
     * This is an int, not a boolean, and the class never maps it to true or false, so callers
     * decide how any value other than 0 and 1 is read.
     */
    private int is_top;  //是否置顶
    private int is_cream;  //是否加精
    private int icon; //图标
    private int img_count;
    /**
     * Serializing this entity also writes each PhotoPicture in the list, and writing fails with
     * NotSerializableException unless PhotoPicture is Serializable as well.
     */
    private ArrayList<PhotoPicture> imgs;//图片列表
    private int people_new;
    /**
     * Left at 0 when never set, which is none of the listed values.
     */
    private int icon_type; // 1 新用户 2圈子红人 3圈主 4升级圈主
    private String zmtKind;//自媒体图标
    private int zmtType;
    /**
     * The reader is isVip() and the writer is setIsVip(boolean), so tools that pair accessors by
     * JavaBeans naming see two different properties.
     */
    private boolean isVip;
    private String format_create_time;
    private String groupurl;
    private String url;
    /**
     * View and reply counts are Strings, kept exactly as received, and must be parsed before any
     * arithmetic.
     */
    private String see_num;
    private String reply_num;
    private String userimg;//用户图像

    public int getServiceAd() {
        return serviceAd;
    }

    public void setServiceAd(int serviceAd) {
        this.serviceAd = serviceAd;
    }

    public int getIcon_type() {
        return icon_type;
    }

    public void setIcon_type(int icon_type) {
        this.icon_type = icon_type;
    }

    public String getZmtKind() {
        return zmtKind;
    }

    public void setZmtKind(String zmtKind) {
        this.zmtKind = zmtKind;
    }

    public int getZmtType() {
        return zmtType;
    }

    public void setZmtType(int zmtType) {
        this.zmtType = zmtType;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setIsVip(boolean vip) {
        isVip = vip;
    }

    public int getPeople_new() {
        return people_new;
    }

    public void setPeople_new(int people_new) {
        this.people_new = people_new;
    }

    public int getImg_count() {
        return img_count;
    }

    public void setImg_count(int img_count) {
        this.img_count = img_count;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public int getIs_cream() {
        return is_cream;
    }

    public void setIs_cream(int is_cream) {
        this.is_cream = is_cream;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    /**
     * Returns the list object the entity holds, not a copy, so a caller that adds or removes
     * images changes this entity.
     */
    public ArrayList<PhotoPicture> getImgs() {
        return imgs;
    }

    /**
     * Stores the given reference as is; null is accepted and later returned by getImgs().
     */
    public void setImgs(ArrayList<PhotoPicture> imgs) {
        this.imgs = imgs;
    }

    public String getFormat_create_time() {
        return format_create_time;
    }

    public void setFormat_create_time(String format_create_time) {
        this.format_create_time = format_create_time;
    }

    public String getGroupurl() {
        return groupurl;
    }

    public void setGroupurl(String groupurl) {
        this.groupurl = groupurl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSee_num() {
        return see_num;
    }

    public void setSee_num(String see_num) {
        this.see_num = see_num;
    }

    public String getReply_num() {
        return reply_num;
    }

    public void setReply_num(String reply_num) {
        this.reply_num = reply_num;
    }

    public String getUserimg() {
        return userimg;
    }

    public void setUserimg(String userimg) {
        this.userimg = userimg;
    }
}

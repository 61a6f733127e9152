/*
 * Models one entry of a news feed as a flat set of mostly String fields for a list to render. The
 * table field names the content kind and can be compared against the constants declared at the
 * top: video, article, picture set, circle post and mall goods, plus other for any remaining link.
 * Image width and height are ints that default to 0 when never set, so any ratio computed from
 * them must guard against division by zero. Nothing is computed or validated here; every accessor
 * just stores or returns a field.
 */
package com.pribero.tiyushe.model;

import java.io.Serializable;
import java.util.List;

/**
 * A news list item (article, video, picture set, circle post, mall goods...) as the news feeds show it.
 */
public class News implements Serializable {
    /** table of a video */
    public static final String VIDEO = "video";
    /** table of an article */
    public static final String ARTICLE = "article";
    /** table of a picture set */
    public static final String PLUGIN_PHOTOS = "plugin_photos";
    /** table of a circle post */
    public static final String QUAN_ZI = "quanzi";
    /** table of a mall goods item */
    public static final String MALL = "mall";
    /** table of any other link */
    public static final String OTHER = "other";

    private String id;
    /**
     * Compare this with the constants using equals, since setTable accepts any String; it is null
     * when unset.
     */
    private String table;
    private String title;
    private String url;
    private String image;
    /**
     * Example: with imgWidth 0, an integer height/width ratio throws ArithmeticException, and with
     * imgHeight 0 the ratio comes out 0, so readers need a guard on both.
     */
    private int imgWidth;
    private int imgHeight;
    /**
     * showtype is a String, so display variants are told apart by their text, not by a number.
     */
    private String showtype;
    private String dataSign;
    private String info;
    private String color;
    private String fontcolor;
    private String module;
    /**
     * commentCount is text while commentsStyle is an int, so the count may need parsing and the
     * style reads 0 when unset.
     */
    private String commentCount;
    private int commentsStyle;
    private String special;
    private String author;
    private String updateNumber;
    private String points;
    private String show_episode;
    private String label;
    /**
     * A list of label strings kept separate from the single label field; null when never set.
     */
    private List<String> videoPayLabel;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public String getShowtype() {
        return showtype;
    }

    public void setShowtype(String showtype) {
        this.showtype = showtype;
    }

    public String getDataSign() {
        return dataSign;
    }

    public void setDataSign(String dataSign) {
        this.dataSign = dataSign;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getFontcolor() {
        return fontcolor;
    }

    public void setFontcolor(String fontcolor) {
        this.fontcolor = fontcolor;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public int getCommentsStyle() {
        return commentsStyle;
    }

    public void setCommentsStyle(int commentsStyle) {
        this.commentsStyle = commentsStyle;
    }

    public String getSpecial() {
        return special;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getUpdateNumber() {
        return updateNumber;
    }

    public void setUpdateNumber(String updateNumber) {
        this.updateNumber = updateNumber;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getShow_episode() {
        return show_episode;
    }

    public void setShow_episode(String show_episode) {
        this.show_episode = show_episode;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<String> getVideoPayLabel() {
        return videoPayLabel;
    }

    public void setVideoPayLabel(List<String> videoPayLabel) {
        this.videoPayLabel = videoPayLabel;
    }
}

/*
 * A Serializable holder for one item: author and source strings, image data, a numeric type, a VIP
 * flag, an ad list, a numeric ad marker and a list of image type numbers. All of it uses plain
 * accessors with no derived values.
 */
package com.pribero.tiyushe.model.home;

import com.pribero.tiyushe.model.video.VideoSpecial;

import java.io.Serializable;
import java.util.List;

public class TopLineInfoEntity implements Serializable {
    private String username;//用户名
    private String from;//来源
    /**
     * Stored apart from imagelist. Nothing keeps this count equal to imagelist.size(), so the two
     * can disagree.
     */
    private int imagecount;//图集数量
    private List<String> imagelist;//图集
    private int zmtType;
    /**
     * The getter is isVip() but the setter is setIsVip(). Under JavaBeans naming these map to two
     * different properties, vip and isVip.
     */
    private boolean isVip;
    private List<VideoSpecial> adList;
    /**
     * An int, so an unset value reads 0.
     */
    private int serviceAd;

    public int getServiceAd() {
        return serviceAd;
    }

    public void setServiceAd(int serviceAd) {
        this.serviceAd = serviceAd;
    }

    public List<Integer> getImgtype() {
        return imgtype;
    }

    public void setImgtype(List<Integer> imgtype) {
        this.imgtype = imgtype;
    }

    /**
     * Declared after its accessors, which compiles fine. getImgtype returns this same list, not a
     * copy.
     */
    private List<Integer> imgtype;

    public boolean isVip() {
        return isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public int getZmtType() {
        return zmtType;
    }

    public void setZmtType(int zmtType) {
        this.zmtType = zmtType;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public List<VideoSpecial> getAdList() {
        return adList;
    }

    public void setAdList(List<VideoSpecial> adList) {
        this.adList = adList;
    }

    public List<String> getImagelist() {
        return imagelist;
    }

    public void setImagelist(List<String> imagelist) {
        this.imagelist = imagelist;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getImagecount() {
        return imagecount;
    }

    public void setImagecount(int imagecount) {
        this.imagecount = imagecount;
    }
}

/*
 * Groups one home-page section: a title, a type, a link and three lists of items shown in it,
 * which are VideoEntity, VideoSpecial and LocalEntity objects. Each field is null until its setter
 * runs, and the lists are stored and returned as the same references the caller passed.
 */
package com.pribero.tiyushe.model.video;

import com.pribero.tiyushe.model.localservices.LocalEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A video block of the home page: title, type, more-url, videos, special (banner) items and nearby services.
 */
public class HomeVideoEntity implements Serializable {
    private String title;
    private String type;
    private String url;
    /**
     * Declared as ArrayList rather than List, so a caller of setVideo must pass that concrete
     * type, and the same holds for special.
     */
    private ArrayList<VideoEntity> video;
    private ArrayList<VideoSpecial> special;
    private List<LocalEntity> around;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArrayList<VideoEntity> getVideo() {
        return video;
    }

    public void setVideo(ArrayList<VideoEntity> video) {
        this.video = video;
    }

    public ArrayList<VideoSpecial> getSpecial() {
        return special;
    }

    public void setSpecial(ArrayList<VideoSpecial> special) {
        this.special = special;
    }

    public List<LocalEntity> getAround() {
        return around;
    }

    public void setAround(List<LocalEntity> around) {
        this.around = around;
    }
}

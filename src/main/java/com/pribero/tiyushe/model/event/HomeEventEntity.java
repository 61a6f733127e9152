/*
 * Groups three lists: ArrangeEntity items under live, VideoSpecial items under slideImage and
 * VideoEntity items under past. Each setter stores its list as given, without copying or null
 * checks.
 */
package com.pribero.tiyushe.model.event;

import com.pribero.tiyushe.model.video.VideoEntity;
import com.pribero.tiyushe.model.video.VideoSpecial;

import java.util.ArrayList;
import java.util.List;

public class HomeEventEntity {
    private List<ArrangeEntity> live;
    /**
     * Typed as ArrayList rather than List, so callers must pass that concrete class.
     */
    private ArrayList<VideoSpecial> slideImage;

    public ArrayList<VideoSpecial> getSlideImage() {
        return slideImage;
    }

    public void setSlideImage(ArrayList<VideoSpecial> slideImage) {
        this.slideImage = slideImage;
    }

    public List<ArrangeEntity> getLive() {
        return live;
    }

    public void setLive(List<ArrangeEntity> live) {
        this.live = live;
    }

    public ArrayList<VideoEntity> getPast() {
        return past;
    }

    public void setPast(ArrayList<VideoEntity> past) {
        this.past = past;
    }

    /**
     * Declared after its accessors, which does not change how they behave.
     */
    private ArrayList<VideoEntity> past;
}

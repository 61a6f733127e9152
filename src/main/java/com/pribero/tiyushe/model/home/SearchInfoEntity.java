/*
 * A Serializable holder that bundles one SearchConfEntity with a list of ad image entries and a
 * list of video entries. The three fields are set and read separately.
 */
package com.pribero.tiyushe.model.home;

import com.pribero.tiyushe.model.NewsPictureImageEntity;
import com.pribero.tiyushe.model.video.VideoEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchInfoEntity implements Serializable{
    private SearchConfEntity searchConf;
    /**
     * Both lists use the concrete ArrayList type, so setters need ArrayList arguments. Until set,
     * each reads null.
     */
    private ArrayList<NewsPictureImageEntity> searchAd;
    private ArrayList<VideoEntity> searchVideo;

    public SearchConfEntity getSearchConf() {
        return searchConf;
    }

    public void setSearchConf(SearchConfEntity searchConf) {
        this.searchConf = searchConf;
    }

    public ArrayList<NewsPictureImageEntity> getSearchAd() {
        return searchAd;
    }

    public void setSearchAd(ArrayList<NewsPictureImageEntity> searchAd) {
        this.searchAd = searchAd;
    }

    public ArrayList<VideoEntity> getSearchVideo() {
        return searchVideo;
    }

    public void setSearchVideo(ArrayList<VideoEntity> searchVideo) {
        this.searchVideo = searchVideo;
    }
}

/*
 * Carries start-up ad settings as a mutable Serializable bean: an ad type, a file reference, a
 * link, a version number and a native-ad setting.
 */
package com.pribero.tiyushe.model.ad;

import java.io.Serializable;

/**
 * Start-up (splash) ad: type, image or page file, link, version and whether the native ad is used.
 */
public class AykAdEntity implements Serializable {
    /**
     * adType and version are ints that default to 0 when never set; nothing here limits which
     * values are allowed.
     */
    private int adType;
    private String thefile;
    private String link;
    private int version;
    /**
     * useNativeAd is an int rather than a boolean, so callers decide which values count as on.
     */
    private int useNativeAd;

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getThefile() {
        return thefile;
    }

    public void setThefile(String thefile) {
        this.thefile = thefile;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getUseNativeAd() {
        return useNativeAd;
    }

    public void setUseNativeAd(int useNativeAd) {
        this.useNativeAd = useNativeAd;
    }
}

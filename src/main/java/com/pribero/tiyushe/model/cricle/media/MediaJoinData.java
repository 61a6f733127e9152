/*
 * Holds two lists of MediaTypeEntity options, certification kinds and expertise domains; the
 * setters store each list as given with no checks, so either may be null.
 */
package com.pribero.tiyushe.model.cricle.media;

import java.util.List;

public class MediaJoinData {
    private List<MediaTypeEntity> certificationKind;
    private List<MediaTypeEntity> expertiseDomain;

    public List<MediaTypeEntity> getCertificationKind() {
        return certificationKind;
    }

    public void setCertificationKind(List<MediaTypeEntity> certificationKind) {
        this.certificationKind = certificationKind;
    }

    public List<MediaTypeEntity> getExpertiseDomain() {
        return expertiseDomain;
    }

    public void setExpertiseDomain(List<MediaTypeEntity> expertiseDomain) {
        this.expertiseDomain = expertiseDomain;
    }
}

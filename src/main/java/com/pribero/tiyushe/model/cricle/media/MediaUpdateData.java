/*
 * Carries one set of join details: a single certification kind, a list of expertise domains, name,
 * number and contact strings, two image lists and an area. Every field is a reference, so an unset
 * field reads as null. Each setter stores the given object itself without copying it, so later
 * changes to a passed list show through the matching getter.
 */
package com.pribero.tiyushe.model.cricle.media;

import com.pribero.tiyushe.model.ImageEntity;

import java.util.List;

public class MediaUpdateData {
    /**
     * otherImage and personalImage have the same ImageEntity list type, and only the field name
     * tells them apart.
     */
    private List<ImageEntity> otherImage;
    /**
     * A single entry here, while MediaJoinData keeps a whole list of the same MediaTypeEntity type
     * under this name.
     */
    private MediaTypeEntity certificationKind;
    /**
     * A list, so more than one expertise domain can be held at once.
     */
    private List<MediaTypeEntity> expertiseDomain;
    private String personalNumber;
    private String certificationName;
    private List<ImageEntity> personalImage;
    private String personalUsername;
    private String mobile;
    private String email;
    /**
     * A structured MediaCityEntity rather than a plain string, unlike the other detail fields.
     */
    private MediaCityEntity area;

    public MediaTypeEntity getCertificationKind() {
        return certificationKind;
    }

    public void setCertificationKind(MediaTypeEntity certificationKind) {
        this.certificationKind = certificationKind;
    }

    public List<MediaTypeEntity> getExpertiseDomain() {
        return expertiseDomain;
    }

    public void setExpertiseDomain(List<MediaTypeEntity> expertiseDomain) {
        this.expertiseDomain = expertiseDomain;
    }

    public String getCertificationName() {
        return certificationName;
    }

    public void setCertificationName(String certificationName) {
        this.certificationName = certificationName;
    }

    public String getPersonalUsername() {
        return personalUsername;
    }

    public void setPersonalUsername(String personalUsername) {
        this.personalUsername = personalUsername;
    }

    public String getPersonalNumber() {
        return personalNumber;
    }

    public void setPersonalNumber(String personalNumber) {
        this.personalNumber = personalNumber;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public List<ImageEntity> getPersonalImage() {
        return personalImage;
    }

    public void setPersonalImage(List<ImageEntity> personalImage) {
        this.personalImage = personalImage;
    }

    public List<ImageEntity> getOtherImage() {
        return otherImage;
    }

    public void setOtherImage(List<ImageEntity> otherImage) {
        this.otherImage = otherImage;
    }

    public MediaCityEntity getArea() {
        return area;
    }

    public void setArea(MediaCityEntity area) {
        this.area = area;
    }
}

/*
 * Holds one shipping address as fourteen strings, each with a plain getter and setter. No field is
 * derived from another, and nothing is validated.
 */
package com.pribero.tiyushe.model.store;

import java.io.Serializable;

/**
 * A shipping address.
 */
public class AreaObjEntity implements Serializable {
    /**
     * The region names province, city and district are stored apart from their ids, and no check
     * makes a name match its id.
     */
    private String province;
    /**
     * Each region id exists twice, once without and once with an underscore (provinceid and
     * province_id, cityid and city_id, districtid and district_id). The pairs are independent, so
     * setting one leaves the other null unless it is set too.
     */
    private String provinceid;
    private String city;
    private String cityid;
    private String district;
    private String districtid;
    private String id;
    private String name;
    /**
     * mobile is kept as text, so leading zeros or a plus sign survive, and no format is enforced.
     */
    private String mobile;
    private String site;
    private String province_id;
    private String city_id;
    private String district_id;
    /**
     * address and site are separate strings, and neither is built from the region names.
     */
    private String address;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrictid() {
        return districtid;
    }

    public void setDistrictid(String districtid) {
        this.districtid = districtid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}

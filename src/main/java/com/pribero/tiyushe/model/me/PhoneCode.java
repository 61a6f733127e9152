/*
 * Pairs a country name with its telephone code as two independent strings, each with a plain
 * getter and setter and no format check.
 */
package com.pribero.tiyushe.model.me;

import java.io.Serializable;

/**
 * A country and its telephone code.
 */
public class PhoneCode implements Serializable {
    private String phoneCode;
    private String country;

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}

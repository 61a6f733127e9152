/*
 * Wraps a list of CookieEntity items; the getter returns the stored list itself, which is null
 * until set.
 */
package com.pribero.tiyushe.model.web;

import java.util.List;

public class CookieData {
    private List<CookieEntity> cookieData;

    public List<CookieEntity> getCookieData() {
        return cookieData;
    }

    public void setCookieData(List<CookieEntity> cookieData) {
        this.cookieData = cookieData;
    }
}

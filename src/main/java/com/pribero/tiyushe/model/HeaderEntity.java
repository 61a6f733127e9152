/*
 * Request header values, a cookie string and a noimage string, both stored and returned unchanged.
 */
package com.pribero.tiyushe.model;

import java.io.Serializable;

/**
 * Desc:请求头
 */

public class HeaderEntity implements Serializable {

    private String cookie;
    /**
     * Null until set; no default is applied.
     */
    private String noimage;

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public String getNoimage() {
        return noimage;
    }

    public void setNoimage(String noimage) {
        this.noimage = noimage;
    }
}

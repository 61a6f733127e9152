/*
 * Carries the five parts of a cookie as strings, each null until set. Nothing here validates or
 * formats them: expires stays raw text, and building a cookie entry from these fields is left to
 * the caller.
 */
package com.pribero.tiyushe.model.web;

import java.io.Serializable;

/**
 * A cookie a web page asks the app to set.
 */
public class CookieEntity implements Serializable {
    private String name;
    private String value;
    private String domain;
    private String expires;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

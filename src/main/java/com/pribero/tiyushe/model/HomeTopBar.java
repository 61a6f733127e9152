/*
 * Describes one home-page tab as five strings, each set by a setter and returned unchanged. None
 * is validated, so a getter returns null for any field never set.
 */
package com.pribero.tiyushe.model;

import java.io.Serializable;

/**
 * A tab of the home page: name, layout, api type and url, id.
 */
public class HomeTopBar implements Serializable {
    private String id;
    private String name;
    /**
     * layout and apiType are plain Strings rather than enums, so unknown values are stored exactly
     * as they arrive.
     */
    private String layout;
    private String apiType;
    private String apiUrl;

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

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getApiType() {
        return apiType;
    }

    public void setApiType(String apiType) {
        this.apiType = apiType;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }
}

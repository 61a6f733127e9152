package com.pribero.tiyushe.model.club;

import java.io.Serializable;

/**
 * A link shown to managers on a club activity.
 */
public class ManagerActiEntity implements Serializable {
    /**
     * Label and target of the link. Either is null until set.
     */
    private String desc;
    private String url;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

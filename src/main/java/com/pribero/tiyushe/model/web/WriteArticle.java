package com.pribero.tiyushe.model.web;

import java.io.Serializable;

/**
 * Parameters of the JS call that writes a circle post: group id and callback.
 */
public class WriteArticle implements Serializable {
    private String group_id;
    private String callback;

    /**
     * The underscored accessors keep the bean property name group_id.
     */
    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }
}

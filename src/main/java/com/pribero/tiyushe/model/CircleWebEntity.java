/*
 * Serializable callback payload for forum web pages: the parent reply's name and id, a callback
 * string and an article id, all plain strings with no checks.
 */
package com.pribero.tiyushe.model;

import java.io.Serializable;

/**
 * Desc:  股吧web回调
 */

public class CircleWebEntity implements Serializable {

    private String parent_reply_name;
    private String parent_reply_id;
    /**
     * Held as a plain string; nothing here makes sure it is non-null or non-empty before a caller
     * uses it.
     */
    private String callback;
    //动态id
    private String article_id;

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getParent_reply_name() {
        return parent_reply_name;
    }

    public void setParent_reply_name(String parent_reply_name) {
        this.parent_reply_name = parent_reply_name;
    }

    public String getParent_reply_id() {
        return parent_reply_id;
    }

    public void setParent_reply_id(String parent_reply_id) {
        this.parent_reply_id = parent_reply_id;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }
}

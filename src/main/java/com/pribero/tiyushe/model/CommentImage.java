/*
 * Two comment icon strings, a default one and a mall one, each with a plain getter and setter.
 */
package com.pribero.tiyushe.model;

import java.io.Serializable;

/**
 * Desc:  评论图标
 */

public class CommentImage implements Serializable {

    //默认评论图标
    private String defaults;
    //热卖商城的图标
    private String mall;

    /**
     * Returns null until set; this getter never falls back to the mall icon.
     */
    public String getDefaults() {
        return defaults;
    }

    public void setDefaults(String defaults) {
        this.defaults = defaults;
    }

    public String getMall() {
        return mall;
    }

    public void setMall(String mall) {
        this.mall = mall;
    }
}

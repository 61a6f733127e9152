/*
 * Holds a callback name, a hint string and a params value typed as Object, each null until set.
 */
package com.pribero.tiyushe.model.web;

import java.io.Serializable;

/**
 * A JS callback with parameters and a hint text.
 */
public class WebCallBack implements Serializable {
    private String callback;
    /**
     * Any object can be stored here, so a reader must know its real type before casting it.
     */
    private Object params;
    private String hint;

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public Object getParams() {
        return params;
    }

    public void setParams(Object params) {
        this.params = params;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}

/*
 * Carries an int code, an event name, a params string and an untyped data object. An instance can
 * be built empty and filled by setters, or built through either constructor.
 */
package com.pribero.tiyushe.model.web;

import java.io.Serializable;

/**
 * EventBus message with a code, an event name, parameters and optional data.
 */
public class NdefineEntity implements Serializable {
    private int code;
    private String event;
    private String params;
    /**
     * Typed as Object, so a reader must cast it to whatever type the sender stored. It stays null
     * when the three-argument constructor is used.
     */
    private Object data;

    public NdefineEntity() {
    }

    public NdefineEntity(int code, String event, String params) {
        this.code = code;
        this.event = event;
        this.params = params;
    }

    public NdefineEntity(int code, String event, String params, Object data) {
        this(code, event, params);
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}

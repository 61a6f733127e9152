/*
 * Pairs an event name with its parameters, both strings that are null until set. params is not
 * parsed here, so any structure inside it must be read by the caller.
 */
package com.pribero.tiyushe.model.web;

import java.io.Serializable;

/**
 * An event a web page triggers: name and parameters.
 */
public class TriggerEventEntity implements Serializable {
    private String event;
    private String params;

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
}

package com.pribero.tiyushe.model.live;

import java.io.Serializable;

/**
 * A play line of a live room: id, name, key ("words" for text live), play value and other url.
 */
public class LiveLineEntity implements Serializable {
    /**
     * id is an int and reads 0 when never set.
     */
    private int id;
    private String name;
    /**
     * Per the class comment, a key of "words" marks a text live line; it is a string, so compare
     * it with equals.
     */
    private String key;
    private String value;
    private String otherUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getOtherUrl() {
        return otherUrl;
    }

    public void setOtherUrl(String otherUrl) {
        this.otherUrl = otherUrl;
    }
}

/*
 * Models one button a web page asks the native title bar to show. It pairs a type and a label with
 * the name of a JS callback and a nested parameter object.
 */
package com.pribero.tiyushe.model;

import java.io.Serializable;

/**
 * A title-bar button requested by a web page: type, label, JS callback and parameters.
 */
public class ButtonEntity implements Serializable {
    private String type;
    private String name;
    /**
     * Holds the JS callback only as text; nothing here runs or checks it.
     */
    private String onclick;
    private ButtonpParamsEntity params;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOnclick() {
        return onclick;
    }

    public void setOnclick(String onclick) {
        this.onclick = onclick;
    }

    public ButtonpParamsEntity getParams() {
        return params;
    }

    public void setParams(ButtonpParamsEntity params) {
        this.params = params;
    }
}

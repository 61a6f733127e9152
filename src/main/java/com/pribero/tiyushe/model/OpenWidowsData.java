package com.pribero.tiyushe.model;

import java.io.Serializable;

/**
 * Parameters of the JS call that opens a window: info id and its type (table).
 */
public class OpenWidowsData implements Serializable {
    private String infoid;
    /**
     * type holds a table name; both fields are null until set, so compare them with equals.
     */
    private String type;

    public String getInfoid() {
        return infoid;
    }

    public void setInfoid(String infoid) {
        this.infoid = infoid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

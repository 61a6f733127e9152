/*
 * Serializable pair of strings, infoid and table, with plain getters and setters and no checks;
 * either field is null until its setter runs.
 */
package com.pribero.tiyushe.model.me;

import java.io.Serializable;

public class CommentParentEntity implements Serializable {
    private String infoid;
    private String table;

    public String getInfoid() {
        return infoid;
    }

    public void setInfoid(String infoid) {
        this.infoid = infoid;
    }

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }
}

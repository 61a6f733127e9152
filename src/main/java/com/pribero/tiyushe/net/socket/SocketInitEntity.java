/*
 * Serializable holder of two strings and one flag with plain getters and setters; nothing is
 * validated, the strings start null and getAll starts false.
 */
package com.pribero.tiyushe.net.socket;

import java.io.Serializable;

public class SocketInitEntity implements Serializable{
    private String module;

    private String infoid;

    /**
     * Primitive, so it reads false rather than null when never set.
     */
    private boolean getAll;

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getInfoid() {
        return infoid;
    }

    public void setInfoid(String infoid) {
        this.infoid = infoid;
    }

    public boolean isGetAll() {
        return getAll;
    }

    public void setGetAll(boolean getAll) {
        this.getAll = getAll;
    }

}

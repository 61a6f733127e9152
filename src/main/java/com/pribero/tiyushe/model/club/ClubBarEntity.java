package com.pribero.tiyushe.model.club;

import java.io.Serializable;

/**
 * One tab of the club activity bar; submit is the filter value sent to the server.
 */
public class ClubBarEntity implements Serializable {
    private String show_time;
    private String cn;
    /**
     * Keep submit exactly as received, because it is the value sent back as the filter; show_time
     * plays no part in it.
     */
    private String submit;

    public String getShow_time() {
        return show_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getSubmit() {
        return submit;
    }

    public void setSubmit(String submit) {
        this.submit = submit;
    }
}

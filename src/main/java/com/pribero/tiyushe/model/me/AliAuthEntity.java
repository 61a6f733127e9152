/*
 * Serializable pair of strings, playAuth and pliyunId, each stored and returned unchanged by its
 * setter and getter; both are null until set.
 */
package com.pribero.tiyushe.model.me;

import java.io.Serializable;

public class AliAuthEntity implements Serializable{
    private String playAuth;
    private String pliyunId;

    public String getPlayAuth() {
        return playAuth;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public String getPliyunId() {
        return pliyunId;
    }

    public void setPliyunId(String pliyunId) {
        this.pliyunId = pliyunId;
    }
}

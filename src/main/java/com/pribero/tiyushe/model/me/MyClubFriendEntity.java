package com.pribero.tiyushe.model.me;

import java.io.Serializable;

/**
 * A club friend of the user; status tells whether they are already friends.
 */
public class MyClubFriendEntity implements Serializable {
    private String uid;
    /**
     * status reads 0 when unset, so a missing value looks the same as a sent 0.
     */
    private int status;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

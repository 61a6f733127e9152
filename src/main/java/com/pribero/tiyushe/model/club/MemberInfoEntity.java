/*
 * Wraps a single avatar string, null until set, and serves as the item type of the member list in
 * RetClubHome.Memeber.
 */
package com.pribero.tiyushe.model.club;

import java.io.Serializable;

/**
 * A club member shown by avatar.
 */
public class MemberInfoEntity implements Serializable {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}

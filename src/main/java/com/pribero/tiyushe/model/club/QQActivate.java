package com.pribero.tiyushe.model.club;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to a QQ club activation: the auth code and the clubs found.
 */
public class QQActivate implements Serializable {
    private String authcode;
    /**
     * Null, not empty, when no clubs were set, so check it before iterating.
     */
    private List<ClubInfoEntity> clubList;

    public String getAuthcode() {
        return authcode;
    }

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }

    public List<ClubInfoEntity> getClubList() {
        return clubList;
    }

    public void setClubList(List<ClubInfoEntity> clubList) {
        this.clubList = clubList;
    }
}

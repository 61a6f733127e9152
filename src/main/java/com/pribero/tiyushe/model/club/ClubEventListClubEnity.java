/*
 * Holds a club's name and logo as two strings in a mutable Serializable bean.
 */
package com.pribero.tiyushe.model.club;

import java.io.Serializable;

/**
 * The club shown above a club's event list.
 */
public class ClubEventListClubEnity implements Serializable {
    private String clubname;
    /**
     * logo is kept as text in whatever form it arrives; nothing here loads or checks it.
     */
    private String logo;

    public String getClubname() {
        return clubname;
    }

    public void setClubname(String clubname) {
        this.clubname = clubname;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}

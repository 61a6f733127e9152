/*
 * Bundles three objects that are filled independently: the paged history in payorder, the club as
 * a ClubInfoEntity and the membership as a JoinclubEntity. Each stays null until set, so code that
 * reads them needs a null check for any left unset.
 */
package com.pribero.tiyushe.model.club;

import java.io.Serializable;

/**
 * A member's club account: balance history, club and membership.
 */
public class RechargeEntity implements Serializable {
    private ClubUserPayOrderData payorder;
    private ClubInfoEntity club;
    private JoinclubEntity cost;

    public ClubUserPayOrderData getPayorder() {
        return payorder;
    }

    public void setPayorder(ClubUserPayOrderData payorder) {
        this.payorder = payorder;
    }

    public ClubInfoEntity getClub() {
        return club;
    }

    public void setClub(ClubInfoEntity club) {
        this.club = club;
    }

    public JoinclubEntity getCost() {
        return cost;
    }

    public void setCost(JoinclubEntity cost) {
        this.cost = cost;
    }
}

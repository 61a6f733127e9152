package com.pribero.tiyushe.model.club;

import java.io.Serializable;

/**
 * The price of a club activity for one member group, for men and for women.
 */
public class ClubCost implements Serializable {
    private String grouptitle;
    /**
     * Prices are text, so parse them before any sum and allow either one to be null or empty.
     */
    private String man_price;
    private String woman_price;

    public String getGrouptitle() {
        return grouptitle;
    }

    public void setGrouptitle(String grouptitle) {
        this.grouptitle = grouptitle;
    }

    public String getMan_price() {
        return man_price;
    }

    public void setMan_price(String man_price) {
        this.man_price = man_price;
    }

    public String getWoman_price() {
        return woman_price;
    }

    public void setWoman_price(String woman_price) {
        this.woman_price = woman_price;
    }
}

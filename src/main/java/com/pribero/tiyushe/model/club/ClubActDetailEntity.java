package com.pribero.tiyushe.model.club;

import java.io.Serializable;

/**
 * The description block of a club activity.
 */
public class ClubActDetailEntity implements Serializable {
    /**
     * desc is null when never set, so code that shows it should allow for that.
     */
    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}

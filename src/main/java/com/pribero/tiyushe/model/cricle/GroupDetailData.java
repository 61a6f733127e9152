package com.pribero.tiyushe.model.cricle;

import java.io.Serializable;

/**
 * Circle group detail: the group and whether the user joined it.
 */
public class GroupDetailData implements Serializable {
    private GroupCricleEntity group;
    /**
     * An int flag rather than a boolean. It reads 0 when absent.
     */
    private int isJoined;

    public GroupCricleEntity getGroup() {
        return group;
    }

    public void setGroup(GroupCricleEntity group) {
        this.group = group;
    }

    public int getIsJoined() {
        return isJoined;
    }

    public void setIsJoined(int isJoined) {
        this.isJoined = isJoined;
    }
}

/*
 * Holds two separate CricleListEntity lists, myGroup and allGroup. The class neither merges them
 * nor removes entries that appear in both.
 */
package com.pribero.tiyushe.model.cricle;

import java.io.Serializable;
import java.util.List;

public class CricleListData implements Serializable {

    private List<CricleListEntity> myGroup;
    private List<CricleListEntity> allGroup;

    public List<CricleListEntity> getMyGroup() {
        return myGroup;
    }

    public void setMyGroup(List<CricleListEntity> myGroup) {
        this.myGroup = myGroup;
    }

    public List<CricleListEntity> getAllGroup() {
        return allGroup;
    }

    public void setAllGroup(List<CricleListEntity> allGroup) {
        this.allGroup = allGroup;
    }
}

/*
 * Serializable result holding two ArrayLists of ClubEventListEntity, manage and myclub, plus an
 * int haspage. The getters return the stored lists directly, and fields start as null or 0 until
 * set.
 */
package com.pribero.tiyushe.model.me;

import com.pribero.tiyushe.model.club.ClubEventListEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class RetMyClub implements Serializable{
    /**
     * haspage defaults to 0 and takes any int; the class gives no meaning to particular values.
     */
    private int haspage;
    private ArrayList<ClubEventListEntity> manage;
    private ArrayList<ClubEventListEntity> myclub;

    public ArrayList<ClubEventListEntity> getManage() {
        return manage;
    }

    public void setManage(ArrayList<ClubEventListEntity> manage) {
        this.manage = manage;
    }

    public ArrayList<ClubEventListEntity> getMyclub() {
        return myclub;
    }

    public void setMyclub(ArrayList<ClubEventListEntity> myclub) {
        this.myclub = myclub;
    }

    public int getHaspage() {
        return haspage;
    }

    public void setHaspage(int haspage) {
        this.haspage = haspage;
    }
}

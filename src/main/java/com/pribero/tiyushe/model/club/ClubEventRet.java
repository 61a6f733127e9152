/*
 * Carries one page of the home list as plain fields with no logic: the advert, the local services
 * list, two lists of list rows and three ints. auth and nearby are declared as ArrayList rather
 * than List, so code that sets them must pass that concrete type. The three ints read 0 until set.
 */
package com.pribero.tiyushe.model.club;

import com.pribero.tiyushe.model.localservices.LocalEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of the "play ball" home list: nearby and joined activities, local services and an advert.
 */
public class ClubEventRet implements Serializable {
    private EventAdvertiseEntity advertise;
    private List<LocalEntity> around;
    /**
     * flag and nflag are stored as given; this class gives them no meaning, and they read 0 when
     * unset.
     */
    private int flag;
    private int nflag;
    private int page;
    private ArrayList<ClubEventListEntity> auth;
    private ArrayList<ClubEventListEntity> nearby;

    public EventAdvertiseEntity getAdvertise() {
        return advertise;
    }

    public void setAdvertise(EventAdvertiseEntity advertise) {
        this.advertise = advertise;
    }

    public List<LocalEntity> getAround() {
        return around;
    }

    public void setAround(List<LocalEntity> around) {
        this.around = around;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getNflag() {
        return nflag;
    }

    public void setNflag(int nflag) {
        this.nflag = nflag;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<ClubEventListEntity> getAuth() {
        return auth;
    }

    public void setAuth(ArrayList<ClubEventListEntity> auth) {
        this.auth = auth;
    }

    public ArrayList<ClubEventListEntity> getNearby() {
        return nearby;
    }

    public void setNearby(ArrayList<ClubEventListEntity> nearby) {
        this.nearby = nearby;
    }
}

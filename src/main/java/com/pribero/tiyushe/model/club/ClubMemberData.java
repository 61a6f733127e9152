/*
 * Holds the split lists managerArr and otherArr, the single list, and paging data. Nothing here
 * says which of these are filled, and any list left unset stays null. Each setter keeps the
 * caller's list reference, and all three lists use the MemberEntity row type.
 */
package com.pribero.tiyushe.model.club;

import com.pribero.tiyushe.model.PageEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A club's member list: managers, other members and, for later pages, a plain list.
 */
public class ClubMemberData implements Serializable {
    private List<MemberEntity> managerArr;
    private List<MemberEntity> otherArr;
    private PageEntity page;
    private List<MemberEntity> list;

    public List<MemberEntity> getManagerArr() {
        return managerArr;
    }

    public void setManagerArr(List<MemberEntity> managerArr) {
        this.managerArr = managerArr;
    }

    public List<MemberEntity> getOtherArr() {
        return otherArr;
    }

    public void setOtherArr(List<MemberEntity> otherArr) {
        this.otherArr = otherArr;
    }

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }

    public List<MemberEntity> getList() {
        return list;
    }

    public void setList(List<MemberEntity> list) {
        this.list = list;
    }
}

package com.pribero.tiyushe.activity.home;

import com.pribero.tiyushe.model.video.BarrageListEntity;

public class LiveEntityData {
    private BarrageListEntity detail;

    public BarrageListEntity getDetail() {
        return detail;
    }

    public void setDetail(BarrageListEntity detail) {
        this.detail = detail;
    }
}

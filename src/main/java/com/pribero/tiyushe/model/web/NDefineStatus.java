/*
 * Integer callback state codes, plus a factory that builds an NdefineEntity from a code, an event
 * name and a params string.
 */
package com.pribero.tiyushe.model.web;

public class NDefineStatus {
    /**
     * 回调state码
     */
    // webview登录成功
    public static final int LOGIN_SUCCESS = 0;
    /**
     * The codes run from 0 to 5 with no gaps or duplicates.
     */
    public static final int TRIGGER_EVENT = 1;
    // 通知h5去获取地址
    public static final int LOCATION_SELECT = 2;
    // 通知H5界面
    public static final int NOTIFY_H5 = 3;
    // 支付情况
    public static final int PAY_EVENT = 4;
    // 退出登录状态
    public static final int LOGIN_OUT = 5;

    /**
     * Despite the set prefix, this creates a new entity on each call; for example, passing
     * PAY_EVENT yields code 4.
     */
    public static NdefineEntity setNdefineEntity(int status, String event, String params) {
        NdefineEntity ndefineEntity = new NdefineEntity();
        ndefineEntity.setCode(status);
        ndefineEntity.setEvent(event);
        ndefineEntity.setParams(params);
        return ndefineEntity;
    }
}

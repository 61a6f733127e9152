/*
 * Serializable set of six strings for user center entries, myMessage, order, cart, messageBox,
 * couponCode and vipCenter, each stored and returned unchanged.
 */
package com.pribero.tiyushe.model.me;

import java.io.Serializable;

public class UserCenterUrl implements Serializable{
    /**
     * Every field is null until set, so callers should check for null or empty before using a
     * value.
     */
    private String myMessage;
    private String order;
    private String cart;
    private String messageBox;//消息盒子
    private String couponCode;
    private String vipCenter;

    public String getMyMessage() {
        return myMessage;
    }

    public void setMyMessage(String myMessage) {
        this.myMessage = myMessage;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getCart() {
        return cart;
    }

    public void setCart(String cart) {
        this.cart = cart;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getMessageBox() {
        return messageBox;
    }

    public void setMessageBox(String messageBox) {
        this.messageBox = messageBox;
    }

    public String getVipCenter() {
        return vipCenter;
    }

    public void setVipCenter(String vipCenter) {
        this.vipCenter = vipCenter;
    }

}

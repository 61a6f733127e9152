package com.pribero.tiyushe.model.club;

import java.io.Serializable;

/**
 * The QQ number and mobile bound to a club account.
 */
public class QQisBond implements Serializable {
    /**
     * Both are kept as text, so leading zeros or a plus sign stay as received.
     */
    private String qq;
    private String mobile;

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}

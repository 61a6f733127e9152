/*
 * Holds five strings for the share QR code page behind plain getters and setters. Nothing is
 * validated or derived, so the qrcode and shareurl values are stored exactly as given.
 */
package com.pribero.tiyushe.model.me;

import java.io.Serializable;

/**
 * The app's share QR code page: image, texts and share url.
 */
public class QrcodeEntity implements Serializable {
    private String sub_title;
    private String description;
    /**
     * qrcode and shareurl are separate fields; setting one never fills the other, and either may
     * be null until set.
     */
    private String qrcode;
    private String shareurl;
    private String title;

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

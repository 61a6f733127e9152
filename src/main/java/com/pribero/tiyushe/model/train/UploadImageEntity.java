/*
 * Serializable holder for a single fileurl string, which is null until setFileurl is called.
 */
package com.pribero.tiyushe.model.train;

import java.io.Serializable;

public class UploadImageEntity implements Serializable {

    private String fileurl;

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }
}

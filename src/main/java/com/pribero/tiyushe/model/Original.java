/*
 * Plain pair of strings for an uploaded image: the server url in fileurl and the file name in
 * file. Both are read back exactly as set and are null until set.
 */
package com.pribero.tiyushe.model;

import java.io.Serializable;

/**
 * An uploaded image: its server url and file name.
 */
public class Original implements Serializable {
    private String fileurl;
    private String file;

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}

// Stand-in for PictureSelector's LocalMedia (com.luck, not served): one picked file.
package com.luck.picture.lib.entity;

/** A picked image or video: its real path and its sandbox copy. */
public class LocalMedia {
    private String realPath;
    private String sandboxPath;

    public String getRealPath() {
        return realPath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public String getSandboxPath() {
        return sandboxPath;
    }

    public void setSandboxPath(String sandboxPath) {
        this.sandboxPath = sandboxPath;
    }
}

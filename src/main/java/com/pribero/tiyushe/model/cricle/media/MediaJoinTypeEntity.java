/*
 * Bundles a protocol string, a MediaUpdateData of join details, an edit flag, an error message and
 * a MediaJoinData of option lists. Each setter only stores its value, so every field but
 * editStatus starts null.
 */
package com.pribero.tiyushe.model.cricle.media;

public class MediaJoinTypeEntity {
    private String protocol;
    private MediaUpdateData joinResource;
    /**
     * A primitive, so it reads false until set.
     */
    private boolean editStatus;
    private String errorMsg;
    /**
     * Holds lists of the same MediaTypeEntity type that joinResource holds singly for
     * certificationKind and as a list for expertiseDomain.
     */
    private MediaJoinData configure;

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public MediaUpdateData getJoinResource() {
        return joinResource;
    }

    public void setJoinResource(MediaUpdateData joinResource) {
        this.joinResource = joinResource;
    }

    public boolean isEditStatus() {
        return editStatus;
    }

    public void setEditStatus(boolean editStatus) {
        this.editStatus = editStatus;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public MediaJoinData getConfigure() {
        return configure;
    }

    public void setConfigure(MediaJoinData configure) {
        this.configure = configure;
    }
}

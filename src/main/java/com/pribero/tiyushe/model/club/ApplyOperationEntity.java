package com.pribero.tiyushe.model.club;

import java.io.Serializable;

/**
 * The server's answer to a sign-up attempt: whether the user must join the club first or confirm, and the message to show.
 */
public class ApplyOperationEntity implements Serializable {
    /**
     * The flags are Strings, not booleans: test them with equals on their text, and treat null as
     * not set.
     */
    private String needJoinClub;
    private String errorMessage;
    private String needConfirm;
    /**
     * confirmValue is null until set, whatever needConfirm holds.
     */
    private String confirmValue;

    public String getNeedJoinClub() {
        return needJoinClub;
    }

    public void setNeedJoinClub(String needJoinClub) {
        this.needJoinClub = needJoinClub;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getNeedConfirm() {
        return needConfirm;
    }

    public void setNeedConfirm(String needConfirm) {
        this.needConfirm = needConfirm;
    }

    public String getConfirmValue() {
        return confirmValue;
    }

    public void setConfirmValue(String confirmValue) {
        this.confirmValue = confirmValue;
    }
}

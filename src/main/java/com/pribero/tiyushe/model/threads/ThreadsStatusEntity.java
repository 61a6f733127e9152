/*
 * Carries a status string and a message string as returned by an action; both are null until set
 * and neither is checked or parsed here.
 */
package com.pribero.tiyushe.model.threads;

import java.io.Serializable;

/**
 * The answer to a stringing action: state and message.
 */
public class ThreadsStatusEntity implements Serializable {
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

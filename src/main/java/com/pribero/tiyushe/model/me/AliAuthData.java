package com.pribero.tiyushe.model.me;

import java.io.Serializable;

/**
 * The server's answer to a play-auth request for an Aliyun video.
 */
public class AliAuthData implements Serializable {
    /**
     * The auth details sit under msg, which is null until set.
     */
    private AliAuthEntity msg;

    public AliAuthEntity getMsg() {
        return msg;
    }

    public void setMsg(AliAuthEntity msg) {
        this.msg = msg;
    }
}

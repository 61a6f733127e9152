// Stand-in for the old WeChat SDK's BaseResp (not served): a response from WeChat.
package com.tencent.mm.sdk.modelbase;

/** A response with its error code; getType() is a ConstantsAPI command. */
public abstract class BaseResp {
    public int errCode;
    public String errStr;

    public abstract int getType();

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }
}

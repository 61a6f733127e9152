// Stand-in for the old WeChat SDK's BaseReq (not served): a request to WeChat.
package com.tencent.mm.sdk.modelbase;

/** A request; getType() is a ConstantsAPI command. */
public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}

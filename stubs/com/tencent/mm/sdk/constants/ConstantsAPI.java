// Stand-in for the old WeChat SDK's ConstantsAPI (not served): command types of requests/responses.
package com.tencent.mm.sdk.constants;

/** WeChat command types. */
public interface ConstantsAPI {
    int COMMAND_SENDAUTH = 1;
    int COMMAND_PAY_BY_WX = 5;
}

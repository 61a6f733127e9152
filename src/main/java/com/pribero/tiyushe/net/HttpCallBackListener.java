/*
 * Both hooks receive typeNo and the response string; fail also receives an error string.
 */
package com.pribero.tiyushe.net;

/**
 * 网络请求回调接口
 */
public interface HttpCallBackListener {
    void success(int typeNo, String response);

    void fail(int typeNo, String response, String error);

}

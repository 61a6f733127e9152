package com.pribero.tiyushe.bean;

/**
 * 登录参数
 *
 */

public class LoginParams {
    /**是否同意了隐私协议**/
    public static final String KEY_IS_AGREE = "is_agree";
    /**3方登录获取的userInfo**/
    public static final String KEY_USERINFO = "userinfo";

}

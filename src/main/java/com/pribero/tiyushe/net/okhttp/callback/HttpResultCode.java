/*
 * Holds the string constants used to read server replies: the JSON keys for status and message,
 * and the status values for success and specific failures. HttpUtil reads the "type" and "msg"
 * keys by literal. It compares "type" against CODE_SUCCESS, CODE_ERROR_LOGIN_NO and TOKEN_ERR and
 * passes every other value to the fail callback as the error code.
 */
package com.pribero.tiyushe.net.okhttp.callback;

public class HttpResultCode {

    /** 金融模块返回码 */
    public static final String RESULT_CODE = "type";
    /**
     * RESULT_MESSAGE and RESULT_DATA name the same key, so the message field also carries the
     * payload that HttpUtil hands to the success callback.
     */
    public static final String RESULT_MESSAGE = "msg";
    public static final String RESULT_DATA = "msg";
    public static final String CODE_SUCCESS = "succ"; //成功返回码
    public static final String CODE_ERROR = "err";  //错误返回码
    /**
     * HttpUtil reports unreadable replies with the literal "400", which is not among these
     * constants.
     */
    public static final String CODE_ERRCODE = "500"; //错误返回码
    public static final String CODE_NET_ERRCODE = "600"; //网络错误返回码

    /** 俱乐部模块返回码 */
    public static final String RESULT_MESSAGE_CIRCLE = "message";
    /**
     * Same pattern as above: the club module's message key also carries its data.
     */
    public static final String RESULT_DATA_CIRCLE = "message";

    public static final String CODE_SUCCESS_CIRCLE = "success"; //成功返回码
    public static final String CODE_ERROR_CIRLCE = "error";  //错误返回码


    //-----------金融接口返回错误码----------------------
    public static final String CODE_ERROR_LOGIN_NO = "1001"; //未登录

    public static final String USER_LOGIN_ERR = "1010"; // 用户密码或验证码不正确
    public static final String USER_LOGIN_OTHER = "1011"; //用户已在其他设备登录
    public static final String IS_SETTINTING_PWD = "1021"; //支付密码未设置
    public static final String TOKEN_ERR = "1031"; //token错误
    public static final String BALANCE_INSUFFICIENT = "4001"; //余额不足
    public static final String DATA_NOT = "4004"; //没有查询到数据

    public static final String USER_ERR = "1041"; //您的账户存在异常，暂时无法使用相关功能，请联系平台进行解决
    public static final String USER_ZYL = "1310"; //用户配资账号被锁定

    //-----------俱乐部接口返回错误码----------------------

    public static final String IS_JOIN = "2002";            // 您已经是俱乐部会员


    /**
     * IS_JOIN and CLUB_QQ_ISBOND share "2002", so they cannot both label cases of one switch.
     * Which meaning applies depends on the request that returned it.
     */
    public static final String APPLY_CODE = "2001";         //  提交申请，返回有数据
    public static final String CLUB_QQ_ISBOND = "2002";     //  该QQ号码已绑定其他用户，不能绑定
    public static final String CLUB_QQ_ACVIVATE = "2003";   //   qq未激活
    public static final String BIND_PHONE = "2004";         //   手机号未被绑定.  跳转绑定页面
}

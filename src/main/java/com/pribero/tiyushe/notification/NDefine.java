/*
 * String keys used as event type names for notifications. A sender and its observers must use the
 * same value, because the observer map matches types by exact, case-sensitive string equality.
 */
package com.pribero.tiyushe.notification;

public class NDefine {

    public static final String LOGIN_SUCCESS = "successLogin";
    public static final String PAY_WX_SUCCESS = "wxPaySuccess";

    //选择地区成功
    public static final String AREA_SUCCESS = "successArea";

    /**
     * Only the string value is matched, never the constant name, so each value's spelling must be
     * kept exactly as it is or the sending and listening sides stop meeting.
     */
    public static final String UPDATE_ORDER_STATUS = "updataOrderStatus";
    public static final String REFRESH_PAGE = "refreshPage";
    public static final String UPLOAD_PICTURE = "uploadPicture";
    //选择供应商
    public static final String CHOOSE_GYS = "chooseGys";
    //地图选择位置
    public static final String MAP_LOCATION = "mapLocation";
    //选择地址
    public static final String SELECT_ADDRESS = "selectAddress";
    //选择地址
    public static final String SELECT_ADDRESS_INFO = "selectAddressInfo";
    //添加购物车成功
    public static final String ADDCART = "addCartSuccess";
    //下载状态改变
    public static final String DWONLOAD_CHANGE = "downloadChange";
    //发送成功
    public static final String SEND_SUCCESS = "sendSuccess";

    public static final String PAY_PLATFORM = "payPlatform";
    public static final String PUSH_USERCENTER = "userCenter";
    public static final String LOGIN = "login";

    public static final String LOGIN_SUCCESS_NEW = "loginSuccessNew";

    public static final String NOTIFY_H5 = "notifyh5";

    public static final String HOME_MSG_DOT = "home_msg_dot";
    public static final String HOME_CURRENT_ITEM = "home_current_item";
    /**
     * Unlike the other values this one is upper case; "LOGIN_OUT" and "login" are separate keys.
     */
    public static final String LOGIN_OUT = "LOGIN_OUT";
    public static final String CLOSE_IMG_SELECT = "closeImgSelect";

    public static final String WEB_EVENT = "webEvent";
}

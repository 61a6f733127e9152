/*
 * Collects shared string keys, plus two int codes, so every place that stores or reads a value
 * under a key uses the same text. Keys match by exact, case-sensitive text, and the spellings mix
 * styles such as "sku_id", "goodsId" and "CouponEntity", so referring to the constant avoids a key
 * that silently finds nothing.
 */
package com.pribero.tiyushe.util;

public class IntentData {
    public final static String SUBMIT   = "submit";
    public final static String H5_CALLBACK = "h5callback";

    public final static String ORDER_ID = "orderId";
    public final static String GOODS_ID = "goodsId";
    public final static String SKU_ID = "sku_id";

    public final static String PAY_TYPE = "pay_type";

    public final static String ORDER_INFO = "orderInfo";

    public final static String USER_ERR = "userErr";
    public final static String ORDER_TYPE = "orderType";
    public final static String UTOKEN   = "utoken";

    public final static String SHOP_CART_LIST = "shop_cart_list";
    public final static String ISLIVE   = "isLive";
    public final static String CUID     = "cuid";
    public final static String POSITION = "position";
    public static final String RATIO = "ratio";


    /**
     * A latitude and a longitude travel as two separate values under these keys, so a reader needs
     * both to rebuild the point.
     */
    public final static String LatLng_lat   = "LatLng_lat";
    public final static String LatLng_lng   = "LatLng_lng";



    public final static String TITLE    = "title";
    public final static String TABLE    = "table";
    public final static String DRAWS    = "draws";
    public final static String GO_MAINTAB_TYPE  = "goMainTabType";
    public final static String NEWS_ID  = "newsId";
    public final static String UID      = "uid";
    public final static String ID       = "id";
    public final static String YEAR     = "year";
    public final static String GAMECATE = "gamecate";
    public final static String NEWS_TITLE    = "newsTitle";
    public final static String GOODS_DETAIL    = "goodsDetail";
    public final static String DELIVERY_ID    = "delivery_id";
    /**
     * The text here is "commentCount", not a news-prefixed form, so the constant name cannot be
     * used to guess the stored key.
     */
    public final static String NEWS_COMMENTCOUNT    = "commentCount";
    public final static String MATCH_DETAIL_URL = "matchDetailUrl";
    public final static String CAR_URL  = "carUrl";
    public final static String USER_OAUTH_TYPE   = "userOauthType";
    public final static String NEWS_URL  = "newsUrl";
    public final static String ISCLOSE  = "isClose";
    /**
     * PHONE and USER_PHONE are both "phone"; writing one into the same set of values overwrites
     * the other, since both resolve to the same key.
     */
    public final static String PHONE    = "phone";
    public final static String PARENT_NAME    = "parentName";
    public final static String PARENT_REPLY_ID    = "parent_reply_id";
    public final static String USER_OPENID   = "openId";
    public final static String VID  = "vid";
    public final static String USER_IMAGE  = "userImage";
    public final static String USER_PHONE  = "phone";
    public final static String FUNCTION = "function";
    public final static String VERIFY_PHONE_TYPE = "verifyType";
    public final static String VERIFY_PHONE_NICKNAME = "verifyNickName";
    public final static String CITY_ENTITY = "city_entity";
    public final static String CLUB_ACTIVITY_ID = "club_activity_id";
    public final static String CLUB_ACT_ENTITY = "club_act_entity";
    public static final String QQ = "qq";
    public final static String CLUBID = "clubId";
    public final static String CLUB_NAME = "club_name";
    public final static String CLUB_TYPE  = "clubType";
    public final static String CLUB_ICON  = "clubIcon";

    public final static String COUPON_ENTITY = "CouponEntity";
    //忘记密码界面类型
    public final static String FORGET_TYPE  = "forgetType";
    public final static String PHONE_CODE  = "phone_code";
    public final static String CLASSIFICATION_ENTITY  = "classification_entity";
    public final static String CLASS_TYPE   = "class_type";
    public final static String MOBILE_CODE  = "mobileCode";
    public static final String QQ_ACTIVATE = "activate";
    /**
     * Unlike the other keys this is a fully qualified dotted name; whatever sends it and whatever
     * listens for it must use this same string.
     */
    public static final String MATCHLIST_REFRESH_BROADCAST = "com.pribero.tiyushe.activity.match.refreshList";

    /**
     * These two are ints rather than keys, 1001 and 1002; they only have to differ from each other
     * where a result is matched against them.
     */
    public static final int REQUEST_CODE_COMMENT = 1001;
    public static final int COMMENT_WRITE        = 1002;
    public static final String ONCLICK = "onclick";
    public static final String LINK_KEY    = "linkKey";
    public static final String LOGIN_TYPE  = "loginType";
    public static final String GET_CITY_TYPE  = "get_city_type";
    public static final String WEB_TYPE  = "web_type";

    /**
     * The new and the old lock password go under separate keys, so both can be passed together.
     */
    public static final String LOCK_PWD = "lock_pwd";
    public static final String OLD_LOCK_PWD = "old_lock_pwd";


}

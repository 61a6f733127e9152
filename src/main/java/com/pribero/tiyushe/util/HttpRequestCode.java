/*
 * Declares integer codes, grouped loosely by feature, that tag network requests: login and user,
 * friends and messages, payment and orders, home and video lists, comments, store, teams, quizzes,
 * training and weather. Values are set by hand and are not all unique: seventeen numbers are each
 * used by two names, so those two names stand for one code. The ranges also do not follow file
 * order, with 1000s, 2000s and 7000s scattered through the class, so a new value has to be checked
 * against every constant, not just its neighbours.
 */
package com.pribero.tiyushe.util;

/**
 * Every member is a public static final int set from a literal, so it is a compile-time constant:
 * javac copies the number into each class that reads it, and a changed value takes effect there
 * only once that class is recompiled.
 */
public class HttpRequestCode {
    /** 网络连接 */
    public static final int USER_LOGIN = 1000;//登录
    public static final int USER_REGISTER = 1001;//注册
    /**
     * USER_AUTH_CODE (1003) is declared before USER_MOBILE_CODE (1002), so declaration order says
     * nothing about value order.
     */
    public static final int USER_AUTH_CODE = 1003;//获取验证码
    public static final int USER_MOBILE_CODE = 1002;//目前注册登录验证码发送使用的接口
    public static final int USER_PUSH_BOUND = 1004;//用户极光推送关联
    public static final int USER_MOBILE_VERIFY = 1005;//验证手机
    public static final int USER_CENTER = 1006;//个人中心内容
    public static final int USER_CENTER_INFO = 1018;


    /**
     * FEED_BACK_CODE and FAVORITES_CODE_ADD are both 2036; code that compares a received value
     * with either name matches both, and Java rejects the two as case labels in one switch.
     */
    public static final int FEED_BACK_CODE = 2036;// 意见反馈
    /**
     * DROP_FAVORITES_CODE and USER_EVENT share 2035 in the same way.
     */
    public static final int DROP_FAVORITES_CODE = 2035;// 收藏动态列表
    public static final int FAVORITES_CODE_ADD = 2036;// 点赞动态
    public static final int FAVORITES_CODE_REMOVE = 21360;// 取消点赞动态
    public static final int USER_EVENT = 2035;// 个人动态
    /**
     * USER_DYNAMIC is 2067, the same number as ACTIVITY_COUPON_CODE in the payment group.
     */
    public static final int USER_DYNAMIC = 2067;// 个人动态
    /**
     * In this run four values appear twice: 2030 here and for GET_USER_ALLCOMMENT, 2034 for
     * USER_INFO_CODED and REMOVE_FRIEND_CODE, 2031 for MSG_LIST_CODE and GET_USER_REPLYCOMMENT,
     * and 2033 for DELETE_MSG_CODED and SEARCH_USER_FRIEND; 2032 is the only value here used once.
     */
    public static final int COUNTRY_PHONE_CODE = 2030;// 获取国家与代码
    public static final int USER_INFO_CODED = 2034;// 获取个人信息
    public static final int MSG_LIST_CODE = 2031;//获取好友消息列表
    public static final int REMOVE_FRIEND_CODE = 2034;//移除好友
    public static final int DELETE_MSG_CODED = 2033;//删除好友消息列表
    public static final int GET_USER_REPLYCOMMENT = 2031;//获取好友回复的评论
    public static final int GET_USER_ALLCOMMENT = 2030;//获取我发表的评论/回复
    public static final int GET_USER_FRIEND = 2032;//获取好友
    public static final int SEARCH_USER_FRIEND = 2033;//搜索好友

    /**
     * BINDING_SENDCODE_CODE and SET_GESTURE_PWD_CODE are both 2037, and VERIFY_GESTURE_PWD_CODE
     * (2038) equals BIND_ACCOUNT_CODE further down.
     */
    public static final int BINDING_SENDCODE_CODE = 2037;// 绑定功能系列验证码
    public static final int SET_GESTURE_PWD_CODE = 2037;
    public static final int VERIFY_GESTURE_PWD_CODE = 2038;
    public static final int VALIDATE_OLD_PWD_CODE = 2039;// 验证旧密码
    public static final int MODIFY_PWD_CODE = 2040;// 修改密码
    public static final int MYCLUB_CODE = 2041;
    public static final int FORGET_VERIFY_GESTURE_PWD = 2042;//忘记手势密码验证
    /**
     * TOKEN_REFRESH and CLUB_VERIFY_QQ_START are both 2043, so a check for one also passes for the
     * other.
     */
    public static final int TOKEN_REFRESH = 2043;// 刷新token

    public static final int CLUB_VERIFY_QQ_START = 2043;
    public static final int CLUB_VERIFY_EMAIL = 2044;// 验证入驻邮箱

    /**
     * Together with the circle constants further down, 3000 through 3010 are each used exactly
     * once.
     */
    public static final int GROUP_ATTENTION_ADD = 3008;//关注球星圈
    public static final int GROUP_ATTENTION_CANCEL = 3009;//取消关注球星圈
    public static final int HOME_TABLE_VERSITY = 1012;//获取首页icon数据版本号
    public static final int HOME_TABLE_GET = 1111;//获取首页icon播放器

    public static final int NEWS_PICTURES = 1019;//获取新闻图片

    public static final int UPLOAD_IAMGE = 1107;//上传文件接口
    public static final int GET_COMMENTLIST_ORDETAIL = 1017;//根据评论id或新闻id或视频id获取评论列表,公共接口

    public static final int USER_LOGIN_OTHER = 1300; //钱包登录

    /**
     * 第三方登录token
     */
    public static final int WECHAT_LOGIN  = 13002;
    /**
     * UPDATE_PASS is 1306, the same number as PAY_ALI; apart from that pair, 1300 through 1316 are
     * each used once.
     */
    public static final int UPDATE_PASS  = 1306;
    public static final int LOGIN_AFTER_POP = 2168;

    /**
     * Payment codes sit in separate ranges: wallet, order and signing codes in 1306 to 1309,
     * PAY_STATUS at 1007, and success, submit and order status at 2072 to 2074.
     */
    public static final int PAY_WALLET = 1308; //钱包充值
    public static final int PAY_ORDER = 1309;//订单
    public static final int PAY_SUCCESS = 2073;//支付成功
    public static final int PAY_ALI = 1306; //支付宝签名
    public static final int PAY_WX  = 1307; //微信签名
    public static final int PAY_STATUS = 1007; //获取支付状态
    public static final int PAY_ORDER_STATUS  = 2074;
    public static final int ORDER_SUBMIT = 2072;
    /**
     * ACTIVITY_COUPON_CODE repeats 2067 from USER_DYNAMIC; the address codes 2068 to 2071 are each
     * used once.
     */
    public static final int ACTIVITY_COUPON_CODE = 2067;
    public static final int GET_ADDRESS_LIST = 2068;
    public static final int ADD_ADDRESS = 2069;
    public static final int MODIFY_ADDRESS = 2070;
    public static final int GET_ADDRESS = 2071;
    public static final int QR_CODE = 1009; //生成 二维码
    public static final int ME_AD = 1010; //获取我的页面广告
    public static final int HTTP_REQUEST = 2000; //父类

    //Video 首页接口
    public static final int HTTP_HOME_VIDEO_REQUEST = 2001;
    //Video更多接口
    public static final int HTTP_MORE_VIDEO_REQUEST = 2002;
    //Event首页接口
    public static final int HTTP_HOME_EVENT_REQUEST = 2003;
    //Teach首页接口
    public static final int HTTP_HOME_TEACH_REQUEST = 2004;
    /**
     * The club bar, sport club and city codes (2013 to 2015) are declared ahead of 2005 to 2012;
     * the whole run 2001 to 2017 has no repeats.
     */
    public static final int HTTP_HOME_CLUB_BAR_REQUEST = 2013;
    public static final int HTTP_HOME_SPORT_CLUB_REQUEST = 2014;
    public static final int HTTP_HOME_GET_CITY_REQUEST = 2015;
    //赛事更多接口
    public static final int HTTP_MORE_EVENT_REQUEST = 2005;
    //教学专辑
    public static final int HTTP_TEACH_ALBUM_REQUEST = 2006;
    //教学分类
    public static final int HTTP_CLASSIFICATION_REQUEST = 2007;
    //教学分类version
    public static final int HTTP_CLASSIFICATION_VERSION_REQUEST = 2008;
    //教学视频专辑详情/根据子类专辑id获取其下专辑及视频详情v1/video/gameType/get
    public static final int HTTP_VIDEOSPECIAL_DETAIL_REQUEST = 2009;
    //搜索游戏列表
    public static final int HTTP_SEARCH_GAMEL_REQUEST = 2010;
    //搜索达人ugcList
    public static final int HTTP_SEARCH_TECH_REQUEST = 2011;
    //搜索专题，专题下视频
    public static final int HTTP_SEARCH_SPECIAL_REQUEST = 2012;
    //俱乐部请求信息
    public static final int HTTP_SPORT_CLUB_REQUEST = 2016;
    public static final int HTTP_SPORT_CLUB_HOME_REQUEST = 2017;
    //选择场地切换fragment
    public static final int AREA_REQUEST = 2019;

    //修改用户名
    public static final int MODIFY_USERNAME_REQUEST = 2020;
    //更改性别
    public static final int MODIFY_USER_SEX_REQUEST = 2021;
    //男
    public static final int MODIFY_USER_SEX_REQUEST_MAN = 20210001;
    //女
    public static final int MODIFY_USER_SEX_REQUEST_WOMAN = 20210002;
    //更改生日
    public static final int MODIFY_USER_BIRTHDAY_REQUEST = 2022;
    //更改QQ号
    public static final int MODIFY_USER_QQ_REQUESTL = 2023;
    //更改城市
    public static final int MODIFY_USER_CITY_REQUESTL = 2024;
    //更改头像
    public static final int MODIFY_USERNAME_AVARAR_REQUEST = 2025;
    //视频收藏列表
    public static final int FAVORITESLIST_VIDEO_REQUEST = 2026;
    //文章收藏列表
    public static final int FAVORITESLIST_ARTICLE_REQUEST = 2027;
    //用户文章列表
    public static final int SHOW_ARTICLE_LIST_REQUEST = 2028;
    //用户作品列表
    public static final int SHOW_VIDEO_LIST_REQUEST = 2029;
    /**
     * AYK_SEARCH takes 1020, the top of the once-only 1000 to 1020 range.
     */
    public static final int AYK_SEARCH = 1020;//获取艾引客啊搜索服务

    //参与人数接口
    public static final int START_HOT = 1109;//获取参与人数接口
    public static final int START_HOT_VERSION = 1110;//获取参与人数接口


    /**
     * APP_VERSOIN_new is the five-digit 13101 and equals neither APP_VERSOIN (1310) nor
     * ADD_APP_VERSOIN (1313), so a check has to name the exact constant it means.
     */
    public static final int APP_VERSOIN_new = 13101;

    /***************** 评论部分接口 ******************************************/
    public static final int COMMENT_REPLY_ALL = 1106;// 获取全部回复评论列表
    /**
     * Comment codes split between 1105 to 1108 and 7018 to 7023; 7018, 7019 and 7020 are also
     * THREADS_ORDER_REFUND_AGREE, THREADS_ORDER_REFUSE and THREADS_COMMENT_PUBLISH, so a comment
     * request and a team request can carry the same number.
     */
    public static final int COMMENT_LIST = 1105; // 获取全部评论的 列表
    public static final int COMMENT_REPLY = 7018; // 回复评论
    public static final int COMMENT_PRAISE_CHILD = 7020; // 子评论赞和取消赞
    public static final int COMMENT_PRAISE = 7019; // 父评论点赞 取消赞
    public static final int COMMENT_REPORT = 7023; // 评论举报
    public static final int COMMENT_PUBLISH = 1108; // 发表评论

    /**
     * DOWNLOAD_API (4015) falls among the weather and video codes 4001 to 4017, none of which
     * repeat.
     */
    public static final int DOWNLOAD_API = 4015;
    public static final int USER_WALLET_CODE = 2046;// 资金流水
    public static final int MSG_DETAIL_CODE = 2054;// 消息通知

    //广告
    public static final int APP_START = 1008;// 启动接口
    public static final int ADVERTISE_CODE = 2061;// 全局广告请求

    /**
     * Trade details, wallet history, contacts, friend requests and message notices use 2045 to
     * 2054 with no repeats.
     */
    public static final int TRADE_DETAILS_CODE = 2045;// 交易明细接口
    public static final int ADD_PHONE_BOOK_CODE = 2049; //添加通讯录
    public static final int INDEX_PHONE_BOOK_CODE = 2048; //读取通讯录
    public static final int UPLOAD_PHONE_BOOK_CODE = 2047; //上传通讯录
    public static final int SEARCH_PHONEBOOK_CODE  = 2051; //搜索通讯录
    public static final int ADD_FRIEND__CODE = 2050;// 添加朋友接口


    public static final int FRIEND_VERIFY_ADD_CODE = 2052;// 好友审核添加
    public static final int FRIEND_VERIFY_REFUSE_CODE = 2053;// 拒绝好友申请
    /**
     * BIND_ACCOUNT_CODE reuses 2038 from VERIFY_GESTURE_PWD_CODE, while the WeChat and QQ bind and
     * unbind codes 2056 to 2059 are each used once.
     */
    public static final int BIND_ACCOUNT_CODE = 2038;// 绑定账号
    public static final int BIND_ACCOUNT_CODE_WECHAT = 2056;// 绑定微信
    public static final int BIND_ACCOUNT_CODE_QQ = 2057;// 绑定QQ
    public static final int UNBIND_ACCOUNT_CODE_QQ = 2058;// 解绑QQ
    public static final int UNBIND_ACCOUNT_CODE_WECHAT = 2059;// 解绑微信

    public static final int SEARCH_SPORTCLUB_MEMBER_CODE = 2060; // 搜索俱乐部成员
    public static final int COMPUTEPRICE_CODE = 2062;// 检查课程订单错误接口
    public static final int INDEX_SPORTCLUB_CODE = 2063;// 关注与是否更新运动课程
    public static final int GET_SIGNINFO_CODE = 2064;// 获取首页信息 与我的页面小球场等相关的信息接口
    public static final int RECOMMENT_REPLY = 2066; // 评论

    /**
     * AD_YS and GET_CART_LSIT are both 2065, and STORE_SHOPCAR_REMOVE repeats 2066 from
     * RECOMMENT_REPLY, so a cart request and an ad or comment request cannot be told apart by code
     * alone.
     */
    public static final int AD_YS = 2065;// 广告页面签到点击跳转接口
    public static final int GET_CART_LSIT = 2065;// 获取小球场购物车列表
    public static final int STORE_SHOPCAR_REMOVE = 2066;// 从小球场删除购物车列表
    public static final int INDEX_SPORT_CLUB_MEMBER_CODE = 2055;// 俱乐部成员添加进入邀请好友列表
    public static final int ADD_APP_VERSOIN = 1313;// APP 更新
    public static final int APP_VERSOIN = 1310;// APP 更新


    public static final int GET_VIDEO_PERSONCOUNT = 1016;
    public static final int GET_SCREEN = 1013;// 获取屏幕
    public static final int GET_SHARECONTENT = 1014;

    public static final int GET_VIDEOPLAYER = 1015;

    public static final int NOTICE = 1311;// 消息通知
    public static final int RECHARGE = 1312;
    public static final int OPEN_INFO_HJ = 1314;
    public static final int VERIFY_PHONE = 1301;
    public static final int FORGET_EMAIL = 1302;
    public static final int FORGET_PHONE = 1303;
    public static final int FORGET_VERIFY_PHONE = 1304;
    public static final int FORGET_VERIFY_EMAIL = 1305;
    public static final int LIVE = 1315;
    /**
     * Club detail and member codes run 1213 to 1228 across this part of the class, each used once;
     * CLUB_USER_INFO_DETAIL is the lone 2018.
     */
    public static final int CLUB_USER_INFO_DETAIL = 2018;
    public static final int APP_MAIN = 4012;// 首页推荐
    public static final int CLUB_ACT_DETAIL = 1213;// 俱乐部活动详情
    public static final int CLUB_MAP_ACT_DATA = 1214;// 俱乐部周边活动周围
    public static final int CLUB_MAP_ACT_DATA_LIST = 1216;// 俱乐部周边活动列表
    public static final int CLUB_MEMBER = 1217;// 俱乐部会员
    public static final int SPORT_ACTIVITY_MEMBER = 1215;// 活动报名会员
    public static final int CLUB_MEMBER_FIND = 1218;// 俱乐部用户查找
    public static final int COLLECT_CRICLE = 3003;//收藏球星圈
    public static final int ARTICLES_GROUP = 3005;//球星圈列表
    public static final int ARTICLES_HOT_OR_NEW = 3004;//球星圈文章列表（热门和最新）
    public static final int GROUP_DETAIL = 3007;//球星圈
    public static final int GROUP_ATTENTION_LIST = 3006;//关注球星圈列表
    public static final int CLUB_VERIFY_QQ = 1219;// 认证入驻qq
    public static final int CLUB_VERIFY_QQ_SUCCESS = 1220;// 认证入驻qq
    public static final int CLUB_SEND_EMAIL = 1221;// 发送邮箱
    public static final int CLUB_QQ_MERGE = 1222;// merge is true
    public static final int CLUB_QQ_NOT = 1223;
    public static final int CLUB_CANCLE_APPLY = 1224;

    /**
     * Store codes use 1400 to 1409 and 1450 to 1452, each once, declared out of order with club
     * and live codes mixed in.
     */
    public static final int CLUB_SHARE = 1225;                // 分享
    public static final int STORE_GOODS_CONSULT = 1405;         // 商品咨询
    public static final int LIVE_GUESS_TYPE = 1316;         // 直播竞猜类型
    public static final int STORE_PAY_STATUS = 1452;            // 小球场支付状态
    public static final int STORE_GOODS_SUBMIT = 1406;          // 商品下单
    public static final int STORE_ORDER_CANCEL = 1407;          // 取消订单
    public static final int STORE_ORDER_REFOUND = 1450;         // 退款申请
    public static final int STORE_ORDER_RECEIVE = 1409;         // 确认收货
    public static final int STORE_ORDER_CHANGE = 1408;          // 更改订单状态
    public static final int CLUB_OUT = 1226;
    public static final int CLUB_CLOSE_OUT = 1227;          // 关闭俱乐部解散
    public static final int STORE_SHOP_DETAIL = 1401;       // 商品详情
    public static final int STORE_ORDER_DETAIL = 1403;          // 订单详情
    public static final int STORE_ORDER_LIST = 1402;            // 订单列表

    public static final int STORE_ORDER_SUBMIT = 1404;          // 结算订单
    public static final int STORE_SHOPCAR_ADD = 1400;           // 加入购物车
    public static final int STORE_SHOPCAR_CART_NUMBER = 1451;
    /**
     * Team codes use 7001 to 7022; 7018 to 7021 collide with the comment codes and with
     * ALIYUN_AUTH, while 7001 to 7017 and 7022 are used once.
     */
    public static final int THREADS_INFO = 7003;                // 球队详情
    public static final int GYS_LIST = 1228;      // 供应商列表
    public static final int THREADS_COMMENT_LIST = 7005;        // 球队评论
    public static final int THREADS_COMMENT_PUBLISH = 7020;     // 球队评论发表
    public static final int THREADS_BALANCE_WITHDRAW = 7008;    // 提现申请
    public static final int THREADS_BALANCE_LIST = 7007;        // 提现记录
    public static final int THREADS_JOIN = 7006;                // 加入球队
    public static final int THREADS_LIST = 7001;                // 球队列表
    public static final int THREADS_SCREEN = 7002;              // 条件筛选
    public static final int THREADS_SERVICE = 7004;             // 球队服务
    public static final int THREADS_PRODUCT_ADD = 7009;         // 发布球场服务
    public static final int THREADS_PRODUCT_UPDATE = 7010;      // 修改球场服务
    public static final int THREADS_PRODUCT_LIST = 7011;        // 球场列表
    public static final int THREADS_PRICE_RENEWAL_LIST = 7012;  // 重新报价记录
    public static final int THREADS_PRICE_RENEWAL = 7013;       // 重新报价
    public static final int THREADS_ORDER_LIST = 7014;          // 球队订单
    public static final int THREADS_ORDER_REFUND = 7015;        // 退款申请
    public static final int THREADS_ORDER_COMPETE = 7016;       // 完成比赛
    public static final int THREADS_ORDER_DETAIL = 7017;
    public static final int THREADS_ORDER_REFUND_AGREE = 7018;  // 球队同意退款
    public static final int THREADS_ORDER_REFUSE = 7019;        // 拒绝退款
    public static final int THREADS_BIND = 7021;
    public static final int VIDEO_BARRAGE_GET = 7022;

    /**
     * Quiz codes 6001 to 6006 and the training codes 5001 to 5012 below are each used once and
     * overlap no other group.
     */
    public static final int GUESS_CHAMPION_LIST = 6001; //钱包竞猜歌手列表
    public static final int GUESS_DETAIL = 6002;
    public static final int GUESS_SUBMIT = 6003;        //竞猜提交下单
    public static final int GUESS_DETAIL_LIST = 6004;        //竞猜记录
    public static final int GUESS_MY = 6005;                  //竞猜我的
    public static final int GUESS_RANK = 6006;

    public static final int TRAIN_UPLOADE_IMAGE1 = 5001; // 上传图片1
    public static final int TRAIN_UPLOADE_IMAGE2 = 5002; // 上传图片2
    public static final int TRAIN_COMMENT_PUBLISH = 5003; // 发布评论
    public static final int TRAIN_SCHOOL_INDEX = 5004; // 首页教学
    public static final int TRAIN_SCHOOL_DETAIL = 5005; // 培训机构详情
    public static final int TRAIN_IMAGE_MORE = 5006; // 获取更多图片

    public static final int TRAIN_SUBSCRIBE_DATA = 5007; // 获取课程申请相关数据
    public static final int TRAIN_SUBSCRIBE_SUBMIT = 5008;

    public static final int TRAIN_APPLY_DATA = 5009; // 获取比赛申请相关数据
    public static final int TRAIN_APPLY_SUBMIT = 5010;
    public static final int TRAIN_SCHOOL_SCREEN = 5011; // 学校筛选条件
    public static final int TRAIN_COMMENT_INFO = 5012; // 学校评论

    public static final int QUANZI_ARTICLE  = 3000;//球星圈文章详情
    public static final int QUANZI_REPLY    = 3001;//球星圈文章评论回复
    public static final int QUANZI_LIST     = 3002;//球星圈列表
    public static final int QUANZI_COMMENT_LIST     = 3010;//球星圈评论列表

    /**
     * WEATHER_GET_TODAY (4014) jumps from 4003; of the numbers in between only 4012 is used, by
     * APP_MAIN.
     */
    public static final int WEATHER_WEATHERADSALL = 4001;  // 全屏广告接口
    public static final int WEATHER_GET_DAILYWEATHER = 4002;// 获取温度
    public static final int WEATHER_GET_ADSDAY = 4003;     // 获取昨日与今天的天气数据
    public static final int WEATHER_GET_TODAY  = 4014;     // 获取今天的天气数据
    public static final int IP_NETWORK  = 1011;     // 启动 网络ip


    /**
     * CLUB_RETRIEVE is 20191, five digits, so it does not equal the 2019 of AREA_REQUEST.
     */
    public static final int CLUB_RETRIEVE = 20191;

    public static final int VIDEO_DETAIL = 4016;//教学视频详情

    public static final int VIDEO_ABOUT = 4017;//教学视频相关作品

    /**
     * ALIYUN_AUTH is 7021, the same value as THREADS_BIND in the team block.
     */
    public static final int ALIYUN_AUTH = 7021;                //阿里云上传鉴权

}

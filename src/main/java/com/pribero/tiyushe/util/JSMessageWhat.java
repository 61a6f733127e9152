/*
 * Defines integer codes, one per action a web page can ask the app to perform, such as calling,
 * sharing, video control, payment, maps and settings. The values are written in hex from 0x1001 to
 * 0x1050 with gaps, and two numbers are each used by two names, so a dispatcher comparing an
 * incoming code cannot tell those names apart.
 */
package com.pribero.tiyushe.util;

public class JSMessageWhat {
    public final static int callPhone = 0x1001;//拨打电话
    public final static int closeWindow = 0x1002;//关闭页面
    public final static int contentGPS = 0x1003;//获取定位
    public final static int copyText = 0x1004;//复制字符串
    public final static int getCurVersion = 0x1005;//获取版本号
    public final static int goBack = 0x1006;//返回上一页
    public final static int goUrl = 0x1007;//打开新网页
    public final static int hideMenuBtn = 0x1008;//隐藏右上方菜单按钮
    public final static int mapViewHideWeb = 0x1009;//隐藏地图页面
    /**
     * The values are hex, so 0x1009 is 4105 and 0x1010 is 4112; 0x100A to 0x100F are unused, and
     * 0x1011 is skipped as well.
     */
    public final static int setReturn = 0x1010;//标题栏返回按钮
    public final static int setShareData = 0x1012;//设置分享数据
    public final static int showSharePopup = 0x1013;//分享
    public final static int setTitleBarMenuTxt = 0x1014;//设置右上方菜单为字符串
    public final static int showToast = 0x1015;//显示消息提示
    public final static int updateAppTitle = 0x1016;//更新标题
    public final static int url = 0x1017;
    /**
     * chargeVideoStop and clearSettings are both 0x1018, so a check for one also matches the
     * other, and Java rejects both as case labels in one switch.
     */
    public final static int chargeVideoStop = 0x1018;

    /**
     * setTopBarButtons takes 0x1029, the value after destroyVideo, though it is declared earlier.
     */
    public final static int setTopBarButtons = 0x1029;   // 设置右上方菜单按钮

    public final static int saveSettings = 0x1020;
    public final static int getSettings = 0x1019;
    public final static int clearSettings = 0x1018;
    public final static int toggleCommentBot = 0x1021;   // 底部开始评论
    public final static int toggleFavorites = 0x1022;   // 是否收藏
    public final static int showPayment = 0x1023;   // 支付充值

    public final static int showLogin = 0x1024;   // 登录界面
    public final static int loadVideo = 0x1025;   // 加载视频
    public final static int showVideo = 0x1026;   // 展示视频
    public final static int hideVideo = 0x1027;   // 隐藏视频
    public final static int destroyVideo = 0x1028;   // 销毁视频


    /**
     * Codes 0x1030 to 0x1039 are declared out of order, so scan the whole run before reusing a
     * number.
     */
    public final static int selectLocation = 0x1030;   // 位置选择
    public final static int triggerEvent = 0x1032;   // 出发关闭过程
    public final static int regEvent = 0x1033;   // 关闭过程
    public final static int addToCart = 0x1031;   // 加入购物车
    public final static int payInSG = 0x1036;
    public final static int showAppComment = 0x1037;   // 显示应用宝评论
    public final static int showWriteArticle = 0x1038;   // 显示写文章
    public final static int queryAddressOnMap = 0x1039;   // 地图搜索地址
    public final static int replyComment = 0x1035;   // 回复评论
    public final static int setBottomComment = 0x1034;
    public final static int showAddressOnMap = 0x1040;   //  显示地址
    public final static int chooseLoaclImg = 0x1041;     //  去本地I访问相册
    public final static int chooseArenaOnMap = 0x1042;     //  地图选择最近的场地
    /**
     * GPS is 0x1019, the same value as getSettings.
     */
    public final static int GPS = 0x1019;     //  GPS
    public final static int setBannerSelect = 0x1043;
    public final static int showCalendar = 0x1044;     //  操作日历

    // 下拉刷新
    public final static int pullRefresh = 0x1045;

    // 缓存状态
    public final static int getCacheStatus = 0x1046;
    public final static int payInApp = 0x1047;     //  应用内支付
    public final static int downloadVideo= 0x1048;     //  视频下载
    public final static int bindWeChat= 0x1049;     //  绑定微信
    /**
     * playAliVideo is the highest code at 0x1050 (4176); the step from 0x1049 skips 0x104A to
     * 0x104F.
     */
    public final static int playAliVideo= 0x1050;     //  播放阿里云

}

/*
 * Integer codes that tag event-bus messages, so one receiver can tell login, payment, favourite,
 * ticket, forum and refresh events apart by comparing a single int. The class holds only public
 * static final constants and no behaviour. Every value in it is distinct, and a new code must keep
 * that, since two events sharing a number could not be told apart. The values fall in no single
 * range (37454 sits beside codes in the millions), so nothing may rely on their order or on them
 * being contiguous.
 */
package com.pribero.tiyushe.eventbus;

/**
 * Desc:事件常量值
 */

public class EventCode {

    //登录成功
    public static final int LOGIN_SUCCESS = 1118481;

    //主页面触发事件
    public static final int TRIGGER_EVENT = 1118482;

    //定位成功
    public static final int LOCATION_SELECT = 1118483;

    //通知h5
    public static final int NOTIFY_H5 = 1118484;

    //支付完成
    public static final int PAY_EVENT = 1118485;

    //收藏状态改变
    public static final int COLLECT_CHANGE = 2167061;
    //收藏页面更新数据
    public static final int COLLECT_UPDATE = 1118488;
    //附近页面刷新
    public static final int REFRESH_GROUP = 1118489;

    //退出登录
    public static final int LOGIN_OUT = 37454;

    //股吧地区选择
    public static final int GROUP_SELECT = 2167077;

    //web页面刷新
    public static final int WEB_REFRESH = 2167078;

    //更新动态数据
    public static final int ARTICLE_UPDATE = 2167079;

    //火车票筛选
    public static final int TRAIN_SCREEN = 2167057;

    //火车票退票
    public static final int TRAIN_ORDER_REFUND = 2167058;

    //火车票乘本评价
    public static final int TRAIN_ORDER_COMMENT = 2167059;

    //vip支付刷新
    public static final int VIP_PAY_SUCCESS = 2167060;

    //关闭竞猜界面,继续
    public static final int GUESS_GAME_AGAIN = 2167062;

    //关闭竞猜界面,成功
    public static final int GUESS_GAME_SUCCESS = 2167063;

    //股吧批量请求
    public static final int THREADS_METHOD = 2167064;

    //股吧上传所有的图片成功
    public static final int THREADS_UPLOAD_IMAGE = 2167065;

    //股吧三级联动
    public static final int THREADS_BRAND = 2167072;

    //发表动态成功
    public static final int THREADS_ADD_SUCCESS = 2167073;

    //股吧订单信息修改
    public static final int THREADS_ORDER_UPDATE = 2167074;
    //股吧提交订单信息成功
    public static final int THREADS_ORDER_PAY = 2167075;

    /**
     * Has no label of its own; like its neighbours it must stay unique within this class.
     */
    public static final int USER_DESC_UPDATE = 2167076;

    //取消缓存
    public static final int DOWNLOAD_VIDEO_CANCLE = 1118496;
}

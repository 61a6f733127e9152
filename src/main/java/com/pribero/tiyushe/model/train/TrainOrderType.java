/*
 * Integer codes for four order states, numbered 1 to 4. They are static final ints rather than an
 * enum, so any int can be passed where a code is expected.
 */
package com.pribero.tiyushe.model.train;

public class TrainOrderType {

    /**
     * 待支付可以取消订单
     */
    public static final int PAY_NO = 1;

    /**
     * 已支付可退款
     */
    public static final int PAY_HAS = 2;

    /**
     * 已退款
     */
    public static final int REFUND = 3;

    /**
     * 未支付取消的订单
     */
    public static final int FAILURE = 4;

}

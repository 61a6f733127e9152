package com.pribero.tiyushe.model.store;

/**
 * Turns an order state number into the text shown in the order list.
 */
public class OrderStatusString {
    /** Text for an order state: 1 awaiting payment, 3 awaiting shipment, 4 awaiting receipt, 5 completed, 6 cancelled; "" otherwise. */
    public static String orderStatusStr(int status) {
        // Never returns null. 0, 2 and any other unlisted state all get the empty string, so the
        // result can be shown as is.
        switch (status) {
            case 1:
                return "待付款";
            case 3:
                return "待发货";
            case 4:
                return "待收货";
            case 5:
                return "已完成";
            case 6:
                return "已取消";
            default:
                return "";
        }
    }
}

/*
 * Runs a payment as a chain of HTTP requests and then hands the result to PayUtil. The object is
 * its own callback: each request carries a code, and success routes on it. 1309 returns the order
 * and triggers PayStart, 1306 returns a string for PayUtil.Alipay, and 1307 is parsed into
 * WXPayEntity for PayUtil.payWx. payType 0 selects "wx"/1307, 1 selects "ali"/1306, and any other
 * value sends nothing further.
 */
package com.pribero.tiyushe.pay;

import com.alibaba.fastjson.JSONObject;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.StoreHttprequest;
import com.pribero.tiyushe.net.UserHttpRequest;

public class PayStar implements HttpCallBackListener {

    private BaseActivity context;

    private UserHttpRequest httpRequest;

    private PayUtil payUtil;

    private int payType;

    private PayUtil.AliPayListener listener;

    /**
     * Only this constructor shows the loading dialog and stores payType. Both are needed later:
     * success and fail dismiss the dialog, and the 1309 branch reads payType to pick the second
     * request.
     */
    public PayStar(BaseActivity context, int payType, String orderNo, String orderName, String payMoney,PayUtil.AliPayListener listener) {
        context.showLoadingDialog();
        this.context = context;
        httpRequest = new UserHttpRequest(context);
        payUtil = new PayUtil(context);
        this.payType = payType;
        this.listener = listener;
        httpRequest.PayOrder(1309, orderNo, orderName, payMoney, this);
    }

    /**
     * Skips the order step and starts payment directly from an existing order; a null orderEntity
     * leaves the object idle with no request sent.
     */
    public PayStar(BaseActivity context, int payType, PayOrderEntity orderEntity,PayUtil.AliPayListener listener) {
        this.context = context;
        httpRequest = new UserHttpRequest(context);
        payUtil = new PayUtil(context);
        this.listener = listener;
        if (orderEntity == null) {
            return;
        }
        if (payType == 0) {
            httpRequest.PayStart(1307, orderEntity.getPayid(), "wx", orderEntity.getBody(), orderEntity.getSubject(), orderEntity.getTotalfee(), this);
        } else if (payType == 1) {
            httpRequest.PayStart(1306, orderEntity.getPayid(), "ali", orderEntity.getBody(), orderEntity.getSubject(), orderEntity.getTotalfee(), this);
        }
    }

    /**
     * Works like the previous constructor but sends through StoreHttprequest. httpRequest is left
     * unset; success reads it only in the 1309 branch, which this path never reaches.
     */
    public PayStar(BaseActivity context, int mNeedsOrder, int payType, PayOrderEntity orderEntity,PayUtil.AliPayListener listener) {
        this.context = context;
        StoreHttprequest storeHttpRequest = new StoreHttprequest(context);
        payUtil = new PayUtil(context);
        this.listener = listener;
        if (orderEntity == null) {
            return;
        }
        if (payType == 0) {
            storeHttpRequest.PayStart(1307, orderEntity.getPayid(), "wx", orderEntity.getBody(), orderEntity.getSubject(), orderEntity.getTotalfee(), this);
        } else if (payType == 1) {
            storeHttpRequest.PayStart(1306, orderEntity.getPayid(), "ali", orderEntity.getBody(), orderEntity.getSubject(), orderEntity.getTotalfee(), this);
        }
    }

    @Override
    public void success(int requestCode, String resultJsonObj) {
        context.dismissLoadingDialog();
        try {
            if (requestCode == 1309) {
                PayOrderEntity payOrderEntity = JSONObject.parseObject(resultJsonObj, PayOrderEntity.class);
                // A null parse result ends the flow with no further request; the dialog was
                // already dismissed above.
                if (payOrderEntity == null) {
                    return;
                }
                if (payType == 0) {
                    httpRequest.PayStart(1307, payOrderEntity.getPayid(), "wx", payOrderEntity.getBody(), payOrderEntity.getSubject(), payOrderEntity.getTotalfee(), this);
                } else if (payType == 1) {
                    httpRequest.PayStart(1306, payOrderEntity.getPayid(), "ali", payOrderEntity.getBody(), payOrderEntity.getSubject(), payOrderEntity.getTotalfee(), this);
                }
            } else if (requestCode == 1306) {
                payUtil.Alipay(resultJsonObj,listener);
            } else if (requestCode == 1307) {
                WXPayEntity wxPayEntity = JSONObject.parseObject(resultJsonObj, WXPayEntity.class);
                payUtil.payWx(wxPayEntity);
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void fail(int requestCode, String errorCode, String errorInfo) {
        // Shows the error text and dismisses the dialog, whichever step of the chain failed.
        context.showShortToast(errorInfo);
        context.dismissLoadingDialog();
    }
}

/*
 * Hands a payment to the installed SDK. payWx builds a PayReq from WXPayEntity fields and sends it
 * through IWXAPI. Alipay runs the blocking PayTask.payV2 on a new thread and posts the result map
 * to mHandler, which shows a toast and calls the listener saved by the most recent Alipay call.
 */
package com.pribero.tiyushe.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

public class PayUtil {

    private Context context;

    private static final int SDK_CHECK_FLAG = 2;

    private static final int SDK_PAY_FLAG = 1;

    private AliPayListener listener;

    public PayUtil(Context context) {
        this.context = context;
    }

    public void payWx(WXPayEntity wxPayEntity) {
        if (wxPayEntity == null) {
            return;
        }
        // The request's fields come from wxPayEntity, but the API object is created and registered
        // with the fixed app id given here.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER");
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        PayReq request = new PayReq();
        request.appId = wxPayEntity.getAppid();
        request.partnerId = wxPayEntity.getPartnerid();
        request.prepayId = wxPayEntity.getPrepayid();
        request.nonceStr = wxPayEntity.getNoncestr();
        request.timeStamp = wxPayEntity.getTimestamp();
        request.packageValue = "Sign=WXPay";
        request.sign = wxPayEntity.getSign();
        api.sendReq(request);
    }

    public void Alipay(final String payInfo, AliPayListener listener) {
        // Stored before the null check, so even a null payInfo replaces the listener. A second
        // call made before a result arrives sends that earlier result to the newer listener.
        this.listener = listener;
        if (payInfo == null) {
            return;
        }
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // The cast requires context to be an Activity. payV2 blocks until the user
                // finishes, which is why it runs off the calling thread.
                PayTask alipay = new PayTask((Activity) context);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates this PayUtil, so
     * result toasts and listener calls run on that thread; creating PayUtil on a thread without a
     * Looper throws.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                        if(listener != null){
                            listener.aliPaySucess();
                        }
                    } else {
                        // Every status other than 9000, including the pending "8000", is reported
                        // to the listener as a failure; only the toast differs.
                        if(listener != null){
                            listener.aliPayFail();
                        }
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    Toast.makeText(context, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    public interface AliPayListener{
        void payType(int payType);
        void aliPaySucess();
        void aliPayFail();
    }

}

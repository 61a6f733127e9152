/*
 * Receives WeChat callbacks and turns login authorization results into WxLoginEvent posts. Both
 * initData and onNewIntent hand an intent to the API, which calls back onReq or onResp.
 */
package com.dalmelio.yuqiudi.wxapi;

import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.bean.WxLoginEvent;
import com.pribero.tiyushe.eventbus.EventBusUtil;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler{

    private static final String TAG = "WXEntryActivity";

    private IWXAPI api;


    @Override
    public int bindLayoutResID() {
       return 0;
    }

    @Override
    public void initView() {


    }

    @Override
    public void initData() {                //初始化操作

        // The API object must exist before handleIntent, which dispatches the intent to onReq or
        // onResp on this handler.
        api = WXAPIFactory.createWXAPI(this,"YOUR_WX_APP_ID");           //微信API实例对象
        api.handleIntent(getIntent(),this);


    }

    //微信发送的请求将回调至onReq
    @Override
    public void onReq(BaseReq req) {
        Log.d(TAG, "onReq: 发起请求:"+req);
    }

    @Override
    public void onResp(BaseResp resp) {     //发送到微信请求的响应结果

        Log.d(TAG, "onResp: 收到回复"+resp);

        //授权登录
        if (resp instanceof SendAuth.Resp) {
            final SendAuth.Resp sendAuth = (SendAuth.Resp) resp;

            switch (sendAuth.errCode) {

                // Success carries the authorization code; cancel and denial carry true and false
                // instead.
                case BaseResp.ErrCode.ERR_OK:

                    //发送授权码
                    EventBusUtil.send(new WxLoginEvent(sendAuth.code));
                    break;

                case BaseResp.ErrCode.ERR_USER_CANCEL:

                    //用户取消登录
                    EventBusUtil.send(new WxLoginEvent(true));
                    showToast("用户取消登录");
                    break;

                case BaseResp.ErrCode.ERR_AUTH_DENIED:

                    //用户拒绝授权
                    EventBusUtil.send(new WxLoginEvent(false));
                    showToast("用户拒绝授权");
                    break;

                // Other error codes send no event and no toast but still close the activity below.
                default:
                    break;
            }
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the new one.
        setIntent(intent);
        // api is assigned only in initData; this skips handling while it is unset.
        if(api!=null){
            api.handleIntent(intent, this);
        }
    }
}

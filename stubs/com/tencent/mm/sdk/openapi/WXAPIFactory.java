// Stand-in for the old WeChat SDK's WXAPIFactory (not served). WeChat is not installed here: sendReq
// returns false and nothing is sent or paid. handleIntent dispatches only an intent that carries a
// response, given by these extras: "wx_command_type" (ConstantsAPI.COMMAND_SENDAUTH or COMMAND_PAY_BY_WX),
// "wx_err_code" (int, BaseResp.ErrCode; when missing ERR_COMM, a failure: nothing counts as paid),
// "wx_err_str", and for SendAuth "wx_auth_code".
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

/** Creates the WeChat API handle. */
public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new LocalWXAPI();
    }

    private static class LocalWXAPI implements IWXAPI {
        @Override
        public boolean registerApp(String appId) {
            return false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || !intent.hasExtra("wx_command_type")) return false;
            final int type = intent.getIntExtra("wx_command_type", 0);
            BaseResp resp;
            if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra("wx_auth_code");
                resp = auth;
            } else {
                resp = new BaseResp() {
                    @Override
                    public int getType() {
                        return type;
                    }
                };
            }
            resp.errCode = intent.getIntExtra("wx_err_code", BaseResp.ErrCode.ERR_COMM);
            resp.errStr = intent.getStringExtra("wx_err_str");
            handler.onResp(resp);
            return true;
        }
    }
}

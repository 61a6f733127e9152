// Stand-in for the old WeChat SDK's WXAPIFactory (not served). WeChat is not installed here: sendReq
// returns false and nothing is sent or paid, unless a test plays WeChat (setWeChat): then its answer
// comes back as WeChat sends one, by starting <package>.wxapi.WXEntryActivity (WXPayEntryActivity
// for a payment) with the response in these extras, which handleIntent reads: "wx_command_type"
// (ConstantsAPI.COMMAND_SENDAUTH or COMMAND_PAY_BY_WX), "wx_err_code" (int, BaseResp.ErrCode; when
// missing ERR_COMM, a failure: nothing counts as paid), "wx_err_str", and for SendAuth "wx_auth_code".
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

/** Creates the WeChat API handle. */
public class WXAPIFactory {

    /** WeChat as a test plays it: the response to a request, or null for none. */
    public interface WeChat {
        BaseResp answer(BaseReq req);
    }

    private static WeChat weChat;

    /** Lets a test play WeChat; null (the default) leaves WeChat absent. */
    public static void setWeChat(WeChat played) {
        weChat = played;
    }

    /**
     * The appId is ignored in this stub; the real factory ties the handle to it.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new LocalWXAPI(context);
    }

    private static class LocalWXAPI implements IWXAPI {
        private final Context context;

        LocalWXAPI(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return weChat != null;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            WeChat played = weChat;
            if (played == null) return false;
            BaseResp resp = played.answer(req);
            if (resp != null) {
                String entry = resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX ? "WXPayEntryActivity" : "WXEntryActivity";
                Intent intent = new Intent().setClassName(context.getPackageName(), context.getPackageName() + ".wxapi." + entry)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("wx_command_type", resp.getType())
                        .putExtra("wx_err_code", resp.errCode)
                        .putExtra("wx_err_str", resp.errStr);
                if (resp instanceof SendAuth.Resp) intent.putExtra("wx_auth_code", ((SendAuth.Resp) resp).code);
                context.startActivity(intent);
            }
            return true;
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

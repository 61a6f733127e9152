package com.pribero.tiyushe.testutil;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** WeChat Pay as a test plays it through the stand-in: each payment asked gets the next answer code. */
public final class WeChatPay {

    private WeChatPay() {
    }

    /** Answers the payments the app asks with these codes (BaseResp.ErrCode), in order; returns the requests asked. */
    public static List<PayReq> answer(Integer... codes) {
        // Copied because the Arrays.asList view is fixed-size, and remove(0) below would throw on
        // it.
        List<Integer> answers = new ArrayList<>(Arrays.asList(codes));
        List<PayReq> asked = new ArrayList<>();
        WXAPIFactory.setWeChat(req -> {
            asked.add((PayReq) req);
            BaseResp resp = new BaseResp() {
                @Override
                public int getType() {
                    return ConstantsAPI.COMMAND_PAY_BY_WX;
                }
            };
            // Each payment takes the next code in order, so one more payment than codes throws
            // IndexOutOfBoundsException.
            resp.errCode = answers.remove(0);
            return resp;
        });
        return asked;
    }
}

/*
 * Receives the WeChat payment result and broadcasts it to the rest of the app. initView creates
 * the API and passes it the launching intent, and onNewIntent passes later intents to the same
 * object. For pay responses, onResp shows a toast, posts a "wxPaySuccess" notification with 200 on
 * success or 201 otherwise, and sends an event marked "succ" or "err".
 */
package com.dalmelio.yuqiudi.wxapi;

import android.content.Intent;
import android.widget.TextView;

import com.dalmelio.yuqiudi.R;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.eventbus.EventBusUtil;
import com.pribero.tiyushe.model.web.NdefineEntity;
import com.pribero.tiyushe.util.LogUtil;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler{

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
    private IWXAPI api;
    private TextView tx;


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Relies on api having been created in initView.
        api.handleIntent(intent, this);
    }

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
    public void onResp(BaseResp resp) {
		LogUtil.d(TAG, "errCode = " + resp.errCode);
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// 0 and -2 match ERR_OK and ERR_USER_CANCEL; cancel and other failures differ only in
			// toast text.
			if(resp.errCode==0){
				showShortToast("支付成功");
				getNotificationCenter().sendNotification("wxPaySuccess",200);
				EventBusUtil.sendEvent(new NdefineEntity(1118485,"","succ"));
			}else if (resp.errCode==-2) {
				showShortToast("取消支付");
				getNotificationCenter().sendNotification("wxPaySuccess",201);
				EventBusUtil.sendEvent(new NdefineEntity(1118485,"","err"));
			} else{
				showShortToast("支付失败");
				getNotificationCenter().sendNotification("wxPaySuccess",201);
				EventBusUtil.sendEvent(new NdefineEntity(1118485,"","err"));
			}
		}
		// Runs for every response type, so the activity closes after any single callback.
		finish();
	}


	@Override
	public int bindLayoutResID() {
		return R.layout.activity_pay_result;
	}

	@Override
	public void initView() {
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void initData() {

	}
}

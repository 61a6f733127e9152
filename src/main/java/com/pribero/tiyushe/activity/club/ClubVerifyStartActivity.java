/*
 * Asks the user for a QQ number and sends it for verification, or reports that the user has no QQ
 * (request 1223). It also offers a phone contact through AppUtil.tel. Success of either request
 * closes the page. On failure, the status decides what happens next: an already-bound QQ opens
 * ActQqIsBound with the bound QQ and phone number and closes this page. A QQ that needs activation
 * opens ClubQQVerifyActivity with the typed number and the server data while this page stays open.
 * Any other failure shows the server message.
 */
package com.pribero.tiyushe.activity.club;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.club.QQisBond;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.TYSHttpRequest;
import com.pribero.tiyushe.net.okhttp.callback.HttpResultCode;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.ScreenManager;
import com.pribero.tiyushe.view.TitleBarView;

public class ClubVerifyStartActivity extends BaseActivity implements HttpCallBackListener {

    private EditText etQQNum;
    private Button btnConfirm;
    private Button btnQQNo;
    private TYSHttpRequest httprequest;
    private TextView txTel;

    @Override
    public void initView() {
        new TitleBarView(baseActivity).setTitle("完善你的信息");
        etQQNum = (EditText) findViewById(R.id.club_qq_num);
        btnConfirm = (Button) findViewById(R.id.club_qq_confirm);
        btnQQNo = (Button) findViewById(R.id.club_qq_not);
        txTel = (TextView) findViewById(R.id.club_qq_tel);

        btnConfirm.setOnClickListener(baseActivity);
        btnQQNo.setOnClickListener(baseActivity);
        txTel.setOnClickListener(baseActivity);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activit_club_verify_start;
    }

    @Override
    public void initData() {
        // The activity is pushed onto ScreenManager along with the HTTP helper setup.
        ScreenManager.getScreenManager().pushActivity(this);
        httprequest = new TYSHttpRequest(mContext);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.club_qq_confirm:
                // An empty entry after trimming only shows a toast. The same trimmed text is sent
                // in the request.
                if(AppUtil.isEmpty(etQQNum.getText().toString().trim())){
                    showShortToast("请输入qq号码");
                    return;
                }
                showLoadingDialog();
                httprequest.verifyQQ(HttpRequestCode.CLUB_VERIFY_QQ,etQQNum.getText().toString().trim(),this);
                break;
            case R.id.club_qq_not:
                showLoadingDialog();
                httprequest.verifyQQNot(1223,this);
                break;
            case R.id.club_qq_tel:
                AppUtil.tel(mContext,"01000000000");
                break;
        }
    }

    @Override
    public void success(int requestCode, String data) {
        dismissLoadingDialog();
        if (requestCode == HttpRequestCode.CLUB_VERIFY_QQ){
            // Only the QQ verification result's data is shown as a toast before closing.
            showShortToast("" + data);
            finish();
        } else if(requestCode == 1223){
            finish();
        }
    }

    @Override
    public void fail(int requestCode, String status, String data) {
        dismissLoadingDialog();
        if (status.equals(HttpResultCode.CLUB_QQ_ISBOND)){
            //QQ已经绑定
            try {
                // If the bound-QQ data cannot be parsed, the exception is swallowed and the page
                // stays open with no message.
                QQisBond qQisBond = JSONObject.parseObject(data, QQisBond.class);
                Intent intent = new Intent(baseActivity, ActQqIsBound.class);
                intent.putExtra("qq",qQisBond.getQq());
                intent.putExtra("phone",qQisBond.getMobile());
                startActivity(intent);
                finish();
            }catch (Exception e){
            }

        } else if (status.equals(HttpResultCode.CLUB_QQ_ACVIVATE)){
            //跳转QQ验证
            Intent intent = new Intent(baseActivity,ClubQQVerifyActivity.class);
            intent.putExtra("qq",etQQNum.getText().toString().trim());
            // The raw failure data is passed on as "activate" for the verification screen.
            intent.putExtra("activate",data);
            startActivity(intent);
        } else {
            showShortToast(data);
        }

    }
}

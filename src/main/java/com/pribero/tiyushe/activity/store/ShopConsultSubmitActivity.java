/*
 * Lets the user type a question about one product and send it. The goods id arrives in the intent
 * from startAction, the title bar's submit button sends the trimmed text, and a successful reply
 * closes the screen.
 */
package com.pribero.tiyushe.activity.store;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.StoreHttprequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.view.TitleBarView;

public class ShopConsultSubmitActivity extends BaseActivity implements HttpCallBackListener{
    private EditText etContent;
    private StoreHttprequest httpRequest;
    private String goodsId;
    private TitleBarView titleBarView;

    public static void startAction (Context context,String goodsId){
        Intent it = new Intent(context,ShopConsultSubmitActivity.class);
        // The goods id travels in the "goodsId" extra, which initView reads back.
        it.putExtra("goodsId",goodsId);
        context.startActivity(it);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_store_shop_consult_submit;
    }

    @Override
    public void initView() {
        etContent = (EditText) findViewById(R.id.consult_content);
        goodsId = getIntent().getStringExtra("goodsId");
        httpRequest = new StoreHttprequest(baseActivity);

        //titlebar
        titleBarView = new TitleBarView(baseActivity);
        titleBarView.setTitle("我要咨询");
        titleBarView.setRight("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means text made only of spaces counts as empty and is rejected
                // before any request is sent.
                String content = etContent.getText().toString().trim();
                if(AppUtil.isEmpty(content)){
                    showShortToast("请输入需要咨询的内容");
                }else {
                    showLoadingDialog();
                    httpRequest.consultSubmit(HttpRequestCode.STORE_GOODS_SUBMIT,goodsId,content, ShopConsultSubmitActivity.this);
                }
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void success(int requestCode, String data) {
        dismissLoadingDialog();
        if (requestCode == HttpRequestCode.STORE_GOODS_SUBMIT){
            showShortToast("提交咨询成功");
            // Closing on success returns to the screen that started this one; nothing is passed
            // back.
            ShopConsultSubmitActivity.this.finish();
        }
    }

    @Override
    public void fail(int requestCode, String errorCode, String errorMsg) {
        // On failure the screen stays open with the typed text kept, so the user can tap submit
        // again.
        dismissLoadingDialog();
        showShortToast(errorMsg);
    }
}

/*
 * Sends a request to join a club. The club name, icon and id arrive as extras, the user enters a
 * nickname and an optional message, and the title bar's right-hand "send" button posts clubAdd. A
 * blank nickname only shows a prompt. Otherwise a loading dialog covers the request, success
 * closes the screen, and failure shows the server text and leaves the form filled in for another
 * try.
 */
package com.pribero.tiyushe.activity.club;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.TYSHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.image.ImageLoadOptions;
import com.pribero.tiyushe.view.TitleBarView;

/**
 * 申请加入俱乐部
 */
public class AddClubActivity extends BaseActivity {
    private TitleBarView barView;
    private ImageView ivIcon;
    private TextView txName;
    private EditText etNickName, etMsg;

    private String cid = "";
    private String clubName;
    private String clubIcon;

    public static void startAction(Context context, String club_name,String clubIcon,String cid) {
        Intent intent = new Intent(context, AddClubActivity.class);
        intent.putExtra("club_name", club_name);
        intent.putExtra("clubIcon",clubIcon);
        intent.putExtra("clubId", cid);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // Extras must be read first, because the image load and the name text below use clubIcon
        // and clubName.
        getIntentInfo();
        ivIcon= (ImageView) findViewById(R.id.club_add_icon);
        txName= (TextView) findViewById(R.id.club_add_name);

        etNickName= (EditText) findViewById(R.id.club_add_nickname);
        etMsg= (EditText) findViewById(R.id.club_add_msg);

        barView=new TitleBarView(baseActivity);
        barView.setTitle("申请加入俱乐部");
        // baseActivity is passed as the button's click listener, and onClick picks it out by the
        // topbar_right id.
        barView.setRight("发送",baseActivity);

        ImageLoader.getInstance().displayImage(clubIcon,ivIcon, ImageLoadOptions.getImgOptions());
        txName.setText(""+clubName);
    }

    private void getIntentInfo() {
        Intent intent=getIntent();
        clubIcon=intent.getStringExtra("clubIcon");
        clubName=intent.getStringExtra("club_name");
        cid=intent.getStringExtra("clubId");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.topbar_right:
                String clubmsg="";
                // The message is optional: whitespace-only input sends "", while non-blank input
                // is sent untrimmed.
                if(!AppUtil.isEmpty(etMsg.getText().toString().trim())){
                    clubmsg=etMsg.getText().toString();
                }
                if(AppUtil.isEmpty(etNickName.getText().toString().trim())){
                    showShortToast("请输入昵称");
                }else{
                    showLoadingDialog();
                    // Request type 0 is not checked; the callback only reacts to success or
                    // failure.
                    TYSHttpRequest httpRequest=new TYSHttpRequest(mContext);
                    httpRequest.clubAdd(0, cid, etNickName.getText().toString().trim(), clubmsg, new HttpCallBackListener() {
                        @Override
                        public void success(int type, String resultJson) {
                            showShortToast("加入俱乐部成功");
                            dismissLoadingDialog();
                            finish();
                        }

                        @Override
                        public void fail(int type, String errCode, String resultJson) {
                            showShortToast(resultJson);
                            dismissLoadingDialog();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_add_club;
    }
}

/*
 * Shows the signed-in user's name, avatar and a QR code image from the server, and lets the user
 * save that image or share it. initView builds the title bar, looks up the views and sizes the QR
 * image. The title bar's scan icon asks for camera permission before opening CaptureActivity.
 * initData then requests the code using that size. success stores the parsed entity and the URLs
 * built from it in fields that the save and share clicks read later. The save click gives a
 * download thread the handler built in initHandler, which reports back on this activity.
 */
package com.pribero.tiyushe.activity.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hugo.android.scanner.CaptureActivity;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.base.callback.PermissionCallback;
import com.pribero.tiyushe.base.util.PermissionUtil;
import com.pribero.tiyushe.model.User;
import com.pribero.tiyushe.model.me.QrcodeEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.BaseFileUtils;
import com.pribero.tiyushe.util.DownloadPicThread;
import com.pribero.tiyushe.util.ShareUtil;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.widget.RoundImageView;

import java.io.File;
import java.util.UUID;

/**
 * 我的二维码
 */
public class RQCodeActivity extends BaseActivity implements HttpCallBackListener {

    private RoundImageView ivIcon;

    private TextView ivDown;

    private TextView ivLook;

    private ImageView ivEr;

    private TextView txDesc;

    private TextView txName;

    private User user;

    private HttpRequest httpRequest;

    /**
     * Side length in pixels of the square QR image, half the screen width; it is both the view
     * size and the size sent in the request.
     */
    private int width;

    private QrcodeEntity qrcodeEntity;
    /**
     * QR image URL with a random suffix; it is used for display, saving and sharing.
     */
    private String downUrl;
    private String shareurl;

    private Handler handler;

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_rqcode;
    }

    @Override
    public void initView() {
        TitleBarView titleBarView = new TitleBarView(baseActivity);
        titleBarView.setTitle("我的二维码");
        titleBarView.setRightImage(R.drawable.mine_richscan_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtil.camera(RQCodeActivity.this, new PermissionCallback() {
                    @Override
                    public void onYes() {
                        startActivity(CaptureActivity.class,null);
                    }
                });
            }
        });
        init();
        initHandler();
    }

    @Override
    public void initData() {
        user = SharedPreUtil.getUser(baseActivity);
        if (user != null) {
            txName.setText(user.getUsername() + "");
            ImageLoader.getInstance().displayImage(user.getAvatar(), ivIcon);
        }
        showLoadingDialog();
        httpRequest = new HttpRequest(baseActivity);
        // Sends the width computed in init(), so initView must have run first or the request
        // carries 0; the answer arrives in success or fail with request code 1009.
        httpRequest.rqCode(1009, SharedPreUtil.getUid(baseActivity), width + "", this);
    }

    private void init() {
        txDesc = (TextView) findViewById(R.id.my_er_desc);
        txName = (TextView) findViewById(R.id.my_name);
        ivDown = (TextView) findViewById(R.id.my_er_down);
        ivEr = (ImageView) findViewById(R.id.my_er);
        ivLook = (TextView) findViewById(R.id.my_er_look);
        ivIcon = (RoundImageView) findViewById(R.id.my_icon);
        ivDown.setOnClickListener(baseActivity);
        ivLook.setOnClickListener(baseActivity);
        // Example: on a screen 1080 pixels wide the QR view becomes 540 by 540.
        width = AppUtil.getWidth(mContext) / 2;
        ivEr.setLayoutParams(new LinearLayout.LayoutParams(width, width));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.my_er_down: //保存
                // Each save gets a new random file name in the image cache directory, so repeated
                // saves never overwrite an earlier file; the result is posted to handler.
                DownloadPicThread downloadPicThread = new DownloadPicThread(downUrl, BaseFileUtils.getImageCachePath(baseActivity) + UUID.randomUUID() + ".jpg", handler);
                downloadPicThread.start();
                break;
            case R.id.my_er_look: //分享
                // qrcodeEntity is set only by a successful parse in success, so sharing does
                // nothing before the code has loaded.
                if (qrcodeEntity != null) {
                    ShareUtil.showShare(mContext,"all",qrcodeEntity.getDescription(),downUrl,qrcodeEntity.getSub_title()+"",shareurl,qrcodeEntity.getDescription());
                }
                break;
        }
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Only the success message is acted on, and msg.obj is taken as the path of the
                // saved file.
                if (msg.what == DownloadPicThread.DOWNLOAD_SUCCESS) {
                    Intent intent = new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(msg.obj.toString()));
                    intent.setData(uri);
                    // let the gallery pick up the saved image
                    sendBroadcast(intent);
                    showShortToast("保存成功");
                }
                return false;
            }
        });
    }

    @Override
    public void success(int request, String result) {
        dismissLoadingDialog();
        try {
            qrcodeEntity = JSON.parseObject(result, QrcodeEntity.class);
            // Appending a fresh UUID makes the URL string differ on every load, so an image cache
            // keyed by URL will not serve an earlier image.
            downUrl = qrcodeEntity.getQrcode() + UUID.randomUUID();
            shareurl = qrcodeEntity.getShareurl();
            ImageLoader.getInstance().displayImage(downUrl, ivEr);
            txDesc.setText(qrcodeEntity.getTitle() + "");
        } catch (Exception e) {
            showShortToast("解析数据出错");
        }

    }

    @Override
    public void fail(int request, String result, String msg) {
        // The loading dialog is dismissed on both the success and the failure path, so it does not
        // stay on screen after a response.
        dismissLoadingDialog();
        showShortToast(msg);
    }
}

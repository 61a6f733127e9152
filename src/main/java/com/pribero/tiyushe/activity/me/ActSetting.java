/*
 * Settings screen that handles logout, the push-message switch, cache size and clearing, update
 * checks, feedback, contact, the version page and rating the app. Clicks on every row go to one
 * onClick switch keyed by view id, and server replies come back through success and fail, told
 * apart by request code. The update check runs twice under different codes: 1310 runs silently a
 * short time after the screen is set up, and 13101 runs when the user taps the update row. Both
 * store the parsed AppPopVersion in appPopVersion, which a later tap on the update row reuses.
 * onResume reloads the saved user and updates which rows are shown, based on whether the user is
 * logged in.
 */
package com.pribero.tiyushe.activity.me;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.suke.widget.SwitchButton;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.AppPopVersion;
import com.pribero.tiyushe.model.User;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.PopupHttpRequest;
import com.pribero.tiyushe.net.UserHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.BaseFileUtils;
import com.pribero.tiyushe.util.DataCleanManager;
import com.pribero.tiyushe.util.FileSizeUtil;
import com.pribero.tiyushe.util.LogUtil;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.util.dalog.UpdateVersonDialog;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.webview.WebViewActivity;

import java.io.File;

public class ActSetting extends BaseActivity implements HttpCallBackListener {

    private RelativeLayout mRlFeedback;
    private RelativeLayout mRlHighPraise;
    private RelativeLayout mRlContact;
    private RelativeLayout mRlVersion;
    private RelativeLayout mRlFileSize;
    private RelativeLayout itemUpdate;
    private LinearLayout mRlLock;
    private TextView mTvNoSettingPwd;
    private TextView mTvIsSettingPwd;
    private TextView mTvFileSize;
    private TextView mTvVersion;
    private ImageView mIvArr;
    private TextView txUpdate;
    private TextView mBtnLogOut;
    /**
     * Reloaded from saved preferences on each onResume, and read when the lock row is tapped to
     * choose the lock screen's mode.
     */
    private User userEntity;
    private TitleBarView mTitleBar;
    private PopupHttpRequest popupHttpRequest;
    /**
     * Holds the last parsed update reply; it is null until a version request has succeeded and
     * been parsed.
     */
    private AppPopVersion appPopVersion;
    private SwitchButton mSbMsg;


    @Override
    public int bindLayoutResID() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mTitleBar = new TitleBarView(baseActivity);
        mTitleBar.setTitle("设置");

        mRlFeedback = (RelativeLayout) findViewById(R.id.rl_feedback);
        mRlHighPraise = (RelativeLayout) findViewById(R.id.rl_high_praise);
        mBtnLogOut = (TextView) findViewById(R.id.btn_logout);
        mTvFileSize = (TextView) findViewById(R.id.tv_file_size);
        mRlFileSize = (RelativeLayout) findViewById(R.id.rl_file_size);
        mRlContact = (RelativeLayout) findViewById(R.id.rl_contact);
        mRlLock = (LinearLayout) findViewById(R.id.rl_lock);
        mTvNoSettingPwd = (TextView) findViewById(R.id.tv_no_setting_pwd);
        mTvIsSettingPwd = (TextView) findViewById(R.id.tv_is_setting);
        mTvVersion = (TextView) findViewById(R.id.tv_version);
        mRlVersion = (RelativeLayout) findViewById(R.id.rl_version);
        mIvArr = (ImageView) findViewById(R.id.iv_my_arr);
        mSbMsg = findViewById(R.id.sw_msg);
        itemUpdate = (RelativeLayout) findViewById(R.id.rl_update);
        txUpdate = (TextView) findViewById(R.id.tv_update);
        // Must be created before initEvent, because the delayed task started there sends a version
        // request through it.
        popupHttpRequest = new PopupHttpRequest(baseActivity);

        initEvent();

    }

    private void initEvent() {
        mRlFeedback.setOnClickListener(this);
        mRlHighPraise.setOnClickListener(this);
        mBtnLogOut.setOnClickListener(this);
        mRlContact.setOnClickListener(this);
        mRlVersion.setOnClickListener(this);
        itemUpdate.setOnClickListener(this);

        // This work runs 200 ms later on mHandler, so the first frame is not held up: it starts
        // the silent update check (1310) and fills in the cache size label.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //检测更新版本
                getVersion(1310);

                // The total adds the Fresco main disk cache size to the size of the app's image
                // cache folder. For example, 3 MB plus 2 MB is shown as the formatted text for 5
                // MB.
                long size = Fresco.getImagePipelineFactory().getMainFileCache().getSize();

                long fileSize = FileSizeUtil.getAutoFileOrFilesSizeForLong(BaseFileUtils.getImageCachePath(mContext));

                LogUtil.e("cachesize=====", "" + size);
                LogUtil.e("size=====", "" + fileSize);

                long totalSize = size + fileSize;

                // A total of zero or less shows the no-cache text instead of a formatted size.
                if (totalSize > 0) {
                    mTvFileSize.setText(FileSizeUtil.FormetFileSize(totalSize));
                } else {
                    mTvFileSize.setText("暂无缓存");
                }
            }
        }, 200);

        mRlFileSize.setOnClickListener(baseActivity);


        //推送消息开关
        mSbMsg.setChecked(SharedPreUtil.getPushMsgSetting(mContext, "msg_setting"));
        mSbMsg.setOnCheckedChangeListener((SwitchButton.OnCheckedChangeListener) (view, isChecked) -> {


            // The push channel is turned on or off first, and the new choice is then saved, so the
            // switch shows the same state the next time the screen opens.
            CloudPushService pushService = PushServiceFactory.getCloudPushService();
            if (isChecked) {
                pushService.turnOnPushChannel(null);
            } else {
                pushService.turnOffPushChannel(null);
            }
            SharedPreUtil.saveBoolean(mContext, "msg_setting", isChecked);

        });
    }


    /**
     * 获取版本
     */
    private void getVersion(int reqCode) {
        try {
            // The installed version code is sent as a string so the server can decide whether a
            // newer version exists.
            popupHttpRequest.appUpdate(reqCode, AppUtil.getVersionCode(baseActivity) + "", this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The user is read again on every resume, so returning from the lock or login screens
        // shows current data.
        userEntity = SharedPreUtil.getUser(mContext);
        // The lock row is hidden in both branches, and the logout button is shown only while the
        // user is logged in.
        if (isLogin()) {
            mRlLock.setVisibility(View.GONE);
            mBtnLogOut.setVisibility(View.VISIBLE);
        } else {
            mRlLock.setVisibility(View.GONE);
            mBtnLogOut.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.btn_logout:
                //退出当前登录：
                if (isLogin()) {
                    // The server logout is only sent, and local session data is cleared right away
                    // without waiting for the reply. The LOGIN_OUT notification then tells other
                    // screens, and onResume is called again so the logout button is hidden.
                    requestLogout();
                    SharedPreUtil.logOut(baseActivity);
                    getNotificationCenter().sendNotification("LOGIN_OUT", 200);
                    onResume();
                }
                break;

            case R.id.rl_contact://联系我们
                com.pribero.webview.WebViewActivity.startAction(mContext, "联系我们",
                        "https://app.example/static/contactus", "", "", "", 0);
                break;
            case R.id.rl_update://检测更新

                try {
                    // If a reply already cached in appPopVersion has the "update" type, the dialog
                    // opens from it with no new request. Otherwise a user check with code 13101 is
                    // sent. For example, a first tap with no cached reply sends 13101, and a
                    // "latest" reply then shows the toast.
                    if (appPopVersion != null && "update".equals(appPopVersion.getPopupType())) {
                        new UpdateVersonDialog(baseActivity, appPopVersion);
                    } else {

                        getVersion(13101);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case R.id.rl_feedback:
                //问题反馈
                ProblemFeedbackActivity.startAction(mContext, 1);
                break;
            case R.id.rl_file_size:
                //清除缓存
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            SharedPreUtil.setAykAdEntity(baseActivity, null);

                            //删除图片缓存文件夹
                            File intFolder = new File(BaseFileUtils.getImageCachePath(mContext));
                            DataCleanManager.deleteFilesByDirectory(intFolder);

                            //删除获取的文件夹
                            AppUtil.clearCacheFolder(getCacheDir(), System.currentTimeMillis());
                            AppUtil.clearCacheFolder(new File(getDir("database", 0).getPath()), System.currentTimeMillis());
                            Fresco.getImagePipeline().clearCaches();
                            ImageLoader.getInstance().clearDiskCache();
                            ImageLoader.getInstance().clearMemoryCache();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // The label is reset in finally, so it shows no cache even when a step
                            // above threw partway through.
                            mTvFileSize.setText("暂无缓存");
                        }
                    }
                });
                break;
            case R.id.rl_high_praise:
                //给应用好评
                highPraise();
                break;
            case R.id.rl_version:
                //版本
                startActivity(ActVersion.class, null);
                break;
            case R.id.rl_lock:

                // A user whose gesture-password flag equals 1 opens the lock screen in mode 2. A
                // null user, or any other flag value, opens it in mode 0.
                if (userEntity != null && userEntity.getHasgesturepwd() == 1) {
                    ActSettingLockOne.startAction(mContext, null, null, 2);
                } else {
                    ActSettingLockOne.startAction(mContext, null, null, 0);
                }

                break;
            default:
                break;
        }
    }


    private void requestLogout() {
        new UserHttpRequest(this).logout(this);
    }


    private void highPraise() {
        try {
            Uri mUri = Uri.parse("market://details?id=com.pribero.tiyushe");
            Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mIntent);
        } catch (Exception e) {
        }
    }

    @Override
    public void success(int requestCode, String data) {
        // The loading dialog is dismissed for every reply, whatever its request code.
        dismissLoadingDialog();
        if (1310 == requestCode || 13101 == requestCode) {
            try {
                appPopVersion = JSONObject.parseObject(data, AppPopVersion.class);
                // Only the popup type "update" shows the update badge. Any other type hides it,
                // and the user check (13101) also shows the "already latest" toast.
                if ("update".equals(appPopVersion.getPopupType())) {
                    txUpdate.setVisibility(View.VISIBLE);
                } else {

                    txUpdate.setVisibility(View.GONE);

                    if (13101 == requestCode) {
                        ToastUtils.showShortToast("当前已是最新版本");
                    }

                }
            } catch (Exception e) {

                // A reply that fails to parse, or a null parse result, counts as no update: the
                // badge is hidden, and the user check (13101) shows the "already latest" toast.
                if (13101 == requestCode) {
                    ToastUtils.showShortToast("当前已是最新版本");
                }
                txUpdate.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void fail(int statusCode, String errorCode, String returnMsg) {
        dismissLoadingDialog();
        // Every failure shows the "already latest" toast, whatever the request code.
        showShortToast("当前已是最新版本");
    }
}

/*
 * Runs the splash screen. On a launch without saved acceptance it shows a user-agreement dialog
 * and waits. Accepting saves the choice and triggers deferred library setup; declining closes the
 * app screen. After acceptance it logs an existing user into the web layer and shows any cached
 * splash ad with a five-second skip countdown. It also requests a fresh ad from the server every
 * time. The cached ad and the server response together decide when toMain opens the main screen.
 * Each exit path finishes this activity.
 */
package com.pribero.tiyushe.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.application.InitUtil;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.dialog.UserProtocolDialog;
import com.pribero.tiyushe.model.ad.AykAdEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.MainStartAction;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.util.WebViewLogin;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.webview.WebViewActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * app加载页
 */
public class LoadingActivity extends BaseActivity implements HttpCallBackListener {

    private static final String TAG = "Splash";
    private TextView tvTime1;
    private AykAdEntity mAykAdEntity;
    private ImageView mIvAv;//广告图

    private TextView tvAdtx;

    private Timer timer;
    @Override
    public int bindLayoutResID() {
        return R.layout.activity_loading;
    }

    @Override
    public void initView() {

        // If another activity sits below this one in the task, the splash closes at once instead
        // of showing again.
        if (!isTaskRoot()){
            finish();
            return;
        }
        // 禁止左滑返回
        setSwipeBackEnable(false);
        View viewTop = findViewById(R.id.view_need_offset);
        isSetStatusBar = false;
        StatusBarUtil.setTranslucentForImageView(this,1,viewTop);
        tvTime1 = findViewById(R.id.tv_time1);
        tvTime1.setOnClickListener(this);
        mIvAv = findViewById(R.id.load_img_other);
        mIvAv.setVisibility(View.VISIBLE);
        tvAdtx=findViewById(R.id.ad_tx);
        // 已经用户接受协议
        if (SharedPreUtil.isAcceptProtocol(this)){
            afterAccept();
        }else{
            UserProtocolDialog userProtocolDialog = new UserProtocolDialog(this, new UserProtocolDialog.Callback() {
                @Override
                public void onClickedPrivacyProtocol() {
                    WebViewActivity.startAction(LoadingActivity.this,"https://portal.example/static/privacy");
                }

                @Override
                public void onClickedUserProtocol() {
                    WebViewActivity.startAction(LoadingActivity.this,"https://portal.example/static/terms");
                }

                @Override
                public void onClickedYes() {
                    // Acceptance is saved before continuing so that it outlasts this launch.
                    SharedPreUtil.saveBoolean(LoadingActivity.this,"is_accept_protocol",true);
                    //调用一些需要延迟加载的第三方库
                    InitUtil.initOtherLibs(true);
                    afterAccept();
                }

                @Override
                public void onClickedNo() {
                    // Declining closes the splash without opening the main screen.
                    finish();
                }
            });
            userProtocolDialog.show();
        }

    }

    /**
     * 接受用户协议
     */
    private void afterAccept(){
        findViewById(R.id.load_log_item).setVisibility(View.VISIBLE);
        tvTime1.setVisibility(View.VISIBLE);
        if (isLogin()){
            //用户已经登录
            WebViewLogin.getInstance(baseActivity).login(1, SharedPreUtil.getUser(baseActivity));
        }

        mAykAdEntity = SharedPreUtil.getAykAdEntity(this);
        if (mAykAdEntity!=null){
            // A cached ad of type 1 is not shown, so the main screen opens at once. The request
            // below still runs and refreshes the cache.
            if (mAykAdEntity.getAdType() == 1){
                toMain("开屏广告无效");
            }else{
                showAd();
            }
        }
        //启动请求广告
        new HttpRequest(mContext).getAdvertise(2061, "" + AppUtil.getWidth(mContext), this);
    }

    /**
     * 显示广告
     */
    private void showAd() {
        if (mAykAdEntity!=null){
            String webUrl = mAykAdEntity.getThefile();
            mIvAv.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(webUrl, mIvAv);
            //显示跳过按钮
            tvTime1.setVisibility(View.VISIBLE);
            startTimeCount();
            mIvAv.setOnClickListener(baseActivity);
            tvAdtx.setVisibility(View.GONE);
        }
    }



    /**
     * 开始倒计时，5秒后进入首页
     */
    public void startTimeCount() {
        // The null check stops repeated calls from scheduling a second countdown.
        if (timer == null){
            timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                long c = 0;

                @Override
                public void run() {
                    // The task fires at once and then every second, adding 1000 ms each time. The
                    // label reads 4S, 3S, 2S, then 1S, and on the fifth tick c reaches 5000 and
                    // the main screen opens.
                    c += 1000;
                    // Counting runs on the timer thread, while the label update and the navigation
                    // are posted to the UI thread.
                    runOnUiThread(()->{
                        if (c ==5*1000){
                            toMain("倒计时结束");
                        }else{
                            tvTime1.setText(""+(5*1000-c)/1000+"S 跳过");
                        }
                    });
                }
            };
            timer.schedule(timerTask,0,1000);
        }
    }

    //取消倒计时
    public void cancelTimeCount() {
        if (timer!=null){
            timer.cancel();
            timer.purge();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps the countdown from calling toMain after the activity is
        // gone.
        cancelTimeCount();
    }

    @Override
    public void success(int requestId, String result) {
        switch (requestId){
            case 2061:
                try {
                    AykAdEntity aykAdEntity = JSONObject.parseObject(result, AykAdEntity.class);
                    // The raw response is stored as the cached ad for the next launch before any
                    // field is checked.
                    SharedPreUtil.setAykAdEntity(this, result);
                    // For a non-native ad whose version differs from the cached one, the new image
                    // is loaded into a view that is never shown, so it is fetched before it is
                    // needed.
                    if (aykAdEntity.getUseNativeAd() == 0){//下载缓存广告图
                        if (mAykAdEntity != null && mAykAdEntity.getVersion() != aykAdEntity.getVersion()){//版本变化
                            ImageView ad = new ImageView(this);
                            ImageLoader.getInstance().displayImage(aykAdEntity.getThefile(), ad);
                        }
                    }
                    // The response leads on only when nothing was cached; with a cached ad, the
                    // countdown or a tap does.
                    if (mAykAdEntity == null){//本地无
                        toMain("无广告跳转首页");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    toMain("解析广告数据失败");
                }
                break;
        }
    }

    @Override
    public void fail(int requestId, String errorStr, String jsonStr) {
        switch (requestId){
            case 2061:
                // A failed request is ignored while a cached ad is on screen, so the countdown
                // still decides when to leave.
                if (mAykAdEntity == null){
                    toMain("网络请求失败");
                }
                break;
        }
    }

    private void toMain(String log) {
        Log.d(TAG, "toMain: 跳转" + log);
        startActivity(MainStartAction.mainClass,null);
        finish();
    }



    @Override
    public void onClick(View view) {
        if (view.getId() == mIvAv.getId()) {
            //点击广告
            if (mAykAdEntity != null && mAykAdEntity.getUseNativeAd() == 0){
                // A tap on a non-native ad opens its link through MainStartAction and closes the
                // splash. Any other tap on the image goes straight to the main screen.
                MainStartAction.startAction(mContext,4,mAykAdEntity.getLink(),"");
                finish();
            }else{
                toMain("广告!=0"+mAykAdEntity);
            }
        } else if (view.getId() == tvTime1.getId()){
            //点击跳过
            toMain("点击跳过");
        }
    }



    @Override
    public void initData() {

    }
}

/*
 * Serves as the base for the app's activities. onCreate reads whether the user accepted the
 * protocol and builds the content, wrapping the subclass layout with a hidden no-network banner.
 * It then binds ButterKnife, optionally registers EventBus and calls initView. After that it sets
 * the status bar and calls initData, then joins the shared NetBroadcastReceiver listener list.
 * onResume and onPause report page statistics only when the protocol was accepted, and onDestroy
 * undoes the handler, listener and EventBus registrations. Helpers cover toasts, starting
 * activities, the login check and one static loading dialog shared by every instance.
 */
package com.pribero.tiyushe.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.umeng.analytics.MobclickAgent;
import com.pribero.message.NetBroadcastReceiver;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.application.TysApplication;
import com.pribero.tiyushe.eventbus.EventBusUtil;
import com.pribero.tiyushe.notification.NotificationCenter;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.DarkUtil;
import com.pribero.tiyushe.util.GetNetworkType;
import com.pribero.tiyushe.util.LogUtil;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.util.ToastUtil;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.util.dalog.LoadingDialog;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;

public abstract class BaseActivity extends SwipeBackActivity implements View.OnClickListener, NetBroadcastReceiver.netEventHandler {
    public abstract int bindLayoutResID();

    /**
     * Self-reference handed to utilities that take the activity, such as DarkUtil in onCreate.
     */
    public BaseActivity baseActivity = this;
    /**
     * Subclasses must change this before super.onCreate runs, because only onCreate reads it.
     */
    protected boolean isSetStatusBar = true;
    protected Handler mHandler = new Handler();
    /**
     * Read both in onCreate and onDestroy, so it must keep the same value between them or the
     * listener add and remove stop pairing up.
     */
    protected boolean isSetNewListener = true;
    public boolean isFirstStart = true;
    public Context mContext;
    /**
     * Read once in onCreate; accepting the protocol later only takes effect for activities created
     * after that.
     */
    private boolean isUserAcceptProtocol = false;    // 用户是否同意协议

    // 设置是否注册EventBus
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 统计时长
        isUserAcceptProtocol = SharedPreUtil.isAcceptProtocol(this);
        if (isUserAcceptProtocol) {
            // Turns off Umeng's automatic activity tracking so the manual onPageStart and
            // onPageEnd calls in onResume and onPause do the tracking.
            MobclickAgent.openActivityDurationTrack(false);
        }
        mContext = this;
        // Content must exist before ButterKnife.bind, which looks the annotated views up in it,
        // and before initView uses them.
        setBaseContentView();
        ButterKnife.bind(this);
        // 注册eventBus
        if (useEventBus()) {
            EventBusUtil.register(this);
        }
        initView();
        // 设置状态栏颜色
        if (isSetStatusBar) {
            /**
             * 设置状态栏的字体颜色是否为黑色
             */
            DarkUtil.setDarkStatusIcon(baseActivity, true);
            StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.white));
        }
        initData();
        if (isSetNewListener) {
            NetBroadcastReceiver.mListeners.add(this);
            // Applies the current network state right away instead of waiting for the next
            // broadcast.
            onNetChange(GetNetworkType.getCurrentNetworkTypeInt(mContext));
        }
        // 1: 左边缘滑动返回
        getSwipeBackLayout().setEdgeTrackingEnabled(1);
    }

    /**
     * Stays null when bindLayoutResID returns 0, which is why onNetChange checks it.
     */
    private View netWorkStateView;

    private void setBaseContentView() {
        int res = bindLayoutResID();
        // A resource id of 0 means the subclass sets its own content, so no wrapper or banner is
        // built.
        if (res != 0) {
            FrameLayout view = new FrameLayout(this);
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // Inflated with no parent, so the layout's own root layout params are dropped;
            // FrameLayout.addView then gives it MATCH_PARENT in both directions.
            View contentView = LayoutInflater.from(this).inflate(res, null);
            netWorkStateView = LayoutInflater.from(this).inflate(R.layout.include_net_status, null);
            RelativeLayout rl_net = netWorkStateView.findViewById(R.id.rl_net);
            ImageView iv_arr = netWorkStateView.findViewById(R.id.iv_arr);
            view.addView(contentView);
            LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Added after the content so the banner draws on top of it at the top edge, full width
            // and wrapping its height.
            view.addView(netWorkStateView, barParams);
            setContentView(view, frameParams);
            netWorkStateView.setVisibility(View.GONE);
            rl_net.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the banner opens the system settings screen.
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                }
            });
            iv_arr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The arrow only hides the banner; the next onNetChange, for example from
                    // onResume, can show it again.
                    netWorkStateView.setVisibility(View.GONE);
                }
            });
        }
    }

    //解决app字体大小受系统字体大小影响的问题
    @Override
    public Resources getResources() {
        // Each call resets the configuration to defaults, which sets the font scale to 1, so sp
        // text sizes ignore the system font-size setting.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isUserAcceptProtocol) {
            MobclickAgent.onPageStart(getClass().getSimpleName());
            MobclickAgent.onResume(this);
        }
        // Refreshes the banner every time the activity returns to the foreground.
        if (isSetNewListener) onNetChange(GetNetworkType.getCurrentNetworkTypeInt(mContext));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isUserAcceptProtocol) {
            MobclickAgent.onPageEnd(getClass().getSimpleName());
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending post on mHandler, including toasts queued by showToast from other
        // threads.
        mHandler.removeCallbacksAndMessages(null);
        if (isSetNewListener) NetBroadcastReceiver.mListeners.remove(this);
        if (useEventBus()) EventBusUtil.unregister(this);
    }

    public abstract void initView();

    public abstract void initData();

    public void showShortToast(String msg) {
        // Empty messages are skipped; the resource-id overload below has no such check.
        if (!AppUtil.isEmpty(msg)) {
            ToastUtils.showShortToast(msg);
        }
    }

    public void showShortToast(int msgId) {
        ToastUtils.showShortToast(msgId);
    }

    protected void setStatusBarColor(int statusColor) {
        // Uses an alpha of 0.
        setStatusBarColor(statusColor, 0);
    }

    public void setStatusBarColor(int statusColor, int alpha) {
        // Fully qualified because a different StatusBarUtil is imported; this one's swipe-back
        // variant is used here.
        com.jaeger.library.StatusBarUtil.setColorForSwipeBack(this, statusColor, alpha);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void startActivity(Class<?> cls, Bundle bundle, boolean isFinishCurrent) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (isFinishCurrent) {
            finish();
        }
    }

    /**
     * 获取是否登录
     *
     * @return
     */
    public boolean isLogin() {
        // Logged in only when uid and token are both non-empty and a stored user exists.
        return !AppUtil.isEmpty(SharedPreUtil.getUid(mContext)) && !AppUtil.isEmpty(SharedPreUtil.getToken(mContext)) && SharedPreUtil.getUser(mContext) != null;
    }

    /**
     * 获取Application
     *
     * @return
     */
    public TysApplication getApp() {
        // Throws ClassCastException if the manifest's application class is not TysApplication.
        return (TysApplication) getApplication();
    }

    /**
     * 获取notification中心
     *
     * @return
     */
    public NotificationCenter getNotificationCenter() {
        return getApp().getNotificationCenter();
    }

    /**
     * Static, so all BaseActivity instances share one dialog; the latest showLoadingDialog call
     * replaces whatever was there.
     */
    public static LoadingDialog loadingDialog;

    /**
     * 展示加载进度对话框
     */
    public void showLoadingDialog() {
        showLoadingDialog("正在加载...", false);
    }

    /**
     * 展问加载进度对话框
     *
     * @param msg
     */
    public void showLoadingDialog(String msg, boolean isCancelable) {
        showLoadingDialog(msg, isCancelable, true);
    }

    public void showLoadingDialog(String msg, boolean isCancelable, boolean canceledOnTouchOutside) {
        try {
            // Any earlier dialog is dismissed and dropped, so a new one is always built on this
            // activity.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this, R.style.LoadingDialogStytle);
            }
            loadingDialog.show(msg, isCancelable, canceledOnTouchOutside);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭加载进度对话框
     */
    public void dismissLoadingDialog() {
        // The field stays non-null after dismissing; the next showLoadingDialog replaces it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void showToast(final String msg) {
        // mHandler was created when the activity was constructed on the main thread, so posting to
        // it moves the toast onto the main thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            ToastUtil.show(this, msg);
        } else {
            mHandler.post(() -> ToastUtil.show(BaseActivity.this, msg));
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LogUtil.e("onLowMemory==========>");
        // clearMemoryCaches followed by clearCaches empties Fresco's memory caches and then its
        // disk caches as well.
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.clearMemoryCaches();
        imagePipeline.clearCaches();
    }

    @Override
    public void onNetChange(int netMobile) {
        if (netWorkStateView != null) { // 未设置布局时为空
            // A value of 0 shows the banner and any other value hides it; before a layout is set
            // nothing happens.
            if (netMobile == 0) {
                LogUtil.e("netStaus", "无网络");
                netWorkStateView.setVisibility(View.VISIBLE);
            } else {
                netWorkStateView.setVisibility(View.GONE);
            }
        }
    }

}

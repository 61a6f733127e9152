/*
 * Base class for fragments that inflates its layout once, runs the subclass setup hooks, and
 * starts data loading lazily, only once the view exists and the fragment is visible to the user.
 * The isInit and isLoad flags decide when starLoad or stopLoad run. onDestroyView clears both
 * flags but keeps mView, so a recreated view reuses the same root and can load again. The class
 * also provides toast, navigation and login helpers, a loading dialog shared through BaseActivity,
 * analytics page tracking, optional EventBus registration and image cache trimming on low memory.
 */
package com.pribero.tiyushe.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.umeng.analytics.MobclickAgent;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.application.TysApplication;
import com.pribero.tiyushe.eventbus.EventBusUtil;
import com.pribero.tiyushe.notification.NotificationCenter;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.LogUtil;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.util.ToolUtil;
import com.pribero.tiyushe.util.dalog.LoadingDialog;

/**
 * Fragment基类
 */

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Built from BaseFragment.class, not getClass(), so every subclass logs under the same
     * "BaseFragment" tag.
     */
    protected final String TAG = BaseFragment.class.getSimpleName();
    /**
     * The cached root view is cleared only in onDestroy, so initViews, initData and initEvents run
     * once per fragment instance, not once per view creation.
     */
    protected View mView;
    protected Context mContext;
    protected Activity mActivity;
    /**
     * isInit is true while a view exists; isLoad is true from the first starLoad until
     * onDestroyView resets it.
     */
    protected boolean isInit = false;
    protected boolean isLoad = false;

    public BaseFragment() {
    }

    /**
     * When activity is null, getActivity() is read inside the constructor, before the fragment is
     * attached, so mActivity stays null in that case until onAttach fills it.
     */
    @SuppressLint("ValidFragment")
    public BaseFragment(Activity activity, Context context) {
        if (activity != null) {
            this.mActivity = activity;
        } else {
            this.mActivity = getActivity();
        }
        mContext = context;
    }

    /**
     * A fragment that the system recreates comes through the no-argument constructor, so it takes
     * its activity and context from the host it is attached to.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only fields the constructor left null are filled, so an activity or context passed to
        // the two-argument constructor is kept.
        if (mActivity == null) {
            mActivity = getActivity();
        }
        if (mContext == null) {
            mContext = context;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregistration in onDestroy, and both check useEventBus, so
        // an override must return the same value for the fragment's whole life.
        if (useEventBus()) {
            EventBusUtil.register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            // attachToRoot is false because the container adds the returned view itself.
            mView = inflater.inflate(setLayoutResId(), container, false);
            initViews();
            initData();
            initEvents();
            // Set only after the three hooks have run, so starLoad always finds views and
            // listeners already in place.
            isInit = true;
            /**初始化的时候去加载数据**/
            isCanLoadData();
        } else {
            // A cached mView means the hooks are skipped and only the load check runs again, since
            // onDestroyView reset isLoad.
            isInit = true;
            isCanLoadData();
        }
        return mView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before any view exists; isCanLoadData then returns at once, and
        // loading waits for onCreateView.
        isCanLoadData();
    }

    /**
     * 可见的时候加载数据
     */
    private void isCanLoadData() {
        if (!isInit) {
            return;
        }

        // starLoad runs at most once per view. For example, hidden after creation: nothing runs;
        // shown: starLoad runs and isLoad becomes true; hidden again: stopLoad runs. Any later
        // call while isLoad is true also goes to stopLoad.
        if (getUserVisibleHint() && !isLoad) {
            starLoad();
            isLoad = true;
        } else {
            if (isLoad) {
                stopLoad();
            }
        }
    }

    /**
     * 停止加载数据,供子类实现
     */
    protected void stopLoad() {

    }

    /**
     * 开始加载数据,供子类实现
     */
    protected void starLoad() {

    }

    /**
     * 设置fragment的布局
     *
     * @return id
     */
    public abstract int setLayoutResId();

    /**
     * 初始化view
     */
    protected abstract void initViews();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化事件
     */
    protected abstract void initEvents();

    /**
     * 是否使用eventBus
     *
     * @return true/false
     */
    protected boolean useEventBus() {
        return false;
    }

    /**
     * 查找控件
     *
     * @param id
     * @return
     */
    public <T extends View> T findViewById(int id) {
        // Works only between onCreateView and onDestroy, because mView is null outside that span.
        return mView.findViewById(id);
    }

    protected void showToast(String msg) {
        showShortToast(getContext(), msg);
    }

    /**
     * 弹出短暂提示
     *
     * @param ctx
     * @param strId
     */
    protected void showShortToast(Context ctx, int strId) {
        ToastUtils.showShortToast(strId);
    }

    /**
     * 弹出短暂提示
     *
     * @param ctx
     * @param msg
     */
    protected void showShortToast(Context ctx, String msg) {
        // Messages that AppUtil.isEmpty rejects are dropped and no toast is shown.
        if (AppUtil.isEmpty(msg)) {
            return;
        }
        ToastUtils.showShortToast(msg);
    }

    /**
     * 弹出而暂时提示
     *
     * @param ctx
     * @param strId
     */
    protected void showLongToast(Context ctx, int strId) {
        ToastUtils.showShortToast(strId);
    }

    /**
     * 弹出而暂时提示
     *
     * @param ctx
     * @param msg
     */
    protected void showLongToast(Context ctx, String msg) {
        ToastUtils.showLongToast(msg);
    }


    /**
     * 跳转Activity
     *
     * @param clazz
     */
    protected void startActivity(Context context, Class<?> clazz) {
        Intent intent = new Intent();
        // The explicit intent goes through Fragment.startActivity, so the host activity launches
        // the target class.
        intent.setClass(context, clazz);
        startActivity(intent);
    }

    /**
     * 跳转Activity
     *
     * @param clazz
     */
    protected void startActivity(Context context, Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, clazz);
        // A null bundle just means the intent carries no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public TysApplication getApp() {
        return TysApplication.getInstance();
    }

    public NotificationCenter getNotificationCenter() {
        return getApp().getNotificationCenter();
    }

    /**
     * 通用点击事件监听
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        if (ToolUtil.isFastClick()) {
        }
    }

    /**
     * 判断是否登录
     *
     * @return
     */
    public boolean isLogin() {
        // The user counts as logged in only when the stored uid and token are both non-empty and a
        // stored user exists. All three are read through getActivity, so the fragment must be
        // attached.
        if (!AppUtil.isEmpty(SharedPreUtil.getUid(getActivity())) && !AppUtil.isEmpty(SharedPreUtil.getToken(getActivity()))
                && SharedPreUtil.getUser(getActivity()) != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 显示进度对话框
     **/
    public void showLoadingDialog() {
        showLoadingDialog("数据加载中，请稍后...", false);
    }

    /**
     * 显示进度对话框
     **/
    public void showLoadingDialog(String msg, boolean cancelable) {
        // The dialog lives in a static field of BaseActivity that is shared with activities. Any
        // dialog already there is dismissed and replaced, so at most one is shown, and it is bound
        // to this fragment's activity.
        if (BaseActivity.loadingDialog != null) {
            BaseActivity.loadingDialog.dismiss();
            BaseActivity.loadingDialog = null;
        }
        if (BaseActivity.loadingDialog == null) {
            BaseActivity.loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialogStytle);
        }
        BaseActivity.loadingDialog.show(msg, cancelable);
    }

    /**
     * 关闭进度对话框
     */
    public void dismissLoadingDialog() {
        if (BaseActivity.loadingDialog != null) {
            // The dismissed instance stays in the static field until the next showLoadingDialog
            // replaces it.
            BaseActivity.loadingDialog.dismiss();
        }
    }


    /**
     * 友盟统计
     */
    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are paired in onResume and onPause and keyed by the subclass's simple
        // name, so each fragment type reports separately.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    /**
     * 友盟统计
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags lets the next onCreateView run starLoad again on the cached view.
        isInit = false;
        isLoad = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventBusUtil.unregister(this);
        }
        Log.e("", "fragment====destroy");
        mView = null;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LogUtil.e("onLowMemory==========>");
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        // Fresco's memory caches are cleared first, then clearCaches clears the memory and disk
        // caches together.
        imagePipeline.clearMemoryCaches();
        imagePipeline.clearCaches();
    }

}

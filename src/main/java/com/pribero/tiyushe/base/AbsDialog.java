/*
 * Builds a dialog whose content comes from a subclass layout. On the first onCreate the layout is
 * inflated once into a full-size FrameLayout, which is set as the content and cached. initView and
 * initStatus then run on that view. Every setContentView overload calls the initWindowAttr hook
 * right after, so subclasses can resize the window whenever content changes. findViewById searches
 * only the cached root, and show is skipped when the dialog's context wraps an Activity that is
 * finishing.
 */
package com.pribero.tiyushe.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

public abstract class AbsDialog extends Dialog {

    private View rootView;

    public AbsDialog(Context context) {
        super(context);
    }

    public AbsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If setRootView was called before the dialog was created, rootView is already set, so no
        // layout is inflated and that view is used.
        if (rootView == null) {
            // 1. 缓存起来一方面是 rootView 只需要初始化一次即可，不用频繁创建
            // 2. 缓存起来可以方便调用 findViewById()
            rootView = LayoutInflater.from(getContext()).inflate(bindLayout(), getRootParent());
            // Inflating with a non-null parent attaches the layout and returns the parent, so
            // rootView is the FrameLayout wrapper, not the layout's own top element.
            setContentView(rootView);
        }
        // Runs after setContentView, so lookups through findViewById inside initView already find
        // the inflated views.
        initView(rootView);
        initStatus();
    }

    protected abstract int bindLayout();

    // 布局文件的父布局，宽高均为 MATCH_PARENT
    protected ViewGroup getRootParent() {
        FrameLayout parentContainer = new FrameLayout(getContext());
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        parentContainer.setLayoutParams(layoutParams);
        return parentContainer;
    }

    // 设置 rootView 并将其作为内容视图
    protected void setRootView(View view) {
        rootView = view;
        setContentView(rootView);
    }

    // 注意这里只能返回根视图
    public View getRootView() {
        return rootView;
    }

    protected void initStatus() {
    }

    protected abstract void initView(View rootView);

    @Override
    public <T extends View> T findViewById(int id) {
        // Searches only the cached root, so it needs onCreate or setRootView to have run first;
        // with rootView still null this throws NullPointerException.
        return getRootView().findViewById(id);
    }

    @Override
    public void show() {
        // 当 context 为 ContextThemeWrapper 并且对应的 Activity 正在销毁的时候不展示 dialog
        if (isValid()) {
            super.show();
        }
    }

    private boolean isValid() {
        Context context = getContext();
        // Only a ContextThemeWrapper whose direct base is an Activity is checked; any other
        // context counts as valid.
        if (context instanceof ContextThemeWrapper) {
            Context baseContext = ((ContextThemeWrapper) context).getBaseContext();
            if (baseContext instanceof Activity) {
                return !((Activity) baseContext).isFinishing();
            }
        }
        return true;
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Calls the hook after super so the window attributes it sets apply to the new content.
        initWindowAttr();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initWindowAttr();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initWindowAttr();
    }

    protected void initWindowAttr() {
        // 这里可以为 Dialog 的 LayoutParams 中设置相关属性
    }

}

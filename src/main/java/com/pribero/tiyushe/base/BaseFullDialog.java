/*
 * Makes an AbsDialog subclass cover the whole screen: the constructor drops the title bar and
 * turns off cancelling by the back key or an outside touch, and initWindowAttr sizes the window to
 * match its parent with no dimming behind it.
 */
package com.pribero.tiyushe.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 全屏对话框：窗口铺满屏幕、无标题，背景色由 getBackgroundColor 决定（默认透明）。
 */
public abstract class BaseFullDialog extends AbsDialog {

    public BaseFullDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /** 窗口背景色，子类可改为半透明遮罩 */
    protected int getBackgroundColor() {
        return Color.TRANSPARENT;
    }

    @Override
    protected void initWindowAttr() {
        Window window = getWindow();
        // With no window there is nothing to size, so the hook returns.
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(getBackgroundColor()));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // A dim of zero leaves getBackgroundColor as the only backdrop.
        params.dimAmount = 0f;
        window.setAttributes(params);
    }
}

/*
 * Sizes an AbsDialog window like an alert dialog, with a default style. Each time content is set,
 * the initWindowAttr override computes the width as the screen width minus the start and end
 * margins. The height is the getWindowHeight value minus the top and bottom margins, and the
 * gravity comes from getGravity. All of these values come from overridable hooks, which default to
 * full screen width, WRAP_CONTENT height, centered and no margins.
 */
package com.pribero.tiyushe.base;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.pribero.tiyushe.R;

/**
 * AlertDialog 样式的 Dialog 封装
 */

public abstract class BaseAlertDialog extends AbsDialog {

    public BaseAlertDialog(Context context) {
        this(context, R.style.BaseAlertDialogStyle);
    }

    public BaseAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initWindowAttr() {
        super.initWindowAttr();
        Window window = getWindow();
        // getWindow can return null, in which case the window is left unchanged.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // 设置窗口宽高
            // 注意，此处要把外边距减去
            lp.width = getWindowWidth() - getWindowMarginStart() - getWindowMarginEnd();
            // Margins only make sense here with a pixel height: with the default WRAP_CONTENT (-2)
            // and a 10 px top margin, lp.height becomes -12.
            lp.height = getWindowHeight() - getWindowMarginTop() - getWindowMarginBottom();
            // 对齐方式
            lp.gravity = getGravity();
            window.setAttributes(lp);
        }
    }

    // -------------------------------------------------------------------------------------------默认实现-------------------------------------------------------------------------

    protected int getWindowWidth() {
        // Returns the screen width in pixels, which the margins are subtracted from.
        return ScreenUtils.getWidth(getContext());
    }

    // 默认 WRAP_CONTENT
    protected int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    // 左右边距
    protected int getWindowMarginStart() {
        return 0;
    }

    protected int getWindowMarginEnd() {
        return 0;
    }

    // 上下边距
    protected int getWindowMarginTop() {
        return 0;
    }

    protected int getWindowMarginBottom() {
        return 0;
    }

}

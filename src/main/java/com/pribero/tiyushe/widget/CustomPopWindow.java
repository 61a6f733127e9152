/*
 * Builds and drives one PopupWindow: PopupWindowBuilder fills the private fields, create() turns
 * them into the PopupWindow, and the show methods then display it, doing nothing before create.
 * Dimming the host Activity window is a separate step: callers call showBackgroundDark after
 * showing, and onDismiss restores full alpha. Outside touches, back and dissmiss all end in
 * onDismiss, which then passes on to the optional listener.
 */
package com.pribero.tiyushe.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow wrapper built with {@link PopupWindowBuilder}: content view, size, animation and an
 * optional dimming of the host activity's window while the popup is shown.
 */
public class CustomPopWindow implements PopupWindow.OnDismissListener {

    private static final float DEFAULT_DIM = 0.7f;

    private Context mContext;
    private PopupWindow mPopupWindow;
    private View mContentView;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * -1 means no animation style was given, so the PopupWindow keeps its default.
     */
    private int mAnimationStyle = -1;
    private boolean isBackgroundDark;
    private PopupWindow.OnDismissListener mOnDismissListener;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    private PopupWindow build() {
        // The last argument makes the popup focusable, so it takes key input such as back.
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight, true);
        if (mAnimationStyle != -1) {
            mPopupWindow.setAnimationStyle(mAnimationStyle);
        }
        // A background, even a fully transparent one, is what lets a touch outside the popup
        // dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        // Routes the PopupWindow's own dismissals back to onDismiss, so the alpha is restored
        // however it closes.
        mPopupWindow.setOnDismissListener(this);
        return mPopupWindow;
    }

    public CustomPopWindow showAsDropDown(View anchor) {
        if (mPopupWindow != null) {
            mPopupWindow.showAsDropDown(anchor);
        }
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        if (mPopupWindow != null) {
            mPopupWindow.showAtLocation(parent, gravity, x, y);
        }
        return this;
    }

    public void setBackgroundDark(boolean dark) {
        this.isBackgroundDark = dark;
    }

    /**
     * Dims the activity window to the default alpha, if dimming is enabled.
     */
    public void showBackgroundDark() {
        showBackgroundDark(DEFAULT_DIM);
    }

    /**
     * Dims the activity window to the given alpha (0 black .. 1 unchanged), if dimming is enabled.
     */
    public void showBackgroundDark(float alpha) {
        if (isBackgroundDark) {
            setWindowAlpha(alpha);
        }
    }

    private void setWindowAlpha(float alpha) {
        // Only an Activity has a window to dim; with any other context the call does nothing.
        if (!(mContext instanceof Activity)) {
            return;
        }
        Window window = ((Activity) mContext).getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    /**
     * Closes the popup; the window alpha is restored by {@link #onDismiss()}.
     */
    public void dissmiss() {
        // When shown, dismiss makes the PopupWindow call onDismiss; when not, onDismiss is called
        // directly so the alpha reset and the listener still happen.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            onDismiss();
        }
    }

    /**
     * Restores the window alpha and closes the popup; also called by the PopupWindow itself when
     * it is dismissed.
     */
    @Override
    public void onDismiss() {
        if (isBackgroundDark) {
            setWindowAlpha(1f);
        }
        // Still showing only when called from outside; dismissing then calls onDismiss again, and
        // the listener is told on that second pass, once the popup is gone.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            return;
        }
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    public static class PopupWindowBuilder {
        private final CustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder size(int width, int height) {
            mCustomPopWindow.mWidth = width;
            mCustomPopWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setView(View view) {
            mCustomPopWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            mCustomPopWindow.mAnimationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            mCustomPopWindow.isBackgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            mCustomPopWindow.mOnDismissListener = listener;
            return this;
        }

        /**
         * The PopupWindow is built once here, so size, view and animation set after this call
         * don't reach it.
         */
        public CustomPopWindow create() {
            mCustomPopWindow.build();
            return mCustomPopWindow;
        }
    }
}

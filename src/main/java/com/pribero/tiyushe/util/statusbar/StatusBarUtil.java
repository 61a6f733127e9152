/*
 * Sets up an Activity's status bar on its Window in one of two ways: an opaque solid color, or a
 * black scrim of chosen alpha with content laid out beneath the bar. In the second case a given
 * view is pushed down by the bar height through its top margin. A tag keyed by the view's id marks
 * it as moved, so repeated calls do not stack the offset.
 */
package com.pribero.tiyushe.util.statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具：设置状态栏颜色，或让内容延伸到透明状态栏下并把指定的 View 下移一个状态栏高度。
 */
public class StatusBarUtil {

    /**
     * 设置不透明的状态栏颜色
     */
    public static void setColorNoTranslucent(Activity activity, int color) {
        Window window = activity.getWindow();
        // The translucent flag overrides setStatusBarColor, and the window only paints the bar
        // color while DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so both flags change before the color
        // is applied.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * 透明状态栏，内容延伸到状态栏下；needOffsetView 下移一个状态栏高度（只下移一次）
     *
     * @param alpha 状态栏遮罩的透明度（0 - 255）
     */
    public static void setTranslucentForImageView(Activity activity, int alpha, View needOffsetView) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lets content start at the top of the screen under the bar, and
        // LAYOUT_STABLE keeps the insets unchanged when bars show or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // alpha 0 gives a fully clear bar and 255 solid black; for example, 112 draws black at
        // about 44% opacity.
        window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        // Views whose layout params have no margins are left where they are.
        if (needOffsetView != null && needOffsetView.getTag(needOffsetView.getId()) == null
                && needOffsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            params.topMargin += getStatusBarHeight(activity);
            needOffsetView.setLayoutParams(params);
            needOffsetView.setTag(needOffsetView.getId(), true);
        }
    }

    /**
     * 状态栏高度（px）
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the system dimen is not found, otherwise pixels; for example, a 24dp bar
        // at density 3.0 gives 72.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}

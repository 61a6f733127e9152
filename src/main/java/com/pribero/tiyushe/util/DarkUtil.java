/*
 * Switches status bar icons between dark and light by toggling the light-status-bar UI flag on the
 * window's decor view.
 */
package com.pribero.tiyushe.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏图标颜色：dark 为 true 时用深色图标（浅色状态栏）。
 */
public class DarkUtil {

    public static void setDarkStatusIcon(Activity activity, boolean dark) {
        // The light-status-bar flag exists only from API 23, so older systems are left unchanged.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Reading the current flags first keeps the other system UI flags intact.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}

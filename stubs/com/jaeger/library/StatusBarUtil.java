// Stand-in for StatusBarUtil (com.jaeger, not served): sets the window's status bar colour.
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

/** Status bar colouring. */
public class StatusBarUtil {

    /** Status bar in exactly this colour. */
    public static void setColorNoTranslucent(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    /** Status bar in the colour darkened by alpha (0 = the colour, 255 = black), for swipe-back screens. */
    public static void setColorForSwipeBack(Activity activity, int color, int alpha) {
        float a = 1 - alpha / 255f;
        int blended = Color.argb(0xff, (int) (Color.red(color) * a + 0.5), (int) (Color.green(color) * a + 0.5),
                (int) (Color.blue(color) * a + 0.5));
        setStatusBarColor(activity, blended);
    }

    private static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}

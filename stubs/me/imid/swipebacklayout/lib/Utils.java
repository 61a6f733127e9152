// Stand-in for SwipeBackLayout's Utils (me.imid, not served).
package me.imid.swipebacklayout.lib;

import android.app.Activity;

/** Window helpers. */
public class Utils {
    /** Makes the activity window translucent (Activity.setTranslucent); ignored where not allowed. */
    public static void convertActivityToTranslucent(Activity activity) {
        try {
            activity.setTranslucent(true);
        } catch (RuntimeException ignored) {
        }
    }
}

// Replacement for LitePal's org.litepal.LitePalApplication (LitePal is not served), written from the app's calls.
package org.litepal;

import android.app.Application;
import android.content.Context;

/**
 * Application base class that remembers the application context for the database
 * (org.litepal.crud.DataSupport). It only records the context; nothing is opened at start-up.
 */
public class LitePalApplication extends Application {
    private static Context sContext;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sContext = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    /** The current application context, or null before the application is attached. */
    public static Context getContext() {
        // LitePal itself throws here rather than returning null.
        return sContext;
    }
}

// Stand-in for the old Aliyun player SDK's AliVcMediaPlayer (not served): init only remembers the context.
package com.alivc.player;

import android.content.Context;

/** Player SDK entry; nothing native is loaded. */
public class AliVcMediaPlayer {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return appContext;
    }
}

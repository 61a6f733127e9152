// Stand-in for ShareSDK's Platform (not served): a share/login platform, known by its name. Its app
// is not installed here: showUser answers onError, unless a test plays the app (ShareSDK.setClient).
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

/** A third-party platform. */
public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    /** The account data the platform's app gave (user id, name, icon). */
    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    /** Authorizes and reads the user through the platform's app; the answer comes on the main thread. */
    public void showUser(String account) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ShareSDK.Client client = ShareSDK.client;
                if (client != null) {
                    client.showUser(Platform.this);
                } else if (listener != null) {
                    listener.onError(Platform.this, ACTION_USER_INFOR, new IllegalStateException(getName() + " client not installed"));
                }
            }
        });
    }
}

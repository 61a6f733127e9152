// Stand-in for ShareSDK's Platform (not served): a share/login platform, known by its name. Its app
// is not installed here: showUser and share answer onError, unless a test plays the app (ShareSDK.setClient).
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/** A third-party platform. */
public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    /** What a share sends: its kind, title, text, image and link. */
    public static class ShareParams extends HashMap<String, Object> {
        public void setShareType(int shareType) {
            put("shareType", shareType);
        }

        public void setTitle(String title) {
            put("title", title);
        }

        public void setText(String text) {
            put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            put("imageUrl", imageUrl);
        }

        public void setUrl(String url) {
            put("url", url);
        }
    }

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
        act(ACTION_USER_INFOR, null);
    }

    /** Shares through the platform's app; the answer comes on the main thread. */
    public void share(ShareParams params) {
        act(ACTION_SHARE, params);
    }

    private void act(final int action, final ShareParams params) {
        // Unlike ShareSDK, which hands the action to the platform's app, this answers itself on
        // the main looper: onError when no client is set.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ShareSDK.Client client = ShareSDK.client;
                if (client != null) {
                    client.answer(Platform.this, action, params);
                } else if (listener != null) {
                    listener.onError(Platform.this, action, new IllegalStateException(getName() + " client not installed"));
                }
            }
        });
    }
}

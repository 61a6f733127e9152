// Stand-in for ShareSDK's entry (not served): gives the platforms by name. No platform's app is
// installed here, unless a test plays one (setClient): it then answers each showUser and share the
// way the app would, through the platform's listener.
package cn.sharesdk.framework;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/** ShareSDK entry. */
public class ShareSDK {

    /**
     * A platform's app as a test plays it: answers the action (Platform.ACTION_USER_INFOR or
     * ACTION_SHARE, with what is shared; null for a user) to the platform's listener, filling
     * platform.getDb() for a user.
     */
    public interface Client {
        void answer(Platform platform, int action, Platform.ShareParams params);
    }

    static Client client;

    /** Lets a test play the platforms' apps; null (the default) leaves them absent. */
    public static void setClient(Client played) {
        client = played;
    }

    /** The platform of that name (Wechat.NAME, WechatMoments.NAME), or null. */
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        }
        if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        }
        return null;
    }
}

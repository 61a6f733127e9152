// Stand-in for ShareSDK's PlatformActionListener (not served): the answer to a platform action.
package cn.sharesdk.framework;

import java.util.HashMap;

/** Answer of an authorization (or share). */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}

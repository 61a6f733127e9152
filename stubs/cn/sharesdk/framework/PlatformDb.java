// Stand-in for ShareSDK's PlatformDb (not served): the account data a platform's app gave.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/** Key/value account data: "userID", "nickname", "icon". */
public class PlatformDb {
    private final Map<String, String> data = new HashMap<>();

    public void put(String key, String value) {
        data.put(key, value);
    }

    public String get(String key) {
        return data.get(key);
    }

    public String getUserId() {
        return get("userID");
    }

    public String getUserName() {
        return get("nickname");
    }

    public String getUserIcon() {
        return get("icon");
    }
}

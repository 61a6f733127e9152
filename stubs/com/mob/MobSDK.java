// Stand-in for MobSDK (not served): remembers the app key and the privacy-policy answer; nothing is sent.
package com.mob;

import android.content.Context;

/** MobTech SDK entry. */
public class MobSDK {
    private static String appKey;
    private static boolean policyGranted;

    public static void init(Context context, String key, String secret) {
        // Context and secret are ignored here; MobSDK itself uses both to initialise.
        appKey = key;
    }

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }
}

// Replacement for com.lzy.okhttputils (a modified okhttputils 1.x, not served), written from the app's calls.
package com.lzy.okhttputils.cache;

/**
 * How responses are cached. The app only asks for NO_CACHE, so every request goes to the network.
 */
public enum CacheMode {
    /** No cache: every request goes to the network. */
    NO_CACHE
}

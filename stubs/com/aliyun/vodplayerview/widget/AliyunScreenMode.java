// Stand-in for Aliyun's player demo UI module (vodplayerview, not served): the player's screen mode.
package com.aliyun.vodplayerview.widget;

/** Small (inline) or Full screen. */
public enum AliyunScreenMode {
    Small, Full
}

// Stand-in for the old Aliyun player SDK's AliyunRefreshPlayAuthCallback (not served).
package com.aliyun.vodplayer.downloader;

import com.aliyun.vodplayer.media.AliyunPlayAuth;

/** Gives a fresh play auth when a download's auth expired. */
public interface AliyunRefreshPlayAuthCallback {
    AliyunPlayAuth refreshPlayAuth(String vid, String quality, String format, String title, boolean encrypted);
}

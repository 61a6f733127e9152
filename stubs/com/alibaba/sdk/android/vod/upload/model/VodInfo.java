// Stand-in for Aliyun VOD upload SDK's VodInfo (not served): video metadata for an upload.
package com.alibaba.sdk.android.vod.upload.model;

/** Title/description of the uploaded video (the app sets none). */
public class VodInfo {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

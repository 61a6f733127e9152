// Stand-in for Aliyun push SDK's CPushMessage (not served): a pass-through (non-notification) message.
package com.alibaba.sdk.android.push.notification;

/** A push message: title and content (its id is not kept). */
public class CPushMessage {
    private final String title;
    private final String content;

    public CPushMessage(String messageId, String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}

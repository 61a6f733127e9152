// Stand-in for Aliyun push SDK's CPushMessage (not served): a pass-through (non-notification) message.
package com.alibaba.sdk.android.push.notification;

/** A push message: id, title and content. */
public class CPushMessage {
    private final String messageId;
    private final String title;
    private final String content;

    public CPushMessage(String messageId, String title, String content) {
        this.messageId = messageId;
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

/*
 * Holds one question and its reply as six strings with plain getters and setters. The reply fields
 * are independent of the question fields.
 */
package com.pribero.tiyushe.model.store;

import java.io.Serializable;

/**
 * A question about a goods item and the shop's reply.
 */
public class ConsultEntity implements Serializable {
    private String avatar;
    private String username;
    /**
     * addtime and reply_time are text, so no time parsing or ordering check happens here.
     */
    private String addtime;
    private String content;
    /**
     * reply and reply_time read null when unset, and nothing requires a reply_time to accompany a
     * reply, so callers must check each one separately.
     */
    private String reply;
    private String reply_time;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getReply_time() {
        return reply_time;
    }

    public void setReply_time(String reply_time) {
        this.reply_time = reply_time;
    }
}

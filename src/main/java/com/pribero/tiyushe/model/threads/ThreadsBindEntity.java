/*
 * Holds a bind flag and a text string; the flag is a primitive that reads false until set, and
 * isIs_bind keeps the underscored field name inside the accessor name.
 */
package com.pribero.tiyushe.model.threads;

public class ThreadsBindEntity {

    private boolean is_bind;
    private String wechat_info_text;

    public String getWechat_info_text() {
        return wechat_info_text;
    }

    public void setWechat_info_text(String wechat_info_text) {
        this.wechat_info_text = wechat_info_text;
    }

    public boolean isIs_bind() {
        return is_bind;
    }

    public void setIs_bind(boolean is_bind) {
        this.is_bind = is_bind;
    }
}

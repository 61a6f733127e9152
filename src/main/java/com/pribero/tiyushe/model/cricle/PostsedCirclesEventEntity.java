package com.pribero.tiyushe.model.cricle;

import java.io.Serializable;

/**
 * EventBus message after posting in a circle: the JS callback and the post url.
 */
public class PostsedCirclesEventEntity implements Serializable {
    /**
     * The JS callback carried with the event, as text. It may be null.
     */
    private String onclick;
    private String url;

    public String getOnclick() {
        return onclick;
    }

    public void setOnclick(String onclick) {
        this.onclick = onclick;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

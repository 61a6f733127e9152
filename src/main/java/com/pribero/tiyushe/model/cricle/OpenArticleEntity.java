package com.pribero.tiyushe.model.cricle;

import java.io.Serializable;

/**
 * Parameters of the JS call that opens an article for editing.
 */
public class OpenArticleEntity implements Serializable {
    private String type;
    /**
     * The id is an int, matching ArticleComplieData.articleId, while type is text.
     */
    private int id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}

package com.pribero.tiyushe.model.train;

import java.io.Serializable;

/**
 * A filter option of the training and stringing lists: the text shown and the value sent.
 */
public class TrainScreenTagEntity implements Serializable {
    private String text;
    /**
     * Match selections on value; text is only for display and may change on its own.
     */
    private String value;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

package com.pribero.tiyushe.model.store;

import java.io.Serializable;
import java.util.List;

/**
 * A spec (for example colour) of a goods item and its values.
 */
public class SpecsEntity implements Serializable {
    /**
     * The type is a free String; nothing here limits it to a set of spec names.
     */
    private String type;
    /**
     * This is null until set, and the getter returns this same list rather than a copy, so edits
     * through it change this spec.
     */
    private List<SpecsValueEntiy> value;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<SpecsValueEntiy> getValue() {
        return value;
    }

    public void setValue(List<SpecsValueEntiy> value) {
        this.value = value;
    }
}

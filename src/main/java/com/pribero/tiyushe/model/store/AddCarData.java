package com.pribero.tiyushe.model.store;

import java.io.Serializable;
import java.util.List;

/**
 * The specs and skus of a goods item for the add-to-cart dialog.
 */
public class AddCarData implements Serializable {
    /**
     * Skus and specs are separate lists. Nothing here links a sku to its specs, and either list
     * may be null.
     */
    private List<SkusEntity> skus;
    private List<SpecsEntity> specs;

    public List<SkusEntity> getSkus() {
        return skus;
    }

    public void setSkus(List<SkusEntity> skus) {
        this.skus = skus;
    }

    public List<SpecsEntity> getSpecs() {
        return specs;
    }

    public void setSpecs(List<SpecsEntity> specs) {
        this.specs = specs;
    }
}

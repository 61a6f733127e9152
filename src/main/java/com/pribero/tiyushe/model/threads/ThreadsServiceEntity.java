/*
 * Describes one orderable item by text fields and an int count, with plain accessors that store
 * and return values unchanged; nothing here ties the count to the price.
 */
package com.pribero.tiyushe.model.threads;

import java.io.Serializable;

/**
 * A stringing service (string) with its price and the number ordered.
 */
public class ThreadsServiceEntity implements Serializable {
    /**
     * Count defaults to 0 and the setter accepts any int, negative included, since no range check
     * is made.
     */
    private int number;
    private String commodity_id;
    private String image;
    private String name;
    /**
     * Price is text, so a line total such as price 25 with number 2 giving 50 must be computed by
     * a caller after parsing.
     */
    private String price;
    private String diameter;
    private String feature;
    private String sell_order;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(String commodity_id) {
        this.commodity_id = commodity_id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiameter() {
        return diameter;
    }

    public void setDiameter(String diameter) {
        this.diameter = diameter;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getSell_order() {
        return sell_order;
    }

    public void setSell_order(String sell_order) {
        this.sell_order = sell_order;
    }
}

package com.pribero.tiyushe.model.home;

import java.io.Serializable;

/**
 * Service-provider ad settings for a circle detail page: whether to show an ad, which provider and how many.
 */
public class AdShowEntity implements Serializable {
    /**
     * All three are ints and read 0 when never set, so a missing value looks like status 0 and a
     * limit of 0.
     */
    private int status;
    private int serviceProvider;
    private int limitNumber;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getServiceProvider() {
        return serviceProvider;
    }

    public void setServiceProvider(int serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public int getLimitNumber() {
        return limitNumber;
    }

    public void setLimitNumber(int limitNumber) {
        this.limitNumber = limitNumber;
    }
}

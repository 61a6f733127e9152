/*
 * Pairs a float balance with a list of ThreadsPriceRenewalEntity entries; the list is null until
 * setList is called.
 */
package com.pribero.tiyushe.model.threads;

import java.util.List;

public class ThreadsRenewalData {

    /**
     * Stored as a binary float, so amounts such as 0.1 are not held exactly; an unset balance
     * reads 0.0.
     */
    private float balance;
    private List<ThreadsPriceRenewalEntity> list;

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public List<ThreadsPriceRenewalEntity> getList() {
        return list;
    }

    public void setList(List<ThreadsPriceRenewalEntity> list) {
        this.list = list;
    }
}

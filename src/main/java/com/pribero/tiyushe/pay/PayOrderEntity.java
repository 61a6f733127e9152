/*
 * Carries one payment order as eight strings, which start null and are filled by setters. They
 * cover the order's identifiers, its amount and the texts shown around the payment, and none of
 * them is checked or converted here.
 */
package com.pribero.tiyushe.pay;

import java.io.Serializable;

/**
 * An order to pay: pay id, body, subject, total fee, order number and the texts of the pay dialog.
 */
public class PayOrderEntity implements Serializable {
    private String payid;
    private String body;
    private String subject;
    /**
     * The total fee is a string, so it reaches the reader exactly as set. A caller that needs a
     * number must parse it and handle malformed text.
     */
    private String totalfee;
    /**
     * order_sn and cmb_url keep underscore names in both their fields and their accessors, for
     * example getOrder_sn(), so renaming either field also changes its public method names.
     */
    private String order_sn;
    private String prompt;
    private String payTitle;
    private String cmb_url;

    public String getPayid() {
        return payid;
    }

    public void setPayid(String payid) {
        this.payid = payid;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTotalfee() {
        return totalfee;
    }

    public void setTotalfee(String totalfee) {
        this.totalfee = totalfee;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getPayTitle() {
        return payTitle;
    }

    public void setPayTitle(String payTitle) {
        this.payTitle = payTitle;
    }

    public String getCmb_url() {
        return cmb_url;
    }

    public void setCmb_url(String cmb_url) {
        this.cmb_url = cmb_url;
    }
}

package com.pribero.tiyushe.model.web;

import java.io.Serializable;
import java.util.List;

/**
 * Domain lists for APK downloads started from web pages: the app's own domains and other allowed ones.
 */
public class ApkDownloadEntity implements Serializable {
    /**
     * Either list may be null. Both are stored as given, without copying or checks.
     */
    private List<String> self;
    private List<String> other;

    public List<String> getSelf() {
        return self;
    }

    public void setSelf(List<String> self) {
        this.self = self;
    }

    public List<String> getOther() {
        return other;
    }

    public void setOther(List<String> other) {
        this.other = other;
    }
}

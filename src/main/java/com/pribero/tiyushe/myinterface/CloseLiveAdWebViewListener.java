/*
 * Single no-argument callback that asks the listener to close a live-ad web view.
 */
package com.pribero.tiyushe.myinterface;

public interface CloseLiveAdWebViewListener {

    void closeLiveAdWebView();
}

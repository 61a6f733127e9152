/*
 * Callback for a permission request; onNo defaults to doing nothing.
 */
package com.pribero.tiyushe.base.callback;

public interface PermissionCallback {
    void onYes();

    default void onNo() {
    }
}

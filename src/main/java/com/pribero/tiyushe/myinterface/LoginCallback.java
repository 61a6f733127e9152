/*
 * Callback with separate no-argument hooks for login success and login failure.
 */
package com.pribero.tiyushe.myinterface;

public interface LoginCallback {
    void loginSuccess();
    void loginFail();
}

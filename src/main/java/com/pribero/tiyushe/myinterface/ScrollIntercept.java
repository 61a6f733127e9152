/*
 * Callback that sets, through one boolean, whether touch input is allowed.
 */
package com.pribero.tiyushe.myinterface;

public interface ScrollIntercept {
    void TouchMode(boolean canTouch);
}

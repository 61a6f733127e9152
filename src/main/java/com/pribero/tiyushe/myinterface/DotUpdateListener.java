/*
 * Callback that passes an integer state for updating a dot.
 */
package com.pribero.tiyushe.myinterface;

public interface DotUpdateListener {
    void dotUpdate(int state);
}

/*
 * Immutable event carrying one flag, set once in the constructor and read back through isCircle.
 */
package com.pribero.tiyushe.eventbus;

public class MainTabChangeEvent {

    private final boolean isCircle;

    public MainTabChangeEvent(boolean isCircle) {
        this.isCircle = isCircle;
    }

    public boolean isCircle() {
        return isCircle;
    }

}

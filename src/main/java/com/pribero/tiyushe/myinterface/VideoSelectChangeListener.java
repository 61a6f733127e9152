/*
 * No-argument callback that signals a change in video selection.
 */
package com.pribero.tiyushe.myinterface;

public interface VideoSelectChangeListener {
    void selectChange();
}

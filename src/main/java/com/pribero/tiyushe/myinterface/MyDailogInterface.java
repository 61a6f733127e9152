/*
 * Dialog callback with separate no-argument confirm and cancel hooks.
 */
package com.pribero.tiyushe.myinterface;

public interface MyDailogInterface {
    void dialogConfirm();
    void dialogCancle();
}

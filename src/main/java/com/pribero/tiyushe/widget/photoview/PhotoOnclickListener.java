package com.pribero.tiyushe.widget.photoview;

/**
 * Told when a {@link PhotoView} is tapped once.
 */
public interface PhotoOnclickListener {
    /**
     * Called from onSingleTapConfirmed, so it fires only after the double-tap window has passed. A
     * double tap zooms and never reaches here.
     */
    void onclick();
}

// Replacement for WheelAdapter of the local pickerview module (com.pickerview, not in the tree).
package com.pickerview.adapter;

/**
 * The entries of a {@link com.pickerview.lib.WheelView}; each is shown by its toString().
 */
public interface WheelAdapter {

    int getItemsCount();

    Object getItem(int index);

    int indexOf(Object o);
}

// Replacement for ArrayWheelAdapter of the local pickerview module (com.pickerview, not in the tree).
package com.pickerview.adapter;

import java.util.List;

/**
 * A {@link WheelAdapter} over a list.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    protected List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    /** length (how many entries to show at once) is not used: the wheel always shows seven. */
    public ArrayWheelAdapter(List<T> items, int length) {
        this.items = items;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return "";
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public int indexOf(Object o) {
        return items.indexOf(o);
    }
}

/*
 * Feeds area records into a picker wheel, showing each area's name as the wheel text.
 */
package com.pribero.tiyushe.adapter.club;

import com.pickerview.adapter.ArrayWheelAdapter;
import com.pribero.tiyushe.model.club.AreaInfoEntity;

import java.util.ArrayList;

public class AreaSelectorPwAdapter extends ArrayWheelAdapter<AreaInfoEntity> {

    public AreaSelectorPwAdapter(ArrayList<AreaInfoEntity> dayList) {
        super(dayList);
    }

    public AreaSelectorPwAdapter(final ArrayList<AreaInfoEntity> items,
            final int currentItem) {
        super(items, currentItem);
    }

    @Override public String getItem(int index) {
        // Out-of-range indexes such as -1 or items.size() return null instead of throwing.
        if (index >= 0 && index < items.size()) {
            return items.get(index).getAreaname().toString();
        }
        return null;
    }

    @Override public int indexOf(Object o) {
        // Delegates unchanged to the parent lookup.
        return super.indexOf(o);
    }
}

package com.pribero.tiyushe.widget.flowlayout;

import java.util.List;

/**
 * Told the indexes of the checked tags of a {@link FlowTagLayout} each time a tap changes them.
 */
public interface OnTagSelectListener {
    /**
     * selectedList is a new list in ascending index order; it is empty when nothing is checked.
     */
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}

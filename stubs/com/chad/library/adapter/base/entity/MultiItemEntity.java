// Replacement for MultiItemEntity of BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base, not served).
package com.chad.library.adapter.base.entity;

/**
 * An item of a {@link com.chad.library.adapter.base.BaseMultiItemQuickAdapter}; its type picks the row layout.
 */
public interface MultiItemEntity {
    int getItemType();
}

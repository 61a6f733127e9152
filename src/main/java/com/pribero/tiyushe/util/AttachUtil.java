/*
 * Reports whether a list is scrolled to its very top, meaning the first item is visible and its
 * top edge sits at or below the top padding.
 */
package com.pribero.tiyushe.util;

import android.view.View;
import android.widget.AbsListView;

/**
 * 列表是否滚动到顶部（第一项完全贴住顶边），用于判断外层是否可以接管触摸。
 */
public class AttachUtil {

    public static boolean isAdapterViewAttach(AbsListView listView) {
        if (listView == null) {
            // A missing or empty list counts as being at the top.
            return true;
        }
        if (listView.getChildCount() == 0) {
            return true;
        }
        if (listView.getFirstVisiblePosition() != 0) {
            return false;
        }
        View first = listView.getChildAt(0);
        return first != null && first.getTop() >= listView.getPaddingTop();
    }
}

// Replacement for SwipeMenuCreator of the SwipeMenuListView fork (com.threehalf.swipemenulistview, not served).
package com.threehalf.swipemenulistview;

/**
 * Fills the swipe menu of a row; called each time a row of a {@link SwipeMenuListView} is bound.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}

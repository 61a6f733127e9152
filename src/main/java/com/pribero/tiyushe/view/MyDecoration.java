/*
 * Adds spacing between RecyclerView items and paints those gaps in one colour. getItemOffsets
 * works out each item's gap from its adapter position. onDraw calls it again for every attached
 * child, so the painted strips match the reserved space.
 */
package com.pribero.tiyushe.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView spacing in the given colour: {@code size} pixels between items and {@code edge}
 * pixels before the first and after the last item, laid out along the orientation
 * (LinearLayout.HORIZONTAL or VERTICAL).
 */
public class MyDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int size;
    private final int edge;
    private final Paint paint = new Paint();

    public MyDecoration(int orientation, int size, int color, int edge) {
        this.orientation = orientation;
        this.size = size;
        this.edge = edge;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A missing adapter counts as zero items. Example with edge 16, size 8 and three items:
        // position 0 gets 16 before and 8 after, position 1 gets 0 and 8, position 2 gets 0 and
        // 16. A lone item gets the edge on both sides.
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int before = position == 0 ? edge : 0;
        int after = position == count - 1 ? edge : size;
        if (orientation == LinearLayout.HORIZONTAL) {
            outRect.set(before, 0, after, 0);
        } else {
            outRect.set(0, before, 0, after);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Rect offsets = new Rect();
            // Offsets are recomputed per child, not cached, so each strip covers exactly the gap
            // reserved beside that child: left and right of it when horizontal, above and below it
            // otherwise.
            getItemOffsets(offsets, child, parent, state);
            if (orientation == LinearLayout.HORIZONTAL) {
                c.drawRect(child.getLeft() - offsets.left, child.getTop(), child.getLeft(), child.getBottom(), paint);
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + offsets.right, child.getBottom(), paint);
            } else {
                c.drawRect(child.getLeft(), child.getTop() - offsets.top, child.getRight(), child.getTop(), paint);
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + offsets.bottom, paint);
            }
        }
    }
}

package com.pribero.tiyushe.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * ListView that measures all its rows so it can sit inside a ScrollView. With
 * {@link #setForbidFocus(boolean)} it takes no touches, so a row of an outer list stays clickable.
 */
public class NoScrollListView extends ListView {

    private boolean forbidFocus;

    public NoScrollListView(Context context) {
        super(context);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a MeasureSpec hold the mode, so the size is kept within the
        // remaining bits. An AT_MOST this large makes ListView measure every row and wrap them
        // all.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public void setForbidFocus(boolean forbidFocus) {
        this.forbidFocus = forbidFocus;
        setFocusable(!forbidFocus);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false on the down event means this list gets none of the gesture, and the
        // touch goes to the parent.
        if (forbidFocus) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }
}

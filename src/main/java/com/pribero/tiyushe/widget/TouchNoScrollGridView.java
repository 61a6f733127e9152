/*
 * Grid view that measures itself tall enough to show every row and lets a listener claim taps that
 * end on blank space between or after the items. onMeasure replaces the height spec, and
 * onTouchEvent uses pointToPosition on ACTION_UP to decide whether the listener is asked; without
 * a listener, all touches get the default handling.
 */
package com.pribero.tiyushe.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.GridView;

public class TouchNoScrollGridView extends GridView {
    /**
     * Null until the setter is called; while it is null, onTouchEvent defers entirely to GridView.
     */
    private OnTouchBlankPositionListener mTouchBlankPosListener;

    public interface OnTouchBlankPositionListener {
        boolean onTouchInvalidPosition(int motionEvent);
    }

    public TouchNoScrollGridView(Context context) {
        super(context);
    }

    public TouchNoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchNoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, so with AT_MOST the
        // grid grows to its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mTouchBlankPosListener == null) {
            return super.onTouchEvent(ev);
        }
        if (!isEnabled()) {
            // A disabled view that is clickable still consumes the touch
            // events, it just doesn't respond to them.
            return isClickable() || isLongClickable();
        }

        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            // 判断条目是否为无效区域
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            // super still handles the event so the grid ends its press state, then the listener's
            // return value decides whether the event counts as consumed.
            if (position == AdapterView.INVALID_POSITION) {
                super.onTouchEvent(ev);
                return mTouchBlankPosListener.onTouchInvalidPosition(ev.getActionMasked());
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 设置touch监听
     */
    public void setOnTouchBlankPositionListener(
            OnTouchBlankPositionListener listener) {
        mTouchBlankPosListener = listener;
    }
}

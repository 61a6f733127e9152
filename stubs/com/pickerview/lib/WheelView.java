// Replacement for WheelView of the local pickerview module (com.pickerview, not in the tree).
package com.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.pickerview.adapter.WheelAdapter;

/**
 * A vertical wheel of the adapter's entries, seven rows high, with the selected entry in the
 * middle between two lines. Dragging turns it one entry per row height; on release it rests on
 * the entry in the middle. When cyclic, the ends join.
 */
public class WheelView extends View {

    /** Told the selected index when the wheel comes to rest on a new entry. */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private static final int VISIBLE_ITEMS = 7;

    private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private final float mItemHeight;
    private WheelAdapter mAdapter;
    private boolean mCyclic = true;
    private int mCurrentItem;
    private float mOffset;
    private float mLastY;
    private int mDownItem;
    private String mLabel;
    private OnItemSelectedListener mListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        mCenterPaint.setTextSize(textSize);
        mCenterPaint.setColor(0xff2a2a2a);
        mCenterPaint.setTextAlign(Paint.Align.CENTER);
        mOuterPaint.setTextSize(textSize * 0.9f);
        mOuterPaint.setColor(0xffafafaf);
        mOuterPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(0xffd5d5d5);
        mItemHeight = textSize * 2.2f;
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        mOffset = 0;
        mCurrentItem = Math.max(0, Math.min(mCurrentItem, count() - 1));
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        mCurrentItem = Math.max(0, Math.min(index, count() - 1));
        mOffset = 0;
        invalidate();
    }

    /** A unit drawn right of the middle entry, e.g. "年". */
    public void setLabel(String label) {
        mLabel = label;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (mItemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        int width = resolveSize((int) (100 * getResources().getDisplayMetrics().density), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - mItemHeight / 2, getWidth(), centerY - mItemHeight / 2, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2, getWidth(), centerY + mItemHeight / 2, mLinePaint);
        if (count == 0) {
            return;
        }
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = mCurrentItem + i;
            if (mCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * mItemHeight - mOffset;
            Paint paint = i == 0 ? mCenterPaint : mOuterPaint;
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(mAdapter.getItem(index)), centerX, baseline, paint);
        }
        if (mLabel != null) {
            float baseline = centerY - (mCenterPaint.descent() + mCenterPaint.ascent()) / 2;
            float textWidth = mCenterPaint.measureText(String.valueOf(mAdapter.getItem(mCurrentItem)));
            canvas.drawText(mLabel, centerX + textWidth / 2 + mCenterPaint.measureText(mLabel) / 2 + 4, baseline, mCenterPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                mDownItem = mCurrentItem;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollByPixels(mLastY - event.getY());
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (Math.abs(mOffset) < 1 && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A tap above or below the middle turns the wheel to the tapped row.
                    int rows = Math.round((event.getY() - getHeight() / 2f) / mItemHeight);
                    scrollByPixels(rows * mItemHeight);
                }
                mOffset = 0;
                invalidate();
                if (mListener != null && mDownItem != mCurrentItem) {
                    mListener.onItemSelected(mCurrentItem);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void scrollByPixels(float dy) {
        int count = count();
        if (count == 0) {
            return;
        }
        mOffset += dy;
        while (mOffset > mItemHeight / 2) {
            if (!mCyclic && mCurrentItem >= count - 1) {
                mOffset = mItemHeight / 2;
                break;
            }
            mCurrentItem = (mCurrentItem + 1) % count;
            mOffset -= mItemHeight;
        }
        while (mOffset < -mItemHeight / 2) {
            if (!mCyclic && mCurrentItem <= 0) {
                mOffset = -mItemHeight / 2;
                break;
            }
            mCurrentItem = (mCurrentItem - 1 + count) % count;
            mOffset += mItemHeight;
        }
        invalidate();
    }
}

/*
 * Holds one child view per adapter item and flows the children into wrapped lines. setAdapter
 * registers a data observer, so any later data change rebuilds every child through reloadData.
 * Each child's click goes to onTagClick, which updates mCheckedTagArray and then reports to the
 * listener. The check state is keyed by adapter position and kept across rebuilds, so reloadData
 * reapplies it to the new views. onMeasure and onLayout walk the children with the same wrapping
 * rule, so the line breaks that are measured are the line breaks that are laid out.
 */
package com.pribero.tiyushe.widget.flowlayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its adapter's tag views out left to right, wrapping onto new lines. Tags can be checked by
 * tapping, one at a time ({@link #FLOW_TAG_CHECKED_SINGLE}) or several
 * ({@link #FLOW_TAG_CHECKED_MULTI}); a checked tag view is marked with setSelected(true) and the
 * listener gets the checked indexes.
 */
public class FlowTagLayout extends ViewGroup {

    /**
     * Values for setTagCheckedMode; with NONE, taps do not change any check state and the listener
     * is not called.
     */
    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    private ListAdapter mAdapter;
    private int mTagCheckMode = FLOW_TAG_CHECKED_NONE;
    private final SparseBooleanArray mCheckedTagArray = new SparseBooleanArray();
    private OnTagSelectListener mOnTagSelectListener;
    /**
     * Any notifyDataSetChanged on the adapter triggers a full rebuild of the children, not a
     * partial update.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }
    };

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered first, so its later changes can no longer rebuild this
        // layout.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        removeAllViews();
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // Builds the children for the new adapter, or leaves the layout empty when the adapter is
        // null.
        reloadData();
    }

    public void setTagCheckedMode(int mode) {
        mTagCheckMode = mode;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        mOnTagSelectListener = listener;
    }

    /**
     * Unchecks every tag (the listener is not told).
     */
    public void clearAllOption() {
        mCheckedTagArray.clear();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
    }

    private void reloadData() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        // Children are added in adapter order, so child index i equals adapter position i;
        // onTagClick and the listener's index list both rely on this.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            // A null convertView is passed, so every child is a new view and none is reused.
            final View child = mAdapter.getView(i, null, this);
            child.setSelected(mCheckedTagArray.get(i, false));
            // MarginLayoutParams are required because onMeasure and onLayout cast every child's
            // params to that type.
            addView(child, new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(child, position);
                }
            });
        }
    }

    private void onTagClick(View child, int position) {
        if (mTagCheckMode == FLOW_TAG_CHECKED_NONE) {
            return;
        }
        boolean checked = mCheckedTagArray.get(position, false);
        // Single mode clears all checks first and checks the tapped tag only if it was unchecked.
        // For example, with tag 1 checked, tapping 2 leaves only 2 checked, and tapping 2 again
        // leaves none checked.
        if (mTagCheckMode == FLOW_TAG_CHECKED_SINGLE) {
            clearAllOption();
            if (!checked) {
                mCheckedTagArray.put(position, true);
                child.setSelected(true);
            }
        } else {
            // Multi mode flips only the tapped position and leaves the others as they are.
            mCheckedTagArray.put(position, !checked);
            child.setSelected(!checked);
        }
        if (mOnTagSelectListener != null) {
            // The list is rebuilt from the array on each tap, in ascending order: checked
            // positions {3, 0} are reported as [0, 3].
            List<Integer> selected = new ArrayList<>();
            for (int i = 0; i < mAdapter.getCount(); i++) {
                if (mCheckedTagArray.get(i, false)) {
                    selected.add(i);
                }
            }
            mOnTagSelectListener.onItemSelect(this, selected);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The usable line width excludes horizontal padding; a child's width includes its margins.
        int maxWidth = width - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > 0 && x + cw > maxWidth) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            x += cw;
            usedWidth = Math.max(usedWidth, x);
            lineHeight = Math.max(lineHeight, ch);
        }
        // The height is the total of the earlier lines plus the current line plus padding; with no
        // children it is just the padding.
        int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
        // With an EXACTLY spec the given width is kept; otherwise the width is the widest line
        // plus padding, and resolveSize then caps it by an AT_MOST limit.
        int measuredWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? width : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(measuredWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This repeats onMeasure's wrapping walk using the measured sizes; a change to the rule in
        // one method needs the same change in the other.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > 0 && x + cw > maxWidth) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            // The margins offset the view inside its slot, while x advances by the full slot width
            // cw, which includes them.
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = getPaddingTop() + y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    /**
     * These overrides give MarginLayoutParams to children that are inflated or added without
     * params, so the casts in measure and layout hold.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}

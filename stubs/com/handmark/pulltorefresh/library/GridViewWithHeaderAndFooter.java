// Replacement for GridViewWithHeaderAndFooter of the Android-PullToRefresh fork (com.handmark.pulltorefresh.library, not served).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView that also scrolls header views above and footer views below its items. Each header
 * or footer fills a whole row: the adapter is wrapped so that a header takes the first cell of
 * its row, drawn at the full grid width, and empty cells of the same height fill the rest of the
 * row. The last row of items is padded the same way. Item positions given to listeners count
 * these cells (numColumns per header).
 */
public class GridViewWithHeaderAndFooter extends GridView {

    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();
    /** Requested column count; set from XML by GridView's constructor, so it has no initializer. */
    private int mRequestedColumns;
    private WrapperAdapter mWrapper;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View v) {
        mHeaders.add(v);
        if (mWrapper != null) {
            mWrapper.notifyDataSetChanged();
        }
    }

    public void addFooterView(View v) {
        mFooters.add(v);
        if (mWrapper != null) {
            mWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void setNumColumns(int numColumns) {
        mRequestedColumns = numColumns;
        super.setNumColumns(numColumns);
        if (mWrapper != null) {
            mWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mWrapper != null) {
            mWrapper.release();
        }
        mWrapper = adapter == null ? null : new WrapperAdapter(adapter);
        super.setAdapter(mWrapper);
    }

    @Override
    protected void layoutChildren() {
        // an empty cell takes its row mate's height again at each layout: the mate may have grown
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof PlaceholderView) {
                getChildAt(i).forceLayout();
            }
        }
        super.layoutChildren();
    }

    private int columns() {
        if (mRequestedColumns > 0) {
            return mRequestedColumns;
        }
        int n = getNumColumns();
        return n > 0 ? n : 1;
    }

    /** Lays out its one child at the grid's inner width, however narrow its cell is. */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth() - getListPaddingLeft() - getListPaddingRight();
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** An empty cell as tall as the cell before it in the same row. */
    private static class PlaceholderView extends View {
        View mRowMate;

        PlaceholderView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = mRowMate == null ? 0 : mRowMate.getMeasuredHeight();
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }

    private class WrapperAdapter extends BaseAdapter {
        private final ListAdapter mAdapter;
        private final int mTypeCount;
        private final DataSetObserver mObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };
        /** The view last handed out for the previous position, for placeholder heights. */
        private View mLastView;
        private int mLastPosition = -1;

        WrapperAdapter(ListAdapter adapter) {
            mAdapter = adapter;
            mTypeCount = Math.max(1, adapter.getViewTypeCount());
            adapter.registerDataSetObserver(mObserver);
        }

        void release() {
            mAdapter.unregisterDataSetObserver(mObserver);
        }

        private int headerCells() {
            return mHeaders.size() * columns();
        }

        private int itemCells() {
            int count = mAdapter.getCount();
            int cols = columns();
            return count == 0 ? 0 : (count + cols - 1) / cols * cols;
        }

        @Override
        public int getCount() {
            return headerCells() + itemCells() + mFooters.size() * columns();
        }

        /** Index into the wrapped adapter, or -1 for header, footer and filler cells. */
        private int itemIndex(int position) {
            int i = position - headerCells();
            return i >= 0 && i < mAdapter.getCount() ? i : -1;
        }

        /** The header or footer whose row starts at this position, or null. */
        private View fixedViewAt(int position) {
            int cols = columns();
            if (position % cols != 0) {
                return null;
            }
            int h = headerCells();
            if (position < h) {
                return mHeaders.get(position / cols);
            }
            int f = position - h - itemCells();
            return f >= 0 ? mFooters.get(f / cols) : null;
        }

        @Override
        public Object getItem(int position) {
            int i = itemIndex(position);
            return i < 0 ? null : mAdapter.getItem(i);
        }

        @Override
        public long getItemId(int position) {
            int i = itemIndex(position);
            return i < 0 ? -1 : mAdapter.getItemId(i);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            // Header and footer cells are never enabled here, so taps on them never reach the item
            // listener; in the library, addHeaderView(View) adds selectable headers.
            int i = itemIndex(position);
            return i >= 0 && mAdapter.isEnabled(i);
        }

        @Override
        public int getViewTypeCount() {
            return mTypeCount + 2;
        }

        @Override
        public int getItemViewType(int position) {
            int i = itemIndex(position);
            if (i >= 0) {
                return mAdapter.getItemViewType(i);
            }
            return fixedViewAt(position) != null ? mTypeCount : mTypeCount + 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View result;
            int i = itemIndex(position);
            View fixed = i < 0 ? fixedViewAt(position) : null;
            if (i >= 0) {
                result = mAdapter.getView(i, convertView, parent);
            } else if (fixed != null) {
                FullWidthLayout holder = convertView instanceof FullWidthLayout
                        ? (FullWidthLayout) convertView : new FullWidthLayout(parent.getContext());
                if (fixed.getParent() != holder) {
                    holder.removeAllViews();
                    if (fixed.getParent() instanceof ViewGroup) {
                        ((ViewGroup) fixed.getParent()).removeView(fixed);
                    }
                    holder.addView(fixed);
                }
                result = holder;
            } else {
                PlaceholderView filler = convertView instanceof PlaceholderView
                        ? (PlaceholderView) convertView : new PlaceholderView(parent.getContext());
                filler.mRowMate = mLastPosition == position - 1 ? mLastView : null;
                result = filler;
            }
            mLastView = result;
            mLastPosition = position;
            return result;
        }
    }
}

// Replacement for SwipeMenuListView of the SwipeMenuListView fork (com.threehalf.swipemenulistview, not served).
package com.threehalf.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView whose rows slide left under a horizontal swipe to show a menu made by the
 * {@link SwipeMenuCreator}. A swipe past half the menu width leaves it open; a tap on a menu
 * button calls the {@link OnMenuItemClickListener} with the adapter position, and the menu closes
 * unless the listener returns true. Touching another row closes an open menu.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnMenuStateChangeListener {
        void onMenuOpen(int position);

        void onMenuClose(int position);
    }

    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_SWIPE = 1;
    private static final int TOUCH_SCROLL = 2;
    private static final int TOUCH_SWALLOW = 3;

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private OnMenuStateChangeListener mOnMenuStateChangeListener;
    private final int mTouchSlop;
    private int mTouchState;
    private float mDownX;
    private float mDownY;
    private int mDownOffset;
    private RowLayout mTouchRow;
    private RowLayout mOpenRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    public void setOnMenuStateChangeListener(OnMenuStateChangeListener listener) {
        mOnMenuStateChangeListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mOpenRow = null;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                mDownX = ev.getX();
                mDownY = ev.getY();
                mTouchState = TOUCH_NONE;
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                mTouchRow = child instanceof RowLayout ? (RowLayout) child : null;
                if (mOpenRow != null && (mOpenRow != mTouchRow || ev.getX() < mOpenRow.getWidth() - mOpenRow.mOffset)) {
                    // A touch anywhere but on the open menu closes it and is used up.
                    closeRow(mOpenRow);
                    mTouchState = TOUCH_SWALLOW;
                    return true;
                }
                mDownOffset = mTouchRow == null ? 0 : mTouchRow.mOffset;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (mTouchState == TOUCH_SWALLOW) {
                    return true;
                }
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (mTouchState == TOUCH_NONE) {
                    if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)
                            && mTouchRow != null && mTouchRow.menuWidth() > 0) {
                        mTouchState = TOUCH_SWIPE;
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    } else if (Math.abs(dy) > mTouchSlop) {
                        mTouchState = TOUCH_SCROLL;
                    }
                }
                if (mTouchState == TOUCH_SWIPE) {
                    mTouchRow.setOffset((int) (mDownOffset - dx));
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mTouchState == TOUCH_SWALLOW) {
                    mTouchState = TOUCH_NONE;
                    return true;
                }
                if (mTouchState == TOUCH_SWIPE) {
                    mTouchState = TOUCH_NONE;
                    // The row opens only when dragged past half its menu width, so a quick fling
                    // that stops short closes it again. The SwipeMenuListView library also opens
                    // the menu on a fling.
                    if (mTouchRow.mOffset > mTouchRow.menuWidth() / 2) {
                        openRow(mTouchRow);
                    } else {
                        closeRow(mTouchRow);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Sets the open offset at once, with no animation. The library scrolls the menu open smoothly.
     */
    private void openRow(RowLayout row) {
        row.setOffset(row.menuWidth());
        mOpenRow = row;
        if (mOnMenuStateChangeListener != null) {
            mOnMenuStateChangeListener.onMenuOpen(row.mPosition);
        }
    }

    /**
     * Sets the offset back to zero at once. The library scrolls the menu shut smoothly.
     */
    private void closeRow(RowLayout row) {
        boolean wasOpen = row.mOffset > 0;
        row.setOffset(0);
        if (mOpenRow == row) {
            mOpenRow = null;
        }
        if (wasOpen && mOnMenuStateChangeListener != null) {
            mOnMenuStateChangeListener.onMenuClose(row.mPosition);
        }
    }

    /** Wraps each row of the caller's adapter in a {@link RowLayout} with its menu. */
    private class MenuAdapter extends BaseAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RowLayout row = convertView instanceof RowLayout ? (RowLayout) convertView : null;
            View content = mAdapter.getView(position, row == null ? null : row.mContent, parent);
            if (row == null) {
                row = new RowLayout(parent.getContext());
            }
            if (row == mOpenRow) {
                mOpenRow = null;
            }
            // A new menu is made and the creator is called on every bind, including binds of
            // recycled rows. The library builds a row's menu once, when that row view is first
            // created, and keeps it when the row is reused.
            SwipeMenu menu = new SwipeMenu(parent.getContext());
            if (mMenuCreator != null) {
                mMenuCreator.create(menu);
            }
            row.bind(content, menu, position);
            return row;
        }
    }

    /** One list row: the caller's view, with the menu laid out to its right. */
    private class RowLayout extends ViewGroup {
        View mContent;
        private final LinearLayout mMenuView;
        int mOffset;
        int mPosition;

        RowLayout(Context context) {
            super(context);
            mMenuView = new LinearLayout(context);
            mMenuView.setOrientation(LinearLayout.HORIZONTAL);
            addView(mMenuView);
        }

        void bind(View content, final SwipeMenu menu, final int position) {
            mPosition = position;
            mOffset = 0;
            if (content != mContent) {
                if (mContent != null) {
                    removeView(mContent);
                }
                if (content.getParent() instanceof ViewGroup) {
                    ((ViewGroup) content.getParent()).removeView(content);
                }
                mContent = content;
                addView(content, 0);
            }
            mMenuView.removeAllViews();
            Context context = getContext();
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                LinearLayout button = new LinearLayout(context);
                button.setOrientation(LinearLayout.VERTICAL);
                button.setGravity(Gravity.CENTER);
                button.setBackground(item.getBackground());
                if (item.getIcon() != null) {
                    ImageView icon = new ImageView(context);
                    icon.setImageDrawable(item.getIcon());
                    button.addView(icon);
                }
                if (item.getTitle() != null) {
                    TextView title = new TextView(context);
                    title.setText(item.getTitle());
                    title.setGravity(Gravity.CENTER);
                    if (item.getTitleSize() > 0) {
                        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                    }
                    title.setTextColor(item.getTitleColor());
                    button.addView(title);
                }
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean keepOpen = mOnMenuItemClickListener != null
                                && mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
                        if (!keepOpen) {
                            closeRow(RowLayout.this);
                        }
                    }
                });
                mMenuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            }
            requestLayout();
        }

        int menuWidth() {
            int width = 0;
            for (int i = 0; i < mMenuView.getChildCount(); i++) {
                width += mMenuView.getChildAt(i).getLayoutParams().width;
            }
            return width;
        }

        void setOffset(int offset) {
            mOffset = Math.max(0, Math.min(menuWidth(), offset));
            requestLayout();
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = 0;
            if (mContent != null) {
                LayoutParams lp = mContent.getLayoutParams();
                int childHeightSpec = lp != null && lp.height > 0
                        ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
                height = mContent.getMeasuredHeight();
            }
            mMenuView.measure(MeasureSpec.makeMeasureSpec(menuWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            int height = b - t;
            if (mContent != null) {
                mContent.layout(-mOffset, 0, width - mOffset, height);
            }
            mMenuView.layout(width - mOffset, 0, width - mOffset + menuWidth(), height);
        }
    }
}

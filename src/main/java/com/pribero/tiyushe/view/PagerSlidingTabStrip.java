/*
 * Shows a ViewPager's page titles as a horizontally scrolling row of TextViews, rebuilt from the
 * adapter by notifyDataSetChanged. A private page listener registered on the pager feeds two kinds
 * of state. The scroll position and fraction move the indicator in onDraw and keep the current tab
 * centred. The selected page drives each tab's selected state, text size and typeface through
 * updateTabStyles. Every pager event is then forwarded to an optional delegate listener.
 * setViewPager must be called before notifyDataSetChanged, because it is what sets the pager.
 */
package com.pribero.tiyushe.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Scrollable row of tab titles for a ViewPager, with an indicator line under the current tab that
 * follows the page scroll. The current tab is drawn selected (a colour selector resource shows
 * it), in its own text size and typeface style. Tab taps switch the page and are reported to the
 * {@link OnTabOnClickListene}. An adapter implementing {@link IconTabProvider} adds an icon beside
 * a title.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /** Adapter side: the icon to show beside a tab title, 0 for none. */
    public interface IconTabProvider {
        int getPageIconResId(int position);
    }

    /**
     * Receives the position of a tapped tab, after the pager has been asked to switch to it.
     */
    public interface OnTabOnClickListene {
        void onTabOnClickListene(int position);
    }

    private final LinearLayout tabsContainer;
    /**
     * One instance for the strip's lifetime, so setViewPager can remove it before adding it and
     * never registers it twice.
     */
    private final PageListener pageListener = new PageListener();
    private ViewPager.OnPageChangeListener delegatePageListener;
    private OnTabOnClickListene tabOnClickListene;
    private ViewPager pager;
    private int tabCount;
    /**
     * Updated on every scroll frame and read by onDraw. selectedPosition changes only when a page
     * is selected, so the indicator can move between tabs while the styled tab stays put.
     */
    private int currentPosition;
    private int selectedPosition;
    /**
     * Fraction, from 0 up to 1, of the way from currentPosition towards the next page.
     */
    private float currentPositionOffset;

    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorColor = Color.parseColor("#2fb36a");
    private int indicatorHeight;
    /**
     * 0 makes the indicator as wide as the tab under it; a positive value is a fixed width in
     * pixels, centred on that tab.
     */
    private int indicatorWidth;
    private int indicatorPaddingBottom;
    private int indicatorType;
    private boolean shouldExpand;
    private int tabPadding;
    private int tabTextSize;
    private int selectedTabTextSize;
    private ColorStateList tabTextColor = ColorStateList.valueOf(Color.parseColor("#666666"));
    private int tabTypefaceStyle = Typeface.NORMAL;
    private int tabSelectTypefaceStyle = Typeface.NORMAL;
    private int iconGravity = Gravity.RIGHT;
    /**
     * Last scroll position applied, so repeated scroll frames that land on the same x do not call
     * scrollTo again.
     */
    private int lastScrollX;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill-viewport lets the container stretch to the strip's width when there are few tabs,
        // which the weighted layout of shouldExpand needs.
        setFillViewport(true);
        // Scroll views skip onDraw by default; the indicator is painted there, so drawing must be
        // switched on.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        indicatorHeight = dp(2);
        tabPadding = dp(12);
        tabTextSize = sp(14);
        // The selected size starts equal to the normal size, so selection changes no size until
        // setSelectdeTabTextSize is called.
        selectedTabTextSize = tabTextSize;
        rectPaint.setStyle(Paint.Style.FILL);
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private int sp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        // The pager is stored before the adapter check, so a pager without an adapter is kept even
        // though the call throws.
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager's adapter.
     */
    public void notifyDataSetChanged() {
        // Rebuilds every tab from scratch. Icon gravity, padding and expand mode are read again
        // while adding, and positions restart from the pager's current item.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A null title becomes an empty tab. The icon is asked for only when the adapter
            // implements IconTabProvider, and 0 means no icon.
            addTab(i, title == null ? "" : title.toString(),
                    adapter instanceof IconTabProvider ? ((IconTabProvider) adapter).getPageIconResId(i) : 0);
        }
        currentPosition = pager.getCurrentItem();
        selectedPosition = currentPosition;
        updateTabStyles();
    }

    private void addTab(final int position, String title, int iconRes) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        if (iconRes != 0) {
            Drawable icon = getResources().getDrawable(iconRes);
            tab.setCompoundDrawablePadding(dp(2));
            // LEFT or START puts the icon before the text and TOP puts it above. Any other
            // gravity, including the default RIGHT, puts it after the text.
            if (iconGravity == Gravity.LEFT || iconGravity == Gravity.START) {
                tab.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            } else if (iconGravity == Gravity.TOP) {
                tab.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            } else {
                tab.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
            }
        }
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pager != null) {
                    // Switching the page fires onPageSelected on the pager listener, which
                    // restyles the tabs, so the click itself does not touch the styles.
                    pager.setCurrentItem(position);
                }
                if (tabOnClickListene != null) {
                    tabOnClickListene.onTabOnClickListene(position);
                }
            }
        });
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        // Expanded tabs get width 0 and weight 1, so they share the strip evenly. Otherwise each
        // tab wraps its title and the row can scroll.
        LinearLayout.LayoutParams lp = shouldExpand
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tabsContainer.addView(tab, position, lp);
    }

    /**
     * Reapplies every style field to each tab. That is why each style setter calls it, so a change
     * shows at once. Children that are not TextViews are skipped.
     */
    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View v = tabsContainer.getChildAt(i);
            if (!(v instanceof TextView)) {
                continue;
            }
            TextView tab = (TextView) v;
            boolean selected = i == selectedPosition;
            // The selected state is what lets a colour selector set through setTextColorResource
            // show the selected tab differently; sizes are in pixels.
            tab.setSelected(selected);
            tab.setTextColor(tabTextColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? selectedTabTextSize : tabTextSize);
            tab.setTypeface(Typeface.DEFAULT, selected ? tabSelectTypefaceStyle : tabTypefaceStyle);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.getLayoutParams();
            if (shouldExpand) {
                lp.width = 0;
                lp.weight = 1.0f;
            } else {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.weight = 0;
            }
            tab.setLayoutParams(lp);
        }
    }

    private void scrollToChild(int position, int offset) {
        // Nothing happens before the tabs exist or for a position past the last tab.
        if (tabCount == 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        View child = tabsContainer.getChildAt(position);
        // Centres the tab, moved by the page-scroll offset. Example: tab left 300, tab width 100,
        // strip width 400, offset 0 gives 300 - 150 = 150. HorizontalScrollView keeps the value
        // within its scroll range.
        int newScrollX = child.getLeft() + offset - (getWidth() - child.getWidth()) / 2;
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skipped in the layout editor, with no tabs, or while the scroll position is beyond the
        // built tabs, as can happen between an adapter change and notifyDataSetChanged.
        if (isInEditMode() || tabCount == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        final int height = getHeight();
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            // Linear blend towards the next tab while the page scrolls. Example: current tab 0 to
            // 100, next tab 100 to 220, offset 0.25: left 0.25*100 + 0.75*0 = 25, right 0.25*220 +
            // 0.75*100 = 130.
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        if (indicatorWidth > 0) {
            float center = (lineLeft + lineRight) / 2;
            lineLeft = center - indicatorWidth / 2f;
            lineRight = center + indicatorWidth / 2f;
        }
        rectPaint.setColor(indicatorColor);
        // The indicator's bottom edge sits indicatorPaddingBottom pixels above the strip's bottom,
        // and the bar grows upward by indicatorHeight.
        float bottom = height - indicatorPaddingBottom;
        RectF rect = new RectF(lineLeft, bottom - indicatorHeight, lineRight, bottom);
        if (indicatorType == 1) {
            // A corner radius of half the height rounds both ends fully.
            canvas.drawRoundRect(rect, indicatorHeight / 2f, indicatorHeight / 2f, rectPaint);
        } else {
            canvas.drawRect(rect, rectPaint);
        }
    }

    /**
     * Handles the pager's events first, then passes each one unchanged to the delegate set by
     * setOnPageChangeListener.
     */
    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            if (position < tabsContainer.getChildCount()) {
                // The offset in pixels is the page fraction times the current tab's width, so the
                // strip scrolls in step with the indicator.
                scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            }
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
                // Once scrolling stops, the strip settles with the current tab centred and no
                // leftover offset.
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            // Only selection restyles tabs; scrolling alone never changes which tab looks
            // selected.
            updateTabStyles();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setTabOnClickListene(OnTabOnClickListene listener) {
        this.tabOnClickListene = listener;
    }

    /**
     * 0 or less goes back to the tab's own width.
     */
    public void setIndicatorWidth(int px) {
        this.indicatorWidth = px;
        invalidate();
    }

    /** 0: square line, 1: line with rounded ends. */
    public void setIndicatorType(int type) {
        this.indicatorType = type;
        invalidate();
    }

    /**
     * Distance in pixels between the indicator and the strip's bottom edge.
     */
    public void setindicatorPaddingBottom(int px) {
        this.indicatorPaddingBottom = px;
        invalidate();
    }

    /**
     * Takes effect on the existing tabs at once, since updateTabStyles resets their width and
     * weight.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        updateTabStyles();
    }

    public void setTabPaddingLeftRight(int px) {
        this.tabPadding = px;
        updateTabStyles();
    }

    /** Text size of the tabs, in pixels. */
    public void setTextSize(int px) {
        this.tabTextSize = px;
        updateTabStyles();
    }

    /** Text size of the selected tab, in pixels. */
    public void setSelectdeTabTextSize(int px) {
        this.selectedTabTextSize = px;
        updateTabStyles();
    }

    public void setTextColor(int color) {
        this.tabTextColor = ColorStateList.valueOf(color);
        updateTabStyles();
    }

    /** A colour or a colour selector; the selected tab is in the selected state. */
    public void setTextColorResource(int resId) {
        this.tabTextColor = getResources().getColorStateList(resId);
        updateTabStyles();
    }

    /** Typeface style (Typeface.NORMAL, BOLD ...) of the tabs. */
    public void setTypeface(int style) {
        this.tabTypefaceStyle = style;
        updateTabStyles();
    }

    /** Typeface style of the selected tab. */
    public void setTabSelectTypefaceStyle(int style) {
        this.tabSelectTypefaceStyle = style;
        updateTabStyles();
    }

    /** Side of the title where an adapter's icon goes (Gravity.LEFT, TOP or RIGHT). */
    public void setIconGravity(int gravity) {
        // Read only while tabs are built, so existing tabs keep their icon placement until the
        // next notifyDataSetChanged.
        this.iconGravity = gravity;
    }
}

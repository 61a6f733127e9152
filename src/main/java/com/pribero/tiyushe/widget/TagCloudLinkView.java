/*
 * Keeps a list of tags, and drawTags turns it into one TextView per tag with a rounded grey
 * background and a click callback. onMeasure and onLayout run the same left-to-right walk. Each
 * child goes on the current line unless it would pass the available width; in that case a new line
 * starts below the tallest child of the previous line, with 8 dp spacing both across and down.
 * Both walks must wrap at the same points, so a change to one has to be made in the other.
 */
package com.pribero.tiyushe.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribero.tiyushe.model.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * Cloud of word tags that wraps onto new lines. Tags are added with {@link #add(Tag)} and shown
 * after {@link #drawTags()}; a tap on one reports the tag and its index.
 */
public class TagCloudLinkView extends ViewGroup {

    /**
     * Only grows: tags already added stay and are rebuilt into views on each drawTags call.
     */
    private final List<Tag> mTags = new ArrayList<>();
    private OnTagSelectListener mSelectListener;
    private final int mSpacing;

    public TagCloudLinkView(Context context) {
        this(context, null);
    }

    public TagCloudLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = dp(8);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public void add(Tag tag) {
        mTags.add(tag);
    }

    /**
     * Rebuilds the tag views from the added tags.
     */
    public void drawTags() {
        // Drops the old views first, so calling drawTags again after more add calls shows every
        // tag once instead of duplicating the earlier ones.
        removeAllViews();
        for (int i = 0; i < mTags.size(); i++) {
            final Tag tag = mTags.get(i);
            // Copied into a final local so that each click listener reports the index it was built
            // with.
            final int position = i;
            TextView tv = new TextView(getContext());
            tv.setText(tag.getText());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(dp(12), dp(5), dp(12), dp(5));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#f0f0f0"));
            bg.setCornerRadius(dp(14));
            tv.setBackground(bg);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSelectListener != null) {
                        mSelectListener.onTagSelected(tag, position);
                    }
                }
            });
            addView(tv);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int maxWidth = width - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The x > 0 check puts a child wider than the line on a line of its own instead of
            // opening an empty line. For example, with width 300, spacing 24 and widths 120, 120,
            // 100, x goes to 144 and then 288; because 288 + 100 > 300, the third tag moves to a
            // new line.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + mSpacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // The last line's height is added here because the loop adds a line's height only when it
        // starts the next line. resolveSize then fits the total to the parent's height limit.
        int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the width actually assigned, which equals the measured width when the parent gives
        // this view its measured size.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (x > 0 && x + cw > maxWidth) {
                x = 0;
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + cw, getPaddingTop() + y + ch);
            x += cw + mSpacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        mSelectListener = listener;
    }

    public interface OnTagSelectListener {
        void onTagSelected(Tag tag, int position);
    }
}

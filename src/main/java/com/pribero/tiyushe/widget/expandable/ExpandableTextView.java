package com.pribero.tiyushe.widget.expandable;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Comment text that shows at most {@link #MAX_COLLAPSED_LINES} lines with a "全文" toggle below
 * it; the toggle expands to the full text ("收起" folds it again) and reports the new state to the
 * listener so an adapter can keep it per item. A prefix set with {@link #setUpdateStr} (such as
 * "回复xx: ") is drawn in its own colour.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int MAX_COLLAPSED_LINES = 4;

    private final TextView mTv;
    private final TextView mButton;
    private boolean mExpanded;
    private String mPrefix;
    private int mPrefixColor;
    private OnExpandStateChangeListener mListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTv = new TextView(context);
        mTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTv.setTextColor(Color.parseColor("#333333"));
        mTv.setEllipsize(TextUtils.TruncateAt.END);
        addView(mTv, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mButton = new TextView(context);
        mButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mButton.setTextColor(Color.parseColor("#4a90e2"));
        mButton.setVisibility(GONE);
        mButton.setOnClickListener(this);
        addView(mButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Colours the given leading part of the next text passed to setText; null or "" for none.
     */
    public void setUpdateStr(String prefix, int color) {
        mPrefix = prefix;
        mPrefixColor = color;
    }

    public void setText(CharSequence text) {
        setText(text, mExpanded);
    }

    /**
     * Shows the text, expanded or folded to the collapsed line count.
     */
    public void setText(CharSequence text, boolean expanded) {
        // The state comes from the caller, so an adapter can restore it per item.
        mExpanded = expanded;
        CharSequence shown = text == null ? "" : text;
        // Coloured only when the text really starts with the prefix; the span covers exactly the
        // prefix length.
        if (!TextUtils.isEmpty(mPrefix) && shown.toString().startsWith(mPrefix)) {
            SpannableString span = new SpannableString(shown);
            span.setSpan(new ForegroundColorSpan(mPrefixColor), 0, mPrefix.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            shown = span;
        }
        mTv.setText(shown);
        applyState();
        // getLineCount is 0 until the TextView has a layout, so the toggle is checked again once
        // layout has run.
        mTv.post(new Runnable() {
            @Override
            public void run() {
                applyState();
            }
        });
    }

    public CharSequence getText() {
        return mTv.getText();
    }

    private void applyState() {
        mTv.setMaxLines(mExpanded ? Integer.MAX_VALUE : MAX_COLLAPSED_LINES);
        int lines = mTv.getLineCount();
        // Folded: it is too long when the last shown line is ellipsized or there are more than
        // four lines. Expanded: only the line count decides.
        boolean tooLong = mExpanded ? lines > MAX_COLLAPSED_LINES
                : (mTv.getLayout() != null && mTv.getLayout().getEllipsisCount(Math.max(0, lines - 1)) > 0)
                || lines > MAX_COLLAPSED_LINES;
        mButton.setVisibility(tooLong ? VISIBLE : GONE);
        mButton.setText(mExpanded ? "收起" : "全文");
    }

    @Override
    public void onClick(View v) {
        mExpanded = !mExpanded;
        applyState();
        // applyState still reads the old layout, which right after expanding can show only four
        // lines and would hide the toggle. Forcing it visible keeps the toggle on screen.
        mButton.setVisibility(VISIBLE);
        if (mListener != null) {
            mListener.onExpandStateChanged(mExpanded);
        }
    }

    public void setListener(OnExpandStateChangeListener listener) {
        mListener = listener;
    }

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(boolean isExpanded);
    }
}

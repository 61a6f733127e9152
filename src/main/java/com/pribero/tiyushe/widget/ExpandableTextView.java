package com.pribero.tiyushe.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Block of description text folded to a few lines, with a "展开" / "收起" toggle under it when the
 * text is longer than that.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int MAX_COLLAPSED_LINES = 5;

    private final TextView mTv;
    private final TextView mButton;
    private boolean mExpanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTv = new TextView(context);
        mTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTv.setTextColor(Color.parseColor("#666666"));
        mTv.setEllipsize(TextUtils.TruncateAt.END);
        mTv.setMaxLines(MAX_COLLAPSED_LINES);
        addView(mTv, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mButton = new TextView(context);
        mButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mButton.setTextColor(Color.parseColor("#4a90e2"));
        mButton.setGravity(Gravity.CENTER);
        mButton.setVisibility(GONE);
        mButton.setOnClickListener(this);
        addView(mButton, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        mExpanded = false;
        mTv.setText(text);
        applyState();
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
        boolean tooLong = mExpanded ? lines > MAX_COLLAPSED_LINES
                : (mTv.getLayout() != null && lines > 0 && mTv.getLayout().getEllipsisCount(lines - 1) > 0)
                || lines > MAX_COLLAPSED_LINES;
        mButton.setVisibility(tooLong ? VISIBLE : GONE);
        mButton.setText(mExpanded ? "收起" : "展开");
    }

    @Override
    public void onClick(View v) {
        mExpanded = !mExpanded;
        applyState();
    }
}

/*
 * A TextView whose background is one rounded GradientDrawable with a 3dp corner radius. Setting a
 * background colour recolours that shape and reinstalls it as the background.
 */
package com.pribero.tiyushe.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Label TextView drawn on a rounded rectangle; {@link #setBackgroundColor(int)} recolours the
 * rounded shape instead of filling the whole view.
 */
public class RoundTextView extends TextView {

    private final GradientDrawable mBackground = new GradientDrawable();

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackground.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics()));
    }

    @Override
    public void setBackgroundColor(int color) {
        mBackground.setColor(color);
        // The same drawable instance is reused, so each call changes only its colour and keeps the
        // rounded corners.
        setBackground(mBackground);
    }
}

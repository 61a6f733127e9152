package com.pribero.tiyushe.widget.RoundViewWidget;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;

/**
 * Holds the rounded background of a {@link RoundTextView}: fill colour, stroke colour and width,
 * corner radius. Every setter redraws the view's background.
 */
public class RoundViewDelegate {

    private final View view;
    private int backgroundColor;
    private int strokeColor;
    private int strokeWidth;
    private int cornerRadius;
    /**
     * By default the corners are half the height, which gives a pill shape.
     */
    private boolean radiusHalfHeight = true;

    public RoundViewDelegate(View view) {
        this.view = view;
        // Stroke defaults to 1dp. Its colour and the fill both start at 0, which is transparent,
        // so neither shows until set.
        this.strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                view.getResources().getDisplayMetrics());
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        setBgSelector();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        setBgSelector();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        setBgSelector();
    }

    /** Corner radius in pixels; setting it turns off the default half-height radius. */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        this.radiusHalfHeight = false;
        setBgSelector();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /** Rebuilds the background drawable from the current values. */
    public void setBgSelector() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(backgroundColor);
        bg.setStroke(strokeWidth, strokeColor);
        // Before layout the height is 0. The 100dp fallback still gives a pill, because
        // GradientDrawable limits the radius to half the shorter side.
        int radius = radiusHalfHeight ? view.getHeight() / 2 : cornerRadius;
        if (radiusHalfHeight && radius == 0) {
            radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
                    view.getResources().getDisplayMetrics());
        }
        bg.setCornerRadius(radius);
        // A new drawable on every call replaces whatever background the view had.
        view.setBackground(bg);
    }
}

/*
 * Splits its height into equal slots, one per entry of b, draws each entry centred in its slot,
 * and maps a touch's y position to a slot. choose holds the highlighted slot, or -1 for none.
 * Touches change it and the TextView, and onDraw reads it to colour the entry.
 */
package com.pribero.tiyushe.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical letter index (☆, A-Z, #) beside a sorted list. Touching or sliding over it tells the
 * listener the letter and its index in {@link #b}, and shows the letter in the optional TextView
 * while the finger is down.
 */
public class SideBar extends View {

    /**
     * Public and mutable, so both the entries drawn and the index range that touches map to follow
     * whatever this array holds.
     */
    public static String[] b = {"☆", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private int choose = -1;
    private final Paint paint = new Paint();
    private TextView mTextDialog;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTextView(TextView textDialog) {
        this.mTextDialog = textDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // With a height of 560 and 28 entries, each slot is 20 px. The text size is the smaller of
        // 16 (80% of the slot) and 12 dp, and each baseline sits at its slot's bottom edge.
        int singleHeight = height / b.length;
        float textSize = Math.min(singleHeight * 0.8f, getResources().getDisplayMetrics().density * 12);
        for (int i = 0; i < b.length; i++) {
            paint.reset();
            paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);
            float xPos = width / 2f - paint.measureText(b[i]) / 2f;
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(b[i], xPos, yPos, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        // In that 560 px view, a touch at y = 105 maps to (int) (105 / 560 * 28) = 5, which is
        // entry "E". Positions past the bottom give an index of b.length or more and are ignored.
        final int c = (int) (y / getHeight() * b.length);
        // Up or cancel clears the highlight and hides the TextView without calling the listener.
        // Otherwise the listener fires only when the slot changes, so sliding within one letter
        // reports it once.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            invalidate();
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
        } else if (oldChoose != c && c >= 0 && c < b.length) {
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(b[c], c);
            }
            if (mTextDialog != null) {
                mTextDialog.setText(b[c]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
            choose = c;
            invalidate();
        }
        // Consumes every event so that the moves and the final up keep arriving at this view.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s, int position);
    }
}

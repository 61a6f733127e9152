package com.pribero.tiyushe.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Quantity picker: a "-" button, the number and a "+" button. The number stays within the min
 * and max quantity; a press beyond them calls onLimitReached. Every change is reported to the
 * listener, with programmatically true when it came from code; a button press is also reported
 * with the number's TextView and whether it was "+".
 */
public class QuantityView extends LinearLayout implements View.OnClickListener {

    private final TextView mButtonRemove;
    private final TextView mTextViewQuantity;
    private final TextView mButtonAdd;
    private int quantity;
    private int maxQuantity = Integer.MAX_VALUE;
    private int minQuantity = 0;
    private OnQuantityChangeListener onQuantityChangeListener;

    public QuantityView(Context context) {
        this(context, null);
    }

    public QuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Buttons are 28dp squares. The number is at least 36dp wide and as tall as the buttons.
        int size = dp(28);
        mButtonRemove = makeText("-");
        mTextViewQuantity = makeText("0");
        mButtonAdd = makeText("+");
        addView(mButtonRemove, new LayoutParams(size, size));
        LayoutParams qlp = new LayoutParams(LayoutParams.WRAP_CONTENT, size);
        mTextViewQuantity.setMinWidth(dp(36));
        addView(mTextViewQuantity, qlp);
        addView(mButtonAdd, new LayoutParams(size, size));
        mButtonRemove.setOnClickListener(this);
        mButtonAdd.setOnClickListener(this);
    }

    private TextView makeText(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return tv;
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        // Any view other than the add button, in practice the remove button, counts as a
        // decrement.
        boolean add = v == mButtonAdd;
        int newQuantity = add ? quantity + 1 : quantity - 1;
        // Limits are checked before anything changes, so a refused press leaves quantity and text
        // as they were and only fires onLimitReached. Example: min 0, quantity 0, "-" gives -1 and
        // is refused.
        if (newQuantity > maxQuantity || newQuantity < minQuantity) {
            if (onQuantityChangeListener != null) {
                onQuantityChangeListener.onLimitReached();
            }
            return;
        }
        // A press fires both callbacks with programmatically false: first the two-argument one
        // from changeQuantity, then the four-argument one with the same value.
        changeQuantity(newQuantity, false);
        if (onQuantityChangeListener != null) {
            onQuantityChangeListener.onQuantityChanged(quantity, false, mTextViewQuantity, add);
        }
    }

    private void changeQuantity(int newQuantity, boolean programmatically) {
        quantity = newQuantity;
        mTextViewQuantity.setText(String.valueOf(quantity));
        if (onQuantityChangeListener != null) {
            onQuantityChangeListener.onQuantityChanged(quantity, programmatically);
        }
    }

    public int getQuantity() {
        return quantity;
    }

    /** Sets the number, kept within min and max, and tells the listener. */
    public void setQuantity(int newQuantity) {
        // Clamped to the range: with min 1 and max 5, 9 shows 5 and -2 shows 1. If min exceeds
        // max, min wins because max is applied first.
        changeQuantity(Math.max(minQuantity, Math.min(maxQuantity, newQuantity)), true);
    }

    /** Shows a number in the given quantity TextView (the one passed to the listener) without telling the listener. */
    public void setQuantity(int newQuantity, TextView textView) {
        // Neither clamped nor reported. The passed TextView is written, not mTextViewQuantity, so
        // this view shows the new number only if the two are the same view.
        quantity = newQuantity;
        textView.setText(String.valueOf(newQuantity));
    }

    /** Shows a number without telling the listener. */
    public void setTextViewQuantity(int newQuantity) {
        // Not clamped to min..max either.
        quantity = newQuantity;
        mTextViewQuantity.setText(String.valueOf(quantity));
    }

    public int getMaxQuantity() {
        return maxQuantity;
    }

    /**
     * Changing a limit does not re-clamp the current quantity; only later presks and
     * setQuantity(int) respect it.
     */
    public void setMaxQuantity(int maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    public int getMinQuantity() {
        return minQuantity;
    }

    public void setMinQuantity(int minQuantity) {
        this.minQuantity = minQuantity;
    }

    public void setAddButtonBackground(Drawable drawable) {
        mButtonAdd.setBackground(drawable);
    }

    public void setRemoveButtonBackground(Drawable drawable) {
        mButtonRemove.setBackground(drawable);
    }

    public void setOnQuantityChangeListener(OnQuantityChangeListener listener) {
        this.onQuantityChangeListener = listener;
    }

    public interface OnQuantityChangeListener {
        void onQuantityChanged(int newQuantity, boolean programmatically);

        /** A button press would leave the min..max range; nothing changed. */
        void onLimitReached();

        /** A button press changed the number; add is true for "+". */
        void onQuantityChanged(int newQuantity, boolean programmatically, TextView quantityView, boolean add);
    }
}

/*
 * Turns an EditText's right compound drawable into a clear button. init keeps the drawable and
 * hides it; focus changes and text changes then show it only while the field is focused and not
 * empty. A tap that ends over it empties the field, which in turn hides it through onTextChanged.
 * The view registers itself as its own focus listener, so outside code gets focus events through
 * setMyOnFocusChangeListener instead.
 */
package com.pribero.tiyushe.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * EditText whose right compound drawable acts as a clear button: it shows while the field has
 * focus and text, and a tap on it empties the field. Focus changes are also passed on to a
 * listener set with {@link #setMyOnFocusChangeListener}.
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable mClearDrawable;
    private boolean hasFocus;
    private onFocusChangeListener myOnFocusChangeListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Index 2 is the right drawable (order left, top, right, bottom); with none set in the
        // layout the clear feature stays off.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable != null) {
            // setCompoundDrawables draws with the bounds the drawable already has, so they must be
            // set here for the icon to show.
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        }
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mClearDrawable != null
                && getCompoundDrawables()[2] != null) {
            // The hit zone runs from where the right padding plus drawable begins to where the
            // plain padding starts; e.g. width 600, padding 20 and a 40px icon with 10px drawable
            // padding give x between 530 and 580.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchable) {
                this.setText("");
            }
        }
        // The event still goes to EditText, so cursor placement and focus work as usual.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
        if (myOnFocusChangeListener != null) {
            myOnFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        if (mClearDrawable == null) {
            return;
        }
        Drawable right = visible ? mClearDrawable : null;
        Drawable[] ds = getCompoundDrawables();
        setCompoundDrawables(ds[0], ds[1], right, ds[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public void setMyOnFocusChangeListener(onFocusChangeListener listener) {
        this.myOnFocusChangeListener = listener;
    }

    /**
     * Told whenever the field gains or loses focus.
     */
    public interface onFocusChangeListener {
        void onFocusChange(View v, boolean hasFocus);
    }
}

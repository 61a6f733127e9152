/*
 * Edit text that is always long-clickable and can hand its touches to a gesture listener supplied
 * by the caller. Until setMyGestureListener is called, no touch listener is installed and the
 * field handles touches as usual.
 */
package com.pribero.tiyushe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public class MyEditText extends AppCompatEditText {

    /**
     * Kept only for building the GestureDetector later.
     */
    private Context context;

    private GestureDetector.SimpleOnGestureListener simpleOnGestureListener;
    private GestureDetector mGestureDetector;

    /**
     * Each call builds a new detector and replaces the touch listener, so only the latest listener
     * gets events.
     */
    public void setMyGestureListener(GestureDetector.SimpleOnGestureListener listener) {
        this.simpleOnGestureListener = listener;
        setGestureDetector();
    }

    public MyEditText(Context context) {
        super(context);
        this.context = context;
        this.setLongClickable(true);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setLongClickable(true);
        this.context = context;
    }

    private void setGestureDetector() {
        mGestureDetector = new GestureDetector(context, simpleOnGestureListener);
        this.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the detector reports an event as handled, the touch listener consumes it
                // and the field's own onTouchEvent does not run for that event.
                return mGestureDetector.onTouchEvent(event);
            }
        });
    }
}

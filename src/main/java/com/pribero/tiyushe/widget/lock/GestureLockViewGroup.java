/*
 * Turns touches into an ordered list of dot ids (mChoose) and draws the dots and the connecting
 * path from that list. ACTION_DOWN clears the previous gesture; moves add each newly hit dot;
 * release compares the list with mAnswer when checking is on and counts mismatches in mTryTimes.
 * All geometry (cell, dot centres, radius) is derived from the current width each time, so hit
 * testing and drawing always agree. showWrong stays set until the next touch down or reset().
 */
package com.pribero.tiyushe.widget.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 gesture lock pad. Dots are numbered 1..9 row by row; each dot the finger passes is reported
 * through onBlockSelected and joined by a line. On release the listener gets onActionUp and, when
 * password checking is on, onGestureEvent with the comparison against the answer; a mismatch
 * draws the path in the wrong colour, and after {@link #MAX_TRY_TIMES} mismatches
 * onUnmatchedExceedBoundary is called.
 */
public class GestureLockViewGroup extends FrameLayout {

    /**
     * The grid has this many dots per side, and the dot ids run from 1 to COUNT * COUNT.
     */
    private static final int COUNT = 3;
    private static final int MAX_TRY_TIMES = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot ids in the order they were touched, with no repeats; the order matters to checkAnswer.
     */
    private final List<Integer> mChoose = new ArrayList<>();
    private int[] mAnswer = new int[0];
    private boolean checkPwd;
    private boolean showWrong;
    /**
     * Mismatches left; each mismatched release lowers it by one, and only setAnswer with a
     * non-null list restores it.
     */
    private int mTryTimes = MAX_TRY_TIMES;
    private int mNormalColor = Color.parseColor("#cccccc");
    private int mFingerColor = Color.parseColor("#2fb36a");
    private int mWrongColor = Color.RED;
    /**
     * -1 means no finger is down, so onDraw leaves out the segment to the finger.
     */
    private float mLastX = -1;
    private float mLastY = -1;
    private OnGestureLockViewListener mListener;

    public GestureLockViewGroup(Context context) {
        this(context, null);
    }

    public GestureLockViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Makes the view a square of the shorter side; if one side is 0, the other side is used,
        // so 1080x0 becomes 1080x1080.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (size == 0) {
            size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        }
        setMeasuredDimension(size, size);
    }

    private float cell() {
        return getWidth() / (float) COUNT;
    }

    /**
     * With width 300 each cell is 100; id 6 is column (5 % 3) = 2 and row (5 / 3) = 1, so its
     * centre is (250, 150).
     */
    private float centerX(int id) {
        return cell() * ((id - 1) % COUNT) + cell() / 2;
    }

    private float centerY(int id) {
        return cell() * ((id - 1) / COUNT) + cell() / 2;
    }

    /**
     * A quarter of a cell (25 in that example), so a finger passing between dots selects nothing.
     */
    private float radius() {
        return cell() / 4;
    }

    /**
     * Returns the first dot whose circle contains the point, or -1; the circles cannot overlap
     * because the radius is less than half a cell.
     */
    private int hit(float x, float y) {
        for (int id = 1; id <= COUNT * COUNT; id++) {
            float dx = x - centerX(id);
            float dy = y - centerY(id);
            if (dx * dx + dy * dy <= radius() * radius()) {
                return id;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch starts a fresh gesture with the normal colour, then falls through so
                // the down point itself can select a dot.
                reset();
                // fall through
            case MotionEvent.ACTION_MOVE:
                int id = hit(x, y);
                // A dot that is crossed again is recorded only once, and onBlockSelected fires
                // only for the first crossing.
                if (id != -1 && !mChoose.contains(id)) {
                    mChoose.add(id);
                    if (mListener != null) {
                        mListener.onBlockSelected(id);
                    }
                }
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the last point removes the trailing segment from the next draw.
                mLastX = -1;
                mLastY = -1;
                // A touch that hit no dot reports nothing, not even onActionUp.
                if (mChoose.isEmpty()) {
                    break;
                }
                if (checkPwd) {
                    boolean matched = checkAnswer();
                    // The count falls on every mismatch even without a listener. With one,
                    // onGestureEvent comes first, then onUnmatchedExceedBoundary on every mismatch
                    // once the count reaches 0: after the 5th mismatch it is 0, after the 6th it
                    // is -1, and both fire it.
                    if (!matched) {
                        showWrong = true;
                        mTryTimes--;
                    }
                    if (mListener != null) {
                        mListener.onGestureEvent(matched);
                        if (!matched && mTryTimes <= 0) {
                            mListener.onUnmatchedExceedBoundary();
                        }
                    }
                }
                // onActionUp follows any check and is sent whether checking is on or off.
                if (mListener != null) {
                    mListener.onActionUp();
                }
                break;
            default:
                break;
        }
        // Every event redraws; returning true keeps the move and up events coming to this view.
        invalidate();
        return true;
    }

    private boolean checkAnswer() {
        // The comparison is order-sensitive: a gesture of 3,2,1 does not match an answer of 1,2,3.
        if (mAnswer.length != mChoose.size()) {
            return false;
        }
        for (int i = 0; i < mAnswer.length; i++) {
            if (mAnswer[i] != mChoose.get(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before layout the width is 0, so every dot would sit at the origin with radius 0.
        if (getWidth() == 0) {
            return;
        }
        // Chosen dots and the path share one colour, the wrong colour while showWrong is set.
        int active = showWrong ? mWrongColor : mFingerColor;
        mPaint.setStyle(Paint.Style.STROKE);
        // The stroke grows with the dot size: a radius of 25 gives 25 / 8 + 1 = 4.125.
        mPaint.setStrokeWidth(radius() / 8 + 1);
        for (int id = 1; id <= COUNT * COUNT; id++) {
            boolean chosen = mChoose.contains(id);
            mPaint.setColor(chosen ? active : mNormalColor);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(centerX(id), centerY(id), radius(), mPaint);
            if (chosen) {
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX(id), centerY(id), radius() / 3, mPaint);
            }
        }
        if (!mChoose.isEmpty()) {
            Path path = new Path();
            path.moveTo(centerX(mChoose.get(0)), centerY(mChoose.get(0)));
            for (int i = 1; i < mChoose.size(); i++) {
                path.lineTo(centerX(mChoose.get(i)), centerY(mChoose.get(i)));
            }
            // The segment to the finger is drawn only while a touch is in progress.
            if (mLastX >= 0) {
                path.lineTo(mLastX, mLastY);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(active);
            canvas.drawPath(path, mPaint);
        }
    }

    /**
     * Clears the drawn gesture and the wrong state.
     */
    public void reset() {
        mChoose.clear();
        showWrong = false;
        invalidate();
    }

    /**
     * Draws the current gesture in the wrong colour.
     */
    public void showWrong() {
        // Changes only the colour; the try count is untouched.
        showWrong = true;
        invalidate();
    }

    /**
     * Whether a release compares the gesture with the answer (onGestureEvent).
     */
    public void setCheckPwd(boolean checkPwd) {
        this.checkPwd = checkPwd;
    }

    /**
     * The gesture to compare with, as dot ids 1..9; the list is copied.
     */
    public void setAnswer(List<Integer> answer) {
        if (answer == null) {
            mAnswer = new int[0];
            return;
        }
        mAnswer = new int[answer.size()];
        for (int i = 0; i < answer.size(); i++) {
            mAnswer[i] = answer.get(i);
        }
        // A new answer gives back the full number of tries.
        mTryTimes = MAX_TRY_TIMES;
    }

    public void setmWrongColor(int wrongColor) {
        this.mWrongColor = wrongColor;
    }

    public void setOnGestureLockViewListener(OnGestureLockViewListener listener) {
        this.mListener = listener;
    }

    public interface OnGestureLockViewListener {
        /** A dot (id 1..9) was added to the gesture. */
        void onBlockSelected(int cId);

        /** With password checking on: whether the released gesture matches the answer. */
        void onGestureEvent(boolean matched);

        /** Too many mismatches. */
        void onUnmatchedExceedBoundary();

        /** The finger was lifted after drawing. */
        void onActionUp();
    }
}

/*
 * Displays the drawable through three matrices: mBaseMatrix fits the image to the view,
 * mSuppMatrix holds the user's zoom and pan, and mDrawMatrix is the base followed by the
 * supplementary matrix. Touches feed a scale detector and a gesture detector, which change only
 * mSuppMatrix and then call checkAndApply. That method corrects the position and pushes the result
 * to the ImageView. A new drawable or a new frame size rebuilds the base and discards any zoom.
 */
package com.pribero.tiyushe.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView for viewing a photo: the image is fitted to the view, can be pinched (1x to 3x),
 * double-tapped to zoom in or out and dragged while zoomed. A single tap goes to the
 * {@link PhotoOnclickListener}, a long press to the normal OnLongClickListener.
 */
public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * Fits the drawable into the padded content area, keeping its aspect ratio and centring it.
     */
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * getScale reads this matrix, so 1 means fitted and 3 means three times the fitted size.
     */
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    /**
     * A scratch buffer reused by getScale to avoid an allocation on every touch.
     */
    private final float[] mValues = new float[9];
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private PhotoOnclickListener mPhotoOnclickListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // super is called because this class's own setScaleType ignores every call.
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // The result is clamped to the range 1x to 3x, and the applied factor is derived
                // from it. From 2.5 with a factor of 1.5, the target 3.75 is cut to 3, so the
                // applied factor is 1.2.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                factor = target / scale;
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                checkAndApply();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mPhotoOnclickListener != null) {
                    mPhotoOnclickListener.onclick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Above 1.01 (a margin for float drift) a double tap returns to the fitted size;
                // otherwise it zooms to 2x around the tap point.
                float target = scale > 1.01f ? 1f : DOUBLE_TAP_SCALE;
                mSuppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                checkAndApply();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging pans only while zoomed. The distances are the previous position minus
                // the current one, hence the negation.
                if (getScale() > 1.01f) {
                    mSuppMatrix.postTranslate(-distanceX, -distanceY);
                    checkAndApply();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    public void setPhotoOnclickListener(PhotoOnclickListener listener) {
        mPhotoOnclickListener = listener;
    }

    public float getScale() {
        mSuppMatrix.getValues(mValues);
        // Only the X scale is read; every scale applied here is uniform, so X and Y stay equal.
        return mValues[Matrix.MSCALE_X];
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The view always draws through its own matrix.
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed) {
            resetMatrix();
        }
        return changed;
    }

    private void resetMatrix() {
        if (mSuppMatrix == null) {
            // Called from ImageView's constructor, before this class's fields are set.
            return;
        }
        mSuppMatrix.reset();
        updateBaseMatrix();
        checkAndApply();
    }

    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        mBaseMatrix.reset();
        // Padding is excluded; with no drawable, a zero-size area or an unsized drawable, the base
        // stays the identity.
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d == null || vw <= 0 || vh <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, vw, vh);
        // For example, a 2000x1000 image in a 1000x1000 area is scaled by 0.5 to 1000x500 and
        // placed 250 down.
        mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
    }

    /**
     * Keeps the zoomed image covering the view (centred when smaller) and applies the matrix.
     */
    private void checkAndApply() {
        Drawable d = getDrawable();
        if (d != null) {
            mDrawMatrix.set(mBaseMatrix);
            mDrawMatrix.postConcat(mSuppMatrix);
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            mDrawMatrix.mapRect(rect);
            float dx = 0;
            float dy = 0;
            int vw = getWidth();
            int vh = getHeight();
            // Smaller than the view: centre it. With a view 1000 wide and the image 800 wide at
            // left 50, dx = 100 - 50 = 50. Larger than the view: close any gap at an edge, so at
            // left 100 and width 2000, dx = -100.
            if (rect.width() <= vw) {
                dx = (vw - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < vw) {
                dx = vw - rect.right;
            }
            if (rect.height() <= vh) {
                dy = (vh - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < vh) {
                dy = vh - rect.bottom;
            }
            // The correction goes into mSuppMatrix, so it persists into the next gesture.
            mSuppMatrix.postTranslate(dx, dy);
        }
        // The draw matrix is rebuilt after the correction; without a drawable it is just the two
        // matrices combined.
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        setImageMatrix(mDrawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event; returning true keeps the whole gesture coming to this
        // view.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // While zoomed, or with two fingers down, the parent may not intercept, so drags pan
            // the photo; at the fitted size, one-finger drags can go to the parent.
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1.01f || event.getPointerCount() > 1);
        }
        return true;
    }
}

/*
 * Draws its drawable's bitmap as a circle with a soft coloured ring behind it. Each constructor
 * runs setup, which creates the fill and border paints, sets the default border colour and
 * switches to a software layer. onMeasure stores the inner size in viewWidth, and onDraw uses it
 * on every pass to place the circles, reloading the bitmap from the drawable, scaling it to the
 * canvas and painting it through a shader. The border setters only change a field or the border
 * paint and invalidate, so the next onDraw picks up the change.
 */
package com.pribero.tiyushe.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.pribero.tiyushe.util.AppUtil;

public class CircularImageView extends AppCompatImageView {
    private Paint paint;
    private BitmapShader shader;
    private Bitmap image;
    private int borderWidth = 4;
    private int viewWidth;
    private int viewHeight;
    private Paint paintBorder;
    private int colorType;
    private int color;
    /**
     * Blur radius of the border's shadow, also subtracted from both circle radii; setup replaces
     * the initial 15 with a value from AppUtil.dip2px.
     */
    private float radus = 15;

    public CircularImageView(Context context) {
        super(context);
        setup(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    private void setup(Context context) {
        this.paint = new Paint();
        this.paint.setAntiAlias(true);

        this.radus = AppUtil.dip2px(context, 5);

        this.paintBorder = new Paint();
        this.color = Color.parseColor("#f3547f");
        // paintBorder must already exist here, since setBorderColor skips the paint while it is
        // null and would leave it uncoloured.
        this.setBorderColor(this.color);
        this.paintBorder.setAntiAlias(true);
        // software layer so the border's shadow layer is drawn
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, this.paintBorder);
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        this.invalidate();
    }

    public void setBorderColor(int borderColor) {
        if (this.paintBorder != null) {
            this.paintBorder.setColor(borderColor);
        }
        this.color = borderColor;

        this.invalidate();
    }

    /**
     * Changes only the paint colour; onDraw still takes the shadow colour from the color field, so
     * the ring and its glow can end up in different colours.
     */
    public void setBorderColorType(int borderColor) {
        if (this.paintBorder != null) {
            this.paintBorder.setColor(borderColor);
        }

        this.invalidate();
    }

    private void loadBitmap() {
        // The drawable must be a BitmapDrawable or null; any other type fails this cast.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) this.getDrawable();

        if (bitmapDrawable != null) {
            image = bitmapDrawable.getBitmap();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // load the bitmap
        this.loadBitmap();

        // init shader
        if (this.image != null) {
            // The bitmap is stretched to the whole canvas rather than cropped, so a non-square
            // image is squeezed before the circle clips it.
            Bitmap scalebitmap = Bitmap.createScaledBitmap(image, canvas.getWidth(), canvas.getHeight(), true);
            shader = new BitmapShader(scalebitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);

            paint.setShader(shader);
            int circleCenter = viewWidth / 2;

            // draw the border
            paintBorder.setShadowLayer(radus, 0.0f, 0.0f, color);
            // With a 100 px measured width and borderWidth 4, viewWidth is 92 and circleCenter 46,
            // so both circles are centred at 50, the middle of the view; the ring's radius is 50
            // minus radus so its blur of radus stays inside the view, and the image circle is
            // borderWidth smaller than the ring.
            canvas.drawCircle(circleCenter + borderWidth, circleCenter + borderWidth,
                    ((circleCenter + borderWidth) - radus), paintBorder);

            canvas.drawCircle(circleCenter + borderWidth, circleCenter + borderWidth,
                    ((circleCenter) - radus), paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec, widthMeasureSpec);

        // Inner size without the border on both sides; measureWidth reuses it when the spec is
        // UNSPECIFIED.
        viewWidth = width - (borderWidth * 2);
        viewHeight = height - (borderWidth * 2);

        setMeasuredDimension(width, height);
    }

    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // EXACTLY and AT_MOST both take the full spec size; in the remaining UNSPECIFIED case
        // viewWidth is still 0 on the first measure, so the result is only 8 px with the default
        // border.
        if (specMode == MeasureSpec.EXACTLY) {
            return specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            return specSize;
        } else {
            // Without any spec limit this keeps the previous outer width.
            return viewWidth + borderWidth * 2;
        }
    }

    /**
     * An AT_MOST height is not honoured: a width of EXACTLY 120 with a height of AT_MOST 80 gives
     * a height of 120.
     */
    private int measureHeight(int measureSpecHeight, int measureSpecWidth) {
        int specMode = MeasureSpec.getMode(measureSpecHeight);
        int specSize = MeasureSpec.getSize(measureSpecHeight);

        if (specMode == MeasureSpec.EXACTLY) {
            return specSize;
        } else {
            // Without an exact spec the height follows the width, as the circle is drawn square.
            return measureWidth(measureSpecWidth);
        }
    }
}

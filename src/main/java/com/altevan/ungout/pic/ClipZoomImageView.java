/*
 * Keeps one Matrix as the picture's transform and pushes it to the view after each change. fit
 * sets the starting scale and position whenever the bitmap or size changes. onTouch pans the
 * picture and feeds the scale detector, which calls onScale to zoom about the pinch focus, and
 * keepCovering corrects the result after each pan or zoom. clip renders the view and cuts out the
 * square.
 */
package com.altevan.ungout.pic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * The picture being clipped: moved with a finger and zoomed with two, always covering the square
 * inside the border (borderWidth from the left and right edges, centred); clip() cuts that square.
 */
public class ClipZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener,
        View.OnTouchListener {

    /**
     * Zoom is capped at four times minScale, the scale at which the picture just covers the
     * square.
     */
    private static final float MAX_ZOOM = 4f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private int borderWidth;
    /**
     * Recomputed by fit; it stays 1 until both a picture and a laid-out width are known.
     */
    private float minScale = 1f;
    private float lastX, lastY;
    /**
     * When the pointer count changes, the reference point is reset, so adding or lifting a finger
     * does not make the picture jump.
     */
    private int lastPointerCount;

    public ClipZoomImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, this);
        setOnTouchListener(this);
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Before layout the width is 0, so fit returns early; onSizeChanged calls it again once
        // the size is known.
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private int side() {
        return getWidth() - 2 * borderWidth;
    }

    /** Scales the picture so it just covers the square, centred. */
    private void fit() {
        Drawable d = getDrawable();
        if (d == null || side() <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        // The larger ratio makes the shorter side fill the square. A 2000 by 1000 picture with
        // side 900 gives max(0.45, 0.9) = 0.9 and is shown at 1800 by 900.
        minScale = Math.max((float) side() / dw, (float) side() / dh);
        matrix.reset();
        matrix.postScale(minScale, minScale);
        matrix.postTranslate((getWidth() - dw * minScale) / 2, (getHeight() - dh * minScale) / 2);
        setImageMatrix(matrix);
    }

    private float scale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Moves the picture back so no part of the square is left uncovered. */
    private void keepCovering() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(rect);
        float left = borderWidth;
        float right = getWidth() - borderWidth;
        float top = (getHeight() - side()) / 2f;
        float bottom = top + side();
        float dx = 0, dy = 0;
        // Only one side per axis is corrected. Gaps on both sides cannot occur, because the scale
        // never drops below minScale, so the picture is always at least as wide and tall as the
        // square.
        if (rect.left > left) {
            dx = left - rect.left;
        } else if (rect.right < right) {
            dx = right - rect.right;
        }
        if (rect.top > top) {
            dy = top - rect.top;
        } else if (rect.bottom < bottom) {
            dy = bottom - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float current = scale();
        float factor = detector.getScaleFactor();
        // The target scale is clamped to between minScale and four times minScale, then turned
        // back into the factor actually applied. With current 1.0, minScale 0.5 and factor 3, the
        // target is 2.0 and the factor applied is 2.0.
        float target = Math.max(minScale, Math.min(minScale * MAX_ZOOM, current * factor));
        factor = target / current;
        matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        keepCovering();
        setImageMatrix(matrix);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        int count = event.getPointerCount();
        float x = 0, y = 0;
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        // The pan follows the average position of all fingers, so during a pinch the picture also
        // moves with the fingers.
        x /= count;
        y /= count;
        if (count != lastPointerCount || event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = x;
            lastY = y;
            lastPointerCount = count;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            matrix.postTranslate(x - lastX, y - lastY);
            keepCovering();
            setImageMatrix(matrix);
            lastX = x;
            lastY = y;
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            lastPointerCount = 0;
        }
        return true;
    }

    /** The square inside the border as it is shown; null before the view is laid out. */
    public Bitmap clip() {
        // A height below the side would give a negative top offset, which createBitmap rejects.
        if (getDrawable() == null || side() <= 0 || getHeight() < side()) {
            return null;
        }
        Bitmap shown = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the whole view captures the picture with the current matrix applied, so the
        // cut-out matches what is shown.
        draw(new Canvas(shown));
        return Bitmap.createBitmap(shown, borderWidth, (getHeight() - side()) / 2, side(), side());
    }
}

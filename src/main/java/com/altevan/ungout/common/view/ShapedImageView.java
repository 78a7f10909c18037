/*
 * Rounds the corners of whatever ImageView would draw by clipping the canvas to a rounded
 * rectangle the size of the view, then letting the normal image drawing run inside that clip.
 */
package com.altevan.ungout.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn inside a rounded rectangle (the home page's food and headline pictures).
 */
public class ShapedImageView extends ImageView {

    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public ShapedImageView(Context context) {
        super(context);
    }

    public ShapedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The corner radius is 4 dp converted to pixels; at density 3.0 that is 12 px.
        float radius = 4 * getResources().getDisplayMetrics().density;
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // Saving before the clip and restoring after keeps the clip from limiting anything drawn
        // on this canvas after the image.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}

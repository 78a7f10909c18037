/*
 * Recomputes the square from the current size on every onDraw. Its side is the width minus twice
 * borderWidth, and its top centres it vertically. Four dark rectangles fill the space around it
 * before the white stroke is drawn on top.
 */
package com.altevan.ungout.pic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The mask over the picture being clipped: dark outside the square (borderWidth from the left and
 * right edges, centred), a white line around it.
 */
public class ClipBorderView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderWidth;

    public ClipBorderView(Context context) {
        super(context);
    }

    /**
     * This setter does not invalidate the view, so set the width before the first draw or request
     * a redraw afterwards.
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Example: a 1080 by 1920 view with borderWidth 90 gives side 900 and top (1920 - 900) / 2
        // = 510, so the square spans 90 to 990 across and 510 to 1410 down.
        int side = width - 2 * borderWidth;
        int top = (height - side) / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#aa000000"));
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, top + side, width, height, paint);
        canvas.drawRect(0, top, borderWidth, top + side, paint);
        canvas.drawRect(width - borderWidth, top, width, top + side, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2);
        canvas.drawRect(borderWidth, top, width - borderWidth, top + side, paint);
    }
}

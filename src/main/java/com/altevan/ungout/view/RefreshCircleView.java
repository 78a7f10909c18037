/*
 * Draws a single arrow drawable in a square view, either turned by a progress value or spinning.
 * setProgress turns it counterclockwise by that percent of a full turn and resets the spin angle.
 * startRotation switches to spinning, where each draw adds rotateStep degrees and schedules the
 * next draw, so the spin continues until setProgress is called again.
 */
package com.altevan.ungout.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.altevan.ungout.R;

public class RefreshCircleView extends View {

    private Paint paint;
    private int size;

    private int progress;

    public static final int REFRESH_IDLE =0;
    public static final int REFRESH_ROTATING =1;
    public static final int REFRESH_STOP =2;
    private Drawable circleDrawable;
    private int state = REFRESH_IDLE;

    /** 每次旋转角度 */
    private int rotateStep = 25;

    /**
     * Accumulated spin angle in degrees; it grows by rotateStep on each spinning frame and returns
     * to 0 on any progress draw.
     */
    private int rotationAngle;

    public RefreshCircleView(Context context) {
        super(context);
        init();
    }

    public RefreshCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public RefreshCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        circleDrawable = getResources().getDrawable(R.drawable.xlistview_arrow);
    }

    /** 开始旋转 */
    public final void startRotation() {
        state = REFRESH_ROTATING;
        postInvalidate();
    }

    /** 设置加载进度 */
    public final void setProgress(int progress) {
        state = REFRESH_IDLE;
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Bounds are set on every draw from size, which onMeasure fills in.
        circleDrawable.setBounds(0, 0, size, size);

        canvas.save();
        if (state == REFRESH_IDLE) {
            // 逆时针
            canvas.rotate(-(progress * 1.0f / 100f * 360f), size / 2, size / 2);
            circleDrawable.draw(canvas);
            rotationAngle = 0;
        } else if (state == REFRESH_ROTATING) {
            rotationAngle += rotateStep;
            canvas.rotate(rotationAngle, size / 2, size / 2);
            circleDrawable.draw(canvas);
            // 1000 / 30 is integer division, 33 ms, so the spin redraws about 30 times a second.
            postInvalidateDelayed(1000 / 30);
        } else if (state == REFRESH_STOP) {
            circleDrawable.draw(canvas);
        }

        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is forced to the measured width, so size serves as both sides and size / 2 is
        // the rotation pivot.
        size = getMeasuredWidth();
        setMeasuredDimension(size, size);
    }
}

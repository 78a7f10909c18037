/*
 * State is one float, currentScale. Dragging moves it by fractions of a unit and release rounds it
 * to a whole unit. Every change goes through setCurrentScale, which keeps the value within
 * minScale and maxScale. onDraw reads it to place only the ticks that fit across the width.
 * notifyScale passes the rounded value to the package-private listener that NumberLayout installs.
 */
package com.altevan.ungout.common.view.Ruler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.altevan.ungout.R;

/**
 * 横向刻度尺：左右拖动选值，每格 1 个单位，每 10 格一根长刻度并标数字，中间的竖线指着当前值。
 * 范围和初值由布局属性 minScale / maxScale / currentScale 给出。拖动时把值告诉绑定的 NumberLayout。
 */
public class BooheeRuler extends View {

    interface OnScaleChangeListener {
        void onScaleChanged(int scale);
    }

    private float minScale;
    private float maxScale;
    private float currentScale;
    /** 每格的宽度，px */
    private float interval;
    private Paint tickPaint;
    private Paint indicatorPaint;
    private Paint textPaint;
    private float lastX;
    private OnScaleChangeListener listener;

    public BooheeRuler(Context context) {
        this(context, null);
    }

    public BooheeRuler(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BooheeRuler);
        // Attribute defaults give a range of 0 to 1500, starting at the minimum.
        minScale = array.getFloat(R.styleable.BooheeRuler_minScale, 0f);
        maxScale = array.getFloat(R.styleable.BooheeRuler_maxScale, 1500f);
        currentScale = array.getFloat(R.styleable.BooheeRuler_currentScale, minScale);
        array.recycle();
        float density = getResources().getDisplayMetrics().density;
        // Eight dp per unit, which is 24 px at density 3.
        interval = 8 * density;
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setColor(Color.parseColor("#BDBDBD"));
        tickPaint.setStrokeWidth(density);
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setColor(getResources().getColor(R.color.colorPrimary));
        indicatorPaint.setStrokeWidth(3 * density);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    void setOnScaleChangeListener(OnScaleChangeListener listener) {
        this.listener = listener;
    }

    float getCurrentScale() {
        return currentScale;
    }

    /** 把刻度尺移到 scale（超出范围时停在端点），不回调 */
    public void setCurrentScale(float scale) {
        // Clamps to the range; the value keeps its fraction until release rounds it.
        currentScale = Math.max(minScale, Math.min(maxScale, scale));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Keeps a scrolling parent from intercepting the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises the value: at 24 px per unit, a 60 px drag left
                // adds 2.5.
                setCurrentScale(currentScale + (lastX - event.getX()) / interval);
                lastX = event.getX();
                // Notifies on every move event, so the listener can get the same rounded value
                // many times in a row.
                notifyScale();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps to the nearest whole unit, so 102.5 becomes 103 and 102.4 becomes
                // 102.
                setCurrentScale(Math.round(currentScale));
                notifyScale();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void notifyScale() {
        if (listener != null) {
            listener.onScaleChanged(Math.round(currentScale));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float height = getHeight();
        // Only ticks within half the width on either side are drawn. At 720 px wide and 24 px per
        // unit that spans 15 units each way, so at 100.4 ticks 85 to 116 are drawn, cut to the
        // range.
        int first = (int) Math.max(minScale, Math.floor(currentScale - centerX / interval));
        int last = (int) Math.min(maxScale, Math.ceil(currentScale + centerX / interval));
        for (int i = first; i <= last; i++) {
            // Tick i sits (i - currentScale) units from the centre; at 100.4, tick 100 is 9.6 px
            // to its left.
            float x = centerX + (i - currentScale) * interval;
            // Every multiple of ten, zero included, gets a long tick and a label.
            boolean longTick = i % 10 == 0;
            canvas.drawLine(x, 0, x, height * (longTick ? 0.5f : 0.3f), tickPaint);
            if (longTick) {
                // The label baseline sits 1.3 text sizes below the long tick's end, which is at
                // half the height.
                canvas.drawText(String.valueOf(i), x, height * 0.5f + textPaint.getTextSize() * 1.3f, textPaint);
            }
        }
        // Drawn last so the pointer lies over the ticks; it reaches 60 percent of the height, past
        // long ticks at 50 and short ones at 30.
        canvas.drawLine(centerX, 0, centerX, height * 0.6f, indicatorPaint);
    }
}

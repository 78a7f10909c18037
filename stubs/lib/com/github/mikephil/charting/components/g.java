package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.c.d;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

/**
 * Stand-in for MPAndroidChart's MarkerView under its obfuscated name (the library is not served):
 * a layout inflated from the resource given to the constructor, drawn by the LineChart over the
 * touched entry. refreshContent is called with that entry before drawing; getOffset places the
 * marker relative to the point.
 */
public abstract class g extends RelativeLayout {
    private LineChart chartView;

    public g(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        measureAndLayout();
    }

    public void setChartView(LineChart chart) {
        this.chartView = chart;
    }

    public com.github.mikephil.charting.h.g getOffset() {
        return new com.github.mikephil.charting.h.g(0, 0);
    }

    public void refreshContent(Entry e, d highlight) {
        measureAndLayout();
    }

    private void measureAndLayout() {
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(spec, spec);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** Draws the marker at the point, moved by getOffset and kept inside the chart. */
    public void draw(Canvas canvas, float posX, float posY) {
        com.github.mikephil.charting.h.g offset = getOffset();
        float x = posX + offset.a;
        float y = posY + offset.b;
        if (chartView != null) {
            x = Math.max(0, Math.min(x, chartView.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, chartView.getHeight() - getHeight()));
        }
        int saveId = canvas.save();
        canvas.translate(x, y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }
}

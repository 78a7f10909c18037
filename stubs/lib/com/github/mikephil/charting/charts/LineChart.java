/*
 * computeArea derives the plot rectangle and the x and y ranges into fields that toX and toY read,
 * so it runs at the start of each draw and again before every touch hit test; the drawing helpers
 * share the two Paint objects and reset the style, colour and path effect they need each time.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.a_2;
import com.github.mikephil.charting.components.g;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineChart (the library is not served): a View that draws its
 * LineData on a Canvas: grid, axis lines and labels of the X axis and the left/right Y axes, one
 * line per data set (with circles, filled area and value labels as styled), the legend, and the
 * marker over the entry touched last. A tap or drag selects the nearest entry and reports it to
 * the listeners. Obfuscated names as called: b(int) animate (redraws at once), i() is
 * notifyDataSetChanged.
 */
public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    /**
     * The description is kept but never drawn, whereas MPAndroidChart draws an enabled
     * description's text at the chart's bottom right.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private g marker;
    private String noDataText = "No chart data available.";
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom = false;
    private OnChartGestureListener gestureListener;
    private OnChartValueSelectedListener selectedListener;
    private Highlight highlighted;
    private Entry highlightedEntry;
    // drawing area and ranges of the last layout
    private float left;
    private float top;
    private float right;
    private float bottom;
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        textPaint.setTextSize(dp(10));
        textPaint.setColor(Color.DKGRAY);
        setWillNotDraw(false);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
        highlightedEntry = null;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return data;
    }

    /**
     * Redraws by itself, whereas the library's notifyDataSetChanged only recalculates and callers
     * invalidate() afterwards.
     */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public void i() {
        notifyDataSetChanged();
    }

    /**
     * durationMillis is ignored and nothing moves, whereas the library's animate calls replay the
     * data over that many milliseconds.
     */
    public void b(int durationMillis) {
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarker(g marker) {
        this.marker = marker;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    /**
     * The scale and pinch-zoom flags are stored but nothing ever zooms, unlike the library, where
     * pinch gestures scale the chart.
     */
    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        this.gestureListener = listener;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectedListener = listener;
    }

    private boolean hasEntries() {
        return data != null && data.getEntryCount() > 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(Color.rgb(247, 189, 51));
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            textPaint.setColor(Color.DKGRAY);
            return;
        }
        computeArea();
        drawYAxis(canvas, axisLeft, true);
        drawYAxis(canvas, axisRight, false);
        drawXAxis(canvas);
        List<ILineDataSet> sets = data.getDataSets();
        for (ILineDataSet set : sets) {
            drawDataSet(canvas, (LineDataSet) set);
        }
        drawLegend(canvas);
        if (marker != null && highlightedEntry != null) {
            marker.refreshContent(highlightedEntry, highlighted);
            marker.draw(canvas, toX(highlightedEntry.l()), toY(highlightedEntry.c()));
        }
    }

    private void computeArea() {
        float[] xr = xAxis.range(data.getXMin(), data.getXMax());
        xMin = xr[0];
        xMax = xr[1];
        // Both Y axes here label and scale one shared range, taken from the left axis unless only
        // the right one is enabled; MPAndroidChart scales each axis by the data sets that depend
        // on it.
        YAxis yAxis = axisLeft.isEnabled() || !axisRight.isEnabled() ? axisLeft : axisRight;
        // The range is stretched to reach zero, whereas the library's YAxis starts at the data
        // minimum less its bottom spacing unless a minimum is set.
        float[] yr = yAxis.range(Math.min(0f, data.getYMin()), data.getYMax());
        yMin = yr[0];
        yMax = yr[1];
        float textHeight = textPaint.getTextSize();
        float pad = dp(8);
        left = pad + (axisLeft.isEnabled() ? labelWidth(axisLeft) + pad : 0);
        right = getWidth() - pad - (axisRight.isEnabled() ? labelWidth(axisRight) + pad : 0);
        boolean labelsTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        top = pad + (xAxis.isEnabled() && labelsTop ? textHeight + pad : 0);
        float legendHeight = showsLegend() ? textHeight + pad : 0;
        bottom = getHeight() - pad - legendHeight - (xAxis.isEnabled() && !labelsTop ? textHeight + pad : 0);
        if (right <= left) {
            right = left + 1;
        }
        if (bottom <= top) {
            bottom = top + 1;
        }
    }

    private float labelWidth(YAxis axis) {
        float width = 0;
        for (float v : axis.labelValues(yMin, yMax)) {
            width = Math.max(width, textPaint.measureText(axis.label(v)));
        }
        return width;
    }

    private float toX(float x) {
        return left + (x - xMin) / (xMax - xMin) * (right - left);
    }

    private float toY(float y) {
        return bottom - (y - yMin) / (yMax - yMin) * (bottom - top);
    }

    private void gridPaint(a_2 axis) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(axis.getGridColor());
        paint.setStrokeWidth(dp(0.7f));
        float[] dash = axis.getGridDash();
        paint.setPathEffect(dash == null ? null : new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]));
    }

    private void axisPaint(a_2 axis) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        paint.setColor(axis.getAxisLineColor());
        paint.setStrokeWidth(dp(axis.getAxisLineWidth()));
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean isLeft) {
        if (!axis.isEnabled()) {
            return;
        }
        float textHeight = textPaint.getTextSize();
        for (float v : axis.labelValues(yMin, yMax)) {
            float y = toY(v);
            gridPaint(axis);
            canvas.drawLine(left, y, right, y, paint);
            textPaint.setTextAlign(isLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
            canvas.drawText(axis.label(v), isLeft ? left - dp(6) : right + dp(6), y + textHeight / 3, textPaint);
        }
        for (LimitLine limit : axis.getLimitLines()) {
            float y = toY(limit.getLimit());
            paint.setPathEffect(null);
            paint.setColor(limit.getLineColor());
            paint.setStrokeWidth(dp(limit.getLineWidth()));
            canvas.drawLine(left, y, right, y, paint);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(limit.getLabel(), right, y - dp(4), textPaint);
        }
        axisPaint(axis);
        float x = isLeft ? left : right;
        canvas.drawLine(x, top, x, bottom, paint);
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        boolean labelsTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float textHeight = textPaint.getTextSize();
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (float v : xAxis.labelValues(xMin, xMax)) {
            float x = toX(v);
            gridPaint(xAxis);
            canvas.drawLine(x, top, x, bottom, paint);
            float y = labelsTop ? top - dp(6) : bottom + dp(6) + textHeight;
            canvas.drawText(xAxis.label(v), x, y, textPaint);
        }
        axisPaint(xAxis);
        float y = labelsTop ? top : bottom;
        canvas.drawLine(left, y, right, y, paint);
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> values = set.getValues();
        if (values.isEmpty()) {
            return;
        }
        Path line = new Path();
        for (int i = 0; i < values.size(); i++) {
            Entry e = values.get(i);
            if (i == 0) {
                line.moveTo(toX(e.l()), toY(e.c()));
            } else {
                line.lineTo(toX(e.l()), toY(e.c()));
            }
        }
        if (set.isDrawFilled() && values.size() > 1) {
            Path fill = new Path(line);
            fill.lineTo(toX(values.get(values.size() - 1).l()), bottom);
            fill.lineTo(toX(values.get(0).l()), bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int saveId = canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) left, (int) top, (int) right, (int) bottom);
                drawable.draw(canvas);
                canvas.restoreToCount(saveId);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setPathEffect(null);
                paint.setColor(set.getFillColor());
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
                paint.setAlpha(255);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (Entry e : values) {
            float x = toX(e.l());
            float y = toY(e.c());
            if (set.getCircleRadius() > 0) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, dp(set.getCircleRadius()), paint);
                if (set.isDrawCircleHole() && set.getCircleHoleRadius() > 0) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, dp(set.getCircleHoleRadius()), paint);
                }
            }
            if (set.isDrawValues()) {
                float size = textPaint.getTextSize();
                textPaint.setTextSize(dp(set.getValueTextSize()));
                canvas.drawText(xAxisValueText(e.c()), x, y - dp(5), textPaint);
                textPaint.setTextSize(size);
            }
        }
    }

    private String xAxisValueText(float value) {
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    private boolean showsLegend() {
        if (data == null || legend.getForm() == Legend.LegendForm.NONE) {
            return false;
        }
        for (ILineDataSet set : data.getDataSets()) {
            String label = ((LineDataSet) set).getLabel();
            if (label != null && label.length() > 0) {
                return true;
            }
        }
        return false;
    }

    private void drawLegend(Canvas canvas) {
        if (!showsLegend()) {
            return;
        }
        float size = textPaint.getTextSize();
        float x = dp(8);
        float y = getHeight() - dp(8);
        textPaint.setTextAlign(Paint.Align.LEFT);
        for (ILineDataSet s : data.getDataSets()) {
            LineDataSet set = (LineDataSet) s;
            if (set.getLabel() == null || set.getLabel().length() == 0) {
                continue;
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor());
            if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + size / 2, y - size / 2, size / 2, paint);
            } else if (legend.getForm() == Legend.LegendForm.LINE) {
                canvas.drawRect(x, y - size / 2 - dp(1), x + size, y - size / 2 + dp(1), paint);
            } else if (legend.getForm() != Legend.LegendForm.EMPTY) {
                canvas.drawRect(x, y - size, x + size, y, paint);
            }
            x += size + dp(4);
            canvas.drawText(set.getLabel(), x, y, textPaint);
            x += textPaint.measureText(set.getLabel()) + dp(12);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasEntries()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (gestureListener != null) {
                    gestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragEnabled) {
                    highlightNearest(event.getX());
                    if (gestureListener != null) {
                        // The deltas are always zero and the view never pans, whereas the library
                        // reports the drag distance while it translates a zoomed chart.
                        gestureListener.onChartTranslate(event, 0f, 0f);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                highlightNearest(event.getX());
                if (gestureListener != null) {
                    gestureListener.onChartSingleTapped(event);
                    gestureListener.onChartGestureEnd(event, ChartTouchListener.ChartGesture.SINGLE_TAP);
                }
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Selects the entry whose x is nearest the touched position and reports it. */
    private void highlightNearest(float touchX) {
        computeArea();
        Entry nearest = null;
        int nearestSet = -1;
        float best = Float.MAX_VALUE;
        List<ILineDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            LineDataSet set = (LineDataSet) sets.get(i);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (Entry e : set.getValues()) {
                float distance = Math.abs(toX(e.l()) - touchX);
                if (distance < best) {
                    best = distance;
                    nearest = e;
                    nearestSet = i;
                }
            }
        }
        if (nearest == null) {
            highlighted = null;
            highlightedEntry = null;
            if (selectedListener != null) {
                selectedListener.onNothingSelected();
            }
        } else if (nearest != highlightedEntry) {
            highlightedEntry = nearest;
            highlighted = new Highlight(nearest.l(), nearest.c(), nearestSet);
            if (selectedListener != null) {
                selectedListener.onValueSelected(nearest, highlighted);
            }
        }
        invalidate();
    }
}

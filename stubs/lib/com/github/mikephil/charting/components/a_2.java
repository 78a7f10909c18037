package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.b.e;

/**
 * Stand-in for MPAndroidChart's AxisBase under its obfuscated name (the library is not served):
 * what an axis of a LineChart draws (range, labels, grid and axis line). Obfuscated setters as
 * called: a(int) grid colour, a(float,float,float) dashed grid, a(float) label step (granularity),
 * b(int) axis line colour, h(float) axis line width, c(int) / a(int,boolean) label count,
 * d(float) / f(float) minimum / maximum, z() drops a set maximum, g(boolean) shows the axis,
 * a(formatter) the label formatter.
 */
public abstract class a_2 {
    boolean enabled = true;
    int gridColor = Color.LTGRAY;
    float[] gridDash;
    int axisLineColor = Color.GRAY;
    float axisLineWidth = 1f;
    float granularity = 0f;
    int labelCount = 6;
    boolean forceLabels = false;
    boolean customMin;
    boolean customMax;
    float axisMinimum;
    float axisMaximum;
    e valueFormatter;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void g(boolean enabled) {
        setEnabled(enabled);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void a(int color) {
        this.gridColor = color;
    }

    public void a(float lineLength, float spaceLength, float phase) {
        this.gridDash = new float[]{lineLength, spaceLength, phase};
    }

    public void a(float granularity) {
        this.granularity = granularity;
    }

    public void b(int color) {
        this.axisLineColor = color;
    }

    public void h(float width) {
        this.axisLineWidth = width;
    }

    public void setLabelCount(int count) {
        this.labelCount = count;
        this.forceLabels = false;
    }

    public void c(int count) {
        setLabelCount(count);
    }

    public void a(int count, boolean force) {
        this.labelCount = count;
        this.forceLabels = force;
    }

    public void setAxisMinimum(float min) {
        this.customMin = true;
        this.axisMinimum = min;
    }

    public void d(float min) {
        setAxisMinimum(min);
    }

    public void setAxisMaximum(float max) {
        this.customMax = true;
        this.axisMaximum = max;
    }

    public void f(float max) {
        setAxisMaximum(max);
    }

    public void z() {
        this.customMax = false;
    }

    public void setValueFormatter(e formatter) {
        this.valueFormatter = formatter;
    }

    public void a(e formatter) {
        setValueFormatter(formatter);
    }

    public int getGridColor() {
        return gridColor;
    }

    public float[] getGridDash() {
        return gridDash;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    /** The range drawn: the set minimum/maximum, else the data's. */
    public float[] range(float dataMin, float dataMax) {
        float min = customMin ? axisMinimum : dataMin;
        float max = customMax ? axisMaximum : dataMax;
        if (max <= min) {
            // A flat range only raises the maximum; the library widens both ends by one.
            max = min + 1f;
        }
        return new float[]{min, max};
    }

    /** The values that get a label and a grid line, from min to max. */
    public float[] labelValues(float min, float max) {
        int count = Math.max(2, labelCount);
        // Labels are evenly spaced from min with no rounding to round numbers, unlike the
        // library's intervals.
        float step = (max - min) / (count - 1);
        if (!forceLabels && granularity > 0f && step > 0f) {
            step = (float) Math.ceil(step / granularity) * granularity;
        }
        if (step <= 0f) {
            return new float[]{min};
        }
        int n = forceLabels ? count : (int) Math.floor((max - min) / step + 0.001f) + 1;
        float[] values = new float[n];
        for (int i = 0; i < n; i++) {
            values[i] = min + step * i;
        }
        return values;
    }

    /** The label of a value: the formatter's, else the number. */
    public String label(float value) {
        if (valueFormatter != null) {
            return valueFormatter.a(value, this);
        }
        if (value == (int) value) {
            return String.valueOf((int) value);
        }
        return String.format(java.util.Locale.US, "%.1f", value);
    }
}

package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineDataSet (the library is not served): one series of entries
 * with its label and drawing style. The style setters keep the obfuscated names the callers use:
 * g(int) line colour, b(int) circle colour, j(float) line width, f(float) circle radius,
 * f(boolean) circle hole, k(float) hole radius, b(float) value text size, b(boolean) value
 * labels, g(boolean) filled area, l(int) fill colour, a(Drawable) fill drawable, a(boolean)
 * highlight on touch, c(boolean) icons (none are drawn), c(list) the values, R() clears them.
 */
public class LineDataSet implements ILineDataSet {
    private final List<Entry> values = new ArrayList<Entry>();
    private final String label;
    int color = Color.rgb(140, 234, 255);
    int circleColor = Color.rgb(140, 234, 255);
    /**
     * The library's defaults differ: line width 2.5, circle radius 8, hole radius 4, value text
     * 17.
     */
    float lineWidth = 1f;
    float circleRadius = 4f;
    float circleHoleRadius = 2f;
    boolean drawCircleHole = true;
    float valueTextSize = 9f;
    boolean drawValues = true;
    boolean drawFilled = false;
    int fillColor = Color.rgb(140, 234, 255);
    Drawable fillDrawable;
    boolean highlightEnabled = true;
    boolean drawIcons = true;

    public LineDataSet(List<Entry> values, String label) {
        if (values != null) {
            // Values are copied, so the caller's list is not shared as it is in the library.
            this.values.addAll(values);
        }
        this.label = label;
    }

    public List<Entry> getValues() {
        return values;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    public int getColor() {
        return color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public float getCircleHoleRadius() {
        return circleHoleRadius;
    }

    public boolean isDrawCircleHole() {
        return drawCircleHole;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public boolean isDrawValues() {
        return drawValues;
    }

    public boolean isDrawFilled() {
        return drawFilled;
    }

    public int getFillColor() {
        return fillColor;
    }

    public Drawable getFillDrawable() {
        return fillDrawable;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public void setValues(List<Entry> values) {
        this.values.clear();
        if (values != null) {
            this.values.addAll(values);
        }
    }

    public void c(List<Entry> values) {
        setValues(values);
    }

    public void R() {
        values.clear();
    }

    public void setFillColor(int color) {
        this.fillColor = color;
        this.fillDrawable = null;
    }

    public void l(int color) {
        setFillColor(color);
    }

    public void setFillDrawable(Drawable drawable) {
        this.fillDrawable = drawable;
    }

    public void a(Drawable drawable) {
        setFillDrawable(drawable);
    }

    public void a(boolean enabled) {
        this.highlightEnabled = enabled;
    }

    public void b(int color) {
        this.circleColor = color;
    }

    public void b(float size) {
        this.valueTextSize = size;
    }

    public void b(boolean enabled) {
        this.drawValues = enabled;
    }

    public void c(boolean enabled) {
        this.drawIcons = enabled;
    }

    public void f(float radius) {
        this.circleRadius = radius;
    }

    public void f(boolean enabled) {
        this.drawCircleHole = enabled;
    }

    public void g(int color) {
        this.color = color;
    }

    public void g(boolean filled) {
        this.drawFilled = filled;
    }

    public void j(float width) {
        this.lineWidth = width;
    }

    public void k(float radius) {
        this.circleHoleRadius = radius;
    }
}

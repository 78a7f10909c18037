package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Stand-in for MPAndroidChart's LimitLine (the library is not served): a labelled horizontal
 * reference line. Obfuscated setters: a(float) line width, a(int) colour, a(position) where the
 * label goes.
 */
public class LimitLine {
    public enum LimitLabelPosition {
        LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
    }

    private final float limit;
    private final String label;
    private float lineWidth = 2f;
    private int lineColor = Color.rgb(237, 91, 91);
    private LimitLabelPosition labelPosition = LimitLabelPosition.RIGHT_TOP;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public void a(float width) {
        // Unclamped here; the library keeps the width within 0.2 to 12.
        this.lineWidth = width;
    }

    public void a(int color) {
        this.lineColor = color;
    }

    public void a(LimitLabelPosition position) {
        this.labelPosition = position;
    }

    public float getLimit() {
        return limit;
    }

    public String getLabel() {
        return label;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public int getLineColor() {
        return lineColor;
    }

    public LimitLabelPosition getLabelPosition() {
        return labelPosition;
    }
}

package com.github.mikephil.charting.c;

/**
 * Stand-in for MPAndroidChart's Highlight under its obfuscated name (the library is not served):
 * the touched point of a chart (x, y and the index of its data set).
 */
public class d {
    private final float x;
    private final float y;
    private final int dataSetIndex;

    public d(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}

package com.github.mikephil.charting.h;

/**
 * Stand-in for MPAndroidChart's MPPointF under its obfuscated name (the library is not served):
 * a point, used as the offset of a marker from the touched entry.
 */
public class g {
    public float a;
    public float b;

    public g(float x, float y) {
        this.a = x;
        this.b = y;
    }
}

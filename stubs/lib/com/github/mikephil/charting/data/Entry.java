package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's Entry (the library is not served): one (x, y) point. Callers read
 * it under the obfuscated names c() (the y value) and l() (the x value).
 */
public class Entry {
    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float c() {
        return y;
    }

    public float l() {
        return x;
    }
}

package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.c.d;

/**
 * Stand-in for MPAndroidChart's Highlight (the library is not served); the same class as the
 * obfuscated c.d, which it extends so either name can be taken.
 */
public class Highlight extends d {
    public Highlight(float x, float y, int dataSetIndex) {
        super(x, y, dataSetIndex);
    }
}

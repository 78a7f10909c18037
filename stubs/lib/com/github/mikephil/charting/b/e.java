package com.github.mikephil.charting.b;

import com.github.mikephil.charting.components.a_2;

/**
 * Stand-in for MPAndroidChart's axis value formatter (the library is not served), under the
 * obfuscated name the callers use: a(value, axis) returns the label drawn for an axis value.
 */
public interface e {
    String a(float value, a_2 axis);
}

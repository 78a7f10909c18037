/*
 * Turns a float axis value into a label by adding one to its integer part. Mode 0 gives the stored
 * label, a dash and that number; any other mode gives the number followed by 月. The setters affect
 * later results because a reads both fields on every call.
 */
package com.altevan.ungout.common.charts;

import com.github.mikephil.charting.b.e;
import com.github.mikephil.charting.components.a_2;

public class DayAxisFormatter implements e {
    private String label;
    private int mode;

    public DayAxisFormatter(String month, int mode) {
        this.label = month;
        this.mode = mode;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public String a(float value, a_2 axis) {
        // Value 0 maps to 1. With label "5", value 8.6 gives "5-9" in mode 0, and value 11 gives
        // "12月" in mode 1.
        int day = (int) value + 1;
        if (mode == 0) {
            // Days 30 and 31 are left without a label
            return (day != 31 && day != 30) ? label + "-" + day : "";
        } else {
            return day + "月";
        }
    }
}

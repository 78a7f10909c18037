/*
 * Maps an axis value to the months entry at its truncated index, followed by 月.
 */
package com.altevan.ungout.common.charts;

import com.github.mikephil.charting.b.e;
import com.github.mikephil.charting.components.a_2;

public class MonthAxisFormatter implements e {
    int index;
    String[] months;

    public MonthAxisFormatter(String[] months) {
        this.months = months;
    }

    @Override
    public String a(float value, a_2 axis) {
        // The value must be at least 0 and below months.length, or the lookup throws.
        return months[(int) value] + "月";
    }
}

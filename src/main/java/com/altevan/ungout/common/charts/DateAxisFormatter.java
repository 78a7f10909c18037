package com.altevan.ungout.common.charts;

import com.altevan.ungout.model.entity.file.BuaLineChart;
import com.github.mikephil.charting.b.e;
import com.github.mikephil.charting.components.a_2;

import java.util.List;

/**
 * Formats x-axis values as month-day labels taken from the chart entries list.
 */
public class DateAxisFormatter implements e {
    List<BuaLineChart> charts;

    public DateAxisFormatter(List<BuaLineChart> charts) {
        this.charts = charts;
    }

    @Override
    public String a(float value, a_2 axis) {
        // Wraps around the list so every axis value maps to a chart entry
        BuaLineChart buaLineChart = charts.get((int) value % (charts.size()));
        return buaLineChart.getMonth() + "-" + buaLineChart.getDay();
    }
}

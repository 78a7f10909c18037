package com.widget.time;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Stand-in for the com.widget.time wheel date pickers (the library is not served): three wheels
 * (year, month, day) put at the top of the given window's content, the year kept between a start
 * and an end year, the day kept within the month. Months are 0-based, as in Calendar. The named
 * pickers the app uses are this class under their names.
 */
public class DateWheels {

    final NumberPicker yearWheel;

    final NumberPicker monthWheel;

    final NumberPicker dayWheel;

    public DateWheels(Activity activity, View root) {
        yearWheel = new NumberPicker(activity);
        monthWheel = new NumberPicker(activity);
        dayWheel = new NumberPicker(activity);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        yearWheel.setMinValue(year - 100);
        yearWheel.setMaxValue(year);
        monthWheel.setMinValue(1);
        monthWheel.setMaxValue(12);
        dayWheel.setMinValue(1);
        dayWheel.setMaxValue(31);
        NumberPicker.OnValueChangeListener fitDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitDays();
            }
        };
        yearWheel.setOnValueChangedListener(fitDays);
        monthWheel.setOnValueChangedListener(fitDays);
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        row.addView(yearWheel, lp);
        row.addView(monthWheel, new LinearLayout.LayoutParams(lp));
        row.addView(dayWheel, new LinearLayout.LayoutParams(lp));
        attach(root, row);
    }

    static void attach(View root, View wheels) {
        View content = root == null ? null : root.findViewById(android.R.id.content);
        ViewGroup parent = content instanceof ViewGroup ? (ViewGroup) content : root instanceof ViewGroup ? (ViewGroup) root : null;
        if (parent == null) {
            return;
        }
        // The window's own layout (its buttons) stays below the wheels.
        if (parent.getChildCount() > 0 && parent.getChildAt(0) instanceof LinearLayout
                && ((LinearLayout) parent.getChildAt(0)).getOrientation() == LinearLayout.VERTICAL) {
            ((LinearLayout) parent.getChildAt(0)).addView(wheels, 0);
        } else {
            parent.addView(wheels, 0);
        }
    }

    final void fitDays() {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(yearWheel.getValue(), monthWheel.getValue() - 1, 1);
        dayWheel.setMaxValue(cal.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void setStartYear(int year) {
        yearWheel.setMinValue(Math.min(year, yearWheel.getMaxValue()));
    }

    public void setEndYear(int year) {
        yearWheel.setMaxValue(Math.max(year, yearWheel.getMinValue()));
    }

    /** The month is 0-based. */
    public void setDate(int year, int month, int day) {
        yearWheel.setValue(year);
        monthWheel.setValue(month + 1);
        fitDays();
        dayWheel.setValue(day);
    }

    /** The picked date as yyyy-MM-dd. */
    public String getDate() {
        return String.format(Locale.US, "%04d-%02d-%02d", yearWheel.getValue(), monthWheel.getValue(), dayWheel.getValue());
    }
}

package com.widget.time;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Locale;

/**
 * Stand-in for com.widget.time's HTimePicker (the library is not served): two wheels, hour and
 * minute, put at the top of the given window's content. setValue takes "HH:mm" (another value is
 * kept as it is until a wheel is turned); getValue gives the value as "HH:mm".
 */
public class HTimePicker {

    private final Activity activity;

    private final View root;

    private NumberPicker hourWheel;

    private NumberPicker minuteWheel;

    private String value;

    public HTimePicker(Activity activity, View root) {
        this.activity = activity;
        this.root = root;
    }

    public void setValue(String value) {
        this.value = value;
        showValue();
    }

    /** Builds the wheels and shows the value set so far. */
    public void initPicker() {
        if (hourWheel != null) {
            return;
        }
        hourWheel = new NumberPicker(activity);
        hourWheel.setMinValue(0);
        hourWheel.setMaxValue(23);
        minuteWheel = new NumberPicker(activity);
        minuteWheel.setMinValue(0);
        minuteWheel.setMaxValue(59);
        NumberPicker.OnValueChangeListener changed = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                value = String.format(Locale.US, "%02d:%02d", hourWheel.getValue(), minuteWheel.getValue());
            }
        };
        hourWheel.setOnValueChangedListener(changed);
        minuteWheel.setOnValueChangedListener(changed);
        LinearLayout row = new LinearLayout(activity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        row.addView(hourWheel, lp);
        row.addView(minuteWheel, new LinearLayout.LayoutParams(lp));
        DateWheels.attach(root, row);
        showValue();
    }

    private void showValue() {
        if (hourWheel == null || value == null || !value.matches("\\d{1,2}:\\d{2}")) {
            return;
        }
        String[] parts = value.split(":");
        hourWheel.setValue(Math.min(23, Integer.parseInt(parts[0])));
        minuteWheel.setValue(Math.min(59, Integer.parseInt(parts[1])));
    }

    public String getValue() {
        if (value == null && hourWheel != null) {
            return String.format(Locale.US, "%02d:%02d", hourWheel.getValue(), minuteWheel.getValue());
        }
        return value;
    }
}

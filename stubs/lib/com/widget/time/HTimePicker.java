package com.widget.time;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

/**
 * Stand-in for com.widget.time's HTimePicker (the library is not served). Its only callers, the health record's
 * base info screens, use it as the one-wheel picker of the gout type: one wheel of the type names, put at the top of
 * the given window's content. setValue takes a name (another value leaves the first one picked); getValue gives the
 * picked name.
 */
public class HTimePicker {

    /** The names on the wheel (the gout types of the health record). */
    static final String[] VALUES = {"痛风", "高尿酸血症"};

    private final Activity activity;

    private final View root;

    private NumberPicker wheel;

    private String value;

    public HTimePicker(Activity activity, View root) {
        this.activity = activity;
        this.root = root;
    }

    public void setValue(String value) {
        this.value = value;
        showValue();
    }

    /** Builds the wheel and shows the value set so far. */
    public void initPicker() {
        if (wheel != null) {
            return;
        }
        wheel = new NumberPicker(activity);
        wheel.setMinValue(0);
        wheel.setMaxValue(VALUES.length - 1);
        wheel.setDisplayedValues(VALUES);
        wheel.setWrapSelectorWheel(false);
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                value = VALUES[newVal];
            }
        });
        DateWheels.attach(root, wheel);
        showValue();
    }

    private void showValue() {
        if (wheel == null) {
            return;
        }
        for (int i = 0; i < VALUES.length; i++) {
            if (VALUES[i].equals(value)) {
                wheel.setValue(i);
                return;
            }
        }
        wheel.setValue(0);
    }

    public String getValue() {
        return wheel == null ? value : VALUES[wheel.getValue()];
    }
}

package com.widget.time;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for com.widget.time's DateWheelPicker (the library is not served): the wheel date picker of
 * {@link DateWheels} under the name the app uses.
 */
public class DateWheelPicker extends DateWheels {

    public DateWheelPicker(Activity activity, View root) {
        super(activity, root);
    }
}

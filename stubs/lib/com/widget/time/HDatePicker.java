package com.widget.time;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for com.widget.time's HDatePicker (the library is not served): the wheel date picker of
 * {@link DateWheels} under the name the app uses.
 */
public class HDatePicker extends DateWheels {

    public HDatePicker(Activity activity, View root) {
        super(activity, root);
    }
}

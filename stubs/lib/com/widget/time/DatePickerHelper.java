package com.widget.time;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for com.widget.time's DatePickerHelper (the library is not served): the wheel date
 * picker of {@link DateWheels}, its year range set as a minimum and maximum year.
 */
public class DatePickerHelper extends DateWheels {

    public DatePickerHelper(Activity activity, View root) {
        super(activity, root);
    }

    public void setMinYear(int year) {
        setStartYear(year);
    }

    public void setMaxYear(int year) {
        setEndYear(year);
    }
}

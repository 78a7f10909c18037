/*
 * Shows hour and minute wheels in the shared bottom dialog, both set from the device clock when
 * the dialog is built. Instances are made only through Builder, which stores the listener on the
 * new dialog. On confirm the two wheel indices are reported, and they equal the hour and minute
 * because both lists start at zero.
 */
package com.altevan.ungout.common.view.IOSDateDialog;

import android.content.Context;

import com.altevan.ungout.common.view.LoopView.LoopView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Hour and minute wheels, starting at the current time; "确定" reports {hour, minute}.
 */
public class TimePickerDialog extends PickerDialog {
    private final LoopView hourView;
    private final LoopView minuteView;
    private OnTimeSelectedListener listener;

    public interface OnTimeSelectedListener {
        void onTimeSelected(int[] time);
    }

    private TimePickerDialog(Context context) {
        super(context);
        Calendar now = Calendar.getInstance();
        // HOUR_OF_DAY runs 0 to 23, so it indexes straight into the 24-entry hour list; 14:05
        // selects "14时" and "5分".
        hourView = addWheel(numbers(0, 23, "时"), now.get(Calendar.HOUR_OF_DAY));
        minuteView = addWheel(numbers(0, 59, "分"), now.get(Calendar.MINUTE));
    }

    /**
     * Both ends are inclusive, so numbers(0, 23, "时") gives 24 labels from "0时" to "23时" with no
     * zero padding. When from is greater than to, the list is empty.
     */
    static List<String> numbers(int from, int to, String unit) {
        List<String> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            items.add(i + unit);
        }
        return items;
    }

    @Override
    protected void onConfirm() {
        // With no listener nothing is reported, though the base class still dismisses.
        if (listener != null) {
            listener.onTimeSelected(new int[]{hourView.getSelectedItem(), minuteView.getSelectedItem()});
        }
    }

    public static class Builder {
        private final Context context;
        private OnTimeSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnTimeSelectedListener(OnTimeSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public TimePickerDialog create() {
            TimePickerDialog dialog = new TimePickerDialog(context);
            // The listener is only read when confirm is tapped, so assigning it after construction
            // is enough.
            dialog.listener = listener;
            return dialog;
        }
    }
}

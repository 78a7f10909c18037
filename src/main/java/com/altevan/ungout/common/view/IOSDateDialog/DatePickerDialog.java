/*
 * Shows year, month and day wheels inside a PickerDialog. The constructor fills each wheel from
 * the Builder and ties the year and month wheels to one listener that rebuilds the day wheel.
 * onConfirm turns the selected indexes back into a year, a month and a day.
 */
package com.altevan.ungout.common.view.IOSDateDialog;

import android.content.Context;

import com.altevan.ungout.common.view.LoopView.LoopScrollListener;
import com.altevan.ungout.common.view.LoopView.LoopView;

import java.util.Calendar;

/**
 * Year, month and day wheels; "确定" reports {year, month 1-12, day}, "取消" reports onCancel. The
 * builder's select values count from 0 (year - 1, month - 1, day - 1); the max values cap the
 * wheels. The day wheel follows the length of the chosen month.
 */
public class DatePickerDialog extends PickerDialog {
    /**
     * Year index 0 is 1900, so every year index maps as year - 1900.
     */
    private static final int MIN_YEAR = 1900;

    private final LoopView yearView;
    private final LoopView monthView;
    private final LoopView dayView;
    private final int maxDay;
    private OnDateSelectedListener listener;

    public interface OnDateSelectedListener {
        void onDateSelected(int[] dates);

        void onCancel();
    }

    private DatePickerDialog(Context context, Builder builder) {
        super(context);
        // Widens the top year so the preselected year is always on the wheel, even if it is after
        // maxYear.
        int maxYear = Math.max(builder.maxYear, builder.selectYear + 1);
        maxDay = builder.maxDay;
        // selectYear + 1 is the calendar year, so its index is that year minus 1900: selectYear
        // 1989 means 1990 and index 90.
        yearView = addWheel(TimePickerDialog.numbers(MIN_YEAR, maxYear, "年"), builder.selectYear + 1 - MIN_YEAR);
        // The month wheel is capped at maxMonth for every year, and selectMonth is used directly
        // as the 0-based index.
        monthView = addWheel(TimePickerDialog.numbers(1, builder.maxMonth, "月"), builder.selectMonth);
        dayView = addWheel(TimePickerDialog.numbers(1, daysOf(builder.selectYear + 1, builder.selectMonth + 1), "日"),
                builder.selectDay);
        LoopScrollListener refit = new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                // The old day index is read before the list is replaced, so it can be carried
                // over.
                int day = dayView.getSelectedItem();
                int days = daysOf(MIN_YEAR + yearView.getSelectedItem(), monthView.getSelectedItem() + 1);
                dayView.setDataList(TimePickerDialog.numbers(1, days, "日"));
                // Clamps the day to the new month: index 30 (the 31st) moving to a 30-day month
                // becomes index 29.
                dayView.setInitPosition(Math.min(day, days - 1));
            }
        };
        yearView.setLoopListener(refit);
        monthView.setLoopListener(refit);
    }

    /**
     * clear() drops the current time fields, so only the given year and month decide the length.
     */
    private int daysOf(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // The real month length is capped by maxDay: February gives 29 in 2024 and 28 in 2023, and
        // maxDay 15 gives 15 for any month.
        return Math.min(maxDay, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            // Indexes go back to calendar values: year index 90, month index 1 and day index 0
            // give {1990, 2, 1}.
            listener.onDateSelected(new int[]{MIN_YEAR + yearView.getSelectedItem(),
                    monthView.getSelectedItem() + 1, dayView.getSelectedItem() + 1});
        }
    }

    @Override
    protected void onCancelClick() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    public static class Builder {
        private final Context context;
        private OnDateSelectedListener listener;
        private int selectYear;
        private int selectMonth;
        private int selectDay;
        private int maxYear;
        private int maxMonth = 12;
        private int maxDay = 31;

        /**
         * Defaults preselect today and cap the years at the current one; Calendar.MONTH is already
         * 0-based, so it is used unchanged.
         */
        public Builder(Context context) {
            this.context = context;
            Calendar now = Calendar.getInstance();
            selectYear = now.get(Calendar.YEAR) - 1;
            selectMonth = now.get(Calendar.MONTH);
            selectDay = now.get(Calendar.DAY_OF_MONTH) - 1;
            maxYear = now.get(Calendar.YEAR);
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSelectYear(int selectYear) {
            this.selectYear = selectYear;
            return this;
        }

        public Builder setSelectMonth(int selectMonth) {
            this.selectMonth = selectMonth;
            return this;
        }

        public Builder setSelectDay(int selectDay) {
            this.selectDay = selectDay;
            return this;
        }

        public Builder setMaxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder setMaxMonth(int maxMonth) {
            this.maxMonth = maxMonth;
            return this;
        }

        public Builder setMaxDay(int maxDay) {
            this.maxDay = maxDay;
            return this;
        }

        public DatePickerDialog create() {
            DatePickerDialog dialog = new DatePickerDialog(context, this);
            // The listener is set after construction; the wheel listeners read it only on later
            // button taps.
            dialog.listener = listener;
            return dialog;
        }
    }
}

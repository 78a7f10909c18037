/*
 * Fills a chart marker's two text views from an entry: a value line, then a date built from year
 * and month strings the caller sets beforehand. type picks which date form is used. All three are
 * plain fields, so they must be set before the marker is shown; an unset year or month shows as
 * "null".
 */
package com.altevan.ungout.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.github.mikephil.charting.components.g;
import com.github.mikephil.charting.data.Entry;

/**
 * 尿酸折线图的气泡：显示数值和日期。月图（type 0）的 x 是当月第几天减一，年图（type 1）的 x 是月份减一。
 */
@SuppressLint("ViewConstructor")
public class MyMarkerView extends g {

    private TextView contentText;
    private TextView timeText;
    private String year;
    private String month;
    private int type;

    public MyMarkerView(Context context, int layoutResId) {
        super(context, layoutResId);
        contentText = (TextView) findViewById(R.id.tvContent);
        timeText = (TextView) findViewById(R.id.tvTime);
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void refreshContent(Entry e, com.github.mikephil.charting.c.d highlight) {
        // The value is truncated, not rounded, so 420.9 shows as "420μmol/L".
        contentText.setText((int) e.c() + "μmol/L");
        // One is added to the truncated value, so 4.0 becomes 5; with month "03" the date ends in
        // "-03-5", with no zero padding.
        int index = (int) e.l() + 1;
        // Any type other than 0 takes the year-and-index form.
        if (type == 0) {
            timeText.setText(year + "-" + month + "-" + index);
        } else {
            timeText.setText(year + "-" + index);
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public com.github.mikephil.charting.h.g getOffset() {
        // Returns minus half the width and minus the height, using integer division; for a 201 by
        // 80 px marker that is -100 and -80.
        return new com.github.mikephil.charting.h.g(-(getWidth() / 2), -getHeight());
    }
}

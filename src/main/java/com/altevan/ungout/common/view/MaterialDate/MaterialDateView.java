/*
 * Month calendar built on MaterialCalendarView that adds nothing but two constructors passing
 * straight to the superclass.
 */
package com.altevan.ungout.common.view.MaterialDate;

import android.content.Context;
import android.util.AttributeSet;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/**
 * 健康记录列表里按月显示的日历
 */
public class MaterialDateView extends MaterialCalendarView {

    public MaterialDateView(Context context) {
        super(context);
    }

    public MaterialDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

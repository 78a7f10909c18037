/*
 * Marks days on a MaterialCalendarView whose date appears in a given set of yyyy-MM-dd strings.
 * The calendar asks shouldDecorate for each day and calls decorate on those that match, giving
 * them one shared background drawable.
 */
package com.altevan.ungout.common.util;

import android.graphics.drawable.GradientDrawable;

import com.altevan.ungout.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.HashSet;

/**
 * 已签到的日期装饰
 */

public class SignDayDecorator implements DayViewDecorator
{
	private HashSet<String> signedDates;
	private SimpleDateFormat dateFormat ;
	private GradientDrawable signDrawable;


	/**
	 * 自定义日期的装饰器
	 * @param dates 已签到日期，格式yyyy-MM-dd
	 */
	public SignDayDecorator(Collection<String> dates)
	{
		dateFormat = new SimpleDateFormat("yyyy-MM-dd") ;
		// Copying into a HashSet collapses duplicates. The strings must be zero-padded exactly as
		// dateFormat prints them, for example "05" for a single-digit month, or they never match.
		signedDates = new HashSet<>(dates);
		signDrawable = (GradientDrawable)com.jess.arms.d.k.f(R.drawable.shape_sign_doc);
	}

	@Override
	public boolean shouldDecorate(CalendarDay day) 
	{
		return signedDates.contains(dateFormat.format(day.getDate()));
	}

	@Override
	public void decorate(DayViewFacade view) 
	{
		view.setBackgroundDrawable(signDrawable) ;
	}

}

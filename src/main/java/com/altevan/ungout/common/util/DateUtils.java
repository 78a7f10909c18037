/*
 * Converts between date strings, Date and Calendar values and display labels, and recolors Android
 * picker dividers. Most parsers expect "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd" text and measure it
 * against the current clock. Several catch every exception and fall back to an empty string, the
 * input, false or the current date instead of throwing. The month helpers move the caller's
 * Calendar in place before formatting it. The divider methods reach NumberPicker's private
 * mSelectionDivider field by reflection; the DatePicker and TimePicker versions first walk each
 * widget's child views to reach its NumberPickers.
 */
package com.altevan.ungout.common.util;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期处理工具类
 */

public class DateUtils {

	/**
	 * 日期格式化为相对时间 返回：刚刚，几分钟前，几小时前，几天前，yyyy-MM-dd
	 * 
	 * @param dataStr
	 * @return
	 */
	public static String formatRelativeTime(String dataStr)
    {
		String time = "";
		try {
			if (!TextUtils.isEmpty(dataStr)) 
			{
				SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
				Date targetData = dateformat.parse(dataStr);
				Calendar calendar = Calendar.getInstance();
				Calendar targetCalendar = Calendar.getInstance();
				targetCalendar.setTime(targetData);
				// Elapsed milliseconds are truncated into each unit separately, so a time 90
				// minutes ago gives minutes 90 and hours 1 and the chain below picks "1小时前"; a
				// future time gives negative values and lands in the first branch.
				long ms = calendar.getTimeInMillis() - targetCalendar.getTimeInMillis();
				long minutes = ms / (1000 * 60);
				long hours = ms / (1000 * 60 * 60);
				long days = ms / (1000 * 60 * 60 * 24);
				if (minutes < 1) {
					time = "刚刚";
				} else if (minutes < 60) {
					time = minutes + "分钟前";
				} else if (hours < 24) {
					time = hours + "小时前";
				} else if (days < 30) {
					time = days + "天前";
				} else {
					// At 30 days or more the first ten characters, the yyyy-MM-dd part of the
					// input, are shown.
					time = dataStr.substring(0, 10);
				}
			}
		} catch (Exception e) 
		{
		}
		// Any parse error is swallowed and the initial empty value is returned.
		return time;
	}
	
	/**
	 * 日期格式化 返回：今天 HH:mm:ss,昨天 HH:mm:ss
	 *          其余日期返回原字符串，出错时返回空字符串
	 * @param dataStr
	 * @return
	 */
	public static String formatDayTime(String dataStr)
    {
		String time = dataStr;
		List<String> names = new ArrayList<>();
		// The split runs outside the try, so dataStr must be non-null; index 1 later holds the
		// HH:mm:ss part.
		String[] temps = dataStr.split(" "); //日期分隔
		for (String name : temps) 
		{
			names.add(name);
		}
		
		try {
			if (!TextUtils.isEmpty(dataStr)) 
			{
				SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
				Date targetData = dateformat.parse(dataStr);
				Calendar calendar = Calendar.getInstance();
				Calendar targetCalendar = Calendar.getInstance();
				targetCalendar.setTime(targetData);
				long ms = calendar.getTimeInMillis() - targetCalendar.getTimeInMillis();
				long hours = ms / (1000 * 60 * 60);
				long days = ms / (1000 * 60 * 60 * 24);
				
				// "Today" means under 24 hours elapsed, not the same calendar day: a time 23 hours
				// back is labelled 今天 even when it fell on the previous day. 24 to 47 hours gives
				// 昨天, and anything older keeps the original string.
				if (hours < 24) 
				{
					time = "今天" + " " + names.get(1);
				} 
				else if (days < 2) 
				{
					time = "昨天"+ " " + names.get(1);
				} 
			} 
			else 
				time = "";
		} catch (Exception e) 
		{
			// A string that does not match the full pattern, including one without a space, ends
			// up here.
			time = "";
		}
		return time;
	}
	

	/**
	 * 日期格式化为日期标签 返回：今天,昨天,2017-06-08
	 * @param dataStr
	 * @return
	 */
	public static String formatDayLabel(String dataStr)
    {
		String time = "";
		List<String> names = new ArrayList<>();
		// As in formatDayTime, dataStr must be non-null because this split is outside the try.
		String[] temps = dataStr.split(" "); //日期分隔
		for (String name : temps) 
		{
			names.add(name);
		}
		
		try {
			// Empty input is returned as given. Otherwise the same elapsed-hours rule as
			// formatDayTime applies, and older dates return the part before the first space.
			if (!TextUtils.isEmpty(dataStr)) 
			{
				SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
				Date targetData = dateformat.parse(dataStr);
				Calendar calendar = Calendar.getInstance();
				Calendar targetCalendar = Calendar.getInstance();
				targetCalendar.setTime(targetData);
				long ms = calendar.getTimeInMillis() - targetCalendar.getTimeInMillis();
				long hours = ms / (1000 * 60 * 60);
				long days = ms / (1000 * 60 * 60 * 24);
				
				if (hours < 24) 
				{
					time = "今天";
				} 
				else if (days < 2) 
				{
					time = "昨天";
				}
				else
				{
					String temp[] = dataStr.split(" ") ; 
					if (temp[0] != null) 
					{
						time = temp[0] ;
					}
				}
			} 
			else 
				time = dataStr;
		} catch (Exception e) 
		{
			time = "";
		}
		return time;
	}
	
	
	/**
	 * 获取当前日期，格式为yyyy-MM-dd
	 * @return
	 */
	public static String getCurrentDate()
	{
		// Uses the default locale and time zone, unlike the parsers above, which fix Locale.CHINA.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date(System.currentTimeMillis());
		return sDateFormat.format(date) ;
	}
	
	/**
	 * 获取当前日期，格式为MM月dd日 HH:mm
	 * @return
	 */
	public static String getCurrentDateTime()
	{
		SimpleDateFormat sDateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
		Date date = new Date(System.currentTimeMillis());
		return sDateFormat.format(date) ;
	}
	
	/**
	 * 日期格式化
	 * 
	 * @param dataStr
	 * @return
	 */
	public static String formatDate(String dataStr) 
	{
		String time = "";
		try {
			if (!TextUtils.isEmpty(dataStr))
			{
				// The time part is dropped by parsing the full timestamp and reformatting it, so a
				// string holding only a date fails to parse and yields an empty result.
				SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
				Date targetData = dateformat.parse(dataStr);
				SimpleDateFormat dateformat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
				time = dateformat2.format(targetData);
			} 
			else
				 time = "";
		} 
		catch (Exception e) 
		{
			e.printStackTrace() ;
			time = "";
		}
		return time;
	}
	
	public static Date parseDate(String str, String format) 
	{
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        try 
        {
            date = sdf.parse(str);
        } catch (Exception e) 
        {
            e.printStackTrace();
            // A parse failure returns the current moment, so callers cannot tell a bad string from
            // "now".
            date = new Date();
        }

        return date;
    }
	
	public static String getWeekdayName(Calendar cDate) 
	{
        String[] weekdays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the
        // array directly: Monday is 2, giving index 1 and 星期一.
        final int index  = cDate.get(Calendar.DAY_OF_WEEK) - 1 ;
        return weekdays[index >= 0? index : 0 ] ;
    }
	
	public static String formatAmPm(String time) 
	{
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

        try
        {
            // The HH:mm text is parsed onto the epoch day, and only the AM_PM, HOUR and MINUTE
            // fields are read afterwards; unparsable text is returned unchanged.
            calendar.setTime(sdf.parse(time));
        } catch (ParseException e)
        {
            e.printStackTrace();
            return time;
        }

        String timeTepm = "";
        String am_pm = calendar.get(Calendar.AM_PM) == Calendar.AM ? "上午" : "下午" ;
        // HOUR is the 12-hour field, where noon and midnight are 0, and minutes are not padded:
        // "14:05" becomes "下午 2:5" and "12:30" becomes "下午 0:30".
        timeTepm = am_pm + " " + String.valueOf(calendar.get(Calendar.HOUR)) + ":" + String.valueOf(calendar.get(Calendar.MINUTE));
        return timeTepm;
    }
	
	
	/**
     * 时间大于半小时
     * @param calendar
     * @return
     */
    public static boolean isOlderThanHalfHour(Calendar calendar) 
    {
        long deltaT = Calendar.getInstance().getTimeInMillis() - calendar.getTimeInMillis();
        // The elapsed time must be strictly over 1,800,000 ms; a calendar set in the future gives
        // a negative delta and false.
        return ((deltaT) > (30L * 60L * 1000L));
    }
    
    
    
    /**
	 * NumberPicker 设置分割线颜色
	 * 
	 * @param picker
	 * @param color
	 *               color 例如 #0000FF
	 */
	@SuppressLint("NewApi")
	public static void setNumberPickerDividerColor(NumberPicker picker,
			String color) {
		// Null or empty falls back to #0000FF. A string that Color.parseColor rejects raises
		// IllegalArgumentException, which is caught below, and the divider stays as it was.
		if (color == null || color.equals("")) {
			color = "#0000FF";
		}
		// The private field is looked up by name on every call; if no field matches, the loop
		// finds nothing and the picker is left untouched.
		Field[] pickerFields = NumberPicker.class.getDeclaredFields();
		for (Field pf : pickerFields) {
			if (pf.getName().equals("mSelectionDivider")) {
				pf.setAccessible(true);
				try {
					pf.set(picker, new ColorDrawable(Color.parseColor(color)));// 设置分割线的颜色值
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				break;
			}
		}
	}
	
	/**
	 * DatePicker 设置分割线颜色
	 * 
	 * @param picker
	 * @param color
	 *               color 例如 #0000FF
	 */
	@SuppressLint("NewApi")
	public static void setDatePickerDividerColor(DatePicker picker, String color) {
		if (color == null || color.equals("")) {
			color = "#0000FF";
		}
		// Assumes the picker's first child is a LinearLayout whose first child is the LinearLayout
		// of spinners, and that every spinner is a NumberPicker; any other view tree makes these
		// casts throw ClassCastException.
		LinearLayout llFirst = (LinearLayout) picker.getChildAt(0);
		LinearLayout mSpinners = (LinearLayout) llFirst.getChildAt(0);
		for (int i = 0; i < mSpinners.getChildCount(); i++) {
			NumberPicker picc = (NumberPicker) mSpinners.getChildAt(i);

			Field[] pickerFields = NumberPicker.class.getDeclaredFields();
			for (Field pf : pickerFields) {
				if (pf.getName().equals("mSelectionDivider")) {
					pf.setAccessible(true);
					try {
						pf.set(picc, new ColorDrawable(Color.parseColor(color)));// 设置分割线的颜色值
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (Resources.NotFoundException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
					break;
				}
			}
		}
	}
	
	
	/**
	 * TimePicker 设置分割线颜色
	 * 
	 * @param picker
	 * @param color
	 *               color 例如 #0000FF
	 */
	@SuppressLint("NewApi")
	public static void setTimePickerDividerColor(TimePicker picker,
			String color) {
		// Expects the outer layout's first child to be a NumberPicker and its second a
		// LinearLayout. The first goes through setNumberPickerDividerColor, which supplies the
		// default color. The pickers inside the second layout are colored directly with no
		// default, so color should be a parseable value here. Children that are not NumberPickers
		// are skipped.
		LinearLayout llFirst = (LinearLayout) picker.getChildAt(0);
		setNumberPickerDividerColor((NumberPicker) llFirst.getChildAt(0), color);

		LinearLayout layout = (LinearLayout) llFirst.getChildAt(1);
		for (int j = 0; j < layout.getChildCount(); j++) {
			View view = layout.getChildAt(j);
			if (view instanceof NumberPicker) {
				Field[] pickerFields = NumberPicker.class
						.getDeclaredFields();
				for (Field pf : pickerFields) {
					if (pf.getName().equals("mSelectionDivider")) {
						pf.setAccessible(true);
						try {
							pf.set(layout.getChildAt(j),
									new ColorDrawable(
											Color.parseColor(color)));
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (Resources.NotFoundException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						}
						break;
					}
				}
			}
		}
	}
	
	public static boolean isNotBeforeToday(String date)
	{
		boolean isBefore = false ;
		try {
			// Today and the argument are compared as yyyyMMdd integers, whose numeric order
			// matches date order. The result is true when the argument is today or earlier, and
			// false when it is later or not a number.
			SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd");
			Date dateNow = new Date(System.currentTimeMillis());
			String nowDate = sDateFormat.format(dateNow);
			int nowInt = Integer.parseInt(nowDate);
			int dateInt = Integer.parseInt(date);
			if (nowInt - dateInt >= 0)
				isBefore = true;
		} 
		catch (Exception e) 
		{
		}

		return isBefore;
	}
	
	/**
	 * 判断日期是否为今日
	 */
	public static boolean isToday(String date)
	{
		boolean isToday = false ;
		try {
			// Uses the same yyyyMMdd integer comparison, true only on equality; non-numeric or
			// differently formatted text gives false.
			SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd");
			Date dateNow = new Date(System.currentTimeMillis());
			String nowDate = sDateFormat.format(dateNow);
			int nowInt = Integer.parseInt(nowDate);
			int dateInt = Integer.parseInt(date);
			if (nowInt - dateInt == 0)
				isToday = true;
		} catch (Exception e) 
		{
		}

		return isToday;
	}
	
	/**
     * 比较两个时间大小，第一个日期晚于第二个时返回true
     */
    public static  boolean isAfter(String dbDate, String localDate){
		Date date1=null;
        Date date2=null;
		// Both arguments must parse as yyyy-MM-dd; equal dates return false, as earlier ones do.
		SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-dd");
		try {
		    date1= myFmt2.parse(dbDate);
		    date2= myFmt2.parse(localDate);
		} catch (ParseException e) {
		    e.printStackTrace();
		} 
		if(date1.getTime()>date2.getTime()){
		    return true;
		}else if(date1.getTime()<date2.getTime()){
		    return false;
		}else{
		    return  false;
		}
    }
    
    @NonNull
    public static String padTwoDigits(int number) {
        // Values below 10 get one leading zero, so 7 becomes "07" while 12 stays "12".
        if (number < 10) {
            return "0" + number;
        } else {
            return "" + number;
        }
    }
    public static int parseIntIgnoreZero(@NonNull String intStr) {
        int result = 0;
        try {
            String correctIntStr = intStr;
            // Only one leading zero is removed, so "08" becomes 8. "0" leaves an empty string,
            // which fails to parse and returns 0, as does any other non-numeric input.
            if (correctIntStr.startsWith("0")) {
                correctIntStr = correctIntStr.substring(1);
            }
            result = Integer.parseInt(correctIntStr);
        } catch (NumberFormatException e) { /* Do nothing, return default value at the end. */ }
        return result;
    }
    
    /**
     * @param month 1~12
     */
    public static int getDaysInMonthAnyYear(int month) {
        // Year 0 takes the leap-year branch in getDaysInMonth, so February reports 29, its largest
        // possible count.
        return getDaysInMonth(0, month);
    }

    /**
     * @param year 0 or less is treated as a leap year
     * @param month 1~12
     */
    public static int getDaysInMonth(int year, int month) {
        int days ;
        String[] big = {"1", "3", "5", "7", "8", "10", "12"};
        String[] small = {"4", "6", "9", "11"};
        List<String> bigList = Arrays.asList((big));
        List<String> smallList = Arrays.asList((small));
        // The month is matched as text against the 31-day and 30-day lists. Any other value,
        // including numbers outside 1 to 12, is treated as February.
        if (bigList.contains(String.valueOf(month))) {
            days = 31;
        } else if (smallList.contains(String.valueOf(month))) {
            days = 30;
        } else if (year <= 0) { // set 0 year as a leap year
            days = 29;
        } else { // 是否是闰年生效
            // Gregorian rule: a year divisible by 100 but not by 400 gets 28, while one divisible
            // by 400 gets 29.
            if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)) {
                days = 29;
            } else {
                days = 28;
            }
        }
        return days;
    }

    public static String getFirstDayOfMonth(Calendar calendar){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Adding zero months changes nothing; only the day is reset, and the caller's calendar
        // keeps that change.
        calendar.add(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH,1);//设置为1号,当前日期既为本月第一天
        return simpleDateFormat.format(calendar.getTime());
    }

    public static String getLastDayOfMonth(Calendar calendar){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        calendar.add(Calendar.MONTH, 1);
        // Day 0 resolves, through the lenient calendar, to the last day of the previous month. So
        // the 15th of a 31-day month first moves to the 15th of the next month, then back to the
        // 31st of the original one; the caller's calendar is left there.
        calendar.set(Calendar.DAY_OF_MONTH, 0);
        return simpleDateFormat.format(calendar.getTime());
    }

    //获取下个月的第一天
    public static String getFirstDayOfNextMonth(Calendar calendar){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Adding a month can clamp the day, for example the 31st moving into a 30-day month, but
        // setting day 1 afterwards makes that harmless; the caller's calendar is moved.
        calendar.add(Calendar.MONTH, 1);
        calendar.set(Calendar.DAY_OF_MONTH,1);//设置为1号
        return simpleDateFormat.format(calendar.getTime());
    }

    //获取上个月的第一天
    public static String getFirstDayOfPreviousMonth(Calendar calendar){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        calendar.add(Calendar.MONTH, -1);
        calendar.set(Calendar.DAY_OF_MONTH,1);//设置为1号
        return simpleDateFormat.format(calendar.getTime());
    }

    //获取距离今日多少天
    public static int getDaysFromToday(String date) throws ParseException {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar now=Calendar.getInstance();
        long nowTime=now.getTimeInMillis();
        // now first captures the current time and is then overwritten with midnight of the given
        // date. The gap in whole days truncates toward zero, so yesterday yields 1 and tomorrow
        // yields 0. Text that is not yyyy-MM-dd throws ParseException.
        now.setTime(dateFormat.parse(date));
        long thenTime=now.getTimeInMillis();
        long time=(nowTime-thenTime)/(24*3600*1000);
        return Integer.parseInt(String.valueOf(time));
    }


    //获取最近12月份
    public static String[] getRecentMonthLabels(int type) {
        String result[] = new String[12];
        Calendar calendar = Calendar.getInstance();
        // Day 1 keeps month stepping from overflowing into a later month. Field 2 is
        // Calendar.MONTH, and advancing it one lets the loop's first step land back on the current
        // month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(2, 1 + calendar.get(Calendar.MONTH));
        for (int i = 0; i < 12; i++) {
            // Each pass steps one month back, and a month index of -1 rolls to December of the
            // prior year. Slots fill from 11 down, so result[11] is the current month and
            // result[0] the month eleven back. Type 0 stores two-digit month numbers, type 1
            // stores the year plus the month, and any other type leaves every slot null.
            calendar.set(2, calendar.get(Calendar.MONTH) - 1);

            int month = calendar.get(Calendar.MONTH) + 1;
            int year = calendar.get(Calendar.YEAR);
            //此月是几月
            if(type == 0){
                //例如 12
                result[11 - i] = String.valueOf(DateUtils.padTwoDigits(month));
            }else if(type == 1){
                //例如 2021年12月
                result[11 - i] = String.valueOf(year) + "年" + DateUtils.padTwoDigits(month) + "月";
            }
        }
        return result;
    }

}

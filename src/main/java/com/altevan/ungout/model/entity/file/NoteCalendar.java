/*
 * Takes a map from "yyyy-MM-dd" date strings to status codes and, in the constructor, sorts each
 * date into one of five CalendarDay lists. The lists are unsigned, signed, and high, medium and
 * low pain. The lists are built once; setDates replaces the map but does not rebuild them.
 * backToToday is a separate flag that travels with the calendar data.
 */
package com.altevan.ungout.model.entity.file;

import com.altevan.ungout.common.util.DateUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.ArrayList;
import java.util.Map;

/**
 * 根据日期状态（未签到、签到、疼痛程度）把日期分到各个列表中
 */
public class NoteCalendar {

    /**
     * Status codes that map values are compared against. A value matching none of them puts that
     * date in no list.
     */
    private static final String UNSIGN = "-1";

    private static final String SIGN = "1";

    private static final String PAIN_HIGH="4";

    private static final String PAIN_MEDIUM="3";

    private static final String PAIN_LOW="2";


    /**
     * Pattern used by DateUtils.parseDate to read every map key.
     */
    private final String format="yyyy-MM-dd";


    private Map<String,String> dates;

    private ArrayList<CalendarDay> unSignDay;

    private ArrayList<CalendarDay> signDay;

    private ArrayList<CalendarDay> plainHighDay;

    private ArrayList<CalendarDay> plainMediumDay;

    private ArrayList<CalendarDay> plainLowDay;



    /**
     * False after either constructor; only setBackToToday changes it.
     */
    private boolean backToToday;

    /**
     * Creates five empty lists and leaves the map null, so getDates returns null until setDates is
     * called.
     */
    public NoteCalendar(){
        unSignDay=new ArrayList<>();
        signDay=new ArrayList<>();
        plainHighDay=new ArrayList<>();
        plainMediumDay=new ArrayList<>();
        plainLowDay=new ArrayList<>();
        backToToday=false;
    }


    /**
     * Each entry lands in at most one list, because the five codes differ. For example, value "3"
     * goes to plainMediumDay and value "0" to no list. Dates are added in the map's iteration
     * order, so the lists are sorted only if that order is. A null value throws
     * NullPointerException, because equals is called on it.
     */
    public NoteCalendar(Map<String,String> dates){
        unSignDay=new ArrayList<>();
        signDay=new ArrayList<>();
        plainHighDay=new ArrayList<>();
        plainMediumDay=new ArrayList<>();
        plainLowDay=new ArrayList<>();
        backToToday=false;
        this.dates=dates;
        for (Map.Entry<String,String> entry :dates.entrySet()){
            if (entry.getValue().equals(UNSIGN)){
                unSignDay.add(CalendarDay.from(DateUtils.parseDate(entry.getKey(),format)));
            }
            if (entry.getValue().equals(SIGN)){
                signDay.add(CalendarDay.from(DateUtils.parseDate(entry.getKey(),format)));
            }
            if (entry.getValue().equals(PAIN_HIGH)){
                plainHighDay.add(CalendarDay.from(DateUtils.parseDate(entry.getKey(),format)));
            }
            if (entry.getValue().equals(PAIN_MEDIUM)){
                plainMediumDay.add(CalendarDay.from(DateUtils.parseDate(entry.getKey(),format)));
            }
            if (entry.getValue().equals(PAIN_LOW)){
                plainLowDay.add(CalendarDay.from(DateUtils.parseDate(entry.getKey(),format)));
            }
        }
    }

    public void setBackToToday(boolean backToToday) {
        this.backToToday = backToToday;
    }

    public Map<String, String> getDates() {
        return dates;
    }

    /**
     * Replacing the map here leaves the five lists as built from the constructor's map.
     */
    public void setDates(Map<String, String> dates) {
        this.dates = dates;
    }

    public boolean isBackToToday() {
        return backToToday;
    }

    /**
     * This getter and the four after it return the internal list itself, so a caller's changes to
     * a list show up in this object.
     */
    public ArrayList<CalendarDay> getUnSignDay() {
        return unSignDay;
    }

    public ArrayList<CalendarDay> getSignDay() {
        return signDay;
    }

    public ArrayList<CalendarDay> getPlainHighDay() {
        return plainHighDay;
    }

    public ArrayList<CalendarDay> getPlainMediumDay() {
        return plainMediumDay;
    }

    public ArrayList<CalendarDay> getPlainLowDay() {
        return plainLowDay;
    }

}

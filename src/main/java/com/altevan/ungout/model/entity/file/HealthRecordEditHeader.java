/*
 * Holds year, month, day and weekday as strings plus a pain level from NORMAL to HIGH. The
 * SignInformation constructor fills every field by parsing the date string and mapping the
 * sign_selected code. The four-argument constructor leaves year null.
 */
package com.altevan.ungout.model.entity.file;

/**
 * 健康录入修改的头部数据
 */

public class HealthRecordEditHeader {
    String year;
    String day;
    String month;
    String week ;
    int painType;

    public static  final  int NORMAL=1;
    public static  final  int LOW=2;
    public static  final  int MEDIUM=3;
    public static  final  int HIGH=4;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public int getPainType() {
        return painType;
    }

    public void setPainType(int painType) {
        this.painType = painType;
    }


    public HealthRecordEditHeader() {

    }

    public HealthRecordEditHeader( SignInformation information) {
        init(information);
    }

    public HealthRecordEditHeader(String day, String month, String week, int painType) {
        this.day = day;
        this.month = month;
        this.week = week;
        this.painType = painType;
    }

    private void init(SignInformation  information) {
        // The date string must have the form <year>年<month>月<day>日. If 年 or 月 is missing, the [1]
        // index throws ArrayIndexOutOfBoundsException. The parts stay as written, so a padded
        // month keeps its leading zero.
        String year=information.getDate_string().split("年")[0];
        this.year=year;
        String month=information.getDate_string().split("年")[1].split("月")[0];
        this.month=month;
        String day=information.getDate_string().split("年")[1].split("月")[1].split("日")[0];
        this.day=day;
        this.week=information.getDate_of_week();
        // Codes 1 to 4 map to the constants of equal value; for example, 3 gives MEDIUM. Any other
        // code leaves painType at 0, and a null code throws NullPointerException.
        if (information.getSign_selected().equals("1")) {
            this.painType=NORMAL;
        }  else if (information.getSign_selected().equals("2")){
            this.painType=LOW;
        } else  if (information.getSign_selected().equals("3")){
            this.painType=MEDIUM;
        }  else if (information.getSign_selected().equals("4")){
            this.painType=HIGH;
        }
    }
}

/*
 * Groups the types used for one month of the health record calendar. Only the nested day type is
 * declared, and the outer class has no fields or methods of its own.
 */
package com.altevan.ungout.model.entity.calendar;

/**
 * 健康记录日历中的一个月；DayBean 为其中的一天
 */
public class CalendarMonth {

    /**
     * 日历中的一天：日号、记录状态（"1"~"4" 为记录等级，"-1" 未签到，"-2" 无记录）与日期字符串
     */
    public static class DayBean {

        /**
         * Day number as text, kept apart from date_string, which carries the full date of the same
         * day.
         */
        private String day;
        /**
         * State code as text; compare it with equals against the codes listed above, because "-1"
         * and "-2" are strings, not numbers.
         */
        private String type;
        private String date_string;

        public DayBean(String day, String type, String date_string) {
            this.day = day;
            this.type = type;
            this.date_string = date_string;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDate_string() {
            return date_string;
        }

        public void setDate_string(String date_string) {
            this.date_string = date_string;
        }
    }
}

/*
 * Holds one day's reminders as Gson reads them: the date, then for each reminder time the alarms
 * due then and the pills to take. TodayRemindMulti rows carry a time, one UserPillsBean, or the
 * alarm ids of a time.
 */
package com.altevan.ungout.model.entity.medicine;

import java.util.List;

/**
 * Gson model of the reminders of one day (v2/alarm/listbyday).
 */
public class TodayRemind {
    private String date;
    private List<DatelistBean> datelist;

    public String getDate() {
        return date;
    }

    public List<DatelistBean> getDatelist() {
        return datelist;
    }

    /** One reminder time of the day. */
    public static class DatelistBean {
        private String time;
        /**
         * Several alarms may fall at one time. The JSON key is alarm_ids even though the getter is
         * camelCase, so the field name must stay as it is.
         */
        private List<String> alarm_ids;
        private List<UserPillsBean> user_pills;

        public String getTime() {
            return time;
        }

        public List<String> getAlarmIds() {
            return alarm_ids;
        }

        public List<UserPillsBean> getUserPills() {
            return user_pills;
        }

        /** One pill to take at that time: name, picture URL, dose and unit. */
        public static class UserPillsBean {
            private String name;
            private String img;
            /**
             * Dose and unit arrive as separate strings, and neither is parsed here.
             */
            private String num;
            private String unit;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }
    }
}

package com.altevan.ungout.model.entity.medicine;

/**
 * Gson model of the reminders of one day (v2/alarm/listbyday).
 */
public class TodayRemind {

    /** One reminder time of the day. */
    public static class DatelistBean {

        /** One pill to take at that time: name, picture URL, dose and unit. */
        public static class UserPillsBean {
            private String name;
            private String img;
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

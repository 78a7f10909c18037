package com.altevan.ungout.model.entity.medicine;

/**
 * Row payloads of the add/edit medicine plan form (see AddMedicineMulti): section title, labelled
 * field, one reminder time and the "add time" row.
 */
public class AddMedicine {

    /** Section title row. */
    public static class Title {
        private String title;

        public Title(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * A labelled field: title and content text; the picture row also carries a picture (a URL when
     * isNetPic, else a local placeholder); the cycle row carries the weekday list or the day gap
     * it sends as the type extra.
     */
    public static class NormalItem {
        private String title;
        private String content;
        /**
         * Null when the two-argument constructor is used.
         */
        private String pic;
        /** Read directly by the form when it collects the picture URL. */
        public boolean isNetPic;
        /**
         * Both start null: neither constructor sets week or day, so the cycle row must set the one
         * it sends.
         */
        private String week;
        private String day;

        public NormalItem(String title, String content) {
            this.title = title;
            this.content = content;
        }

        public NormalItem(String title, String content, String pic) {
            this.title = title;
            this.content = content;
            this.pic = pic;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public boolean isNetPic() {
            return isNetPic;
        }

        public void setNetPic(boolean netPic) {
            isNetPic = netPic;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }
    }

    /** One reminder time row, e.g. "8:30". */
    public static class Time {
        private String time;

        /**
         * Held as text and not parsed, so "8:30" and "08:30" stay distinct.
         */
        public Time(String time) {
            this.time = time;
        }

        public String getTime() {
            return time;
        }
    }

    /** The "add a reminder time" row; it carries no data. */
    public static class AddTime {
        /**
         * A no-data payload, so the "add time" row can be built through the AddTime constructor of
         * AddMedicineMulti.
         */
        public AddTime() {
        }
    }
}

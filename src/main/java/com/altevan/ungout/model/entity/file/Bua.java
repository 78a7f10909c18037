/*
 * Groups three views of the same kind of reading: one maxUa, one LastUAUserHealthDataBean and a
 * list of UAUserHealthDateByTimesBean. Each nested bean holds the same four strings (data_date,
 * data, data_date_string and state) with plain getters and setters and no parsing, so dates and
 * values stay as the given text. Bua only holds references; it neither copies nor validates what
 * it receives.
 */
package com.altevan.ungout.model.entity.file;

import java.util.List;

public class Bua {

    /**
     * The field and the nested type are both named maxUa; the accessors write the type as
     * Bua.maxUa, which refers to the same class.
     */
    private maxUa maxUa;
    private LastUAUserHealthDataBean lastUAUserHealthData;
    /**
     * The list is stored as passed, so changes the caller makes to it after setting it are visible
     * through the getter.
     */
    private List<UAUserHealthDateByTimesBean> UAUserHealthDateByTimes;

    public Bua.maxUa getMaxUa() {
        return maxUa;
    }

    public void setMaxUa(Bua.maxUa maxUa) {
        this.maxUa = maxUa;
    }

    public Bua.LastUAUserHealthDataBean getLastUAUserHealthData() {
        return lastUAUserHealthData;
    }

    public void setLastUAUserHealthData(Bua.LastUAUserHealthDataBean lastUAUserHealthData) {
        this.lastUAUserHealthData = lastUAUserHealthData;
    }

    public List<UAUserHealthDateByTimesBean> getUAUserHealthDateByTimes() {
        return UAUserHealthDateByTimes;
    }

    public void setUAUserHealthDateByTimes(List<UAUserHealthDateByTimesBean> UAUserHealthDateByTimes) {
        this.UAUserHealthDateByTimes = UAUserHealthDateByTimes;
    }

    /**
     * The parameter order (last, list, max) differs from the field order (max, last, list).
     * Because the two single beans have different types, a swapped call fails to compile rather
     * than silently mixing them up.
     */
    public Bua(Bua.LastUAUserHealthDataBean lastUAUserHealthData, List<UAUserHealthDateByTimesBean> UAUserHealthDateByTimes, Bua.maxUa maxUa) {
        this.lastUAUserHealthData = lastUAUserHealthData;
        this.UAUserHealthDateByTimes = UAUserHealthDateByTimes;
        this.maxUa = maxUa;
    }

    /**
     * Leaves all three fields null, so callers of getMaxUa, getLastUAUserHealthData or
     * getUAUserHealthDateByTimes must null-check.
     */
    public Bua() {
    }

    /**
     * Unlike the other two beans, this one has no no-argument constructor. Code creating one must
     * pass at least a date, a value and a date string.
     */
    public static class UAUserHealthDateByTimesBean {
        /**
         * The three-argument form leaves state null; use the four-argument form when a state is
         * known.
         */
        public UAUserHealthDateByTimesBean(String data_date, String data, String data_date_string) {
            this.data_date = data_date;
            this.data = data;
            this.data_date_string = data_date_string;
        }

        public UAUserHealthDateByTimesBean(String data_date, String data, String data_date_string, String state) {
            this.data_date = data_date;
            this.data = data;
            this.data_date_string = data_date_string;
            this.state = state;
        }

        private String state;
        private String data_date;
        private String data;
        private String data_date_string;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getData_date() {
            return data_date;
        }

        public void setData_date(String data_date) {
            this.data_date = data_date;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getData_date_string() {
            return data_date_string;
        }

        public void setData_date_string(String data_date_string) {
            this.data_date_string = data_date_string;
        }
    }


    public static class LastUAUserHealthDataBean {

        private String data_date;
        private String data;
        private String data_date_string;
        private String state;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * As in the list bean, the three-argument constructor leaves state null.
         */
        public LastUAUserHealthDataBean(String data_date, String data, String data_date_string) {
            this.data_date = data_date;
            this.data = data;
            this.data_date_string = data_date_string;
        }

        public LastUAUserHealthDataBean(String data_date, String data, String data_date_string, String state) {
            this.data_date = data_date;
            this.data = data;
            this.data_date_string = data_date_string;
            this.state = state;
        }

        public LastUAUserHealthDataBean() {
        }

        public String getData_date() {
            return data_date;
        }

        public void setData_date(String data_date) {
            this.data_date = data_date;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getData_date_string() {
            return data_date_string;
        }

        public void setData_date_string(String data_date_string) {
            this.data_date_string = data_date_string;
        }
    }


    /**
     * The class name stays lower-case as written. It carries the same four strings as the other
     * beans but offers only the empty and the four-argument constructors.
     */
    public static class maxUa {

        private String data_date;
        private String data;
        private String data_date_string;
        private String state;

        public maxUa() {
        }

        public maxUa(String data_date, String data, String data_date_string, String state) {
            this.data_date = data_date;
            this.data = data;
            this.data_date_string = data_date_string;
            this.state = state;
        }

        public String getData_date() {
            return data_date;
        }

        public void setData_date(String data_date) {
            this.data_date = data_date;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getData_date_string() {
            return data_date_string;
        }

        public void setData_date_string(String data_date_string) {
            this.data_date_string = data_date_string;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}

package com.altevan.ungout.model.entity.file;

import java.util.List;

/**
 * One month of sign-in records: the month key and its day states.
 */
public class MapBean {
    private String month;
    private List<Bean> data;

    /**
     * The list is kept by reference, not copied, so later changes to it show through getData.
     */
    public MapBean(String month, List<Bean> data) {
        this.month = month;
        this.data = data;
    }

    public String getMonth() {
        return month;
    }

    public List<Bean> getData() {
        return data;
    }

    /**
     * Sign-in state of one day.
     */
    public static class Bean {
        private String date;
        /**
         * state is a raw code string; nothing in this class gives it a meaning.
         */
        private String state;

        public Bean(String date, String state) {
            this.date = date;
            this.state = state;
        }

        public String getDate() {
            return date;
        }

        public String getState() {
            return state;
        }
    }
}

package com.altevan.ungout.model.entity.medicine;

import java.util.List;

/**
 * Gson model of the user's medicine history (v2/alarm/pillhistory); a picked HistoryBean is posted
 * on the RxBus to fill the add-plan form.
 */
public class DrugHistory {
    /**
     * Gson fills this from the response and leaves it null when the key is absent, so check it
     * before iterating.
     */
    private List<HistoryBean> history;

    public List<HistoryBean> getHistory() {
        return history;
    }

    /** One medicine taken before: name, picture URL, dose and unit. */
    public static class HistoryBean {
        private String name;
        private String img_url;
        private String num;
        private String unit;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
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

/*
 * Holds one day's sign-in data for display and editing. Fields carry snake_case names with no
 * serialization annotations, so any reflective JSON mapping must use these exact names. Most
 * fields can only be read here. Callers can replace calender, date_string, signstatus and bmi.
 */
package com.altevan.ungout.model.entity.file;

import java.util.List;
import java.util.Map;

/**
 * Sign-in record of one day: pain state, habits, height/weight, remark and images.
 */
public class SignInformation {
    private Map<String, String> calender;
    /**
     * A primitive boolean, so it reads false until a value is filled in; there is no setter here.
     */
    private boolean is_empty;
    private String date_string;
    private String date_of_week;
    private String sign_selected;
    /**
     * The day's list of status codes, kept apart from the single sign_selected string.
     */
    private List<String> signstatus;
    private String sign_remark;
    private String user_height;
    private String user_weight;
    private String bmi;
    /**
     * Images already attached to the day; each ImgsBean carries an id and a URL, and only the URL
     * has a setter.
     */
    private List<ImgsBean> imgs;

    public Map<String, String> getCalender() {
        return calender;
    }

    public void setCalender(Map<String, String> calender) {
        this.calender = calender;
    }

    public boolean isIs_empty() {
        return is_empty;
    }

    public String getDate_string() {
        return date_string;
    }

    public void setDate_string(String date_string) {
        this.date_string = date_string;
    }

    public String getDate_of_week() {
        return date_of_week;
    }

    public String getSign_selected() {
        return sign_selected;
    }

    public List<String> getSignstatus() {
        return signstatus;
    }

    public void setSignstatus(List<String> signstatus) {
        this.signstatus = signstatus;
    }

    public String getSign_remark() {
        return sign_remark;
    }

    public String getUser_height() {
        return user_height;
    }

    public String getUser_weight() {
        return user_weight;
    }

    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    /**
     * An image attached to the sign-in record.
     */
    public static class ImgsBean {
        private String img_id;
        private String img_url;

        public String getImg_id() {
            return img_id;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }
}
